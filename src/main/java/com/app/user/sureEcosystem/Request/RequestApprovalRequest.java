/*
 * Packs an approval request for a work item into a JSON body. It holds the customer, work item,
 * user, estimated price, time required, notes, parent event, unit number, VIN and geo code, plus
 * the API key. The constructor sets all eleven strings, and Gson writes each under its annotated
 * key; the accessors then read or replace single fields. No value is parsed or checked here, so
 * prices and times go out as the text the caller supplied.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestApprovalRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * A string rather than a number, so text such as "120.50" passes through untouched and no
     * rounding happens in this class.
     */
    @SerializedName("estimatedPrice")
    @Expose
    private String estimatedPrice;
    @SerializedName("timeRequired")
    @Expose
    private String timeRequired;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("parentEventId")
    @Expose
    private String parentEventId;
    /**
     * The JSON key is the uppercase "VIN". Renaming the field would leave the key unchanged,
     * because the annotation fixes it.
     */
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;



    /**
     * unitNo comes before VIN in the parameter list, although VIN is assigned first. Both are
     * strings, so swapping the arguments compiles and sends each value under the other key.
     */
    public RequestApprovalRequest(String apiKey, String customerId, String workItemId, String userId, String estimatedPrice, String timeRequired, String notes, String parentEventId, String unitNo, String VIN,String geoCode) {
        this.apiKey = apiKey;
        this.customerId = customerId;
        this.workItemId = workItemId;
        this.userId = userId;
        this.estimatedPrice = estimatedPrice;
        this.timeRequired = timeRequired;
        this.notes = notes;
        this.parentEventId = parentEventId;
        this.VIN = VIN;
        this.unitNo = unitNo;
        this.geoCode = geoCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public String getTimeRequired() {
        return timeRequired;
    }

    public void setTimeRequired(String timeRequired) {
        this.timeRequired = timeRequired;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getParentEventId() {
        return parentEventId;
    }

    public void setParentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }
}
