/*
 * Unlike the requests built by a constructor, this one starts empty and is filled through four
 * setters, one field at a time. Any field a caller skips stays null.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body completing a yard check event, built field by field through the setters.
 */
public class CompleteYardCheckEventRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;

    public CompleteYardCheckEventRequest() {
    }

    /**
     * The setters only write. There are no getters, so only serialization reads the values back.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }
}
