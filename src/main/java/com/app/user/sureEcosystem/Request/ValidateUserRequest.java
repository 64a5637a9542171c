package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for logging in. sessionConfirmation is true when the user chose to continue although
 * the session limit is full; loginSessionId is the last stored session id. Both are primitives, so
 * they are always written.
 */
public class ValidateUserRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("sessionConfirmation")
    @Expose
    private boolean sessionConfirmation;
    @SerializedName("loginSessionId")
    @Expose
    private int loginSessionId;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;

    public ValidateUserRequest(String apiKey, String userName, String password,
                               boolean sessionConfirmation, int loginSessionId, String deviceId,
                               String appVersion, String manufacturer, String model,
                               String osVersion) {
        this.apiKey = apiKey;
        this.userName = userName;
        this.password = password;
        this.sessionConfirmation = sessionConfirmation;
        this.loginSessionId = loginSessionId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
    }
}
