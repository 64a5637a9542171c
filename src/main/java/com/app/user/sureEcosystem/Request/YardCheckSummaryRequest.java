/*
 * Names one event and the user asking for its summary. The three strings are fixed at
 * construction, and Gson writes them under apiKey, eventNo and userId.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the summary of a yard check event.
 */
public class YardCheckSummaryRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;

    public YardCheckSummaryRequest(String apiKey, String eventNo, String userId) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.userId = userId;
    }
}
