/*
 * Collects the data for completing a mechanical event so it can be sent as JSON, saved to the
 * local mechanicalEvent table, and passed between Android components as a Parcelable. Each of
 * these three routes covers a different subset of the fields. Only fields with @Column are stored,
 * only fields written in writeToParcel survive a parcel, and the Gson annotations decide the JSON
 * keys. Apart from accessors, the only logic is the parcel round trip, and its write and read
 * sequences must stay in step.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ten fields are stored as columns, and several column names differ from their JSON keys:
 * mileageHubRead is stored as sMileageHubRead, estimatedPrice as sEstimatedPrice and notes as
 * sNotes. Queries against the table must use the column names.
 */
@Table(name = "mechanicalEvent")
public class CompleteMechanicalEventRequest extends Model implements Parcelable {

    @Column(name = "eventNo")
    @Expose
    @SerializedName("eventNo")
    private String eventNo;

    @Column(name = "cause")
    @Expose
    @SerializedName("cause")
    private String cause;

    @Column(name = "eventProviderId")
    @Expose
    @SerializedName("eventProviderId")
    private String eventProviderId;

    /**
     * The column name is spelled bgsyncRequestId with a lowercase s, while the field and JSON key
     * are bgSyncRequestId.
     */
    @Column(name = "bgsyncRequestId")
    @Expose
    @SerializedName("bgSyncRequestId")
    private String bgSyncRequestId;

    @Column(name = "correction")
    @Expose
    @SerializedName("correction")
    private String correction;

    @Column(name = "sMileageHubRead")
    @Expose
    @SerializedName("mileageHubRead")
    private String mileageHubRead;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("apiKey")
    private String apiKey;

    @Column(name = "sEstimatedPrice")
    @Expose
    @SerializedName("estimatedPrice")
    private String estimatedPrice;

    @Column(name = "engineHours")
    @Expose
    @SerializedName("engineHours")
    private String engineHours;

    /**
     * The signature travels as a Base64 string in JSON under signatureBase64 and is stored in the
     * photoString column. imageType has no column, so a stored row keeps the image data without
     * its type.
     */
    @Column(name = "photoString")
    @Expose
    @SerializedName("signatureBase64")
    private String signatureBase64;

    @Expose
    @SerializedName("imageType")
    private String imageType;

    @Expose
    @SerializedName("eventPhotos")
    private List<EventPhoto> eventPhotos ;

    @Expose
    @SerializedName("geoCode")
    private String geoCode;



    private String imageId;

    private String fileTypeDescription;

    private String photoBase64;

    private String photoImageType;

    @Column(name = "sNotes")
    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * These are primitive fields, so a missing JSON key leaves unitReadyToRoll false and appId and
     * nonLoggedIn 0, never null.
     */
    @Expose
    @SerializedName("unitReadyToRoll")
    private boolean unitReadyToRoll;

    @Expose
    @SerializedName("appId")
    private int appId;

    @Expose
    @SerializedName("nonLoggedIn")
    private int nonLoggedIn;

    @Expose
    @SerializedName("statusDateUtc")
    private String statusDateUtc;

    @Expose
    @SerializedName("reasonNotReadyToRoll")
    private String reasonNotReadyToRoll;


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

    public String getFileTypeDescription() {
        return fileTypeDescription;
    }

