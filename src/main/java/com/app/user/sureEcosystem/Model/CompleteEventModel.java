/*
 * Gson-mapped result of completing an event: a success flag, error text, a completion date kept as
 * an unparsed string, and a status code.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteEventModel {

    /**
     * Boxed Boolean, so a response without "result" leaves null, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("dateCompleted")
    @Expose
    private String dateCompleted;
    /**
     * Primitive int, so a missing "statusCode" key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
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

    public String getDateCompleted() {
        return dateCompleted;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
