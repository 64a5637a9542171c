package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the work items of one event and unit. eventType is a primitive int, so it is
 * always written.
 */
public class GetWorkItemsRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("eventType")
    @Expose
    private int eventType;

    public GetWorkItemsRequest(String apiKey, String eventNo, String VIN, String customerId,
                               String userId, int eventType) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.VIN = VIN;
        this.customerId = customerId;
        this.userId = userId;
        this.eventType = eventType;
    }
}
