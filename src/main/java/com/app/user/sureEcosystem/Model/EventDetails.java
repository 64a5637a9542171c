/*
 * Gson mapping for the full details of one event, as found under "eventDetail" in
 * EventDetailModel. It also declares result, errorMessage, statusCode and an EventDetail object,
 * so a response shaped like an envelope can be parsed straight into it. Fields are filled by
 * reflection from the keys named in each SerializedName, and absent keys leave object fields null.
 * Most getters return their field unchanged, but getEventNo, getCustomerName and getNotes turn
 * null into an empty string. Two pairs of accessors, getVIN/getvIN and
 * getIsAnInspection/getAnInspection, read and write the same field.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetails {

    /**
     * Dates are held as Strings exactly as received; nothing here parses or validates their
     * format.
     */
    @SerializedName("dateDue")
    @Expose
    private String dateDue;
    @SerializedName("dateRequested")
    @Expose
    private String dateRequested;
    @SerializedName("dateCreated")
    @Expose
    private String dateCreated;
    @SerializedName("eventStatus")
    @Expose
    private String eventStatus;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("customerCode")
    @Expose
    private String customerCode;
    /**
     * The invoice and repair limits arrive as Strings, so any comparison against an amount
     * requires the caller to parse them first.
     */
    @SerializedName("customerMaxInvoiceLimit")
    @Expose
    private String customerMaxInvoiceLimit;
    @SerializedName("customerMaxRepairLimit")
    @Expose
    private String customerMaxRepairLimit;
    /**
     * Boxed Boolean: null when the key is missing, which differs from false and throws if unboxed.
     */
    @SerializedName("customerMileageRequired")
    @Expose
    private Boolean customerMileageRequired;
    @SerializedName("refNo")
    @Expose
    private String refNo;
    /**
     * Several keys in this class start with a capital letter (NationalAccountNum, TowLocations,
     * Units, Zip, VIN, InspectionId, EventTypeDesc). Gson matches keys case-sensitively, so a
     * payload using lower-case spellings leaves these fields null.
     */
    @SerializedName("NationalAccountNum")
    @Expose
    private String nationalAccountNum;
    @SerializedName("pointOfContact")
    @Expose
    private String pointOfContact;
    @SerializedName("pointOfContactPhoneNo")
    @Expose
    private String pointOfContactPhoneNo;
    @SerializedName("assignment")
    @Expose
    private String assignment;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * Because of the null initializer, a response without "TowLocations" yields null from
     * getTowLocations rather than an empty list, so callers must check before iterating.
     */
    @SerializedName("TowLocations")
    @Expose
    private List<TowLocation> towLocations = null;
    /**
     * The same holds for "Units"; each unit arrives as a plain String in the list.
     */
    @SerializedName("Units")
    @Expose
    private List<String> units = null;
    @SerializedName("Zip")
    @Expose
    private String zip;
    @SerializedName("unitType")
    @Expose
    private String unitType;
    /**
     * Flags such as canCompleteEvent and showSummary are Strings, not Booleans, so "true", "1" or
     * any other text passes through unchanged and the caller decides how to read it.
     */
    @SerializedName("canCompleteEvent")
    @Expose
    private String canCompleteEvent;
    @SerializedName("showSummary")
    @Expose
    private String showSummary;
    @SerializedName("otherTechsAssigned")
    @Expose
    private String otherTechsAssigned;
    @SerializedName("VIN")
    @Expose
    private String vIN;
    @SerializedName("serviceDesc")
    @Expose
    private String serviceDesc;
    @SerializedName("troubleCode")
    @Expose
    private String troubleCode;
    /**
     * An Integer here, unlike the String engine hours in EventDataModel. A fractional value such
     * as 12.5 in the JSON makes Gson's parse fail, while a missing key leaves null.
     */
    @SerializedName("engineHours")
    @Expose
    private Integer engineHours;
    /**
     * Both getIsAnInspection/setIsAnInspection and getAnInspection/setAnInspection read and write
     * this field.
     */
    @SerializedName("isAnInspection")
    @Expose
    private Boolean isAnInspection;
    @SerializedName("InspectionId")
    @Expose
    private Integer inspectionId;
    @SerializedName("bgsyncRequestId")
    @Expose
    private String bgsyncRequestId;

    @SerializedName("eventType")
    @Expose
    private String eventType;
    @SerializedName("EventTypeDesc")
    @Expose
    private String eventTypeDesc;

    /**
     * These accessors sit above the field they use; Java lets a method refer to a field wherever
     * the field is declared in the class.
     */
    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }

    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;

    @SerializedName("eventProvider")
    @Expose
    private String eventProvider;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("reasonForFailure")
    @Expose
    private String reasonForFailure;

    @SerializedName("dotOff")
    @Expose
    private String dotOff;

    @SerializedName("dotOn")
    @Expose
    private String dotOn;

    @SerializedName("drNo")
    @Expose
    private String drNo;

    /**
     * Maps the same "eventNo" key as EventDetail does, so a flat response fills this field, while
     * a nested "eventDetail" object fills that object's own copy.
     */
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    /**
     * These four fields repeat the envelope keys of EventDetailModel. When a response is parsed
     * straight into this class, result, errorMessage and statusCode come from the top level and
     * the event summary from the nested "eventDetail" object.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Boxed here, unlike the int in EventDetailModel, so a missing "statusCode" reads as null
     * rather than 0.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("eventDetail")
    @Expose
    private EventDetail eventDetail;

    public String getEventProvider() {
        return eventProvider;
    }

    public void setEventProvider(String eventProvider) {
        this.eventProvider = eventProvider;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeDesc() {
        return eventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        this.eventTypeDesc = eventTypeDesc;
    }

    public Integer getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(Integer inspectionId) {
        this.inspectionId = inspectionId;
    }

    /**
     * Falls back to "" when the field is null. For example, an object parsed from {} gives "" here
     * but null from getDateDue, so this value can be shown or appended without a null check.
     */
    public String getEventNo() {
        if(this.eventNo!=null)
        {
            return this.eventNo;
        }
        else
            return "";
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    public String getDateRequested() {
        return dateRequested;
    }

    public void setDateRequested(String dateRequested) {
        this.dateRequested = dateRequested;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Uses the same null-to-empty fallback as getEventNo, so an unknown customer shows as blank
     * text.
     */
    public String getCustomerName() {
        if(this.customerName!=null)
        {
            return this.customerName;
        }
        else
            return "";
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerMaxInvoiceLimit() {
        return customerMaxInvoiceLimit;
    }

    public void setCustomerMaxInvoiceLimit(String customerMaxInvoiceLimit) {
        this.customerMaxInvoiceLimit = customerMaxInvoiceLimit;
    }

    public String getCustomerMaxRepairLimit() {
        return customerMaxRepairLimit;
    }

    public void setCustomerMaxRepairLimit(String customerMaxRepairLimit) {
        this.customerMaxRepairLimit = customerMaxRepairLimit;
    }

    public Boolean getCustomerMileageRequired() {
        return customerMileageRequired;
    }

    public void setCustomerMileageRequired(Boolean customerMileageRequired) {
        this.customerMileageRequired = customerMileageRequired;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getNationalAccountNum() {
        return nationalAccountNum;
    }

    public void setNationalAccountNum(String nationalAccountNum) {
        this.nationalAccountNum = nationalAccountNum;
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

    public String  getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    /**
     * Uses the same fallback, so through this getter a caller cannot tell a missing "notes" key
     * from an empty one.
     */
    public String getNotes() {
        if(this.notes!=null)
        {
            return this.notes;
        }
        else
            return "";
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returns the list object itself, not a copy, so changes a caller makes to it show up in later
     * calls.
     */
    public List<TowLocation> getTowLocations() {
        return towLocations;
    }

    public void setTowLocations(List<TowLocation> towLocations) {
        this.towLocations = towLocations;
    }

    public List<String> getUnits() {
        return units;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getCanCompleteEvent() {
        return canCompleteEvent;
    }

    public void setCanCompleteEvent(String canCompleteEvent) {
        this.canCompleteEvent = canCompleteEvent;
    }

    public String getShowSummary() {
        return showSummary;
    }

    public void setShowSummary(String showSummary) {
        this.showSummary = showSummary;
    }

    public String getOtherTechsAssigned() {
        return otherTechsAssigned;
    }

    public void setOtherTechsAssigned(String otherTechsAssigned) {
        this.otherTechsAssigned = otherTechsAssigned;
    }

    /**
     * getVIN and getvIN both return the vIN field, and setVIN and setvIN both assign it, so either
     * pair can be used interchangeably.
     */
    public String getVIN() {
        return vIN;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getTroubleCode() {
        return troubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        this.troubleCode = troubleCode;
    }

    /**
     * Returns null when the key was absent; unboxing it to int without a check would throw.
     */
    public Integer getEngineHours() {
        return engineHours;
    }

    public void setEngineHours(Integer engineHours) {
        this.engineHours = engineHours;
    }

    public Boolean getIsAnInspection() {
        return isAnInspection;
    }

    public void setIsAnInspection(Boolean isAnInspection) {
        this.isAnInspection = isAnInspection;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReasonForFailure() {
        return reasonForFailure;
    }

    public void setReasonForFailure(String reasonForFailure) {
        this.reasonForFailure = reasonForFailure;
    }

    public String getDotOff() {

        return dotOff;
    }

    public void setDotOff(String dotOff) {
        this.dotOff = dotOff;
    }

    public String getDotOn() {
        return dotOn;
    }

    public void setDotOn(String dotOn) {
        this.dotOn = dotOn;
    }

    public String getDrNo() {
        return drNo;
    }

    public void setDrNo(String drNo) {
        this.drNo = drNo;
    }

    public String getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(String bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }


    public String getvIN() {
        return vIN;
    }

    public void setvIN(String vIN) {
        this.vIN = vIN;
    }

    /**
     * Reads the same isAnInspection field as getIsAnInspection.
     */
    public Boolean getAnInspection() {
        return isAnInspection;
    }

    public void setAnInspection(Boolean anInspection) {
        isAnInspection = anInspection;
    }




    /**
     * Mirrors the envelope's result and is null if the key was absent.
     */
    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }


    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the nested summary object, or null when the response had no "eventDetail" key.
     */
    public EventDetail getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(EventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }
}
