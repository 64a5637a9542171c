/*
 * Gson target for a reply telling whether an event may be paused; keys missing from the reply
 * leave both booleans false and errorMessage null.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CanPauseModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("canPause")
    @Expose
    private boolean canPause;
}
