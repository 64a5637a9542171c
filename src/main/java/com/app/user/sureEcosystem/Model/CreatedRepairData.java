/*
 * Repair record that serves both as an ActiveAndroid row of the repairs table and as a
 * Gson-serializable request body. Fields with @Column are persisted, and fields with @Expose form
 * the JSON body when Gson honours @Expose. So repairData and apiKey exist only in JSON, while
 * sLocation, sMileageHubRead, sComplaint, sNotes and repairId exist only in the database. The full
 * constructor fills every column in one call, the apiKey constructor starts a JSON request, and
 * the no-arg constructor serves row loading and setters.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Request.RepairData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "repairs")
public class CreatedRepairData extends Model {

    @Expose
    @SerializedName("repairData")
    private List<RepairData> repairData;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    /**
     * repairId is a String column and is separate from the numeric row id that Model supplies.
     */
    @Column(name = "repairId")
    private String repairId;

    public String getsLocation() {
        return sLocation;
    }

    public void setsLocation(String sLocation) {
        this.sLocation = sLocation;
    }

    @Column(name = "sLocation")
    private String sLocation;


    public String getsMileageHubRead() {
        return sMileageHubRead;
    }

    public void setsMileageHubRead(String sMileageHubRead) {
        this.sMileageHubRead = sMileageHubRead;
    }

    @Column(name = "sMileageHubRead")
    private String sMileageHubRead;

    public String getsComplaint() {
        return sComplaint;
    }

    public void setsComplaint(String sComplaint) {
        this.sComplaint = sComplaint;
    }

    @Column(name = "sComplaint")
    private String sComplaint;

    public String getsNotes() {
        return sNotes;
    }

    public void setsNotes(String sNotes) {
        this.sNotes = sNotes;
    }

    @Column(name = "sNotes")
    private String sNotes;


    /**
     * Sets only apiKey; every other field stays null until a setter fills it.
     */
    public CreatedRepairData(String apiKey) {
        this.apiKey = apiKey;
    }

    @Expose
    @SerializedName("apiKey")
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    @Column(name = "repairDescription")
    @Expose
    @SerializedName("repairDescription")
    private String repairDescription;

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    @Column(name = "repairType")
    @Expose
    @SerializedName("repairType")
    private String repairType;

    public String getEstimatedCompletionDate() {
        return estimatedCompletionDate;
    }

    public void setEstimatedCompletionDate(String estimatedCompletionDate) {
        this.estimatedCompletionDate = estimatedCompletionDate;
    }

    @Column(name = "estimatedCompletionDate")
    @Expose
    @SerializedName("estimatedCompletionDate")
    private String estimatedCompletionDate;

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    @Column(name = "unitNo")
    @Expose
    @SerializedName("unitNo")
    private String unitNo;

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    /**
     * The JSON key is the upper-case "VIN", matching the field name.
     */
    @Column(name = "VIN")
    @Expose
    @SerializedName("VIN")
    private String VIN;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * userId is a String here, whereas CreatedEventDataModel stores userId as an int.
     */
    @Column(name = "userId")
    @Expose
    @SerializedName("userId")
    private String userId;

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    @Column(name = "workItemId")
    @Expose
    @SerializedName("workItemId")
    private String workItemId;

    public String getReasonUnableToRepair() {
        return reasonUnableToRepair;
    }

    public void setReasonUnableToRepair(String reasonUnableToRepair) {
        this.reasonUnableToRepair = reasonUnableToRepair;
    }

    @Column(name = "reasonUnableToRepair")
    @Expose
    @SerializedName("reasonUnableToRepair")
    private String reasonUnableToRepair;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Column(name = "notes")
    @Expose
    @SerializedName("notes")
    private String notes;

    public String getCanRepair() {
        return canRepair;
    }

    public void setCanRepair(String canRepair) {
        this.canRepair = canRepair;
    }

    /**
     * canRepair is kept as a String rather than a Boolean, so values such as "true" or "1" pass
     * through unchanged.
     */
    @Column(name = "canRepair")
    @Expose
    @SerializedName("canRepair")
    private String canRepair;

    public List<RepairData> getRepairData() {
        return repairData;
    }

    public void setRepairData(List<RepairData> repairData) {
        this.repairData = repairData;
    }

    /**
     * All fifteen parameters are Strings, so passing two of them in swapped order still compiles
     * and silently stores each value in the wrong column. apiKey and repairData are left null.
     */
    public CreatedRepairData(String repairDescription, String repairType, String estimatedCompletionDate, String unitNo, String VIN, String userId, String workItemId, String reasonUnableToRepair, String notes, String canRepair, String sLocation, String sComplaint, String sMileageHubRead, String sNotes, String repairId) {
        this.repairDescription = repairDescription;
        this.repairType = repairType;
        this.estimatedCompletionDate = estimatedCompletionDate;
        this.unitNo = unitNo;
        this.VIN = VIN;
        this.userId = userId;
        this.workItemId = workItemId;
        this.reasonUnableToRepair = reasonUnableToRepair;
        this.notes = notes;
        this.canRepair = canRepair;
        this.sLocation = sLocation;
        this.sComplaint = sComplaint;
        this.sMileageHubRead = sMileageHubRead;
        this.sNotes = sNotes;
        this.repairId = repairId;
    }

    /**
     * ActiveAndroid needs a no-arg constructor to create instances when loading rows, and Gson can
     * use it too.
     */
    public CreatedRepairData() {
    }
}
