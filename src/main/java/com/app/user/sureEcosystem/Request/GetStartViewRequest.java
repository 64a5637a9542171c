package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking which view this device should start with. platform is the literal "android".
 */
public class GetStartViewRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;

    public GetStartViewRequest(String apiKey, String deviceId, String platform, String geoCode) {
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.platform = platform;
        this.geoCode = geoCode;
    }
}
