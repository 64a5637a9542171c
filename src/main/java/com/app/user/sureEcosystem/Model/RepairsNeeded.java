/*
 * Holds one repair entry for Gson JSON mapping, with the same keys and field types as Repair
 * except that nationalAccountNo is absent. Because Gson by default skips keys a class lacks, a
 * JSON object carrying an account number still reads into this class, and the number is simply
 * dropped. The class is not an ActiveAndroid model, so nothing here persists its values.
 */
package com.app.user.sureEcosystem.Model;

import com.app.user.sureEcosystem.Request.RepairData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepairsNeeded {

    @SerializedName("repairId")
    @Expose
    private String repairId;

    @SerializedName("repairDescription")
    @Expose
    private String repairDescription;

    @SerializedName("repairType")
    @Expose
    private String repairType;

    /**
     * Stored as the raw text received, with no format enforced, so date logic has to parse both
     * this and createdDate first.
     */
    @SerializedName("estimatedCompletionDate")
    @Expose
    private String estimatedCompletionDate;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /**
     * SerializedName maps the uppercase VIN key onto the lower-case-first field. Without it, Gson
     * would look for the key vIN and leave the field null.
     */
    @SerializedName("VIN")
    @Expose
    private String vIN;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("workItemId")
    @Expose
    private String workItemId;

    /**
     * A boxed Boolean, so a missing key yields null rather than false. Unboxing it directly, as in
     * if (getApproved()), throws NullPointerException for such entries.
     */
    @SerializedName("approved")
    @Expose
    private Boolean approved;

    /**
     * Null until JSON supplies the key or a caller sets it. getRepairData hands back null in that
     * case, not an empty list.
     */
    @SerializedName("repairData")
    @Expose
    private List<RepairData> repairData = null;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getEstimatedCompletionDate() {
        return estimatedCompletionDate;
    }

    public void setEstimatedCompletionDate(String estimatedCompletionDate) {
        this.estimatedCompletionDate = estimatedCompletionDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getVIN() {
        return vIN;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    /**
     * Returns the stored reference, not a copy, so edits made through it show up in this object.
     */
    public List<RepairData> getRepairData() {
        return repairData;
    }

    public void setRepairData(List<RepairData> repairData) {
        this.repairData = repairData;
    }

}
