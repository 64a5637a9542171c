/*
 * Builds the JSON body for creating a new event: API key, service type, the app's local date,
 * vendor code and user id, plus a customer data object, a contact object, and lists of addresses
 * and units. Callers fill it through setters after the no-argument constructor, and Gson
 * serializes the nested objects and lists as nested JSON under their @SerializedName keys.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateNewEventRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * Stored as a string and sent as given; nothing here formats or validates the date.
     */
    @SerializedName("appLocalDate")
    @Expose
    private String appLocalDate;
    @SerializedName("vendorCode")
    @Expose
    private String vendorCode;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Serialized as a nested JSON object; when null, default Gson settings leave the key out
     * entirely.
     */
    @SerializedName("custData")
    @Expose
    private CustData custData;
    @SerializedName("contact")
    @Expose
    private Contact contact;
    /**
     * Though named in the singular, this key holds a JSON array. It starts null, so with default
     * Gson settings no "address" key is sent until a list is set.
     */
    @SerializedName("address")
    @Expose
    private List<Address> address = null;
    /**
     * Also a JSON array under a singular key, null by default and left out of the JSON until set.
     */
    @SerializedName("unit")
    @Expose
    private List<Unit> unit = null;

    /**
     * No args constructor for use in serialization
     */
    public CreateNewEventRequest() {
    }


    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAppLocalDate() {
        return appLocalDate;
    }

    public void setAppLocalDate(String appLocalDate) {
        this.appLocalDate = appLocalDate;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CustData getCustData() {
        return custData;
    }

    public void setCustData(CustData custData) {
        this.custData = custData;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Returns the stored list itself, so adding to it changes the request that will be serialized.
     */
    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public List<Unit> getUnit() {
        return unit;
    }

    public void setUnit(List<Unit> unit) {
        this.unit = unit;
    }
}
