package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the photo types of one event type.
 */
public class PhotoTypeRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventType")
    @Expose
    private String eventType;

    public PhotoTypeRequest(String apiKey, String eventType) {
        this.apiKey = apiKey;
        this.eventType = eventType;
    }
}
