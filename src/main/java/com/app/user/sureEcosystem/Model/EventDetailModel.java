/*
 * Response envelope for an event-detail request: Gson fills result, errorMessage and statusCode,
 * and builds the event's own fields as an EventDetails object from "eventDetail".
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDetailModel {

    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("eventDetail")
    @Expose
    private EventDetails eventDetail;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public EventDetails getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(EventDetails eventDetail) {
        this.eventDetail = eventDetail;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

}
