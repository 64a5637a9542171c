/*
 * Takes the same three strings in the same order as the repairs-needed request, workItemId before
 * userId, and Gson writes them under the keys given in each @SerializedName.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the number of repairs completed on one work item.
 */
public class GetTotalRepairsCompletedRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;
    @SerializedName("userId")
    @Expose
    private String userId;

    public GetTotalRepairsCompletedRequest(String apiKey, String workItemId, String userId) {
        this.apiKey = apiKey;
        this.workItemId = workItemId;
        this.userId = userId;
    }
}
