/*
 * Six strings, given once to the constructor and written by Gson. The unit is named by both unitNo
 * and VIN, and the notes are sent together with the start.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body starting one work item on a unit.
 */
public class StartWorkItemRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("notes")
    @Expose
    private String notes;

    public StartWorkItemRequest(String apiKey, String unitNo, String VIN, String workItemId,
                                String userId, String notes) {
        this.apiKey = apiKey;
        this.unitNo = unitNo;
        this.VIN = VIN;
        this.workItemId = workItemId;
        this.userId = userId;
        this.notes = notes;
    }
}
