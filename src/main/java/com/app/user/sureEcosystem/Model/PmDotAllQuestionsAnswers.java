/*
 * Stores one question and its answer as a row of the pmdotAllQuestionAnswer table, with
 * workItemId, screenType, position, queId and inspectionTypeNumber stored beside them. There are
 * no @SerializedName tags, so any Gson mapping uses the field names, while the table uses the
 * @Column names.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "pmdotAllQuestionAnswer")
public class PmDotAllQuestionsAnswers extends Model {




    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    @Column(name = "workItemId")
    @Expose
    private String workItemId;

    @Column(name = "question")
    @Expose
    private String question;

    @Column(name = "answer")
    @Expose
    private String answer;

    /**
     * The int columns default to 0 on a new object. An unset position, screenType,
     * inspectionTypeNumber or queId is therefore saved as 0 and cannot be told apart from a real
     * 0.
     */
    @Column(name = "position")
    @Expose
    private int position;

    @Column(name = "screenType")
    @Expose
    private int screenType;

    /**
     * The field is queNum but its column is questionType. A where clause must name questionType to
     * match it.
     */
    @Column(name = "questionType")
    @Expose
    private String queNum;

    @Column(name = "inspectionTypeNumber")
    @Expose
    private int inspectionTypeNumber;

    @Column(name = "queId")
    @Expose
    private int queId;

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

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public String getQueNum() {
        return queNum;
    }

    public void setQueNum(String queNum) {
        this.queNum = queNum;
    }

    public int getInspectionTypeNumber() {
        return inspectionTypeNumber;
    }

    public void setInspectionTypeNumber(int inspectionTypeNumber) {
        this.inspectionTypeNumber = inspectionTypeNumber;
    }

    public int getQueId() {
        return queId;
    }

    public void setQueId(int queId) {
        this.queId = queId;
    }
}
