/*
 * Carries the JSON body for completing an inspection work item: user, unit number, VIN, work item
 * id, signature image and type, API key, inspection status and the ready-to-roll answer with its
 * reason. The ten-argument constructor fills every field at once, and setters allow later changes;
 * Gson reads the fields through their @SerializedName keys. Unlike the event requests it is not
 * Parcelable.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteWorkItemRequest {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    /**
     * The JSON key is uppercase "VIN", matching the field name exactly.
     */
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;
    @SerializedName("signatureBase64")
    @Expose
    private String signatureBase64;
    @SerializedName("signatureImageType")
    @Expose
    private String signatureImageType;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("inspectionStatus")
    @Expose
    private String inspectionStatus;
    /**
     * A String here, unlike the boolean used by the event requests, so Gson writes it as a JSON
     * string (for example "true" in quotes) rather than a JSON boolean.
     */
    @SerializedName("unitReadyToRoll")
    @Expose
    private String unitReadyToRoll;
    @SerializedName("reasonNotReadyToRoll")
    @Expose
    private String reasonNotReadyToRoll;

    /**
     * The parameter order differs from the field order: apiKey comes first and userId seventh. All
     * ten are Strings, so swapping two arguments still compiles and silently sends values under
     * the wrong keys; call sites must follow this exact order.
     */
    public CompleteWorkItemRequest(String apiKey, String unitNo, String VIN,
                                   String workItemId, String signatureBase64,
                                   String signatureImageType, String userId,
                                   String inspectionStatus, String unitReadyToRoll,
                                   String reasonNotReadyToRoll) {
        this.apiKey = apiKey;
        this.unitNo = unitNo;
        this.VIN = VIN;
        this.workItemId = workItemId;
        this.signatureBase64 = signatureBase64;
        this.signatureImageType = signatureImageType;
        this.userId = userId;
        this.inspectionStatus = inspectionStatus;
        this.unitReadyToRoll = unitReadyToRoll;
        this.reasonNotReadyToRoll = reasonNotReadyToRoll;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public String getSignatureImageType() {
        return signatureImageType;
    }

    public void setSignatureImageType(String signatureImageType) {
        this.signatureImageType = signatureImageType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Despite the is prefix, this returns the stored String unchanged, not a boolean derived from
     * it.
     */
    public String isInspectionStatus() {
        return inspectionStatus;
    }

    public void setInspectionStatus(String inspectionStatus) {
        this.inspectionStatus = inspectionStatus;
    }

    /**
     * Returns the raw String for the ready-to-roll answer; no conversion to boolean happens here.
     */
    public String isUnitReadyToRoll() {
        return unitReadyToRoll;
    }

    public void setUnitReadyToRoll(String unitReadyToRoll) {
        this.unitReadyToRoll = unitReadyToRoll;
    }

    public String getReasonNotReadyToRoll() {
        return reasonNotReadyToRoll;
    }

    public void setReasonNotReadyToRoll(String reasonNotReadyToRoll) {
        this.reasonNotReadyToRoll = reasonNotReadyToRoll;
    }


}
