/*
 * Gson target for the open work items of a unit, with the outcome flag, error text and status
 * code. The field is declared as an ArrayList, so Gson builds an ArrayList directly.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Work items still open on the unit. The list is null when none are left.
 */
public class GetWorkItemsModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("workItems")
    @Expose
    private ArrayList<WorkItem> workItems = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the list Gson built, not a copy, so a caller's changes to it show in this model.
     */
    public ArrayList<WorkItem> getWorkItems() {
        return workItems;
    }
}
