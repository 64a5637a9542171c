package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Repairs still open on a work item. The list is null when none are left.
 */
public class GetRepairsNeededModel {

    @SerializedName("repairsNeeded")
    @Expose
    private List<RepairsNeeded> repairsNeeded = null;

    public List<RepairsNeeded> getRepairsNeeded() {
        return repairsNeeded;
    }
}
