package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.google.gson.annotations.Expose;

/**
 * One brake question of the PM/DOT inspection, seeded by DBHelper. queId is the question's own
 * number, separate from the row id ActiveAndroid assigns.
 */
@Table(name = AppConstants.TABLE_BREAK_PM_DOT_QUESTIONS)
public class BreakPmDotQuestionTable extends Model {

    @Column(name = "question")
    @Expose
    private String question;
    @Column(name = "questionType")
    @Expose
    private String questionType;
    @Column(name = "queId")
    @Expose
    private int queId;

    /**
     * ActiveAndroid builds rows through this no-argument constructor when loading from the
     * database.
     */
    public BreakPmDotQuestionTable() {
        super();
    }

    public BreakPmDotQuestionTable(String question, String questionType, int queId) {
        super();
        this.question = question;
        this.questionType = questionType;
        this.queId = queId;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public int getQueId() {
        return queId;
    }
}
