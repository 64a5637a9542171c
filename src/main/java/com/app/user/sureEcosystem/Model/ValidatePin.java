/*
 * Holds the reply to a PIN check that Gson fills from JSON: whether the check passed, an error
 * message, and the service provider code and name returned with it.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidatePin {

    /**
     * Primitive, so a reply that leaves out "result" reads as false, the same as a failed check.
     */
    @SerializedName("result")
    @Expose
    public boolean result;
    @SerializedName("errorMessage")
    @Expose
    public String errorMessage;
    /**
     * The fields are public as well as reachable through the accessors, so code may read or set
     * them either way.
     */
    @SerializedName("serviceProviderCode")
    @Expose
    public String serviceProviderCode;

    @SerializedName("serviceProviderName")
    @Expose
    public String serviceProviderName;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean getResult() {
        return result;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
