/*
 * Holds four Strings, an API key, customer code, unit number and vendor code, serialized by Gson
 * under the keys apiKey, customerCode, unitNo and vendorCode to form a request body.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyCustomerUnitRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("customerCode")
    @Expose
    private String customerCode;
    /**
     * The JSON key is unitNo here, while UploadEventDocumentRequest sends its unit under
     * unitNumber.
     */
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    @SerializedName("vendorCode")
    @Expose
    private String vendorCode;


    /**
     * The arguments follow the field order, but all four are Strings. The compiler cannot catch
     * two of them swapped, such as customerCode and vendorCode.
     */
    public VerifyCustomerUnitRequest(String apiKey, String customerCode, String unitNo, String vendorCode) {
        this.apiKey = apiKey;
        this.customerCode = customerCode;
        this.unitNo = unitNo;
        this.vendorCode = vendorCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
