/*
 * Wraps the yards list of a reply; getYards returns null when the reply has no yards key.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YardsListModel {

    @SerializedName("yards")
    @Expose
    private List<YardList> yards = null;

    public List<YardList> getYards() {
        return yards;
    }
}
