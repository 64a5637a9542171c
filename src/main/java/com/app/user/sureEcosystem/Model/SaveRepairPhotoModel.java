/*
 * Reply to saving a repair photo: the inherited result and error text, plus a status code.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRepairPhotoModel extends SaveEventPhotoModel {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
