/*
 * Gson target for the list of trouble codes sent by the server, with the outcome flag and error
 * text. The list is null rather than empty when the reply omits troubleCodes, so guard it before
 * looping.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTroubleCodesModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("troubleCodes")
    @Expose
    private List<TroubleCode> troubleCodes = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<TroubleCode> getTroubleCodes() {
        return troubleCodes;
    }

    /**
     * One trouble code: a numeric id, its display name and the service type it belongs to, all
     * read exactly as sent.
     */
    public static class TroubleCode {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("serviceType")
        @Expose
        private String serviceType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getServiceType() {
            return serviceType;
        }
    }
}
