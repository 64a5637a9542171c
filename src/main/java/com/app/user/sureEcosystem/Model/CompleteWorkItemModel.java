/*
 * Gson target for the reply to completing a work item, holding the outcome flag, the error text
 * and a numeric status code. Absent keys leave result false and statusCode 0.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteWorkItemModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
