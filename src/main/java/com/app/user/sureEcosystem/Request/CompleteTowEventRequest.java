/*
 * Holds the data sent when a tow event is completed: event and user identifiers, tow destination,
 * correction, hub mileage, notes, signature and photo data, the ready-to-roll answer and sync
 * metadata. Gson serializes the annotated fields to JSON by their @SerializedName keys, and the
 * Parcelable members copy the object between Android components. The writer and CREATOR share a
 * positional order, and that order differs from the tire request: here eventProviderId comes last.
 * geoCode, apiKey and eventPhotos are not parcelled, so they are null on a copy rebuilt from a
 * parcel.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompleteTowEventRequest implements Parcelable {

    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("towDestination")
    @Expose
    private String towDestination;
    @SerializedName("correction")
    @Expose
    private String correction;
    @SerializedName("mileageHubRead")
    @Expose
    private String mileageHubRead;
    /**
     * The primitive boolean defaults to false, and Gson always emits it, so an unset flag reaches
     * the server as false.
     */
    @SerializedName("unitReadyToRoll")
    @Expose
    private boolean unitReadyToRoll;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;
    @SerializedName("reasonNotReadyToRoll")
    @Expose
    private String reasonNotReadyToRoll;
    @SerializedName("estimatedPrice")
    @Expose
    private String estimatedPrice;

    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("signatureBase64")
    @Expose
    private String signatureBase64;

    private String photoBase64;
    private String photoImageType;
    private String imageId;

    @SerializedName("imageType")
    @Expose
    private String imageType;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("appId")
    @Expose
    private int appId;
    /**
     * Null until set; with default Gson settings a null list is left out of the JSON, and
     * getEventPhotos returns null rather than an empty list.
     */
    @SerializedName("eventPhotos")
    @Expose
    private List<EventPhoto> eventPhotos = null;
    @SerializedName("nonLoggedIn")
    @Expose
    private int nonLoggedIn;

    @Column(name = "eventProviderId")
    @SerializedName(value = "eventProviderId")
    @Expose
    private String eventProviderId;

    /**
     * The column name "bgsyncRequestId" uses a different case from the JSON key; they are
     * independent strings.
     */
    @SerializedName("bgSyncRequestId")
    @Expose
    @Column(name = "bgsyncRequestId")
    private String bgSyncRequestId;
    @SerializedName("statusDateUtc")
    @Expose
    private String statusDateUtc;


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

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public String getTowDestination() {
        return towDestination;
    }

    public void setTowDestination(String towDestination) {
        this.towDestination = towDestination;
    }

    public String getMileageHubRead() {
        return mileageHubRead;
    }

    public void setMileageHubRead(String mileageHubRead) {
        this.mileageHubRead = mileageHubRead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    /**
     * Hands back the stored list itself, so changes made through it show up in the serialized
     * request.
     */
    public List<EventPhoto> getEventPhotos() {
        return eventPhotos;
    }

    public void setEventPhotos(List<EventPhoto> eventPhotos) {
        this.eventPhotos = eventPhotos;
    }

    public boolean isUnitReadyToRoll() {
        return unitReadyToRoll;
    }

    public void setUnitReadyToRoll(boolean unitReadyToRoll) {
        this.unitReadyToRoll = unitReadyToRoll;
    }

    public String getReasonNotReadyToRoll() {
        return reasonNotReadyToRoll;
    }

    public void setReasonNotReadyToRoll(String reasonNotReadyToRoll) {
        this.reasonNotReadyToRoll = reasonNotReadyToRoll;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getNonLoggedIn() {
        return nonLoggedIn;
    }

    public void setNonLoggedIn(int nonLoggedIn) {
        this.nonLoggedIn = nonLoggedIn;
    }

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }

    public String getBgSyncRequestId() {
        return bgSyncRequestId;
    }

    public void setBgSyncRequestId(String bgSyncRequestId) {
        this.bgSyncRequestId = bgSyncRequestId;
    }

    public String getStatusDateUtc() {
        return statusDateUtc;
    }

    public void setStatusDateUtc(String statusDateUtc) {
        this.statusDateUtc = statusDateUtc;
    }


    // Parcelable Implementation

    public CompleteTowEventRequest() {
    }

    @Override
    public int describeContents() {
        // Zero because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so null strings round-trip as null. This
        // sequence is the parcel format and must match createFromParcel one-for-one.
        dest.writeValue(eventNo);
        dest.writeValue(userId);
        dest.writeValue(estimatedPrice);
        dest.writeValue(mileageHubRead);
        dest.writeValue(signatureBase64);
        dest.writeValue(imageType);
        dest.writeValue(imageId);
        dest.writeValue(photoBase64);
        dest.writeValue(photoImageType);
        dest.writeValue(towDestination);
        dest.writeValue(notes);
        dest.writeValue(correction);
        // Boxed to Boolean here and cast back to Boolean when read; appId and nonLoggedIn travel
        // the same way as Integer.
        dest.writeValue(unitReadyToRoll);
        dest.writeValue(reasonNotReadyToRoll);
        dest.writeValue(appId);
        dest.writeValue(nonLoggedIn);
        dest.writeValue(bgSyncRequestId);
        dest.writeValue(statusDateUtc);
        // eventProviderId is written last in this class, after statusDateUtc, and the reader ends
        // with it in the same place.
        dest.writeValue(eventProviderId);

    }

    /**
     * Android locates this creator through the public static final CREATOR field by reflection, so
     * its name and modifiers are fixed.
     */
    public static final Parcelable.Creator<CompleteTowEventRequest> CREATOR = new Creator<CompleteTowEventRequest>() {
        @Override
        public CompleteTowEventRequest createFromParcel(Parcel in) {
            // Fields not read below keep their constructor defaults: null for objects, false or 0
            // for primitives.
            CompleteTowEventRequest createHomeAlertRequest = new CompleteTowEventRequest();
            // Read back in the same order as writeToParcel
            createHomeAlertRequest.eventNo = (String) in.readValue(String.class.getClassLoader());

            createHomeAlertRequest.userId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.estimatedPrice = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.mileageHubRead = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.signatureBase64 = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.imageType = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.imageId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.photoBase64 = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.photoImageType = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.towDestination = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.notes = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.correction = (String) in.readValue(String.class.getClassLoader());

            // Casting and unboxing succeed only if this read lines up with the
            // writeValue(unitReadyToRoll) call. A write inserted earlier without a matching read
            // would put a string here and throw ClassCastException.
            createHomeAlertRequest.unitReadyToRoll = (Boolean) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.reasonNotReadyToRoll = (String) in.readValue(String.class.getClassLoader());
            // An Integer unboxed into an int; a null in this slot would throw, which the writer
            // avoids by always supplying a primitive.
            createHomeAlertRequest.appId = (Integer) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.nonLoggedIn = (Integer) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.bgSyncRequestId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.statusDateUtc = (String) in.readValue(String.class.getClassLoader());
            // The final read pairs with the final write; any field added to the writer needs a
            // read at the same position here.
            createHomeAlertRequest.eventProviderId = (String) in.readValue(String.class.getClassLoader());

            return createHomeAlertRequest;
        }

        @Override
        public CompleteTowEventRequest[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
            return new CompleteTowEventRequest[size];
        }
    };
}
