/*
 * Gson target for the dispatch reply. Its errorMessage list reuses the ErrorMessage entry of
 * SendServiceRequestResponseModel, so both replies share one message shape.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendServiceRequestDispatchResponseModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("errorMessage")
    @Expose
    private List<SendServiceRequestResponseModel.ErrorMessage> errorMessage = null;
}
