/*
 * ActiveAndroid row stored in the table breakInspectionSystem. Each field is saved under the
 * column named in its @Column, so the Java names differ from the stored names; for example,
 * edtEdtfront1 is the column brakeFrontMin. Rows are saved and loaded through the methods
 * inherited from Model, which rely on the implicit no-arg constructor, while the getters and
 * setters only touch the in-memory values. @Expose affects Gson only and plays no part in the
 * table mapping.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "breakInspectionSystem")
public class InspectionBrakeSystemDataModel extends Model
{


    /**
     * All eight measurement columns are Strings, so any code that compares a Min against its Max
     * must parse them first. No ordering between a Min and its Max is enforced here, and an empty
     * or non-numeric value is stored as given.
     */
    @Column(name = "brakeFrontMin")
    @Expose
    private String edtEdtfront1;

    @Column(name = "brakeFrontMax")
    @Expose
    private String edtEdtfront2;

    @Column(name = "brakeRearMin")
    @Expose
    private String edtEdtRear1;

    @Column(name = "brakeRearMax")
    @Expose
    private String edtEdtRear2;

    @Column(name = "slackFrontMin")
    @Expose
    private String edtEdtSlackfront1;

    @Column(name = "slackFrontMax")
    @Expose
    private String edtEdtSlackfront2;

    @Column(name = "slackRearMin")
    @Expose
    private String edtEdtSlackRear1;

    @Column(name = "slackRearMax")
    @Expose
    private String edtEdtSlackRear2;

    /**
     * An int column that stays 0 until setScreenType is called, so 0 also marks a row whose screen
     * type was never set.
     */
    @Column(name = "screenType")
    @Expose
    private int screenType;

    /**
     * Stored as its own column, so rows can be queried by this value with ActiveAndroid's Select.
     */
    @Column(name = "workItemId")
    @Expose
    private String workItemId;

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public String getEdtEdtfront1() {
        return edtEdtfront1;
    }

    public void setEdtEdtfront1(String edtEdtfront1) {
        this.edtEdtfront1 = edtEdtfront1;
    }

    public String getEdtEdtfront2() {
        return edtEdtfront2;
    }

    public void setEdtEdtfront2(String edtEdtfront2) {
        this.edtEdtfront2 = edtEdtfront2;
    }

    public String getEdtEdtRear1() {
        return edtEdtRear1;
    }

    public void setEdtEdtRear1(String edtEdtRear1) {
        this.edtEdtRear1 = edtEdtRear1;
    }

    public String getEdtEdtRear2() {
        return edtEdtRear2;
    }

    public void setEdtEdtRear2(String edtEdtRear2) {
        this.edtEdtRear2 = edtEdtRear2;
    }

    public String getEdtEdtSlackfront1() {
        return edtEdtSlackfront1;
    }

    public void setEdtEdtSlackfront1(String edtEdtSlackfront1) {
        this.edtEdtSlackfront1 = edtEdtSlackfront1;
    }

    public String getEdtEdtSlackfront2() {
        return edtEdtSlackfront2;
    }

    public void setEdtEdtSlackfront2(String edtEdtSlackfront2) {
        this.edtEdtSlackfront2 = edtEdtSlackfront2;
    }

    public String getEdtEdtSlackRear1() {
        return edtEdtSlackRear1;
    }

    public void setEdtEdtSlackRear1(String edtEdtSlackRear1) {
        this.edtEdtSlackRear1 = edtEdtSlackRear1;
    }

    public String getEdtEdtSlackRear2() {
        return edtEdtSlackRear2;
    }

    public void setEdtEdtSlackRear2(String edtEdtSlackRear2) {
        this.edtEdtSlackRear2 = edtEdtSlackRear2;
    }
}
