/*
 * Gson target for the reply to creating a work item; only the new item's id is read.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateWorkItemModel {

    @SerializedName("workItemId")
    @Expose
    private int workItemId;

    public int getWorkItemId() {
        return workItemId;
    }
}
