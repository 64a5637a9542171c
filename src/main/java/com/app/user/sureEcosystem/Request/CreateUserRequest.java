/*
 * Holds seven strings given once to the constructor. Gson writes them under the keys named in each
 * @SerializedName, and those keys match the field names, so renaming a field leaves its JSON key
 * unchanged.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body registering a new user on this device for the service provider that the PIN named.
 */
public class CreateUserRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("serviceProviderName")
    @Expose
    private String serviceProviderName;
    @SerializedName("serviceProviderCode")
    @Expose
    private String serviceProviderCode;

    /**
     * Every parameter is a String, so a swapped pair, such as the provider name and the provider
     * code, still compiles; callers must pass them in this order.
     */
    public CreateUserRequest(String apiKey, String deviceId, String firstName, String lastName,
                             String phoneNo, String serviceProviderName, String serviceProviderCode) {
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNo = phoneNo;
        this.serviceProviderName = serviceProviderName;
        this.serviceProviderCode = serviceProviderCode;
    }
}
