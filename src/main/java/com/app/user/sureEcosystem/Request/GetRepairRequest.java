/*
 * Holds an API key and a repair id for one repair lookup. Gson serializes the two strings under
 * the keys "apiKey" and "repairId", and the setters replace either value without checks.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRepairRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("repairId")
    @Expose
    private String repairId;

    public GetRepairRequest(String apiKey, String repairId) {
        this.apiKey = apiKey;
        this.repairId = repairId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }
}
