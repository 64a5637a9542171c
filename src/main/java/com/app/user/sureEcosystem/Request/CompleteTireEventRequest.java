/*
 * Holds the data sent when a tire event is completed: event and user identifiers, DOT values,
 * wheel position, hub mileage, failure reason, notes, signature and photo data, the ready-to-roll
 * answer and sync metadata. Gson turns the annotated fields into JSON under the names given in
 * @SerializedName, and the Parcelable members let the object pass between Android components.
 * Callers build it with the no-argument constructor and fill it through setters. writeToParcel and
 * CREATOR define one positional format, so they must list the same values in the same order. The
 * parcel carries a subset of the fields: geoCode, apiKey and eventPhotos are not written, so a
 * copy rebuilt from a parcel has them null.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompleteTireEventRequest implements Parcelable {
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("dotOff")
    @Expose
    private String dotOff;
    @SerializedName("correction")
    @Expose
    @Column(name = "correction")
    private String correction;
    @SerializedName("dotOn")
    @Expose
    private String dotOn;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("mileageHubRead")
    @Expose
    private String mileageHubRead;
    @SerializedName("drNo")
    @Expose
    private String drNo;
    @SerializedName("reasonForFailure")
    @Expose
    private String reasonForFailure;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("signatureBase64")
    @Expose
    private String signatureBase64;
    /**
     * Starts as null, not as an empty list. With default Gson settings null fields are left out,
     * so a request with no photos sends no eventPhotos key, and readers of getEventPhotos must
     * handle null.
     */
    @SerializedName("eventPhotos")
    @Expose
    private List<EventPhoto> eventPhotos = null;

    private String imageId;

    private String photoBase64;
    private String photoImageType;
    /**
     * This is the exposed image type sent as "imageType"; it is separate from the unannotated
     * photoImageType field, and the two are never synced here.
     */
    @SerializedName("imageType")
    @Expose
    private String imageType;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("nationalAccountNo")
    @Expose
    private String nationalAccountNo;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;
    /**
     * A primitive boolean defaults to false and is never null, so Gson always writes it; a request
     * whose flag was never set is sent as false, not left out.
     */
    @SerializedName("unitReadyToRoll")
    @Expose
    private boolean unitReadyToRoll;
    @SerializedName("reasonNotReadyToRoll")
    @Expose
    private String reasonNotReadyToRoll;
    /**
     * Defaults to 0 like nonLoggedIn below; both are always present in the JSON, with 0 when the
     * setter was never called.
     */
    @SerializedName("appId")
    @Expose
    private int appId;
    @SerializedName("nonLoggedIn")
    @Expose
    private int nonLoggedIn;
    @SerializedName("eventProviderId")
    @Expose
    @Column(name = "eventProviderId")
    private String eventProviderId;
    @SerializedName("estimatedPrice")
    @Expose
    private String estimatedPrice;
    /**
     * The ActiveAndroid column name is spelled "bgsyncRequestId" while the JSON key is
     * "bgSyncRequestId"; changing one does not change the other.
     */
    @SerializedName("bgSyncRequestId")
    @Expose
    @Column(name = "bgsyncRequestId")
    private String bgSyncRequestId;
    /**
     * Kept as a plain string; nothing here parses or checks its format, so it is sent exactly as
     * the caller set it.
     */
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDotOff() {
        return dotOff;
    }

    public void setDotOff(String dotOff) {
        this.dotOff = dotOff;
    }

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public String getDotOn() {
        return dotOn;
    }

    public void setDotOn(String dotOn) {
        this.dotOn = dotOn;
    }

    public String getMileageHubRead() {
        return mileageHubRead;
    }

    public void setMileageHubRead(String mileageHubRead) {
        this.mileageHubRead = mileageHubRead;
    }

    public String getDrNo() {
        return drNo;
    }

    public void setDrNo(String drNo) {
        this.drNo = drNo;
    }

    public String getReasonForFailure() {
        return reasonForFailure;
    }

    public void setReasonForFailure(String reasonForFailure) {
        this.reasonForFailure = reasonForFailure;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public String getNationalAccountNo() {
        return nationalAccountNo;
    }

    public void setNationalAccountNo(String nationalAccountNo) {
        this.nationalAccountNo = nationalAccountNo;
    }

    /**
     * Returns the list held by the request itself, so adding or removing items through the
     * returned list changes what is serialized.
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

    public CompleteTireEventRequest() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, booleans and integers, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, which lets readValue restore nulls and boxed
        // primitives. The order of these calls is the parcel format; createFromParcel reads
        // strictly by position.
        dest.writeValue(eventNo);
        dest.writeValue(userId);
        dest.writeValue(estimatedPrice);
        dest.writeValue(mileageHubRead);
        dest.writeValue(signatureBase64);
        dest.writeValue(imageType);
        dest.writeValue(imageId);
        dest.writeValue(photoBase64);
        dest.writeValue(photoImageType);

        dest.writeValue(dotOff);
        dest.writeValue(correction);
        dest.writeValue(dotOn);
        dest.writeValue(notes);
        dest.writeValue(drNo);
        dest.writeValue(position);
        dest.writeValue(nationalAccountNo);
        dest.writeValue(reasonForFailure);
        // The boolean and the two ints below are boxed to Boolean and Integer by writeValue, and
        // the reader casts them back to those wrapper types.
        dest.writeValue(unitReadyToRoll);
        dest.writeValue(appId);
        dest.writeValue(nonLoggedIn);
        dest.writeValue(eventProviderId);
        dest.writeValue(bgSyncRequestId);
        dest.writeValue(statusDateUtc);
        dest.writeValue(reasonNotReadyToRoll);
    }

    /**
     * Android finds the creator through this public static final field named CREATOR, so the name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CompleteTireEventRequest> CREATOR = new Parcelable.Creator<CompleteTireEventRequest>() {
        @Override
        public CompleteTireEventRequest createFromParcel(Parcel in) {
            // A fresh instance from the no-argument constructor; any field not read below keeps
            // its default, null for objects, false or 0 for primitives.
            CompleteTireEventRequest createHomeAlertRequest = new CompleteTireEventRequest();
            // Read back in the same order as writeToParcel
            createHomeAlertRequest.eventNo = (String) in.readValue(String.class.getClassLoader());
            // The loader argument is needed only for values that require class lookup; the
            // strings, booleans and integers in this parcel are read without it.
            createHomeAlertRequest.userId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.estimatedPrice = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.mileageHubRead = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.signatureBase64 = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.imageType = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.imageId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.photoBase64 = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.photoImageType = (String) in.readValue(String.class.getClassLoader());

            createHomeAlertRequest.dotOff = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.correction = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.dotOn = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.notes = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.drNo = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.position = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.nationalAccountNo = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.reasonForFailure = (String) in.readValue(String.class.getClassLoader());
            // The cast depends on position: this read must land on the slot where unitReadyToRoll
            // was written. For example, if a string were added to writeToParcel before
            // unitReadyToRoll without a matching read here, this line would get that string and
            // throw ClassCastException.
            createHomeAlertRequest.unitReadyToRoll = (Boolean) in.readValue(String.class.getClassLoader());
            // Unboxes Integer into the int field; a null in this slot would throw
            // NullPointerException, which cannot happen while the writer supplies a primitive at
            // the same position.
            createHomeAlertRequest.appId = (Integer) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.nonLoggedIn = (Integer) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.eventProviderId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.bgSyncRequestId = (String) in.readValue(String.class.getClassLoader());
            createHomeAlertRequest.statusDateUtc = (String) in.readValue(String.class.getClassLoader());
            // Matches the last writeValue call. A value appended to writeToParcel needs a read
            // appended here as well, or the new field stays at its default.
            createHomeAlertRequest.reasonNotReadyToRoll = (String) in.readValue(String.class.getClassLoader());

            return createHomeAlertRequest;
        }

        @Override
        public CompleteTireEventRequest[] newArray(int size) {
            // Only allocates an array of the requested size filled with nulls, as the
            // Parcelable.Creator contract needs for typed arrays.
            return new CompleteTireEventRequest[size];
        }
    };
}
