/*
 * ActiveAndroid row of the states table, using the column names held in AppConstants. Rows are
 * built with the two-argument constructor, and only the abbreviation can be read back through this
 * class.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;

/**
 * A state of the address forms: its full name and its postal abbreviation.
 */
@Table(name = AppConstants.TABLE_STATES)
public class StatesModel extends Model {

    @Column(name = AppConstants.COLUMN_NAME)
    private String name;
    @Column(name = AppConstants.COLUMN_ABBREVIATION)
    private String abbreviation;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it loads from the table.
     */
    public StatesModel() {
        super();
    }

    public StatesModel(String name, String abbreviation) {
        super();
        this.name = name;
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
