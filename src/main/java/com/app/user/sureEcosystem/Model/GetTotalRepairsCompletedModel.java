/*
 * Gson target for the count of completed repairs, with the outcome flag and error text. A reply
 * without repairsCompleted leaves the count at 0, which reads the same as none completed.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTotalRepairsCompletedModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("repairsCompleted")
    @Expose
    private int repairsCompleted;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getRepairsCompleted() {
        return repairsCompleted;
    }
}
