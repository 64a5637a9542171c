package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the endpoints that only report whether the call worked (logout, start and hold
 * repairs, password update and change, device registration, licence agreement). errorMessage is
 * always sent ("" on success): a caller calls isEmpty() on it.
 */
public class BasicResponse {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
