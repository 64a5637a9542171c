/*
 * A Gson request body for creating a work item: seven String fields, each sent under the JSON key
 * given by @SerializedName. It is built either with the seven-argument constructor or with the
 * empty constructor plus setters, and holds no other logic.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateWorkItemRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    /**
     * The Java field is vIN but the JSON key stays VIN, so serialization keeps the upper-case key.
     */
    @SerializedName("VIN")
    @Expose
    private String vIN;
    @SerializedName("workItemType")
    @Expose
    private String workItemType;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("parentEventId")
    @Expose
    private String parentEventId;
    @SerializedName("dateDue")
    @Expose
    private String dateDue;

    /**
     * Leaves every field null. Gson omits null fields by default unless serializeNulls is set, so
     * a request built this way sends only the keys that were set afterwards.
     */
    public CreateWorkItemRequest() {
    }

    /**
     * Arguments are taken in field order. All of them are Strings, so swapping two still compiles
     * and silently sends the wrong values.
     */
    public CreateWorkItemRequest(String apiKey, String unitNo, String vIN, String workItemType, String userId, String parentEventId, String dateDue) {
        super();
        this.apiKey = apiKey;
        this.unitNo = unitNo;
        this.vIN = vIN;
        this.workItemType = workItemType;
        this.userId = userId;
        this.parentEventId = parentEventId;
        this.dateDue=dateDue;
    }

    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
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

    public String getWorkItemType() {
        return workItemType;
    }

    public void setWorkItemType(String workItemType) {
        this.workItemType = workItemType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentEventId() {
        return parentEventId;
    }

    public void setParentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
    }

}
