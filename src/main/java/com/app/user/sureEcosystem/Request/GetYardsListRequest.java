/*
 * Holds the parameters of a yards-list query: an API key, a vendor code and a flag, all written by
 * Gson under their annotated keys.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetYardsListRequest {
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("vendorCode")
    @Expose
    private String vendorCode;
    /**
     * This is a primitive, so it is never null and Gson always writes it; it stays false unless
     * set.
     */
    @SerializedName("ignoreIsYardFlag")
    @Expose
    private boolean ignoreIsYardFlag;

    public GetYardsListRequest(String apiKey, String vendorCode,boolean ignoreIsYardFlag) {
        this.apiKey = apiKey;
        this.vendorCode = vendorCode;
        this.ignoreIsYardFlag = ignoreIsYardFlag;
    }

    /**
     * Leaves ignoreIsYardFlag at the Java default of false, so this behaves the same as passing
     * false to the three-argument constructor.
     */
    public GetYardsListRequest(String apiKey, String vendorCode) {
        this.apiKey = apiKey;
        this.vendorCode = vendorCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public boolean isIgnoreIsYardFlag() {
        return ignoreIsYardFlag;
    }

    public void setIgnoreIsYardFlag(boolean ignoreIsYardFlag) {
        this.ignoreIsYardFlag = ignoreIsYardFlag;
    }
}
