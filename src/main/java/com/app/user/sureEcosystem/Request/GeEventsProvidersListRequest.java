package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the list of event providers available to a user.
 */
public class GeEventsProvidersListRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userId")
    @Expose
    private String userId;

    public GeEventsProvidersListRequest(String apiKey, String userId) {
        this.apiKey = apiKey;
        this.userId = userId;
    }
}
