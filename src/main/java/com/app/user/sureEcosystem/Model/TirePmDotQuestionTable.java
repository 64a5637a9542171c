/*
 * Keeps tire questions of the PM/DOT inspection in a separate table, with every column and getter
 * inherited from PmDotQuestionTable.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;

/**
 * One tire question of the PM/DOT inspection.
 */
@Table(name = AppConstants.TABLE_TIRE_PM_DOT_QUESTIONS)
public class TirePmDotQuestionTable extends PmDotQuestionTable {

    public TirePmDotQuestionTable() {
        super();
    }

    public TirePmDotQuestionTable(String question, String questionType, int queId) {
        super(question, questionType, queId);
    }
}
