package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body ending one login session of a user on this device. loginSessionId is a primitive
 * int, so it is always written.
 */
public class UserLogoutRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("loginSessionId")
    @Expose
    private int loginSessionId;

    public UserLogoutRequest(String apiKey, String deviceId, String userId, int loginSessionId) {
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.userId = userId;
        this.loginSessionId = loginSessionId;
    }
}
