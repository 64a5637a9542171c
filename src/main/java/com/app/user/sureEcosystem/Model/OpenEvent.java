/*
 * Holds one open event record and moves it by three routes: Gson reads and writes it through the
 * @SerializedName keys, ActiveAndroid stores the @Column fields in the OpenEvent table, and
 * Android's Parcel carries it through writeToParcel and CREATOR. The parcel route writes every
 * declared field with writeValue in a fixed sequence, and createFromParcel reads them back in that
 * same sequence, so the two lists must change together. Fields without @Column (dateDue,
 * dateCreated, nationalAccountNum, towLocations and units) travel only through JSON and parcels,
 * not the table. The accessors store and return values unchanged, except getAnInspection, which
 * turns null into false.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "OpenEvent")
public class OpenEvent extends Model implements Parcelable {
    /**
     * A Parcel keeps no field names, so every readValue here must match a writeValue in
     * writeToParcel one for one and in the same position. If one read shifts, each later value is
     * cast to the wrong type and throws ClassCastException.
     */
    public static final Creator<OpenEvent> CREATOR = new Creator<OpenEvent>() {
        @Override
        @SuppressWarnings("unchecked")
        public OpenEvent createFromParcel(Parcel in) {
            // Fields that writeToParcel does not write keep their Java defaults on the new object.
            OpenEvent obj = new OpenEvent();
            obj.eventProvider = (String) in.readValue(String.class.getClassLoader());
            // The Integer read here is unboxed into the int field. It cannot be null, because
            // writeToParcel boxes a primitive int.
            obj.InspectionId = (Integer) in.readValue(Integer.class.getClassLoader());
            obj.customerMaxInvoiceLimit = (String) in.readValue(String.class.getClassLoader());
            obj.customerMaxRepairLimit = (String) in.readValue(String.class.getClassLoader());
            obj.eventProviderId = (String) in.readValue(String.class.getClassLoader());
            obj.bgsyncRequestId = (String) in.readValue(String.class.getClassLoader());
            obj.customerMileageRequired = (String) in.readValue(String.class.getClassLoader());
            obj.eventType = (String) in.readValue(String.class.getClassLoader());
            obj.eventNo = (String) in.readValue(String.class.getClassLoader());
            obj.street = (String) in.readValue(String.class.getClassLoader());
            obj.city = (String) in.readValue(String.class.getClassLoader());
            obj.state = (String) in.readValue(String.class.getClassLoader());
            obj.zip = (String) in.readValue(String.class.getClassLoader());
            obj.dateRequested = (String) in.readValue(String.class.getClassLoader());
            obj.eventStatus = (String) in.readValue(String.class.getClassLoader());
            obj.customerName = (String) in.readValue(String.class.getClassLoader());
            obj.customerId = (String) in.readValue(String.class.getClassLoader());
            obj.refNo = (String) in.readValue(String.class.getClassLoader());
            obj.pointOfContact = (String) in.readValue(String.class.getClassLoader());
            obj.pointOfContactPhoneNo = (String) in.readValue(String.class.getClassLoader());
            obj.assignment = (String) in.readValue(String.class.getClassLoader());
            obj.notes = (String) in.readValue(String.class.getClassLoader());
            obj.unitNo = (String) in.readValue(String.class.getClassLoader());
            obj.EventTypeDesc = (String) in.readValue(String.class.getClassLoader());
            obj.dateDue = (String) in.readValue(String.class.getClassLoader());
            obj.dateCreated = (String) in.readValue(String.class.getClassLoader());
            obj.nationalAccountNum = (String) in.readValue(String.class.getClassLoader());
            // A List written with writeValue is read back as an ArrayList, whatever List type was
            // written, and the class loader is used to rebuild its elements. The cast to a generic
            // List is unchecked, which is why the warning is suppressed on this method.
            obj.towLocations = (List<TowLocation>) in.readValue(TowLocation.class.getClassLoader());
            obj.units = (List<String>) in.readValue(String.class.getClassLoader());
            // These reads unbox into primitive boolean fields. writeToParcel boxes primitives, so
            // the value read is never null and unboxing cannot fail. The class loader argument
            // plays no part when reading a Boolean.
            obj.canCompleteEvent = (Boolean) in.readValue(String.class.getClassLoader());
            obj.showSummary = (Boolean) in.readValue(String.class.getClassLoader());
            obj.unitType = (String) in.readValue(String.class.getClassLoader());
            obj.serviceDesc = (String) in.readValue(String.class.getClassLoader());
            // The target field is a boxed Boolean, so a null written for it is read back as null,
            // not false.
            obj.isAnInspection = (Boolean) in.readValue(String.class.getClassLoader());
            obj.otherTechsAssigned = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return obj;
        }

        @Override
        public OpenEvent[] newArray(int size) {
            return new OpenEvent[size];
        }
    };
    @Column(name = "eventProvider")
    @Expose
    @SerializedName("eventProvider")
    private String eventProvider;
    /**
     * Primitive int, so a JSON document without the InspectionId key (note the capital I) leaves 0
     * here.
     */
    @Column(name = "InspectionId")
    @Expose
    @SerializedName("InspectionId")
    private int InspectionId;
    @Column(name = "customerMaxInvoiceLimit")
    @Expose
    @SerializedName("customerMaxInvoiceLimit")
    private String customerMaxInvoiceLimit;
    @Column(name = "customerMaxRepairLimit")
    @Expose
    @SerializedName("customerMaxRepairLimit")
    private String customerMaxRepairLimit;
    @Column(name = "eventProviderId")
    @Expose
    @SerializedName("eventProviderId")
    private String eventProviderId;
    @Column(name = "bgsyncRequestId")
    @Expose
    @SerializedName("bgsyncRequestId")
    private String bgsyncRequestId;
    @Column(name = "customerMileageRequired")
    @Expose
    @SerializedName("customerMileageRequired")
    private String customerMileageRequired;
    @Column(name = "eventType")
    @Expose
    @SerializedName("eventType")
    private String eventType;
    @Column(name = "eventNo")
    @Expose
    @SerializedName("eventNo")
    private String eventNo;
    @Column(name = "street")
    @Expose
    @SerializedName("street")
    private String street;
    @Column(name = "city")
    @Expose
    @SerializedName("city")
    private String city;
    @Column(name = "state")
    @Expose
    @SerializedName("state")
    private String state;
    @Column(name = "zip")
    @Expose
    @SerializedName("zip")
    private String zip;
    @Column(name = "dateRequested")
    @Expose
    @SerializedName("dateRequested")
    private String dateRequested;
    @Column(name = "eventStatus")
    @Expose
    @SerializedName("eventStatus")
    private String eventStatus;
    @Column(name = "customerName")
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Column(name = "customerId")
    @Expose
    @SerializedName("customerId")
    private String customerId;
    @Column(name = "refNo")
    @Expose
    @SerializedName("refNo")
    private String refNo;
    /**
     * For these two fields the table column names differ from the JSON keys: PointOfContact
     * against pointOfContact, and PointOfContactPhoneNumber against pointOfContactPhoneNo.
     * Database queries must use the column names.
     */
    @Column(name = "PointOfContact")
    @Expose
    @SerializedName("pointOfContact")
    private String pointOfContact;
    @Column(name = "PointOfContactPhoneNumber")
    @Expose
    @SerializedName("pointOfContactPhoneNo")
    private String pointOfContactPhoneNo;
    @Column(name = "assignment")
    @Expose
    @SerializedName("assignment")
    private String assignment;
    @Column(name = "notes")
    @Expose
    @SerializedName("notes")
    private String notes;
    @Column(name = "unitNo")
    @Expose
    @SerializedName("unitNo")
    private String unitNo;
    /**
     * Primitive boolean, so a missing JSON key or a freshly built object reads as false.
     */
    @Column(name = "otherTechsAssigned")
    @Expose
    @SerializedName("otherTechsAssigned")
    private boolean otherTechsAssigned;
    @Column(name = "EventTypeDesc")
    @Expose
    @SerializedName("EventTypeDesc")
    private String EventTypeDesc;
    @Expose
    @SerializedName("dateDue")
    private String dateDue;
    @Expose
    @SerializedName("dateCreated")
    private String dateCreated;
    @Expose
    @SerializedName("nationalAccountNum")
    private String nationalAccountNum;
    /**
     * canCompleteEvent and showSummary are primitive as well, so an absent key gives false rather
     * than null.
     */
    @Column(name = "canCompleteEvent")
    @Expose
    @SerializedName("canCompleteEvent")
    private boolean canCompleteEvent;
    @Column(name = "showSummary")
    @Expose
    @SerializedName("showSummary")
    private boolean showSummary;
    @Column(name = "unitType")
    @Expose
    @SerializedName("unitType")
    private String unitType;
    @Column(name = "serviceDesc")
    @Expose
    @SerializedName("serviceDesc")
    private String serviceDesc;
    /**
     * Unlike the other flags this is a boxed Boolean and can hold null. getAnInspection reports
     * null as false, but the raw field, null included, is what writeToParcel writes.
     */
    @Column(name = "isAnInspection")
    @Expose
    @SerializedName("isAnInspection")
    private Boolean isAnInspection;
    @Expose
    @SerializedName("TowLocations")
    private List<TowLocation> towLocations;
    @Expose
    @SerializedName("Units")
    private List<String> units;

    public String getEventProvider() {
        return eventProvider;
    }

    public void setEventProvider(String eventProvider) {
        this.eventProvider = eventProvider;
    }

    public int getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(int inspectionId) {
        this.InspectionId = inspectionId;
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

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }

    public String getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(String bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }

    public String getCustomerMileageRequired() {
        return customerMileageRequired;
    }

    public void setCustomerMileageRequired(String customerMileageRequired) {
        this.customerMileageRequired = customerMileageRequired;
    }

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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

    public String getEventTypeDesc() {
        return EventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        EventTypeDesc = eventTypeDesc;
    }

    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getNationalAccountNum() {
        return nationalAccountNum;
    }

    public void setNationalAccountNum(String nationalAccountNum) {
        this.nationalAccountNum = nationalAccountNum;
    }

    /**
     * Returns the list reference itself rather than a copy, so callers that change it change this
     * event too.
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

    public boolean getOtherTechsAssigned() {
        return otherTechsAssigned;
    }

    public void setOtherTechsAssigned(boolean otherTechsAssigned) {
        this.otherTechsAssigned = otherTechsAssigned;
    }

    public boolean getCanCompleteEvent() {
        return canCompleteEvent;
    }

    public void setCanCompleteEvent(boolean canCompleteEvent) {
        this.canCompleteEvent = canCompleteEvent;
    }

    public boolean getShowSummary() {
        return showSummary;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    /**
     * A null isAnInspection is reported as false, so the result is always true or false.
     */
    public Boolean getAnInspection() {
        return Boolean.TRUE.equals(isAnInspection);
    }


    /**
     * Stores null unchanged, and getAnInspection then reports it as false.
     */
    public void setAnInspection(Boolean anInspection) {
        isAnInspection = anInspection;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(eventProvider);
        dest.writeValue(InspectionId);
        dest.writeValue(customerMaxInvoiceLimit);
        dest.writeValue(customerMaxRepairLimit);
        dest.writeValue(eventProviderId);
        dest.writeValue(bgsyncRequestId);
        dest.writeValue(customerMileageRequired);
        dest.writeValue(eventType);
        dest.writeValue(eventNo);
        dest.writeValue(street);
        dest.writeValue(city);
        dest.writeValue(state);
        dest.writeValue(zip);
        dest.writeValue(dateRequested);
        dest.writeValue(eventStatus);
        dest.writeValue(customerName);
        dest.writeValue(customerId);
        dest.writeValue(refNo);
        dest.writeValue(pointOfContact);
        dest.writeValue(pointOfContactPhoneNo);
        dest.writeValue(assignment);
        dest.writeValue(notes);
        dest.writeValue(unitNo);
        dest.writeValue(EventTypeDesc);
        dest.writeValue(dateDue);
        dest.writeValue(dateCreated);
        dest.writeValue(nationalAccountNum);
        // Parcel.writeValue marshals a List only when each element is a type it supports. An
        // element of any other type makes it throw a RuntimeException partway through writing.
        dest.writeValue(towLocations);
        dest.writeValue(units);
        dest.writeValue(canCompleteEvent);
        dest.writeValue(showSummary);
        dest.writeValue(unitType);
        dest.writeValue(serviceDesc);
        // Writes the raw field, not getAnInspection(), so a null here stays null after the round
        // trip.
        dest.writeValue(isAnInspection);
        // Written last and read last in createFromParcel. A field inserted anywhere in this
        // sequence must be inserted at the same position in both methods.
        dest.writeValue(otherTechsAssigned);
    }
}
