/*
 * Bundles an API key, device id, username and password recovery PIN, all Strings, into a
 * Gson-mapped request body under the keys apiKey, deviceId, username and passwordRecoveryPin.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields are public and also have getters and setters, so they can be read or changed either
 * way.
 */
public class ValidatePasswordRecoveryPinRequest {
    @SerializedName("apiKey")
    @Expose
    public String apiKey;
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("passwordRecoveryPin")
    @Expose
    public String passwordRecoveryPin;
    @SerializedName("username")
    @Expose
    public String username;

    /**
     * Takes username before passwordRecoveryPin, which differs from the order the fields are
     * declared in. Both are Strings, so passing the two swapped still compiles.
     */
    public ValidatePasswordRecoveryPinRequest(String apiKey, String deviceId, String username, String passwordRecoveryPin) {
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.username = username;
        this.passwordRecoveryPin = passwordRecoveryPin;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPasswordRecoveryPin() {
        return passwordRecoveryPin;
    }

    public void setPasswordRecoveryPin(String passwordRecoveryPin) {
        this.passwordRecoveryPin = passwordRecoveryPin;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
