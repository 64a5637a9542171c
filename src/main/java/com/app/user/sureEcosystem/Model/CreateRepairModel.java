/*
 * Gson-mapped response to a repair-creation call: a success flag, an error message, a status code
 * and the new repair's id as a string.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRepairModel {
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Primitive int, so a missing key yields 0 rather than null.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    /**
     * String-typed, so Gson also accepts a numeric JSON id and converts it to text; for example,
     * 42 becomes "42".
     */
    @SerializedName("repairId")
    @Expose
    private String repairId;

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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
