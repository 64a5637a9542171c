/*
 * Carries one event photo as a Base64 string, along with its image type, photo type id, event,
 * user and API key. It can be serialized by Gson and can also pass between Android components as a
 * Parcelable. CREATOR rebuilds an instance through the implicit no-argument constructor and sets
 * the private fields directly. Any field added must be written in writeToParcel and read in
 * createFromParcel at the same position.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveEventPhotoRequest implements Parcelable {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Holds the whole encoded image, so both this string and any parcel written from it grow with
     * the size of the photo.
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    // Written in the same order and format that CREATOR reads them back
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiKey);
        dest.writeValue(eventNo);
        dest.writeValue(userId);
        dest.writeValue(base64Image);
        dest.writeValue(imageType);
        dest.writeValue(photoTypeId);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<SaveEventPhotoRequest> CREATOR = new Creator<SaveEventPhotoRequest>() {

        @Override
        public SaveEventPhotoRequest createFromParcel(Parcel in) {
            // Uses the default constructor that Java supplies because the class declares none.
            // Declaring any other constructor would remove it and stop this line from compiling.
            SaveEventPhotoRequest instance = new SaveEventPhotoRequest();
            // readValue returns Object, hence the cast; a null written by writeValue comes back as
            // null.
            instance.apiKey = (String) in.readValue(String.class.getClassLoader());
            instance.eventNo = (String) in.readValue(String.class.getClassLoader());
            instance.userId = (String) in.readValue(String.class.getClassLoader());
            instance.base64Image = (String) in.readValue(String.class.getClassLoader());
            instance.imageType = (String) in.readValue(String.class.getClassLoader());
            instance.photoTypeId = (String) in.readValue(String.class.getClassLoader());
            return instance;
        }

        @Override
        public SaveEventPhotoRequest[] newArray(int size) {
            return new SaveEventPhotoRequest[size];
        }

    };

}
