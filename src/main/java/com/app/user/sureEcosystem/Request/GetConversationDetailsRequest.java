/*
 * A Gson request body with snake_case keys: the int uuid is sent as service_request_id, and apiKey
 * is sent as api_key.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetConversationDetailsRequest {

    /*service_request_id*/
    @Expose
    @SerializedName("service_request_id")
    private int uuid;
    @Expose
    @SerializedName("api_key")
    private String apiKey;

    /**
     * apiKey is fixed here and has no getter or setter, so every instance sends the same key.
     */
    public GetConversationDetailsRequest(int uid) {
        this.uuid = uid;
        this.apiKey = "YOUR_API_KEY";
    }



    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
