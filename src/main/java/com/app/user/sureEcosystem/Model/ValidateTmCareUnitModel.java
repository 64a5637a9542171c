/*
 * Gson target for the unit check reply. It says whether the call worked, whether the unit is valid
 * and whether an event may be created for it, and carries the customer id, repair limit and unit
 * type that come with the unit.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of verifyCustomerUnit and validateTmCareUnit.
 */
public class ValidateTmCareUnitModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Kept apart from result, so a caller has to check both flags.
     */
    @SerializedName("isValidUnit")
    @Expose
    private boolean isValidUnit;
    @SerializedName("allowEventCreation")
    @Expose
    private boolean allowEventCreation;
    @SerializedName("custId")
    @Expose
    private String custId;
    /**
     * Sent as a string, like maxRepairCostBeforeApproval in GetCustomerModel; null when absent.
     */
    @SerializedName("customerMaxRepairLimit")
    @Expose
    private String customerMaxRepairLimit;
    @SerializedName("unitType")
    @Expose
    private String unitType;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getIsValidUnit() {
        return isValidUnit;
    }

    public boolean getAllowEventCreation() {
        return allowEventCreation;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustomerMaxRepairLimit() {
        return customerMaxRepairLimit;
    }

    public String getUnitType() {
        return unitType;
    }
}
