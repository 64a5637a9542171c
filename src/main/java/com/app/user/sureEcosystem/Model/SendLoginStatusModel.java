package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of send-login-status, in the shape of the other apidata replies.
 */
public class SendLoginStatusModel {

    @SerializedName("s_status")
    @Expose
    private String s_status;
    @SerializedName("data")
    @Expose
    private String data;
}
