package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of updateStatus and getNextStatus. The statuses are the labels the status button
 * shows ("Arrived", "Scan Asset", "Working", ...). errorMessage is always sent ("" on
 * success): callers call isEmpty() on it.
 */
public class GetStatusModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("nextStatus")
    @Expose
    private String nextStatus;
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getNextStatus() {
        return nextStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
