package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body checking a unit by unit number and VIN for the stored vendor.
 */
public class ValidateTmCareUnitRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("vendorCode")
    @Expose
    private String vendorCode;

    public ValidateTmCareUnitRequest(String apiKey, String unitNo, String VIN, String vendorCode) {
        this.apiKey = apiKey;
        this.unitNo = unitNo;
        this.VIN = VIN;
        this.vendorCode = vendorCode;
    }
}
