/*
 * Callers cannot change the three strings after construction, because they are private and have no
 * setters. Gson writes them as apiKey, workItemId and userId.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body starting the repairs of one work item.
 */
public class StartRepairsRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;
    @SerializedName("userId")
    @Expose
    private String userId;

    public StartRepairsRequest(String apiKey, String workItemId, String userId) {
        this.apiKey = apiKey;
        this.workItemId = workItemId;
        this.userId = userId;
    }
}