    public void setFileTypeDescription(String fileTypeDescription) {
        this.fileTypeDescription = fileTypeDescription;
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

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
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

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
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

    public String getEngineHours() {
        return engineHours;
    }

    public void setEngineHours(String engineHours) {
        this.engineHours = engineHours;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    /**
     * Sets signatureBase64 only; despite the parameter's name, the photoBase64 field is left
     * unchanged.
     */
    public void setSignatureBase64(String photoBase64) {
        this.signatureBase64 = photoBase64;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<EventPhoto> getEventPhotos() {
        return eventPhotos;
    }

    public void setEventPhotos(List<EventPhoto> eventPhotos) {
        this.eventPhotos = eventPhotos;
    }


    /**
     * Reads 21 values and casts each back to its field's type. A String may come back null because
     * writeValue records nulls. The String class loader passed in is consulted only for types such
     * as Parcelable or Serializable, and none are read here.
     */
    public static final Creator<CompleteMechanicalEventRequest> CREATOR = new Creator<CompleteMechanicalEventRequest>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CompleteMechanicalEventRequest createFromParcel(Parcel in) {
            CompleteMechanicalEventRequest instance = new CompleteMechanicalEventRequest();
            // read order must match writeToParcel
            instance.eventNo = ((String) in.readValue((String.class.getClassLoader())));
            instance.cause = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventProviderId = ((String) in.readValue((String.class.getClassLoader())));
            instance.bgSyncRequestId = ((String) in.readValue((String.class.getClassLoader())));
            instance.correction = ((String) in.readValue((String.class.getClassLoader())));
            instance.userId = ((String) in.readValue((String.class.getClassLoader())));
            instance.estimatedPrice = ((String) in.readValue((String.class.getClassLoader())));
            instance.engineHours = ((String) in.readValue((String.class.getClassLoader())));
            instance.mileageHubRead = ((String) in.readValue((String.class.getClassLoader())));
            instance.signatureBase64 = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageType = ((String) in.readValue((String.class.getClassLoader())));

            instance.imageId = ((String) in.readValue((String.class.getClassLoader())));
            instance.fileTypeDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.photoBase64 = ((String) in.readValue((String.class.getClassLoader())));
            instance.photoImageType = ((String) in.readValue((String.class.getClassLoader())));

            instance.notes = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue stored the primitive boolean as a Boolean, so the cast and unboxing
            // succeed here, and the same holds for appId and nonLoggedIn as Integer. If the write
            // and read sequences drift apart, a cast like this one throws.
            instance.unitReadyToRoll = ((Boolean) in.readValue((String.class.getClassLoader())));
            instance.appId = ((Integer) in.readValue((String.class.getClassLoader())));
            instance.nonLoggedIn = ((Integer) in.readValue((String.class.getClassLoader())));
            instance.statusDateUtc = ((String) in.readValue((String.class.getClassLoader())));
            instance.reasonNotReadyToRoll = ((String) in.readValue((String.class.getClassLoader())));


            return instance;
        }

        public CompleteMechanicalEventRequest[] newArray(int size) {
            return (new CompleteMechanicalEventRequest[size]);
        }

    };

    public boolean isUnitReadyToRoll() {
        return unitReadyToRoll;
    }

    public void setUnitReadyToRoll(boolean unitReadyToRoll) {
        this.unitReadyToRoll = unitReadyToRoll;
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

    public String getStatusDateUtc() {
        return statusDateUtc;
    }

    public void setStatusDateUtc(String statusDateUtc) {
        this.statusDateUtc = statusDateUtc;
    }

    public String getReasonNotReadyToRoll() {
        return reasonNotReadyToRoll;
    }

    public void setReasonNotReadyToRoll(String reasonNotReadyToRoll) {
        this.reasonNotReadyToRoll = reasonNotReadyToRoll;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(eventNo);
        parcel.writeValue(cause);
        parcel.writeValue(eventProviderId);
        parcel.writeValue(bgSyncRequestId);
        parcel.writeValue(correction);
        parcel.writeValue(userId);
        parcel.writeValue(estimatedPrice);
        parcel.writeValue(engineHours);
        parcel.writeValue(mileageHubRead);
        parcel.writeValue(signatureBase64);
        parcel.writeValue(imageType);
        parcel.writeValue(imageId);
        parcel.writeValue(fileTypeDescription);
        parcel.writeValue(photoBase64);
        parcel.writeValue(photoImageType);
        parcel.writeValue(notes);
        parcel.writeValue(unitReadyToRoll);
        parcel.writeValue(appId);
        parcel.writeValue(nonLoggedIn);
        parcel.writeValue(statusDateUtc);
        parcel.writeValue(reasonNotReadyToRoll);


    }
}
