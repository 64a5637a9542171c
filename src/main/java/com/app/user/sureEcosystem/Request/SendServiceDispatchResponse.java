/*
 * Pairs an API key with a service request id, written to JSON as api_key and service_request_id.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendServiceDispatchResponse {


    @SerializedName("api_key")
    @Expose
    private String apiKey;
    /**
     * An Integer, so if no id is set the key is left out under Gson's default null handling.
     */
    @SerializedName("service_request_id")
    @Expose
    private Integer serviceRequestId;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Integer getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Integer serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

}
