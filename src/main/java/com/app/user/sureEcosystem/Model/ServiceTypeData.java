/*
 * Carries one service request's tire and rim details, which Gson maps from the annotated JSON keys
 * and Android passes between components as a Parcelable. writeToParcel stores the ten strings in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must change together. The public no-arg constructor leaves every field
 * null, for Gson or for code that fills it through the setters.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceTypeData implements Parcelable {

    @SerializedName("requestedActivity")
    @Expose
    private String requestedActivity;
    @SerializedName("reasonForFailure")
    @Expose
    private String reasonForFailure;
    @SerializedName("tirePosition")
    @Expose
    private String tirePosition;
    @SerializedName("tireSize")
    @Expose
    private String tireSize;
    @SerializedName("tireBrand")
    @Expose
    private String tireBrand;
    @SerializedName("treadDesign")
    @Expose
    private String treadDesign;
    @SerializedName("rim")
    @Expose
    private String rim;
    @SerializedName("rimType")
    @Expose
    private String rimType;
    @SerializedName("rimMaterial")
    @Expose
    private String rimMaterial;
    @SerializedName("wheelOffset")
    @Expose
    private String wheelOffset;

    /**
     * Android finds this field by its exact name CREATOR when unparcelling, so it must stay
     * public, static and named so.
     */
    public final static Parcelable.Creator<ServiceTypeData> CREATOR = new Creator<ServiceTypeData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ServiceTypeData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which keeps the read order next to the field
            // list.
            return new ServiceTypeData(in);
        }

        // Only allocates an array of nulls of the requested length for the caller to fill.
        public ServiceTypeData[] newArray(int size) {
            return (new ServiceTypeData[size]);
        }

    };

    /**
     * Reads ten values in the order writeToParcel wrote them, and readValue restores nulls, so an
     * absent field is still null after the round trip. Swapping two lines here without swapping
     * them in writeToParcel raises no error but puts, for example, the tire size into
     * tirePosition.
     */
    protected ServiceTypeData(Parcel in) {
        this.requestedActivity = ((String) in.readValue((String.class.getClassLoader())));
        this.reasonForFailure = ((String) in.readValue((String.class.getClassLoader())));
        this.tirePosition = ((String) in.readValue((String.class.getClassLoader())));
        this.tireSize = ((String) in.readValue((String.class.getClassLoader())));
        this.tireBrand = ((String) in.readValue((String.class.getClassLoader())));
        this.treadDesign = ((String) in.readValue((String.class.getClassLoader())));
        this.rim = ((String) in.readValue((String.class.getClassLoader())));
        this.rimType = ((String) in.readValue((String.class.getClassLoader())));
        this.rimMaterial = ((String) in.readValue((String.class.getClassLoader())));
        this.wheelOffset = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ServiceTypeData() {
    }

    public String getRequestedActivity() {
        return requestedActivity;
    }

    public void setRequestedActivity(String requestedActivity) {
        this.requestedActivity = requestedActivity;
    }

    public String getReasonForFailure() {
        return reasonForFailure;
    }

    public void setReasonForFailure(String reasonForFailure) {
        this.reasonForFailure = reasonForFailure;
    }

    public String getTirePosition() {
        return tirePosition;
    }

    public void setTirePosition(String tirePosition) {
        this.tirePosition = tirePosition;
    }

    public String getTireSize() {
        return tireSize;
    }

    public void setTireSize(String tireSize) {
        this.tireSize = tireSize;
    }

    public String getTireBrand() {
        return tireBrand;
    }

    public void setTireBrand(String tireBrand) {
        this.tireBrand = tireBrand;
    }

    public String getTreadDesign() {
        return treadDesign;
    }

    public void setTreadDesign(String treadDesign) {
        this.treadDesign = treadDesign;
    }

    public String getRim() {
        return rim;
    }

    public void setRim(String rim) {
        this.rim = rim;
    }

    public String getRimType() {
        return rimType;
    }

    public void setRimType(String rimType) {
        this.rimType = rimType;
    }

    public String getRimMaterial() {
        return rimMaterial;
    }

    public void setRimMaterial(String rimMaterial) {
        this.rimMaterial = rimMaterial;
    }

    public String getWheelOffset() {
        return wheelOffset;
    }

    public void setWheelOffset(String wheelOffset) {
        this.wheelOffset = wheelOffset;
    }

    /**
     * writeValue tags each value with its type, so nulls survive the trip; the flags argument is
     * not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(requestedActivity);
        dest.writeValue(reasonForFailure);
        dest.writeValue(tirePosition);
        dest.writeValue(tireSize);
        dest.writeValue(tireBrand);
        dest.writeValue(treadDesign);
        dest.writeValue(rim);
        dest.writeValue(rimType);
        dest.writeValue(rimMaterial);
        dest.writeValue(wheelOffset);
    }

    /**
     * 0 means no file descriptors are among the written values.
     */
    public int describeContents() {
        return 0;
    }
}
