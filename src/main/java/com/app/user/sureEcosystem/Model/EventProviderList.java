/*
 * Event provider entry that Gson fills from "id" and "name", ActiveAndroid stores in table
 * EventProviderList, and Parcelable passes between Android components. The id is "id" in JSON,
 * event_provider_id in Java and "event_id" in the database.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "EventProviderList")
public class EventProviderList extends Model implements Parcelable {


    @Expose
    @SerializedName("id")
    @Column(name = "event_id")
    private String event_provider_id;

    @Expose
    @SerializedName("name")
    @Column(name = "event_name")
    private String name;

    public static final Creator<EventProviderList> CREATOR = new Creator<EventProviderList>() {
        @Override
        public EventProviderList createFromParcel(Parcel parcel) {
            // Reads the name first and then the id, the same order writeToParcel writes them;
            // swapping one side would put the name into the id field. Only these two values
            // travel, so the rebuilt object carries no row id from Model.
            EventProviderList dp = new EventProviderList();
            dp.name = (String)parcel.readValue(String.class.getClassLoader());
            dp.event_provider_id = (String)parcel.readValue(String.class.getClassLoader());
            return dp;
        }

        @Override
        public EventProviderList[] newArray(int i) {
            // Returns an array of i null slots for the platform to fill.
            return new EventProviderList[i];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvent_provider_id() {
        return event_provider_id;
    }

    public void setEvent_provider_id(String event_provider_id) {
        this.event_provider_id = event_provider_id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(name);
        parcel.writeValue(event_provider_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
