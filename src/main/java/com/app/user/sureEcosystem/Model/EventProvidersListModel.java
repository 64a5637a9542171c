/*
 * Wraps the list of event providers sent under the data key; getData returns null when that key is
 * absent.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventProvidersListModel {

    @SerializedName("data")
    @Expose
    private List<EventProviderList> data = null;

    public List<EventProviderList> getData() {
        return data;
    }
}
