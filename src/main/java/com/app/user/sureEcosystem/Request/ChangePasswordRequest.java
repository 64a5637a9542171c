/*
 * Carries five strings as one JSON object. Gson reads the private fields directly, so the class
 * needs no getters, and callers cannot change the values after construction.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for changing the logged-in user's password from this device.
 */
public class ChangePasswordRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("oldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("newPassword")
    @Expose
    private String newPassword;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    /**
     * Every parameter is a String, so passing two of them in the wrong order still compiles;
     * callers must keep this exact order.
     */
    public ChangePasswordRequest(String apiKey, String userId, String oldPassword,
                                 String newPassword, String deviceId) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.deviceId = deviceId;
    }
}
