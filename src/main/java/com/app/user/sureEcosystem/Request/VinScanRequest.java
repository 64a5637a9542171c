/*
 * Set once through the constructor and read by Gson. The event, the user and the customer travel
 * in the same object as the VIN.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body checking a scanned or typed VIN against the unit of an event.
 */
public class VinScanRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("customerId")
    @Expose
    private String customerId;

    /**
     * Every parameter is a String. eventNo comes before VIN and userId before customerId, and a
     * swapped pair still compiles.
     */
    public VinScanRequest(String apiKey, String eventNo, String VIN, String userId,
                          String customerId) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.VIN = VIN;
        this.userId = userId;
        this.customerId = customerId;
    }
}
