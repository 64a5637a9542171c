/*
 * Receives the response to an approval request from JSON through Gson: a success flag, an error
 * message, an inspection id and a numeric status code. Each value is read back through a plain
 * getter.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestApprovalModel {

    @SerializedName("result")
    @Expose
    private Boolean result;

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

    public String getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("inspectionId")
    @Expose
    private String inspectionId;

    /**
     * A primitive int, so a response without statusCode yields 0, and that cannot be told apart
     * from a real 0. result, a boxed Boolean, stays null in the same situation.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

}
