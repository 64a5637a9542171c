/*
 * Carries the parameters of an open-events query as a JSON body. The constructor fills all six
 * string fields, and Gson writes each one under the key named in its SerializedName annotation.
 * The getters and setters only read or replace single fields, with no checks or defaults, so a
 * null passed in stays null in the object.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOpenEventsRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;



    /**
     * Arguments are stored exactly as given. unitNo comes after geoCode and eventProviderId comes
     * last, so callers moving between request classes must check each signature, because the order
     * differs from class to class.
     */
    public GetOpenEventsRequest(String apiKey, String vendorId, String userId, String geoCode, String unitNo,String eventProviderId) {
        this.apiKey = apiKey;
        this.vendorId = vendorId;
        this.userId = userId;
        this.geoCode = geoCode;
        this.unitNo = unitNo;
        this.eventProviderId = eventProviderId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }
}
