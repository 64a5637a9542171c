/*
 * A Gson request body holding apiKey, eventNo, userId and eventProviderId under JSON keys of the
 * same names, filled through its only constructor.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNextStatusRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;


    /**
     * Takes apiKey, eventNo, userId and eventProviderId in that order, matching
     * GetEventDetailRequest's constructor without geoCode. All are Strings, so a swap compiles and
     * silently sends values under the wrong keys.
     */
    public GetNextStatusRequest(String apiKey, String eventNo, String userId, String eventProviderId) {
        super();
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.userId = userId;
        this.eventProviderId = eventProviderId;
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
}
