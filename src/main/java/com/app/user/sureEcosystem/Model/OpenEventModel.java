/*
 * Gson target for the open-events reply: the outcome flag, error text and status code, the events
 * themselves and any scheduled messages for the popup. Either list is null when its key is
 * missing.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenEventModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("openEvents")
    @Expose
    private List<OpenEvent> openEvents = null;
    /**
     * Read alongside the events, so the same call supplies the ScheduledMessage popups for the
     * open-events screen.
     */
    @SerializedName("scheduledMessages")
    @Expose
    private List<ScheduledMessage> scheduledMessages = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<OpenEvent> getOpenEvents() {
        return openEvents;
    }

    public List<ScheduledMessage> getScheduledMessages() {
        return scheduledMessages;
    }
}
