package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of createUser, also kept in TinyDB as the basic details of the signed-in user.
 * userId and userName are public because TinyDB and the screens set them directly.
 */
public class CreateUserModel {

    @SerializedName("userId")
    @Expose
    public int userId;
    @SerializedName("userName")
    @Expose
    public String userName;
    @SerializedName("loginSessionId")
    @Expose
    private int loginSessionId;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getLoginSessionId() {
        return loginSessionId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
