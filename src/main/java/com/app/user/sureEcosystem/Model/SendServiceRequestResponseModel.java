package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of sendServiceRequestResponse. errorMessage is a list of messages: left out of a
 * successful reply with nothing to say, and present (possibly empty) in a failed one, whose callers
 * call isEmpty() on it.
 */
public class SendServiceRequestResponseModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("errorMessage")
    @Expose
    private List<ErrorMessage> errorMessage = null;

    public boolean getSuccess() {
        return success;
    }

    public List<ErrorMessage> getErrorMessage() {
        return errorMessage;
    }

    public static class ErrorMessage {

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
