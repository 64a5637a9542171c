/*
 * Request envelope that pairs a list of registration ids with a ConversationRequestData payload.
 * Gson can serialize it and it can be passed as a Parcelable; the nested payload parcels through
 * its own CREATOR.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConversationRequestModel implements Parcelable {

    @SerializedName("registration_ids")
    @Expose
    private List<String> registrationIds = new ArrayList<>();
    @SerializedName("data")
    @Expose
    private ConversationRequestData data;

    protected ConversationRequestModel(Parcel in) {
        // Assigns a new list and fills it in the order writeList wrote, then reads data, which
        // matches the order in writeToParcel.
        in.readList(registrationIds = new ArrayList(),String.class.getClassLoader());
        data = (ConversationRequestData) in.readValue(ConversationRequestData.class.getClassLoader());
    }

    public ConversationRequestModel(){

    }

    public List<String> getRegistrationIds() {
        return registrationIds;
    }

    public void setRegistrationIds(List<String> registrationIds) {
        this.registrationIds = registrationIds;
    }

    public ConversationRequestData getData() {
        return data;
    }

    public void setData(ConversationRequestData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(registrationIds);
        // writeValue on a Parcelable records its class name, so readValue needs
        // ConversationRequestData's class loader to find its CREATOR.
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationRequestModel> CREATOR = new Creator<ConversationRequestModel>() {
        @Override
        public ConversationRequestModel createFromParcel(Parcel in) {
            return new ConversationRequestModel(in);
        }

        @Override
        public ConversationRequestModel[] newArray(int size) {
            return new ConversationRequestModel[size];
        }
    };
}
