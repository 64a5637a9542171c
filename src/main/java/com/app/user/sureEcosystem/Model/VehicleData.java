/*
 * Holds a vehicle's year, make, model and location as four strings. Gson reads them from
 * snake_case JSON keys such as "vehicle_year", and Android passes the object between components as
 * a Parcelable. writeToParcel and the Parcel constructor, linked through CREATOR, share one order
 * of the four values.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleData implements Parcelable {

    /**
     * The year is kept as text, so no numeric range is checked.
     */
    @SerializedName("vehicle_year")
    @Expose
    private String vehicleYear;
    @SerializedName("vehicle_make")
    @Expose
    private String vehicleMake;
    @SerializedName("vehicle_model")
    @Expose
    private String vehicleModel;
    @SerializedName("vehicle_location")
    @Expose
    private String vehicleLocation;

    public final static Parcelable.Creator<VehicleData> CREATOR = new Creator<VehicleData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public VehicleData createFromParcel(Parcel in) {
            return new VehicleData(in);
        }

        public VehicleData[] newArray(int size) {
            return (new VehicleData[size]);
        }

    };

    /**
     * Reads year, make, model and location in exactly the order writeToParcel writes them; a
     * mismatch would not fail but would swap values between fields.
     */
    protected VehicleData(Parcel in) {
        this.vehicleYear = ((String) in.readValue((String.class.getClassLoader())));
        this.vehicleMake = ((String) in.readValue((String.class.getClassLoader())));
        this.vehicleModel = ((String) in.readValue((String.class.getClassLoader())));
        this.vehicleLocation = ((String) in.readValue((String.class.getClassLoader())));
    }

    public VehicleData() {
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleLocation() {
        return vehicleLocation;
    }

    public void setVehicleLocation(String vehicleLocation) {
        this.vehicleLocation = vehicleLocation;
    }

    /**
     * writeValue records a type tag before each string, so null fields come back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(vehicleYear);
        dest.writeValue(vehicleMake);
        dest.writeValue(vehicleModel);
        dest.writeValue(vehicleLocation);
    }

    /**
     * 0, since no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
