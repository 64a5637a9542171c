package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking whether an event may be paused by this user.
 */
public class CanPauseRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;

    public CanPauseRequest(String apiKey, String eventNo, String userId) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.userId = userId;
    }
}
