/*
 * Carries a login status report: a user id, a provider code, a device type number and a device id
 * string, written to JSON under the keys i_user_id, i_provider_id, i_device_type and s_device_id.
 * The only constructor takes all four values, so there is no way to build one without them.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendLoginStatusToServerRequest
{


    /**
     * A primitive int, so Gson always writes this key, even when the value is 0. The same holds
     * for deviceType.
     */
    @SerializedName("i_user_id")
    @Expose
    private int loggedInUserId;
    /**
     * Although the key begins with i_, the value is a String, so it goes out as a JSON string.
     */
    @SerializedName("i_provider_id")
    @Expose
    private String serviceProviderCode;
    @SerializedName("i_device_type")
    @Expose
    private int deviceType;
    @SerializedName("s_device_id")
    @Expose
    private String s_device_id;

    public SendLoginStatusToServerRequest(int loggedInUserId, String serviceProviderCode, int deviceType, String s_device_id) {
        this.loggedInUserId = loggedInUserId;
        this.serviceProviderCode = serviceProviderCode;
        this.deviceType=deviceType;
        this.s_device_id=s_device_id;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(int deviceType)
    {
        this.deviceType=deviceType;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getS_device_id()
    {
        return s_device_id;
    }

    public void setS_device_id(String s_device_id)
    {
        this.s_device_id=s_device_id;
    }

    public int getLoggedInUserId() {
        return loggedInUserId;
    }

    public void setLoggedInUserId(int loggedInUserId) {
        this.loggedInUserId = loggedInUserId;
    }

}
