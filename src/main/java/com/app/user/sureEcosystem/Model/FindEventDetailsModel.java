/*
 * Holds one event-details response. Gson fills the annotated fields from the JSON keys named in
 * @SerializedName, and the getters and setters expose them to the rest of the app. The class is
 * Parcelable so an instance can be passed between Android components: writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order into a
 * fresh instance. eventPhotos and the three photo fields that follow InspectionId can be set and
 * read, but they are not part of the parcel.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class FindEventDetailsModel implements Parcelable
{

    /**
     * As a Boolean this stays null when the JSON has no "result" key, so any caller that unboxes
     * it needs a null check first.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("Assignment")
    @Expose
    private String assignment;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * The Integer fields (customerID, eventNumber, eventType) stay null when their key is absent,
     * unlike the int fields further down, which default to 0.
     */
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("EventNumber")
    @Expose
    private Integer eventNumber;
    @SerializedName("EventType")
    @Expose
    private Integer eventType;
    @SerializedName("EventTypeDesc")
    @Expose
    private String eventTypeDesc;
    /**
     * Gson matches keys case-sensitively, so this key must stay lower camel case, while most keys
     * above start with a capital.
     */
    @SerializedName("eventStatus")
    @Expose
    private String eventStatus;
    @SerializedName("IsValid")
    @Expose
    private Boolean isValid;
    @SerializedName("PointOfContact")
    @Expose
    private String pointOfContact;
    @SerializedName("PointOfContactPhone")
    @Expose
    private String pointOfContactPhone;
    @SerializedName("RefNumber")
    @Expose
    private String refNumber;
    @SerializedName("NationalAccountNum")
    @Expose
    private String nationalAccountNum;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("Street")
    @Expose
    private String street;
    /**
     * Stays null until JSON or the setter supplies a list, but a copy built by createFromParcel
     * always has a non-null list, possibly empty.
     */
    @SerializedName("TowLocations")
    @Expose
    private List<TowLocation> towLocations = null;
    @SerializedName("Units")
    @Expose
    private List<String> units = null;
    @SerializedName("Zip")
    @Expose
    private String zip;

    @SerializedName("eventProvider")
    @Expose
    private String eventProvider;
    /**
     * As a primitive this is false both when the key is false and when it is absent; the two cases
     * cannot be told apart afterwards.
     */
    @SerializedName("customerMileageRequired")
    @Expose
    private boolean customerMileageRequired;

    /**
     * Defaults to 0 when the JSON has no "statusCode" key.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    /**
     * Not written by writeToParcel, so an instance rebuilt from a parcel has this list null even
     * if the sender had photos.
     */
    @SerializedName("eventPhotos")
    @Expose
    private List<EventPhoto> eventPhotos = null;

    /**
     * Gson builds instances through the implicit no-arg constructor, which runs this initializer,
     * so the value stays false when the key is missing; setAnInspection(null) can still make it
     * null.
     */
    @SerializedName("isAnInspection")
    @Expose
    @Column(name = "isAnInspection")
    private Boolean isAnInspection = false;

    @SerializedName("InspectionId")
    @Expose
    @Column(name = "InspectionId")
    private int InspectionId;

    /**
     * These three fields carry no Gson annotations, so Gson uses the field names as keys, or skips
     * the fields entirely when it is built with excludeFieldsWithoutExposeAnnotation; they are
     * also left out of the parcel.
     */
    private String photoBase64;
    private String photoImageType;
    private String imageId;

    public String getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public String getPhotoImageType() {
        return photoImageType;
    }

    public void setPhotoImageType(String photoImageType) {
        this.photoImageType = photoImageType;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public List<EventPhoto> getEventPhotos() {
        return eventPhotos;
    }

    public void setEventPhotos(List<EventPhoto> eventPhotos) {
        this.eventPhotos = eventPhotos;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getAssignment() {
        return assignment;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(Integer eventNumber) {
        this.eventNumber = eventNumber;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeDesc() {
        return eventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        this.eventTypeDesc = eventTypeDesc;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public String getPointOfContact() {
        return pointOfContact;
    }

    public void setPointOfContact(String pointOfContact) {
        this.pointOfContact = pointOfContact;
    }

    public String getPointOfContactPhone() {
        return pointOfContactPhone;
    }

    public void setPointOfContactPhone(String pointOfContactPhone) {
        this.pointOfContactPhone = pointOfContactPhone;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getNationalAccountNum() {
        return nationalAccountNum;
    }

    public void setNationalAccountNum(String nationalAccountNum) {
        this.nationalAccountNum = nationalAccountNum;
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

    public String getEventProvider() {
        return eventProvider;
    }

    public void setEventProvider(String eventProvider) {
        this.eventProvider = eventProvider;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Boolean getAnInspection() {
        return isAnInspection;
    }

    public void setAnInspection(Boolean anInspection) {
        isAnInspection = anInspection;
    }

    public int getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(int inspectionId) {
        InspectionId = inspectionId;
    }

    public boolean getCustomerMileageRequired() {
        return customerMileageRequired;
    }

    public void setCustomerMileageRequired(boolean customerMileageRequired) {
        this.customerMileageRequired = customerMileageRequired;
    }

    /**
     * The write order here is the parcel format. Any write that is added, removed or moved needs
     * the matching read at the same position in createFromParcel; otherwise every later read is
     * shifted and yields wrong values or a ClassCastException on its cast.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(result);
        dest.writeValue(errorMessage);
        dest.writeValue(assignment);
        dest.writeValue(city);
        dest.writeValue(customerID);
        dest.writeValue(customerName);
        dest.writeValue(eventNumber);
        dest.writeValue(eventType);
        dest.writeValue(eventTypeDesc);
        dest.writeValue(eventStatus);
        dest.writeValue(isValid);
        dest.writeValue(pointOfContact);
        dest.writeValue(pointOfContactPhone);
        dest.writeValue(refNumber);
        dest.writeValue(nationalAccountNum);
        dest.writeValue(state);
        dest.writeValue(street);
        // writeList writes a length of -1 for a null list, and readList then adds no elements, so
        // a null list comes back as an empty ArrayList.
        dest.writeList(towLocations);
        dest.writeList(units);
        dest.writeValue(zip);
        dest.writeValue(eventProvider);
        // writeValue boxes these primitives into Boolean and Integer, which is what
        // createFromParcel casts them back to.
        dest.writeValue(customerMileageRequired);
        dest.writeValue(statusCode);
        dest.writeValue(isAnInspection);
        dest.writeValue(InspectionId);
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through its exact name CREATOR, so it must stay public, static and final
     * with this name for the class to be rebuilt from a parcel, for example out of Intent extras.
     */
    public static final Creator<FindEventDetailsModel> CREATOR = new Creator<FindEventDetailsModel>() {

        public FindEventDetailsModel createFromParcel(Parcel in) {
            // This starts from the no-arg constructor, so isAnInspection is briefly false before
            // it is overwritten from the parcel.
            FindEventDetailsModel instance = new FindEventDetailsModel();
            instance.result = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
            instance.assignment = ((String) in.readValue((String.class.getClassLoader())));
            instance.city = ((String) in.readValue((String.class.getClassLoader())));
            instance.customerID = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.customerName = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventNumber = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.eventType = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.eventTypeDesc = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventStatus = ((String) in.readValue((String.class.getClassLoader())));
            instance.isValid = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.pointOfContact = ((String) in.readValue((String.class.getClassLoader())));
            instance.pointOfContactPhone = ((String) in.readValue((String.class.getClassLoader())));
            instance.refNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.nationalAccountNum = ((String) in.readValue((String.class.getClassLoader())));
            instance.state = ((String) in.readValue((String.class.getClassLoader())));
            instance.street = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills an existing list, so the targets must not be null
            instance.towLocations = new ArrayList<>();
            in.readList(instance.towLocations, (TowLocation.class.getClassLoader()));
            instance.units = new ArrayList<>();
            in.readList(instance.units,(String.class.getClassLoader()));
            instance.zip = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventProvider = ((String) in.readValue((String.class.getClassLoader())));
            // Unboxing into the primitive field cannot hit null here because writeToParcel always
            // writes a boxed non-null value for customerMileageRequired, statusCode and
            // InspectionId.
            instance.customerMileageRequired = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.statusCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.isAnInspection = ((Boolean) in.readValue((Integer.class.getClassLoader())));
            instance.InspectionId = ((Integer)in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        // Supplies typed arrays for Parcel methods that read several instances at once.
        public FindEventDetailsModel[] newArray(int size) {
            return (new FindEventDetailsModel[size]);
        }

    };


}
