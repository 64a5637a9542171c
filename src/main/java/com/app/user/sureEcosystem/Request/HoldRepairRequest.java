/*
 * Names one work item to put on hold, together with the API key. Gson serializes the two strings
 * under "apiKey" and "workItemId", and the accessors only read or replace them.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoldRepairRequest {
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;

    public HoldRepairRequest(String apiKey, String workItemId) {
        this.apiKey = apiKey;
        this.workItemId = workItemId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getWorkItemId() {
        return workItemId;


    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }
}
