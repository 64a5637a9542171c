/*
 * Holds the reply to a save-inspection request, which Gson fills from the JSON keys named in the
 * annotations; callers read the outcome, the new inspection id and any error through the getters.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveInspectionModel {
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    @Expose
    @SerializedName("inspectionId")
    private String inspectionId;

    /**
     * Boxed, so a reply without a "result" key leaves it null, while the primitive statusCode
     * below falls back to 0.
     */
    @Expose
    @SerializedName("result")
    private Boolean result;

    @Expose
    @SerializedName("statusCode")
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
}
