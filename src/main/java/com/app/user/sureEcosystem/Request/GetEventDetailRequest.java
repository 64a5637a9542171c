/*
 * A Gson request body holding apiKey, userId, eventNo, geoCode and eventProviderId under JSON keys
 * of the same names. It is set through one constructor and can be adjusted through setters.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEventDetailRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;

    @SerializedName("geoCode")
    @Expose
    private String geoCode;

    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;

    /**
     * The constructor takes eventNo before userId, the reverse of the field order. Both are
     * Strings, so passing them in field order still compiles but sends each value under the
     * other's key.
     */
    public GetEventDetailRequest(String apiKey, String eventNo, String userId, String geoCode, String eventProviderId) {
        super();
        this.apiKey = apiKey;
        this.userId = userId;
        this.eventNo = eventNo;
        this.geoCode = geoCode;
        this.eventProviderId=eventProviderId;
    }


    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }
}
