/*
 * Gson target for the customer lookup reply. maxRepairCostBeforeApproval arrives as a string, so a
 * caller needing a number has to parse it. An absent key leaves it null.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("maxRepairCostBeforeApproval")
    @Expose
    private String maxRepairCostBeforeApproval;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMaxRepairCostBeforeApproval() {
        return maxRepairCostBeforeApproval;
    }
}
