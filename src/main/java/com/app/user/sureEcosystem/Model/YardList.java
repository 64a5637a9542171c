/*
 * Represents a yard as a name and code pair that Gson can parse, ActiveAndroid can store in the
 * YardList table, and Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR move the two strings in the same order.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
@Table(name = "YardList")
public class YardList extends Model implements Parcelable {

    @Column(name = "name")
    @Expose
    @SerializedName("name")
    private String name;
    @Column(name = "code")
    @Expose
    @SerializedName("code")
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    /**
     * Rebuilds an instance by reading name and then code, the order in which writeToParcel writes
     * them. Only these two values cross the parcel, so nothing held by the Model base class, such
     * as the row id, comes back with the copy.
     */
    public static final Creator<YardList> CREATOR = new Creator<YardList>() {
        @SuppressWarnings({
                "unchecked"
        })
        public YardList createFromParcel(Parcel in) {
            YardList instance = new YardList();
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.code = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public YardList[] newArray(int size) {
            return (new YardList[size]);
        }

    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(name);
        parcel.writeValue(code);
    }
}
