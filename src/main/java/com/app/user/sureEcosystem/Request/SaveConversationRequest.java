/*
 * Gathers the details of a service conversation into a JSON body with prefixed snake_case keys.
 * These are the contact number, complaint, ETA, request type, notes, provider and sync ids,
 * fulfilment text, service request id and device id. The constructor sets all eleven strings. Gson
 * writes each under its SerializedName key, so the Java field names never reach the wire, and the
 * accessors only read or replace one field.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveConversationRequest {

    @SerializedName("s_contact_number")
    @Expose
    private String phoneNumber;

    @SerializedName("s_complaint")
    @Expose
    private String complaint;

    /**
     * Held as a string, so the ETA is sent as whatever text the caller gave, with no conversion or
     * check.
     */
    @SerializedName("i_eta")
    @Expose
    private String etaValue;

    @SerializedName("s_request_type")
    @Expose
    private String requestType;

    /**
     * There are two note fields: additionalNotes is sent as "s_notes" and notes as "s_note". The
     * keys differ only by the final letter, so each value must go to the right field.
     */
    @SerializedName("s_notes")
    @Expose
    private String additionalNotes;

    @SerializedName("i_dispatch_software_provider_id")
    @Expose
    private String dispatchSoftwareProviderId;

    @SerializedName("i_bgsync_request_id")
    @Expose
    private String bgsyncRequestId;

    /**
     * The key is spelled "s_service_fullfill", and it is this annotation, not the field name, that
     * sets what the JSON carries.
     */
    @SerializedName("s_service_fullfill")
    @Expose
    private String fullfillRequest;

    @SerializedName("i_service_request_id")
    @Expose
    private String uuid;

    @SerializedName("i_device_id")
    @Expose
    private String i_device_id;

    @SerializedName("s_note")
    @Expose
    private String notes;

    /**
     * uuid is the first parameter, although it is declared near the end of the fields.
     * additionalNotes is sixth and notes is last. All the parameters are strings, so a misordered
     * call still compiles.
     */
    public SaveConversationRequest(String uuid, String phoneNumber, String complaint, String etaValue, String requestType, String additionalNotes, String dispatchSoftwareProviderId, String bgsyncRequestId, String fullfillRequest, String i_device_id, String notes) {
        this.phoneNumber = phoneNumber;
        this.additionalNotes = additionalNotes;
        this.complaint = complaint;
        this.uuid = uuid;
        this.etaValue = etaValue;
        this.requestType = requestType;
        this.dispatchSoftwareProviderId = dispatchSoftwareProviderId;
        this.bgsyncRequestId = bgsyncRequestId;
        this.fullfillRequest = fullfillRequest;
        this.i_device_id = i_device_id;
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getEtaValue() {
        return etaValue;
    }

    public void setEtaValue(String etaValue) {
        this.etaValue = etaValue;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public String getDispatchSoftwareProviderId() {
        return dispatchSoftwareProviderId;
    }

    public void setDispatchSoftwareProviderId(String dispatchSoftwareProviderId) {
        this.dispatchSoftwareProviderId = dispatchSoftwareProviderId;
    }

    public String getI_device_id() {
        return i_device_id;
    }

    public void setI_device_id(String i_device_id) {
        this.i_device_id = i_device_id;
    }

    public String getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(String bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }

    public String getFullfillRequest() {
        return fullfillRequest;
    }

    public void setFullfillRequest(String fullfillRequest) {
        this.fullfillRequest = fullfillRequest;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
