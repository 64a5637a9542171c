/*
 * Gson target for the reply to completing a repair: the outcome flag, the server's error text and
 * the id of the repair. A reply without repairId leaves it at 0.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteRepairModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("repairId")
    @Expose
    private int repairId;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getRepairId() {
        return repairId;
    }
}
