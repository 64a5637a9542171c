package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the customers of one vendor. It carries no api key.
 */
public class GetVendorCustomerRequest {

    @SerializedName("vendorCode")
    @Expose
    private String vendorCode;

    public GetVendorCustomerRequest(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
