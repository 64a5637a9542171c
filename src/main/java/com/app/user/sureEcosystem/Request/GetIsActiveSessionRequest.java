package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking whether a login session of this user on this device is still active. The
 * session id is sent as its decimal string, as in GetContinueLoginSession.
 */
public class GetIsActiveSessionRequest {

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
    private String loginSessionId;

    public GetIsActiveSessionRequest(String apiKey, String deviceId, String userId,
                                     String loginSessionId) {
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.userId = userId;
        this.loginSessionId = loginSessionId;
    }
}
