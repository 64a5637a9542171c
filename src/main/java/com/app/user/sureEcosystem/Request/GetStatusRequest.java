/*
 * Builds the JSON body of a status update for one event. The constructor takes nine values and
 * sets appId itself, and Gson then writes every field under its annotated key. Only
 * bgSyncRequestId has logic: its getter and its setter both turn a null or empty value into "0",
 * while the constructor stores the argument unchanged. Gson reads fields rather than getters, so
 * the serialized value is whatever the field holds at that moment.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStatusRequest {
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;
    /**
     * Never taken from a constructor argument; it is 2 after construction and changes only through
     * setAppId.
     */
    @SerializedName("appId")
    @Expose
    private int appId;
    /**
     * This is an int rather than a boolean, so the JSON carries a number, and nothing in this
     * class bounds it.
     */
    @SerializedName("nonLoggedIn")
    @Expose
    private int nonLoggedIn;
    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;


    @SerializedName("bgSyncRequestId")
    @Expose
    private String bgSyncRequestId;

    @SerializedName("statusDate")
    @Expose
    private String statusDate;

    @SerializedName("statusDateUtc")
    @Expose
    private String statusDateUtc;

    public int getNonLoggedIn() {
        return nonLoggedIn;
    }

    public void setNonLoggedIn(int nonLoggedIn) {
        this.nonLoggedIn = nonLoggedIn;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public GetStatusRequest(String apiKey, String eventNo, String userId, String geoCode, int nonLoggedIn, String eventProviderId, String bgSyncRequestId, String statusDate, String statusDateUtc) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.userId = userId;
        this.geoCode = geoCode;
        // Fixed here rather than passed in, so every new instance starts with the same appId
        // whatever the caller supplies.
        this.appId = 2;
        this.nonLoggedIn = nonLoggedIn;
        this.eventProviderId = eventProviderId;
        this.bgSyncRequestId = bgSyncRequestId;
        this.statusDate = statusDate;
        this.statusDateUtc = statusDateUtc;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }

    /**
     * Example: a field holding null or "" yields "0", while a field holding "57" is returned as
     * is.
     */
    public String getBgSyncRequestId() {
        if(bgSyncRequestId!=null && !bgSyncRequestId.equalsIgnoreCase("")){
            return bgSyncRequestId;
        }else{
            return "0";
        }

    }

    /**
     * The value is normalized on write, so after this setter the field itself, and therefore the
     * JSON, holds neither null nor "".
     */
    public void setBgSyncRequestId(String bgSyncRequestId) {
        if(bgSyncRequestId==null || bgSyncRequestId.equalsIgnoreCase("")) {
            this.bgSyncRequestId = "0";
        } else {
            this.bgSyncRequestId = bgSyncRequestId;
        }
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getStatusDateUtc() {
        return statusDateUtc;
    }

    public void setStatusDateUtc(String statusDateUtc) {
        this.statusDateUtc = statusDateUtc;
    }
}
