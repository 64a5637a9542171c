/*
 * Gson target for the reply that fetches one repair: outcome flag, error text and a nested Repair
 * object. getRepair returns null when the reply carries no repair key.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRepairModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("repair")
    @Expose
    private Repair repair;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Repair getRepair() {
        return repair;
    }
}
