/*
 * Describes one photo attached to an event, stored as a row of the ActiveAndroid table eventPhoto
 * and passed between Android components as a Parcelable. Only photoBase64, imageType and
 * photoTypeId carry @Expose and a JSON key, so they form the JSON payload when Gson honours
 * @Expose. The remaining columns hold local context: event, user, repair, work item, customer,
 * unit and vendor identifiers, plus a file type description. writeToParcel and CREATOR move the
 * same 13 fields in the same order.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "eventPhoto")
public class EventPhoto extends Model implements Parcelable {

    /**
     * The image is held as a Base64 string in both the table column and the JSON, so the field
     * grows with the image, by about four characters for every three bytes.
     */
    @Expose
    @SerializedName("photoBase64")
    @Column(name = "photoBase64")
    private String photoBase64;
    @Expose
    @Column(name = "imageType")
    @SerializedName("imageType")
    private String imageType;
    @Expose
    @Column(name = "photoTypeId")
    @SerializedName("photoTypeId")
    private String photoTypeId;
    @Column(name = "eventNo")
    private String eventNo;
    /**
     * The field userID maps to the column userId, and queries must use the column name.
     */
    @Column(name = "userId")
    private String userID;
    @Column(name = "repairId")
    private String repairId;
    @Column(name = "workItemId")
    private String workItemId;
    @Column(name = "custCode")
    private String custCode;
    /**
     * The field custName is stored in the column customerName, not custName.
     */
    @Column(name = "customerName")
    private String custName;
    @Column(name = "unitNumber")
    private String unitNumber;
    @Column(name = "vendorCode")
    private String vendorCode;
    @Column(name = "vendorName")
    private String vendorName;
    @Column(name = "fileTypeDescription")
    private String fileTypeDescription;

    public String getPhotoBase64() {
        return photoBase64;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getPhotoTypeId() {
        return photoTypeId;
    }

    public void setPhotoTypeId(String photoTypeId) {
        this.photoTypeId = photoTypeId;
    }

    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getFileTypeDescription() {
        return fileTypeDescription;
    }

    public void setFileTypeDescription(String fileTypeDescription) {
        this.fileTypeDescription = fileTypeDescription;
    }

    /**
     * Returns 0 because none of the parceled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 13 fields in declaration order with writeValue, which also records nulls.
     * createFromParcel reads them back by position, so any change to the order or count must be
     * made in both places. The ActiveAndroid row id is not part of the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(photoBase64);
        dest.writeValue(imageType);
        dest.writeValue(photoTypeId);
        dest.writeValue(eventNo);
        dest.writeValue(userID);
        dest.writeValue(repairId);
        dest.writeValue(workItemId);
        dest.writeValue(custCode);
        dest.writeValue(custName);
        dest.writeValue(unitNumber);
        dest.writeValue(vendorCode);
        dest.writeValue(vendorName);
        dest.writeValue(fileTypeDescription);
    }

    /**
     * Android finds this CREATOR field by name. createFromParcel creates an EventPhoto with the
     * no-argument constructor and fills it in write order. For example, the fifth value read was
     * written from userID and goes back into userID.
     */
    public static final Parcelable.Creator<com.app.user.sureEcosystem.Request.EventPhoto> CREATOR = new Parcelable.Creator<com.app.user.sureEcosystem.Request.EventPhoto>() {
        @SuppressWarnings({"unchecked"})
        public com.app.user.sureEcosystem.Request.EventPhoto createFromParcel(Parcel in) {
            com.app.user.sureEcosystem.Request.EventPhoto instance = new com.app.user.sureEcosystem.Request.EventPhoto();
            instance.photoBase64 = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageType = ((String) in.readValue((String.class.getClassLoader())));
            instance.photoTypeId = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventNo = ((String) in.readValue((String.class.getClassLoader())));
            instance.userID = ((String) in.readValue((String.class.getClassLoader())));
            instance.repairId = ((String) in.readValue((String.class.getClassLoader())));
            instance.workItemId = ((String) in.readValue((String.class.getClassLoader())));
            instance.custCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.custName = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.vendorCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.vendorName = ((String) in.readValue((String.class.getClassLoader())));
            instance.fileTypeDescription = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Allocates the array Android fills when reading several EventPhoto objects from a Parcel.
        public com.app.user.sureEcosystem.Request.EventPhoto[] newArray(int size) {
            return (new com.app.user.sureEcosystem.Request.EventPhoto[size]);
        }

    };

}
