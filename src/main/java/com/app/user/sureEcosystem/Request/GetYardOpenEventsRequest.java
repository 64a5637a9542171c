/*
 * Carries the filters for a yard open-events query as eight strings that Gson writes under their
 * annotated keys. The constructor sets every field once, and the accessors read or replace single
 * values without checks or defaults, so any null argument stays null in the object.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetYardOpenEventsRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;
    /**
     * customerCode and eventType are the two keys this request sends that GetOpenEventsRequest
     * does not.
     */
    @SerializedName("customerCode")
    @Expose
    private String customerCode;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;

    /**
     * The parameter order differs from the field order: unitNo is first and apiKey second. Both
     * are strings, so swapping them still compiles but sends each value under the other key.
     */
    public GetYardOpenEventsRequest(String unitNo, String apiKey, String vendorId, String userId, String geoCode ,String customerCode, String eventType,String eventProviderId) {
        this.apiKey = apiKey;
        this.unitNo = unitNo;
        this.vendorId = vendorId;
        this.userId = userId;
        this.geoCode = geoCode;
        this.customerCode = customerCode;
        this.eventType = eventType;
        this.eventProviderId = eventProviderId;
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

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }
}
