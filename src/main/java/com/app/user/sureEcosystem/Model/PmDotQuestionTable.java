package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.google.gson.annotations.Expose;

/**
 * The columns of a PM/DOT question row, seeded by DBHelper; each subclass names its own table.
 * queId is the question's own number, separate from the row id ActiveAndroid assigns.
 */
public abstract class PmDotQuestionTable extends Model {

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
     * ActiveAndroid builds rows through the subclasses' no-argument constructors when loading from
     * the database.
     */
    protected PmDotQuestionTable() {
        super();
    }

    protected PmDotQuestionTable(String question, String questionType, int queId) {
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
