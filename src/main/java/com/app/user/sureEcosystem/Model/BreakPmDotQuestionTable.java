/*
 * Stores brake questions of the PM/DOT inspection in their own table, taking the question,
 * questionType and queId columns and their getters from PmDotQuestionTable.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;

/**
 * One brake question of the PM/DOT inspection.
 */
@Table(name = AppConstants.TABLE_BREAK_PM_DOT_QUESTIONS)
public class BreakPmDotQuestionTable extends PmDotQuestionTable {

    public BreakPmDotQuestionTable() {
        super();
    }

    public BreakPmDotQuestionTable(String question, String questionType, int queId) {
        super(question, questionType, queId);
    }
}
