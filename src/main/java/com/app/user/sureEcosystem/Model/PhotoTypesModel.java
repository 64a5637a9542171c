/*
 * Gson target for the list of photo types, with the outcome flag and error text. photoTypes is
 * null rather than empty when the reply omits it.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoTypesModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("photoTypes")
    @Expose
    private List<PhotoTypes> photoTypes = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<PhotoTypes> getPhotoTypes() {
        return photoTypes;
    }
}
