/*
 * ActiveAndroid row in the table newPmDot, holding one question's text, type, screen number,
 * answer type, inspection type number and queId. The three constructors that take arguments fill
 * different subsets of these fields and leave the rest at Java defaults, while the no-arg
 * constructor is the one ActiveAndroid needs to create instances when it loads rows.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "newPmDot")
public class InspectionNewQuestionTable extends Model
{


    @Column(name = "queId")
    private int queId;
    @Column(name = "questionType")
    @Expose
    private String questionType;
    @Column(name = "question")
    @Expose
    private String question;
    @Column(name = "questionScreenNumber")
    @Expose
    private String questionScreenNumber;
    @Column(name = "answerType")
    @Expose
    private int answerType;
    @Column(name = "inspectionTypeNumber")
    @Expose
    private int inspectionTypeNumber;

    /**
     * Leaves queId and inspectionTypeNumber at 0.
     */
    public InspectionNewQuestionTable(String question, String questionType, String questionScreenNumber, int answerType) {
        this.question = question;
        this.questionType = questionType;
        this.questionScreenNumber = questionScreenNumber;
        this.answerType = answerType;
    }

    /**
     * inspectionTypeId comes before queId in the parameter list, so new
     * InspectionNewQuestionTable(q, t, s, 1, 3, 17) stores inspectionTypeNumber 3 and queId 17;
     * swapping the last two arguments silently swaps the columns.
     */
    public InspectionNewQuestionTable(String question, String questionType, String questionScreenNumber, int answerType,int inspectionTypeId, int queId) {
        this.question = question;
        this.queId = queId;
        this.questionType = questionType;
        this.questionScreenNumber = questionScreenNumber;
        this.answerType = answerType;
        this.inspectionTypeNumber=inspectionTypeId;
    }

    /**
     * Leaves answerType, inspectionTypeNumber and queId all at 0.
     */
    public InspectionNewQuestionTable(String question, String questionType, String questionScreenNumber) {
        this.question = question;
        this.questionType = questionType;
        this.questionScreenNumber = questionScreenNumber;
    }

    public InspectionNewQuestionTable() {
        super();

    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public int getInspectionTypeNumber() {
        return inspectionTypeNumber;
    }

    public void setInspectionTypeNumber(int inspectionTypeNumber) {
        this.inspectionTypeNumber = inspectionTypeNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionScreenNumber() {
        return questionScreenNumber;
    }

    public void setQuestionScreenNumber(String questionScreenNumber) {
        this.questionScreenNumber = questionScreenNumber;
    }

    public int getQueId() {
        return queId;
    }

    public void setQueId(int queId) {
        this.queId = queId;
    }
}
