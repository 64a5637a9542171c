/*
 * Holds one photo in a local ActiveAndroid table until it is sent, together with the event number,
 * repair id, work item id and user id it is filed under. Instances can also travel between Android
 * components as a Parcel. writeToParcel writes nine values in a fixed order, and CREATOR reads
 * them back in that same order into a fresh instance. Only photoBase64, imageType and photoTypeId
 * carry Gson annotations, so a Gson configured to honour @Expose serializes just those three.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "unsavedEventPhoto")
public class UnsavedEventPhoto extends Model implements Parcelable {
    public static final Parcelable.Creator<UnsavedEventPhoto> CREATOR = new Parcelable.Creator<UnsavedEventPhoto>() {
        @Override
        public UnsavedEventPhoto createFromParcel(Parcel in) {
            // Builds from the no-argument constructor, then fills one field per read. A Parcel
            // carries no field names, so each read must sit at the same position as its writeValue
            // call in writeToParcel.
            UnsavedEventPhoto instance = new UnsavedEventPhoto();
            instance.photoBase64 = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageType = ((String) in.readValue((String.class.getClassLoader())));
            instance.photoTypeId = ((String) in.readValue((String.class.getClassLoader())));
            instance.eventNo = ((String) in.readValue((String.class.getClassLoader())));
            instance.userID = ((String) in.readValue((String.class.getClassLoader())));
            instance.repairId = ((String) in.readValue((String.class.getClassLoader())));
            instance.workItemId = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue stored a boxed Boolean, and the cast plus auto-unboxing puts it into the
            // primitive field. A null read at this position would throw, but writeToParcel always
            // writes the primitive flag here.
            instance.isRepairPhoto = ((Boolean) in.readValue((String.class.getClassLoader())));
            instance.isEventPhoto= ((Boolean) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public UnsavedEventPhoto[] newArray(int size) {
            return (new UnsavedEventPhoto[size]);
        }

    };
    @SerializedName("photoBase64")
    @Expose
    @Column(name = "photoBase64")
    private String photoBase64;
    @SerializedName("imageType")
    @Expose
    @Column(name = "imageType")
    private String imageType;
    @SerializedName("photoTypeId")
    @Expose
    @Column(name = "photoTypeId")
    private String photoTypeId;
    @Column(name = "eventNo")
    private String eventNo;
    /**
     * The column is named userId while the field is userID, so table queries must use the column
     * spelling.
     */
    @Column(name = "userId")
    private String userID;

    @Column(name = "repairId")
    private String repairId;
    @Column(name = "workItemId")
    private String workItemId;

    /**
     * isRepairPhoto and isEventPhoto are separate columns, and nothing here keeps them exclusive:
     * both can be true, or both left at their default of false.
     */
    @Column(name = "isRepairPhoto")
    private boolean isRepairPhoto;

    @Column(name = "isEventPhoto")
    private boolean isEventPhoto;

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

    public boolean isRepairPhoto() {
        return isRepairPhoto;
    }

    public void setRepairPhoto(boolean repairPhoto) {
        isRepairPhoto = repairPhoto;
    }

    public boolean isEventPhoto() {
        return isEventPhoto;
    }

    public void setEventPhoto(boolean eventPhoto) {
        isEventPhoto = eventPhoto;
    }

     

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

     

    /**
     * Writes the seven strings first and the two flags last. writeValue tags each value with its
     * type, so null strings survive the round trip. A new field needs a write here and a read at
     * the same position in createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(photoBase64);
        dest.writeValue(imageType);
        dest.writeValue(photoTypeId);
        dest.writeValue(eventNo);
        dest.writeValue(userID);
        dest.writeValue(repairId);
        dest.writeValue(workItemId);
        dest.writeValue(isRepairPhoto);
        dest.writeValue(isEventPhoto);
    }
}
