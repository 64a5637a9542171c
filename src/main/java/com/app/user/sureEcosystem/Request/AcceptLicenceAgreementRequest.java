package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body recording that the user accepted the end-user licence agreement. eulaAccepted carries
 * the text "True", the same form the validateUser reply uses for eulaAccepted.
 */
public class AcceptLicenceAgreementRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("eulaAccepted")
    @Expose
    private String eulaAccepted;

    public AcceptLicenceAgreementRequest(String apiKey, String userId, String eulaAccepted) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.eulaAccepted = eulaAccepted;
    }
}
