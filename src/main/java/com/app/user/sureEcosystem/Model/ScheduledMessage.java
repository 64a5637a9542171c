package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message the server schedules for the open-events screen, shown once a day as a popup.
 */
public class ScheduledMessage {

    @SerializedName("messageHeader")
    @Expose
    private String messageHeader;
    @SerializedName("messageText")
    @Expose
    private String messageText;

    public String getMessageHeader() {
        return messageHeader;
    }

    public String getMessageText() {
        return messageText;
    }
}
