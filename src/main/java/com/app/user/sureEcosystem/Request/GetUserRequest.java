/*
 * Two strings set by the constructor and written by Gson as the keys apiKey and userId; there are
 * no accessors to read them back.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one user by userId.
 */
public class GetUserRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userId")
    @Expose
    private String userId;

    public GetUserRequest(String apiKey, String userId) {
        this.apiKey = apiKey;
        this.userId = userId;
    }
}
