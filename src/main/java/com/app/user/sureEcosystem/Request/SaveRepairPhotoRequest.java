/*
 * Carries one photo upload tied to a repair: the image as a Base64 string, its type, a photo type
 * id, the user and the repair, with JSON keys set by Gson's SerializedName. As a Parcelable it can
 * be handed between Android components, and writeToParcel and CREATOR.createFromParcel move all
 * six String fields in the same order.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRepairPhotoRequest implements Parcelable {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    /**
     * Holds the whole image encoded as text, so this field, and any parcel that carries it, grows
     * with the picture. Base64 uses four characters for every three bytes, so a 300,000-byte image
     * becomes 400,000 characters.
     */
    @SerializedName("base64Image")
    @Expose
    private String base64Image;
    @SerializedName("imageType")
    @Expose
    private String imageType;
    @SerializedName("photoTypeId")
    @Expose
    private String photoTypeId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("repairId")
    @Expose
    private String repairId;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with createFromParcel below. Adding a field means
        // adding it at the same position in both methods.
        dest.writeValue(this.apiKey);
        dest.writeValue(this.base64Image);
        dest.writeValue(this.imageType);
        dest.writeValue(this.photoTypeId);
        dest.writeValue(this.userId);
        dest.writeValue(this.repairId);
    }


    /**
     * Android requires this field, under this exact name, to unparcel instances.
     */
    public final static Parcelable.Creator<SaveRepairPhotoRequest> CREATOR = new Parcelable.Creator<SaveRepairPhotoRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SaveRepairPhotoRequest createFromParcel(Parcel in) {
            SaveRepairPhotoRequest instance = new SaveRepairPhotoRequest();
            // These six reads mirror the writes above one for one. Since all are Strings, a wrong
            // order would swap values silently.
            instance.apiKey = (String) in.readValue((String.class.getClassLoader()));
            instance.base64Image = (String) in.readValue((String.class.getClassLoader()));
            instance.imageType = (String) in.readValue((String.class.getClassLoader()));
            instance.photoTypeId = (String) in.readValue((String.class.getClassLoader()));
            instance.userId = (String) in.readValue((String.class.getClassLoader()));
            instance.repairId = (String) in.readValue((String.class.getClassLoader()));
            return instance;
        }

        public SaveRepairPhotoRequest[] newArray(int size) {
            return (new SaveRepairPhotoRequest[size]);
        }

    };

}
