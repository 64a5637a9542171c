/*
 * Holds one event record that moves through three channels: Gson fills it from JSON using the
 * @SerializedName keys, ActiveAndroid stores the @Column fields as rows of the OpenEventYard table
 * through the Model base class, and the Parcelable methods copy it between Android components. The
 * channels do not cover the same fields. dateDue, dateCreated, nationalAccountNum, towLocations
 * and units have no @Column, so they travel in JSON and parcels but are not kept in the table.
 * writeToParcel and createFromParcel must handle the fields in one shared order. Apart from
 * getAnInspection, the accessors read and write the fields directly with no checks.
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

@Table(name = "OpenEventYard")
public class OpenEventYard extends Model implements Parcelable {

    /**
     * The annotation strings, not the field names, decide the JSON key and the column. Renaming a
     * field here changes neither as long as those strings stay the same.
     */
    @Expose
    @SerializedName("eventProvider")
    @Column(name = "eventProvider")
    private String eventProvider;

    @Expose
    @SerializedName("eventType")
    @Column(name = "eventType")
    private String eventType;

    @Expose
    @SerializedName("street")
    @Column(name = "street")
    private String street;

    @Expose
    @SerializedName("city")
    @Column(name = "city")
    private String city;


    @Expose
    @SerializedName("state")
    @Column(name = "state")
    private String state;

    @Expose
    @SerializedName("zip")
    @Column(name = "zip")
    private String zip;

    @Expose
    @SerializedName("dateRequested")
    @Column(name = "dateRequested")
    private String dateRequested;

    @Expose
    @SerializedName("eventStatus")
    @Column(name = "eventStatus")
    private String eventStatus;

    @Expose
    @SerializedName("customerName")
    @Column(name = "customerName")
    private String customerName;

    @Expose
    @SerializedName("refNo")
    @Column(name = "refNo")
    private String refNo;

    @Column(name = "notes")
    @Expose
    @SerializedName("notes")
    private String notes;

    @Column(name = "unitNo")
    @Expose
    @SerializedName("unitNo")
    private String unitNo;

    @Column(name = "assignment")
    @Expose
    @SerializedName("assignment")
    private String assignment;

    @Column(name = "customerId")
    @Expose
    @SerializedName("customerId")
    private String customerId;

    public String getEventProvider() {
        return eventProvider;
    }

    public void setEventProvider(String eventProvider) {
        this.eventProvider = eventProvider;
    }

    /**
     * SuppressWarnings("UnusedDeclaration") only quiets the IDE's unused-member warning and has no
     * effect at run time.
     */
    @SuppressWarnings("UnusedDeclaration")
    public int getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(int inspectionId) {
        InspectionId = inspectionId;
    }

    /**
     * This is a primitive int, so a JSON payload without InspectionId leaves it at 0. The parcel
     * always carries it as a boxed Integer, which is unboxed again on read.
     */
    @Column(name = "InspectionId")
    @Expose
    @SerializedName("InspectionId")
    private int InspectionId;

    public String getCustomerMaxInvoiceLimit() {
        return customerMaxInvoiceLimit;
    }

    public void setCustomerMaxInvoiceLimit(String customerMaxInvoiceLimit) {
        this.customerMaxInvoiceLimit = customerMaxInvoiceLimit;
    }

    /**
     * Like the repair limit and the mileage field below, this limit is kept as text. Callers that
     * compare or add these values must parse them first, and parsing fails on null or non-numeric
     * strings.
     */
    @Column(name = "customerMaxInvoiceLimit")
    @Expose
    @SerializedName("customerMaxInvoiceLimit")
    private String customerMaxInvoiceLimit;

    @SuppressWarnings("UnusedDeclaration")
    public String getCustomerMaxRepairLimit() {
        return customerMaxRepairLimit;
    }

    public void setCustomerMaxRepairLimit(String customerMaxRepairLimit) {
        this.customerMaxRepairLimit = customerMaxRepairLimit;
    }

    @Column(name = "customerMaxRepairLimit")
    @Expose
    @SerializedName("customerMaxRepairLimit")
    private String customerMaxRepairLimit;

    @SuppressWarnings("UnusedDeclaration")
    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }

    @Column(name = "eventProviderId")
    @Expose
    @SerializedName("eventProviderId")
    private String eventProviderId;

    @SuppressWarnings("UnusedDeclaration")
    public String getCustomerMileageRequired() {
        return customerMileageRequired;
    }

    public void setCustomerMileageRequired(String customerMileageRequired) {
        this.customerMileageRequired = customerMileageRequired;
    }

    @Column(name = "customerMileageRequired")
    @Expose
    @SerializedName("customerMileageRequired")
    private String customerMileageRequired;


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

    @Column(name = "eventNo")
    @Expose
    @SerializedName("eventNo")
    private String eventNo;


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

    @SuppressWarnings("UnusedDeclaration")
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

    @SuppressWarnings("UnusedDeclaration")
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

    /**
     * The columns are PointOfContact and PointOfContactPhoneNumber, with a capital letter and a
     * different suffix, while the JSON keys are pointOfContact and pointOfContactPhoneNo. Table
     * queries must use the column names.
     */
    @Column(name = "PointOfContact")
    @Expose
    @SerializedName("pointOfContact")
    private String pointOfContact;

    @Column(name = "PointOfContactPhoneNumber")
    @Expose
    @SerializedName("pointOfContactPhoneNo")
    private String pointOfContactPhoneNo;


    public String getEventTypeDesc() {
        return EventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        EventTypeDesc = eventTypeDesc;
    }

    /**
     * Both the JSON key and the column start with a capital E. A payload that sends the key as
     * eventTypeDesc would leave this field null.
     */
    @Column(name = "EventTypeDesc")
    @Expose
    @SerializedName("EventTypeDesc")
    private String EventTypeDesc;


    @SuppressWarnings("UnusedDeclaration")
    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    @Expose
    @SerializedName("dateDue")
    private String dateDue;

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Expose
    @SerializedName("dateCreated")
    private String dateCreated;


    @SuppressWarnings("UnusedDeclaration")
    public String getNationalAccountNum() {
        return nationalAccountNum;
    }

    public void setNationalAccountNum(String nationalAccountNum) {
        this.nationalAccountNum = nationalAccountNum;
    }

    @Expose
    @SerializedName("nationalAccountNum")
    private String nationalAccountNum;

    @SuppressWarnings("UnusedDeclaration")
    public List<TowLocation> getTowLocations() {
        return towLocations;
    }

    public void setTowLocations(List<TowLocation> towLocations) {
        this.towLocations = towLocations;
    }

    /**
     * The JSON key is the capitalised TowLocations. The list has no column and lives only in
     * memory, JSON and parcels. Because writeToParcel passes it to writeValue, each element must
     * be a type Parcel.writeValue accepts, or the write throws.
     */
    @Expose
    @SerializedName("TowLocations")
    private List<TowLocation> towLocations;


    @SuppressWarnings("UnusedDeclaration")
    public List<String> getUnits() {
        return units;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }


    /**
     * The JSON key is the capitalised Units. The list of strings has no column, so a saved and
     * reloaded record loses it.
     */
    @Expose
    @SerializedName("Units")
    private List<String> units;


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

    @SuppressWarnings("UnusedDeclaration")
    public boolean getOtherTechsAssigned() {
        return otherTechsAssigned;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setOtherTechsAssigned(boolean otherTechsAssigned) {
        this.otherTechsAssigned = otherTechsAssigned;
    }


    /**
     * These three flags are primitive booleans, so any of them missing from the JSON stays false.
     * The table and the parcel then carry false, not an absent value.
     */
    @Column(name = "otherTechsAssigned")
    @Expose
    @SerializedName("otherTechsAssigned")
    private boolean otherTechsAssigned;

    @Column(name = "canCompleteEvent")
    @Expose
    @SerializedName("canCompleteEvent")
    private boolean canCompleteEvent;

    @Column(name = "showSummary")
    @Expose
    @SerializedName("showSummary")
    private boolean showSummary;

    /**
     * The getter is named get rather than is. Gson and ActiveAndroid work on the annotated field
     * itself, so they do not depend on this accessor's name.
     */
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

    @Column(name = "serviceDesc")
    @Expose
    @SerializedName("serviceDesc")
    private String serviceDesc;

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    /**
     * This is a boxed Boolean, unlike the other flags, so it can be null. That separates "not
     * sent" from false in JSON, in the column and in the parcel.
     */
    @Column(name = "isAnInspection")
    @Expose
    @SerializedName("isAnInspection")
    private Boolean isAnInspection;



    /**
     * The three states collapse into two: null and false both give false, and only a true value
     * gives true, so callers never unbox a null. For example, a payload without isAnInspection
     * leaves the field null and this returns false.
     */
    public Boolean getAnInspection() {
        if (isAnInspection != null && isAnInspection){
            return true;
        }
        return false;
    }

    /**
     * Passing null is allowed and is stored as is. getAnInspection then reports it as false.
     */
    public void setAnInspection(Boolean anInspection) {
        isAnInspection = anInspection;
    }

    @Column(name = "unitType")
    @Expose
    @SerializedName("unitType")
    private String unitType;

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    @Column(name = "bgsyncRequestId")
    @Expose
    @SerializedName("bgsyncRequestId")
    private String bgsyncRequestId;


    public String getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(String bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }

    /**
     * Parcel readers use this to rebuild instances. createFromParcel fills each field directly
     * from the parcel, without going through the setters.
     */
    public static final Parcelable.Creator<OpenEventYard> CREATOR = new Creator<OpenEventYard>() {
        // Reads the values in the same order as writeToParcel writes them
        @Override
        @SuppressWarnings("unchecked")
        public OpenEventYard createFromParcel(Parcel in) {
            // The no-argument constructor yields an object with default values, and every field is
            // then overwritten from the parcel.
            OpenEventYard instance = new OpenEventYard();
            instance.eventProvider = (String) in.readValue(String.class.getClassLoader());
            // writeToParcel boxed this int as an Integer; the cast plus auto-unboxing restores it.
            // The writer never writes null for this primitive, so the unboxing has a value to work
            // on.
            instance.InspectionId = (Integer) in.readValue(Integer.class.getClassLoader());
            instance.customerMaxInvoiceLimit = (String) in.readValue(String.class.getClassLoader());
            instance.eventProviderId = (String) in.readValue(String.class.getClassLoader());
            instance.customerMaxRepairLimit = (String) in.readValue(String.class.getClassLoader());
            instance.customerMileageRequired = (String) in.readValue(String.class.getClassLoader());
            instance.eventType = (String) in.readValue(String.class.getClassLoader());
            instance.eventNo = (String) in.readValue(String.class.getClassLoader());
            instance.street = (String) in.readValue(String.class.getClassLoader());
            instance.city = (String) in.readValue(String.class.getClassLoader());
            instance.state = (String) in.readValue(String.class.getClassLoader());
            instance.zip = (String) in.readValue(String.class.getClassLoader());
            instance.dateRequested = (String) in.readValue(String.class.getClassLoader());
            instance.eventStatus = (String) in.readValue(String.class.getClassLoader());
            instance.customerName = (String) in.readValue(String.class.getClassLoader());
            instance.customerId = (String) in.readValue(String.class.getClassLoader());
            instance.refNo = (String) in.readValue(String.class.getClassLoader());
            instance.pointOfContact = (String) in.readValue(String.class.getClassLoader());
            instance.pointOfContactPhoneNo = (String) in.readValue(String.class.getClassLoader());
            instance.assignment = (String) in.readValue(String.class.getClassLoader());
            instance.notes = (String) in.readValue(String.class.getClassLoader());
            instance.unitNo = (String) in.readValue(String.class.getClassLoader());
            instance.EventTypeDesc = (String) in.readValue(String.class.getClassLoader());
            instance.dateDue = (String) in.readValue(String.class.getClassLoader());
            instance.dateCreated = (String) in.readValue(String.class.getClassLoader());
            instance.nationalAccountNum = (String) in.readValue(String.class.getClassLoader());
            // This unchecked cast is what the SuppressWarnings above covers. readValue rebuilds
            // the list without checking its element types, and the class loader passed here is the
            // one it uses to find the element classes.
            instance.towLocations = (List<TowLocation>) in.readValue(TowLocation.class.getClassLoader());
            instance.units = (List<String>) in.readValue(String.class.getClassLoader());
            // The Booleans come back boxed and are unboxed into the primitive flag fields.
            // readValue does not need the class loader for Boolean values.
            instance.canCompleteEvent = (Boolean) in.readValue(String.class.getClassLoader());
            instance.showSummary = (Boolean) in.readValue(String.class.getClassLoader());
            instance.unitType = (String) in.readValue(String.class.getClassLoader());
            instance.bgsyncRequestId = (String) in.readValue(String.class.getClassLoader());
            instance.serviceDesc = (String) in.readValue(String.class.getClassLoader());
            // isAnInspection keeps its boxed type, so a null written by writeToParcel is restored
            // as null rather than false.
            instance.isAnInspection = (Boolean)in.readValue(String.class.getClassLoader());
            instance.otherTechsAssigned = (Boolean) in.readValue(String.class.getClassLoader());
            return instance;
        }

        // The platform uses this to allocate typed arrays when a parcel holds several
        // OpenEventYard objects. The entries start as null.
        public OpenEventYard[] newArray(int size) {
            return (new OpenEventYard[size]);
        }

    };


    /**
     * Every field is written with writeValue, including those without a table column. writeValue
     * stores a type tag before each value, so null Strings, lists and Booleans are allowed, and
     * primitives are boxed. Inserting or moving a line here needs the same change at the same
     * position in createFromParcel, because the reader matches values only by position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(eventProvider);
        parcel.writeValue(InspectionId);
        parcel.writeValue(customerMaxInvoiceLimit);
        parcel.writeValue(eventProviderId);
        parcel.writeValue(customerMaxRepairLimit);
        parcel.writeValue(customerMileageRequired);
        parcel.writeValue(eventType);
        parcel.writeValue(eventNo);
        parcel.writeValue(street);
        parcel.writeValue(city);
        parcel.writeValue(state);
        parcel.writeValue(zip);
        parcel.writeValue(dateRequested);
        parcel.writeValue(eventStatus);
        parcel.writeValue(customerName);
        parcel.writeValue(customerId);
        parcel.writeValue(refNo);
        parcel.writeValue(pointOfContact);
        parcel.writeValue(pointOfContactPhoneNo);
        parcel.writeValue(assignment);
        parcel.writeValue(notes);
        parcel.writeValue(unitNo);
        parcel.writeValue(EventTypeDesc);
        parcel.writeValue(dateDue);
        parcel.writeValue(dateCreated);
        parcel.writeValue(nationalAccountNum);

        parcel.writeValue(towLocations);

        parcel.writeValue(units);
        parcel.writeValue(canCompleteEvent);
        parcel.writeValue(showSummary);

        parcel.writeValue(unitType);
        parcel.writeValue(bgsyncRequestId);
        parcel.writeValue(serviceDesc);
        parcel.writeValue(isAnInspection);
        parcel.writeValue(otherTechsAssigned);

    }

    /**
     * Zero tells the platform the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
