/*
 * Gson mapping for a single event's summary fields. Each JSON key named by a SerializedName fills
 * the matching private field, and the getters and setters pass those values through unchanged.
 * Keys missing from the JSON leave their fields null, and every getter returns that null as is,
 * with no empty-string fallback.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are Strings, so dates, zip codes and phone numbers come through as the text the JSON
 * held; a zip sent as "02134" keeps its leading zero.
 */
public class EventDetail {

    /**
     * Gson matches key names case-sensitively, so "eventNo" in the JSON fills this field but
     * "EventNo" would not.
     */
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * Kept as received; no date format is parsed or checked here, so comparing or sorting requests
     * by date requires the caller to parse the text.
     */
    @SerializedName("dateRequested")
    @Expose
    private String dateRequested;
    @SerializedName("eventStatus")
    @Expose
    private String eventStatus;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("refNo")
    @Expose
    private String refNo;
    @SerializedName("pointOfContact")
    @Expose
    private String pointOfContact;
    /**
     * Phone numbers stay text, so symbols such as "+" or dashes survive exactly as sent.
     */
    @SerializedName("pointOfContactPhoneNo")
    @Expose
    private String pointOfContactPhoneNo;
    @SerializedName("assignment")
    @Expose
    private String assignment;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    /**
     * This key starts with a capital E, unlike the others; a payload that spells it
     * "eventTypeDesc" leaves this field null.
     */
    @SerializedName("EventTypeDesc")
    @Expose
    private String eventTypeDesc;

    /**
     * Returns the raw eventType value; the description comes through the separate EventTypeDesc
     * key into eventTypeDesc.
     */
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getDateRequested() {
        return dateRequested;
    }

    public void setDateRequested(String dateRequested) {
        this.dateRequested = dateRequested;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getPointOfContact() {
        return pointOfContact;
    }

    public void setPointOfContact(String pointOfContact) {
        this.pointOfContact = pointOfContact;
    }

    public String getPointOfContactPhoneNo() {
        return pointOfContactPhoneNo;
    }

    public void setPointOfContactPhoneNo(String pointOfContactPhoneNo) {
        this.pointOfContactPhoneNo = pointOfContactPhoneNo;
    }

    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

}
