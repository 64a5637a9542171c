/*
 * Gson target for the reply to checking a password recovery PIN. userId is read as a string,
 * unlike the int userId of CreateUserModel, and is null when the reply omits it.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidatePasswordRecoveryPin {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("userId")
    @Expose
    private String userId;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserId() {
        return userId;
    }
}
