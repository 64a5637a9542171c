/*
 * Two strings, fixed at construction and written by Gson under the keys apiKey and customerId; the
 * class has no other field to send.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one customer by customerId.
 */
public class GetCustomerRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("customerId")
    @Expose
    private String customerId;

    public GetCustomerRequest(String apiKey, String customerId) {
        this.apiKey = apiKey;
        this.customerId = customerId;
    }
}
