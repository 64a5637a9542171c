/*
 * Carries an account type and an account number. Gson fills them from JSON under snake_case keys,
 * and the class is passed between Android components as a Parcelable. It has no table mapping.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentData implements Parcelable{

    @SerializedName("account_type")
    @Expose
    private String account_type;

    @SerializedName("account_number")
    @Expose
    private String account_number;


    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }


    //Parcelable
    protected PaymentData(Parcel in) {
        // Reads the two values in the order writeToParcel writes them, type first. readValue
        // returns null for a null that was written, so empty fields survive the round trip.
        account_type = (String) in.readValue(String.class.getClassLoader());
        account_number = (String) in.readValue(String.class.getClassLoader());

    }

    /**
     * Gson and any caller building an empty object use this constructor. Both fields start as
     * null.
     */
    public PaymentData() {
    }

    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            return new PaymentData(source);
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(account_type);
        dest.writeValue(account_number);
    }
}
