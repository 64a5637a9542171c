package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body setting the first password of a newly registered user, together with the PIN that
 * later lets the user recover it.
 */
public class UpdatePasswordRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("passwordRecoveryPin")
    @Expose
    private String passwordRecoveryPin;

    public UpdatePasswordRequest(String apiKey, String userId, String password,
                                 String passwordRecoveryPin) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.password = password;
        this.passwordRecoveryPin = passwordRecoveryPin;
    }
}
