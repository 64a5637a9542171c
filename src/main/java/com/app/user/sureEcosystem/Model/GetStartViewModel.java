package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getStartView: viewId names the first screen (AppConstants.VIEW_ID_*).
 */
public class GetStartViewModel {

    @SerializedName("viewId")
    @Expose
    public String viewId;
    @SerializedName("userId")
    @Expose
    public int userId;
}
