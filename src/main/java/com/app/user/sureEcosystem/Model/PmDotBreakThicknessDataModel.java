/*
 * Stores one set of brake and slack readings as a row of the pmDotBrakeThickness table through
 * ActiveAndroid, linked to a work item by workItemId and to a screen by screenType. Each reading
 * is a front or rear minimum or maximum held as text, so callers that compare values or check
 * ranges must parse them first. There are no @SerializedName tags, so Gson uses the field names as
 * JSON keys.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "pmDotBrakeThickness")
public class PmDotBreakThicknessDataModel extends Model {

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    @Column(name = "workItemId")
    @Expose
    private String workItemId;

    /**
     * screenType is a primitive int and is saved as 0 when it was never set.
     */
    @Column(name = "screenType")
    @Expose
    private int screenType;

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * The readings are Strings, so the column treats 8 and 8.0 as different values. Nothing here
     * checks a minimum against its maximum or requires a value to be numeric.
     */
    @Expose
    @Column(name = "brakeFrontMin")
    private String brakeFrontMin;

    @Expose
    @Column(name = "brakeFrontMax")
    private String brakeFrontMax;

    @Expose
    @Column(name = "brakeRearMin")
    private String brakeRearMin;

    @Expose
    @Column(name = "brakeRearMax")
    private String brakeRearMax;

    @Expose
    @Column(name = "slackFrontMin")
    private String slackFrontMin;

    @Expose
    @Column(name = "slackFrontMax")
    private String slackFrontMax;

    @Expose
    @Column(name = "slackRearMin")
    private String slackRearMin;

    @Expose
    @Column(name = "slackRearMax")
    private String slackRearMax;

    /**
     * ActiveAndroid builds rows it loads from the table through a no-argument constructor. This
     * one only runs the Model base constructor, as an implicit constructor would.
     */
    public PmDotBreakThicknessDataModel() {
        super();
    }


    public String getBrakeFrontMin() {
        return brakeFrontMin;
    }

    public void setBrakeFrontMin(String brakeFrontMin) {
        this.brakeFrontMin = brakeFrontMin;
    }


    public String getBrakeFrontMax() {
        return brakeFrontMax;
    }

    public void setBrakeFrontMax(String brakeFrontMax) {
        this.brakeFrontMax = brakeFrontMax;
    }

    public String getBrakeRearMin() {
        return brakeRearMin;
    }

    public void setBrakeRearMin(String brakeRearMin) {
        this.brakeRearMin = brakeRearMin;
    }

    public String getBrakeRearMax() {
        return brakeRearMax;
    }

    public void setBrakeRearMax(String brakeRearMax) {
        this.brakeRearMax = brakeRearMax;
    }

    public String getSlackFrontMin() {
        return slackFrontMin;
    }

    public void setSlackFrontMin(String slackFrontMin) {
        this.slackFrontMin = slackFrontMin;
    }

    public String getSlackFrontMax() {
        return slackFrontMax;
    }

    public void setSlackFrontMax(String slackFrontMax) {
        this.slackFrontMax = slackFrontMax;
    }


    public String getSlackRearMin() {
        return slackRearMin;
    }

    public void setSlackRearMin(String slackRearMin) {
        this.slackRearMin = slackRearMin;
    }

    public String getSlackRearMax() {
        return slackRearMax;
    }

    public void setSlackRearMax(String slackRearMax) {
        this.slackRearMax = slackRearMax;
    }


}
