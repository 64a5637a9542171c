/*
 * Carries a pause request for one event: the user who pauses it, the time needed, free-text notes
 * and a geo code, plus the API key. The constructor sets all six strings once, and Gson writes
 * them under the annotated keys. The accessors replace values without checks.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PauseReasonRequest {
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Kept as a string, so this class does no parsing or range check and the text is sent exactly
     * as given.
     */
    @SerializedName("timeNeeded")
    @Expose
    private String timeNeeded;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;

    /**
     * Parameters follow the field order, with geoCode last, and none of them is validated here.
     */
    public PauseReasonRequest(String apiKey, String eventNo, String userId, String timeNeeded, String notes,String geoCode) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.userId = userId;
        this.timeNeeded = timeNeeded;
        this.notes = notes;
        this.geoCode = geoCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeNeeded() {
        return timeNeeded;
    }

    public void setTimeNeeded(String timeNeeded) {
        this.timeNeeded = timeNeeded;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }
}
