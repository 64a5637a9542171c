/*
 * Holds the payload for saving an inspection: identifiers for the vehicle, user, work item and
 * event, an inspection type, a list of RepairData items and a local date string, each mapped to a
 * JSON key by Gson's SerializedName. The object can also be passed between Android components as a
 * Parcelable, where writeToParcel and CREATOR.createFromParcel handle the eight String fields and
 * must agree on their order. Gson by default skips static fields, so the CREATOR field does not
 * appear in the JSON.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveInspectionRequest implements Parcelable
{

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    /**
     * The JSON key is the upper-case "VIN", spelled exactly like the field, unlike the camelCase
     * keys around it.
     */
    @SerializedName("VIN")
    @Expose
    private String VIN;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("workItemId")
    @Expose
    private String workItemId;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;
    @SerializedName("inspectionType")
    @Expose
    private String inspectionType;
    /**
     * Public, unlike the other fields, so callers can reach the list without the accessor. It
     * starts null, and by default Gson leaves a null field out of the JSON it writes.
     */
    @SerializedName("inspectionData")
    @Expose
    public List<RepairData> inspectionData = null;
    @SerializedName("appLocalDate")
    @Expose
    private String appLocalDate;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(String inspectionType) {
        this.inspectionType = inspectionType;
    }

    public List<RepairData> getInspectionData() {
        return inspectionData;
    }

    public void setInspectionData(List<RepairData> inspectionData) {
        this.inspectionData = inspectionData;
    }

    public String getAppLocalDate() {
        return appLocalDate;
    }

    public void setAppLocalDate(String appLocalDate) {
        this.appLocalDate = appLocalDate;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue writes a type tag before each value, so a null field survives the round trip
        // and readValue gives back null for it.
        dest.writeValue(this.apiKey);
        dest.writeValue(this.unitNo);
        dest.writeValue(this.VIN);
        dest.writeValue(this.userId);
        dest.writeValue(this.workItemId);
        dest.writeValue(this.eventNo);
        dest.writeValue(this.inspectionType);
        dest.writeValue(this.appLocalDate);
    }


    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances
     * from a parcel, so it must keep that name and stay static.
     */
    public final static Parcelable.Creator<SaveInspectionRequest> CREATOR = new Parcelable.Creator<SaveInspectionRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SaveInspectionRequest createFromParcel(Parcel in) {
            SaveInspectionRequest instance = new SaveInspectionRequest();
            // Reads follow exactly the order writeToParcel used. Because every value is a String,
            // swapping two lines would put, for example, the unit number into apiKey without any
            // error.
            instance.apiKey = (String) in.readValue((String.class.getClassLoader()));
            instance.unitNo = (String) in.readValue((String.class.getClassLoader()));
            instance.VIN = (String) in.readValue((String.class.getClassLoader()));
            instance.userId = (String) in.readValue((String.class.getClassLoader()));
            instance.workItemId = (String) in.readValue((String.class.getClassLoader()));
            instance.eventNo = (String) in.readValue((String.class.getClassLoader()));
            instance.inspectionType = (String) in.readValue((String.class.getClassLoader()));
            instance.appLocalDate= (String) in.readValue((String.class.getClassLoader()));
            return instance;
        }

        // Used by Android when a parcel holds an array of these requests; every slot starts null.
        public SaveInspectionRequest[] newArray(int size) {
            return (new SaveInspectionRequest[size]);
        }

    }
            ;

}
