/*
 * Collects a reply to a service request: the request and provider ids, a background-sync request
 * id, the serving device and user, an ETA number, a response type and text, a contact number,
 * notes and a tire-brand field. Each field is written under the JSON key given by SerializedName,
 * mostly snake-case. It has only the implicit no-argument constructor, so callers fill it through
 * setters.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendServiceRequestResponse {


    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("service_request_id")
    @Expose
    private Integer serviceRequestId;
    @SerializedName("dispatch_software_provider_id")
    @Expose
    private Integer dispatchSoftwareProviderId;
    @SerializedName("bgsync_request_id")
    @Expose
    private Integer bgsyncRequestId;
    @SerializedName("served_device_id")
    @Expose
    private Integer servedDeviceId;
    /**
     * Stored as an Integer, unlike the String ETA in SendLocationStatusToServerRequest. This class
     * fixes no unit for it.
     */
    @SerializedName("eta")
    @Expose
    private Integer eta;
    @SerializedName("request_response_type")
    @Expose
    private String requestResponseType;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * The key is camelCase "tireBrandAvailable", unlike the snake-case keys around it, and the
     * value is a String rather than a boolean.
     */
    @SerializedName("tireBrandAvailable")
    @Expose
    private String tireBrandAvailable;
    /**
     * This is the only primitive field here. The other numeric ids are Integer and drop out of
     * Gson's output while null, but this one is always written, as 0 when never set. For example,
     * a response with only apiKey "k" set gives {"api_key":"k","served_user_id":0}.
     */
    @SerializedName("served_user_id")
    @Expose
    private int served_user_id;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Integer getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Integer serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public Integer getDispatchSoftwareProviderId() {
        return dispatchSoftwareProviderId;
    }

    public void setDispatchSoftwareProviderId(Integer dispatchSoftwareProviderId) {
        this.dispatchSoftwareProviderId = dispatchSoftwareProviderId;
    }

    public Integer getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(Integer bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }

    public Integer getServedDeviceId() {
        return servedDeviceId;
    }

    public void setServedDeviceId(Integer servedDeviceId) {
        this.servedDeviceId = servedDeviceId;
    }

    public Integer getEta() {
        return eta;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public String getRequestResponseType() {
        return requestResponseType;
    }

    public void setRequestResponseType(String requestResponseType) {
        this.requestResponseType = requestResponseType;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTireBrandAvailable() {
        return tireBrandAvailable;
    }

    public void setTireBrandAvailable(String tireBrandAvailable) {
        this.tireBrandAvailable = tireBrandAvailable;
    }

    public int getServed_user_id() {
        return served_user_id;
    }

    public void setServed_user_id(int served_user_id) {
        this.served_user_id = served_user_id;
    }

}
