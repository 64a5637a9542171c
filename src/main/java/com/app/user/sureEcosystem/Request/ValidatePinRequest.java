package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body checking the registration PIN that links a new user to a service provider.
 */
public class ValidatePinRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("pin")
    @Expose
    private String pin;

    public ValidatePinRequest(String apiKey, String pin) {
        this.apiKey = apiKey;
        this.pin = pin;
    }
}
