package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body holding only the api key. It is shared by the lookup lists (trouble codes, tire sizes,
 * tire positions, unit types), which need no other argument.
 */
public class CommonApiRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;

    public CommonApiRequest(String apiKey) {
        this.apiKey = apiKey;
    }
}
