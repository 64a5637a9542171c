/*
 * Carries a yard-check summary that Gson parses from JSON: a result flag with an error message,
 * the list of checked units, total hours worked as text, and whether the event may be completed.
 * It is not a database model.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YardCheckSummaryModel {

    @SerializedName("result")
    @Expose
    private Boolean result;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * Stays null, not empty, when the response has no unitsChecked key, so callers must check for
     * null before iterating.
     */
    @SerializedName("unitsChecked")
    @Expose
    private List<UnitsChecked> unitsChecked = null;

    @SerializedName("totalHoursWorked")
    @Expose
    private String  totalHoursWorked;

    /**
     * This is a primitive boolean, so a missing key leaves it false rather than null, unlike
     * result above.
     */
    @SerializedName("canCompleteEvent")
    @Expose
    private boolean canCompleteEvent;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<UnitsChecked> getUnitsChecked() {
        return unitsChecked;
    }

    public void setUnitsChecked(List<UnitsChecked> unitsChecked) {
        this.unitsChecked = unitsChecked;
    }

    public String getTotalHoursWorked() {
        return totalHoursWorked;
    }

    public void setTotalHoursWorked(String totalHoursWorked) {
        this.totalHoursWorked = totalHoursWorked;
    }

    public boolean getCanCompleteEvent() {
        return canCompleteEvent;
    }

    public void setCanCompleteEvent(boolean canCompleteEvent) {
        this.canCompleteEvent = canCompleteEvent;
    }
}
