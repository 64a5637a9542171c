/*
 * Describes one stop of a tow: a street address with optional coordinates, a stop number and
 * instructions. Gson reads it from JSON with capitalised keys such as "City" and "LAT", and
 * Android passes it between components as a Parcelable. writeToParcel and CREATOR share one fixed
 * order of nine values, so a new field must go in at the same position in both.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TowLocation implements Parcelable {

    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Instructions")
    @Expose
    private String instructions;
    /**
     * Boxed Double, so a reply without coordinates leaves it null instead of 0.0, which would be a
     * real point; lON works the same way.
     */
    @SerializedName("LAT")
    @Expose
    private Double lAT;
    @SerializedName("LON")
    @Expose
    private Double lON;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Boxed for the same reason: a missing "StopNumber" stays null rather than becoming 0.
     */
    @SerializedName("StopNumber")
    @Expose
    private Integer stopNumber;
    @SerializedName("Street")
    @Expose
    private String street;
    @SerializedName("UnitNumber")
    @Expose
    private String unitNumber;
    @SerializedName("Zip")
    @Expose
    private String zip;

    /**
     * Builds the object through the implicit no-arg constructor and sets the fields directly. It
     * reads nine values in writeToParcel's order; the coordinates sit at positions three and four,
     * and the Integer stop number at six.
     */
    public final static Parcelable.Creator<TowLocation> CREATOR = new Creator<TowLocation>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TowLocation createFromParcel(Parcel in) {
            // The anonymous creator is nested in TowLocation, which is what lets it assign the
            // private fields without setters.
            TowLocation instance = new TowLocation();
            instance.city = ((String) in.readValue((String.class.getClassLoader())));
            instance.instructions = ((String) in.readValue((String.class.getClassLoader())));
            // The cast must match the type written at this position; a different type written here
            // would throw ClassCastException on read.
            instance.lAT = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.lON = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.state = ((String) in.readValue((String.class.getClassLoader())));
            instance.stopNumber = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.street = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.zip = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Returns an array of nulls of the given length for the caller to fill.
        public TowLocation[] newArray(int size) {
            return (new TowLocation[size]);
        }

    };

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public Double getLAT() {
        return lAT;
    }

    public void setLAT(Double lAT) {
        this.lAT = lAT;
    }

    public Double getLON() {
        return lON;
    }

    public void setLON(Double lON) {
        this.lON = lON;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getStopNumber() {
        return stopNumber;
    }

    public void setStopNumber(Integer stopNumber) {
        this.stopNumber = stopNumber;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * The order must match createFromParcel. Each value is written with its type tag, so nulls and
     * the Double/Integer/String types come back as written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(city);
        dest.writeValue(instructions);
        dest.writeValue(lAT);
        dest.writeValue(lON);
        dest.writeValue(state);
        dest.writeValue(stopNumber);
        dest.writeValue(street);
        dest.writeValue(unitNumber);
        dest.writeValue(zip);
    }

    /**
     * 0 signals that no file descriptors are among the written values.
     */
    public int describeContents() {
        return 0;
    }

}
