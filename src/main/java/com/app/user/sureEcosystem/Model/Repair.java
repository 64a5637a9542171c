/*
 * Carries one repair record that Gson maps to and from JSON, with every field tied to an explicit
 * key through SerializedName. It does not extend Model, so instances exist only in memory and are
 * never written to a table here. Alongside identifiers, descriptive text and dates, it holds an
 * approval flag, a national account number and a list of RepairData entries from the Request
 * package. RepairsNeeded uses the same keys without nationalAccountNo, so one JSON object can be
 * read into either class.
 */
package com.app.user.sureEcosystem.Model;

import com.app.user.sureEcosystem.Request.RepairData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Repair {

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
     * Dates are kept as the raw strings received, so no format is parsed or checked. Sorting or
     * comparing them needs parsing first, because string order only matches date order for some
     * formats.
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
     * The JSON key is uppercase VIN while the field is vIN, and only SerializedName ties the two
     * together. Renaming the field leaves the key unchanged, and the accessors keep the uppercase
     * form getVIN and setVIN.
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
     * A boxed Boolean, so a response without this key leaves it null, and unboxing that in a
     * condition throws NullPointerException. A check such as Boolean.TRUE.equals(getApproved())
     * treats null as false.
     */
    @SerializedName("approved")
    @Expose
    private Boolean approved;
    @SerializedName("nationalAccountNo")
    @Expose
    private String nationalAccountNo;
    /**
     * Starts as null rather than an empty list, so getRepairData returns null whenever the JSON
     * omits the key or sends null. Code looping over it needs a null check.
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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object and what Gson later serializes.
     */
    public List<RepairData> getRepairData() {
        return repairData;
    }

    public void setRepairData(List<RepairData> repairData) {
        this.repairData = repairData;
    }

    public String getNationalAccountNo() {
        return nationalAccountNo;
    }

    public void setNationalAccountNo(String nationalAccountNo) {
        this.nationalAccountNo = nationalAccountNo;
    }

}
