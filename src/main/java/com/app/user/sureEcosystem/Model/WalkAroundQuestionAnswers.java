/*
 * ActiveAndroid row holding one walk-around answer, tied to its work item by workItemId and
 * ordered by position. Rows are created empty and filled through the setters. workItemId has a
 * setter but no getter, while question, answer and position can be both set and read.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.google.gson.annotations.Expose;

/**
 * One answer of the walk-around inspection of a work item. position is the question's index on the
 * walk-around screen.
 */
@Table(name = AppConstants.TABLE_WALK_AROUND_TIRE_QUESTION_ANSWER)
public class WalkAroundQuestionAnswers extends Model {

    @Column(name = "workItemId")
    @Expose
    private String workItemId;
    @Column(name = "question")
    @Expose
    private String question;
    @Column(name = "answer")
    @Expose
    private String answer;
    @Column(name = "position")
    @Expose
    private int position;

    /**
     * ActiveAndroid needs this no-argument constructor to create the rows it loads from the table.
     */
    public WalkAroundQuestionAnswers() {
        super();
    }

    /**
     * Stored as text in the workItemId column; this class offers no matching getter.
     */
    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
