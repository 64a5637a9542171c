package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer of a new event, named by its id.
 */
public class CustData {

    @SerializedName("custId")
    @Expose
    private String custId;

    public CustData() {
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
