/*
 * Holds the reply to a login attempt that Gson fills from JSON. It covers the outcome, the error
 * text, the licence-agreement state, a session-limit flag, and the session and user ids. The class
 * has no logic beyond accessors, and statusCode is the only field without a setter.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login validation response. isSessionLimitFull, loginSessionId, userId and statusCode are
 * primitives, so they default to false or 0 when their keys are missing. result stays null instead.
 */
public class ValidateUserModel {

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * Kept as the reply's raw string rather than a boolean and null when the key is absent;
     * eulaAcceptedDate is likewise left unparsed.
     */
    @Expose
    @SerializedName("eulaAccepted")
    private String eulaAccepted;
    @Expose
    @SerializedName("eulaAcceptedDate")
    private String eulaAcceptedDate;

    @Expose
    @SerializedName("eulaURL")
    private String eulaURL;

    /**
     * Gson writes this field directly by reflection, so the accessor names isSessionLimitFull and
     * setSessionLimitFull play no part in mapping the "isSessionLimitFull" key.
     */
    @Expose
    @SerializedName("isSessionLimitFull")
    private boolean isSessionLimitFull;

    @Expose
    @SerializedName("loginSessionId")
    private int loginSessionId;

    @Expose
    @SerializedName("result")
    private Boolean result;

    @Expose
    @SerializedName("userId")
    private int userId;

    @Expose
    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Read-only through the API; only Gson, writing the field directly, sets it.
     */
    public int getStatusCode() {
        return statusCode;
    }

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEulaAccepted() {
        return eulaAccepted;
    }

    public void setEulaAccepted(String eulaAccepted) {
        this.eulaAccepted = eulaAccepted;
    }

    public String getEulaAcceptedDate() {
        return eulaAcceptedDate;
    }

    public void setEulaAcceptedDate(String eulaAcceptedDate) {
        this.eulaAcceptedDate = eulaAcceptedDate;
    }

    public String getEulaURL() {
        return eulaURL;
    }

    public void setEulaURL(String eulaURL) {
        this.eulaURL = eulaURL;
    }

    public boolean isSessionLimitFull() {
        return isSessionLimitFull;
    }

    public void setSessionLimitFull(boolean sessionLimitFull) {
        isSessionLimitFull = sessionLimitFull;
    }

    public int getLoginSessionId() {
        return loginSessionId;
    }

    public void setLoginSessionId(int loginSessionId) {
        this.loginSessionId = loginSessionId;
    }
}
