/*
 * Keeps vehicle questions of the PM/DOT inspection in their own table; both constructors only
 * forward to PmDotQuestionTable, which owns the columns.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;

/**
 * One vehicle question of the PM/DOT inspection.
 */
@Table(name = AppConstants.TABLE_VEHICLE_PM_DOT_QUESTIONS)
public class VehiclePmDotQuestionTable extends PmDotQuestionTable {

    public VehiclePmDotQuestionTable() {
        super();
    }

    public VehiclePmDotQuestionTable(String question, String questionType, int queId) {
        super(question, questionType, queId);
    }
}
