/*
 * Built once with all five values and written out by Gson. The class has no getters or setters, so
 * a changed token needs a new instance.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body registering this device's push token for a user. deviceType "2" stands for Android.
 */
public class FCMTokenRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("fcmToken")
    @Expose
    private String fcmToken;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * deviceType is a String rather than a number, so its value goes out as JSON text such as "2".
     */
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("userId")
    @Expose
    private String userId;

    public FCMTokenRequest(String apiKey, String fcmToken, String deviceId, String deviceType,
                           String userId) {
        this.apiKey = apiKey;
        this.fcmToken = fcmToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.userId = userId;
    }
}
