/*
 * Stores general PM/DOT questions in a table of their own; the columns, getters and both
 * constructors pass straight through to PmDotQuestionTable.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;

/**
 * One general question of the PM/DOT inspection.
 */
@Table(name = AppConstants.TABLE_GENERAL_PM_DOT_QUESTIONS)
public class GeneralPmDotQuestionTable extends PmDotQuestionTable {

    public GeneralPmDotQuestionTable() {
        super();
    }

    public GeneralPmDotQuestionTable(String question, String questionType, int queId) {
        super(question, questionType, queId);
    }
}
