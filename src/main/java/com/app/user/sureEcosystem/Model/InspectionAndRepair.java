/*
 * Gson-mapped record whose fields are filled from the JSON keys in @SerializedName, with one
 * getter and one setter per field and no other logic. Fields whose key is absent keep Java
 * defaults: null for the Strings, false for completed and 0 for fleetNetEventId.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionAndRepair {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("dateCompleted")
    @Expose
    private String dateCompleted;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as a primitive, separate from the status string; nothing in this class keeps the two
     * consistent, so a record can be completed with any status text.
     */
    @SerializedName("completed")
    @Expose
    private boolean completed;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;

    //for repair
    @SerializedName("fleetNetEventId")
    @Expose
    private int fleetNetEventId;
    /**
     * Kept as a String, while fleetNetEventId above is an int, so the two ids cannot be compared
     * without converting one of them.
     */
    @SerializedName("repairEventId")
    @Expose
    private String repairEventId;
    @SerializedName("repairType")
    @Expose
    private String repairType;
    @SerializedName("tireEventId")
    @Expose
    private String tireEventId;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateCompleted() {
        return dateCompleted;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    /**
     * Returns 0 both for a JSON value of 0 and for a missing key.
     */
    public int getFleetNetEventId() {
        return fleetNetEventId;
    }

    public void setFleetNetEventId(int fleetNetEventId) {
        this.fleetNetEventId = fleetNetEventId;
    }

    public String getRepairEventId() {
        return repairEventId;
    }

    public void setRepairEventId(String repairEventId) {
        this.repairEventId = repairEventId;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getTireEventId() {
        return tireEventId;
    }

    public void setTireEventId(String tireEventId) {
        this.tireEventId = tireEventId;
    }
}
