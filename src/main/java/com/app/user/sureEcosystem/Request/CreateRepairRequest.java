/*
 * Holds one repair record in three forms at once: a row of the ActiveAndroid table repairs, a Gson
 * request body, and an Android Parcelable. Fields marked with @Expose and a @SerializedName make
 * up the JSON body. Fields that carry only @Column are kept in the local table: repairId, the
 * s-prefixed form values and selectedQuestion. apiKey and repairData appear in the JSON but are
 * not stored. writeToParcel and CREATOR must list the same 24 fields in the same order, because
 * the parcel is read back by position.
 */
package com.app.user.sureEcosystem.Request;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "repairs")
public class CreateRepairRequest extends Model implements Parcelable {

    @Expose
    @SerializedName("apiKey")
    private String apiKey;
    @Column(name = "repairDescription")
    @SerializedName("repairDescription")
    @Expose
    private String repairDescription;
    @Column(name = "repairType")
    @Expose
    @SerializedName("repairType")
    private String repairType;
    @Column(name = "estimatedCompletionDate")
    @Expose
    @SerializedName("estimatedCompletionDate")
    private String estimatedCompletionDate;
    @Column(name = "unitNo")
    @Expose
    @SerializedName("unitNo")
    private String unitNo;
    @Column(name = "VIN")
    @Expose
    @SerializedName("VIN")
    private String VIN;
    @Column(name = "userId")
    @Expose
    @SerializedName("userId")
    private String userId;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    @Column(name = "repairId")
    private String repairId;

    @Column(name = "workItemId")
    @Expose
    @SerializedName("workItemId")
    private String workItemId;



    /**
     * The s-prefixed accessors keep the field names as they stand, so their bean names are
     * getsLocation and setsLocation rather than getSLocation.
     */
    public String getsLocation() {
        return sLocation;
    }

    public void setsLocation(String sLocation) {
        this.sLocation = sLocation;
    }

    public String getsMileageHubRead() {
        return sMileageHubRead;
    }

    public void setsMileageHubRead(String sMileageHubRead) {
        this.sMileageHubRead = sMileageHubRead;
    }

    public String getsComplaint() {
        return sComplaint;
    }

    public void setsComplaint(String sComplaint) {
        this.sComplaint = sComplaint;
    }

    public String getsNotes() {
        return sNotes;
    }

    public void setsNotes(String sNotes) {
        this.sNotes = sNotes;
    }

    public String getsEstimatedPrice() {
        return sEstimatedPrice;
    }

    public void setsEstimatedPrice(String sEstimatedPrice) {
        this.sEstimatedPrice = sEstimatedPrice;
    }

    public String getsEstimatedTime() {
        return sEstimatedTime;
    }

    public void setsEstimatedTime(String sEstimatedTime) {
        this.sEstimatedTime = sEstimatedTime;
    }

    @Column(name = "reasonUnableToRepair")
    @Expose
    @SerializedName("reasonUnableToRepair")
    private String reasonUnableToRepair;
    @Column(name = "notes")
    @Expose
    @SerializedName("notes")
    private String notes;
    @Column(name = "canRepair")
    @Expose
    @SerializedName("canRepair")
    private String canRepair;
    @Column(name = "appLocalDate")
    @Expose
    @SerializedName("appLocalDate")
    private String appLocalDate;
    @Column(name = "hoursToComplete")
    @Expose
    @SerializedName("hoursToComplete")
    private String hoursToComplete;

    /**
     * On a fresh instance, sLocation, sComplaint, sNotes, selectedQuestion, sPosition and sReason
     * start as empty strings, while sMileageHubRead, sEstimatedPrice, sEstimatedTime and sTireDot
     * start as null. A row loaded from the table or a copy rebuilt from a parcel carries whatever
     * was saved, which may be null even for the first group.
     */
    @Column(name = "sLocation")
    private String sLocation = "";

    @Column(name = "sMileageHubRead")
    private String sMileageHubRead;

    @Column(name = "sComplaint")
    private String sComplaint = "";

    @Column(name = "sNotes")
    private String sNotes = "";

    @Column(name = "selectedQuestion")
    private String selectedQuestion = "";

    public String getSelectedQuestion() {
        return selectedQuestion;
    }

    public void setSelectedQuestion(String selectedQuestion) {
        this.selectedQuestion = selectedQuestion;
    }

    @Column(name = "sEstimatedPrice")
    private String sEstimatedPrice;

    @Column(name = "sEstimatedTime")
    private String sEstimatedTime;

    /**
     * The column is named tireDot, not sTireDot, so queries against this table must use tireDot.
     * In the same way, sPosition and sReason live in the columns position and reason.
     */
    @Column(name = "tireDot")
    private String sTireDot;
    @Column(name = "position")
    private String sPosition = "";

    public String getsPosition() {
        return sPosition;
    }

    public void setsPosition(String sPosition) {
        this.sPosition = sPosition;
    }

    public String getsReason() {
        return sReason;
    }

    public void setsReason(String sReason) {
        this.sReason = sReason;
    }

    @Column(name = "reason")
    private String sReason = "";


    public String getsTireDot() {
        return sTireDot;
    }

    public void setsTireDot(String sTireDot) {
        this.sTireDot = sTireDot;
    }

    public String getAppLocalDate() {
        return appLocalDate;
    }

    public void setAppLocalDate(String appLocalDate) {
        this.appLocalDate = appLocalDate;
    }

    public String getHoursToComplete() {
        return hoursToComplete;
    }

    public void setHoursToComplete(String hoursToComplete) {
        this.hoursToComplete = hoursToComplete;
    }

    @Expose
    @SerializedName("repairData")
    private List<RepairData> repairData;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getEstimatedCompletionDate() {
        return estimatedCompletionDate;
    }

    public void setEstimatedCompletionDate(String estimatedCompletionDate) {
        this.estimatedCompletionDate = estimatedCompletionDate;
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

    public String getReasonUnableToRepair() {
        return reasonUnableToRepair;
    }

    public void setReasonUnableToRepair(String reasonUnableToRepair) {
        this.reasonUnableToRepair = reasonUnableToRepair;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCanRepair() {
        return canRepair;
    }

    public void setCanRepair(String canRepair) {
        this.canRepair = canRepair;
    }

    public List<RepairData> getRepairData() {
        return repairData;
    }

    public void setRepairData(List<RepairData> repairData) {
        this.repairData = repairData;
    }

    /**
     * Returns 0 because none of the parceled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 24 String fields with writeValue, which tags each value with its type and also
     * records null, so null fields survive the round trip. This order is the wire format:
     * createFromParcel reads by position, so adding, removing or reordering a field here must be
     * mirrored there, or every later field shifts into the wrong slot. The ActiveAndroid row id
     * and repairData are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(apiKey);
        dest.writeValue(repairDescription);
        dest.writeValue(repairType);
        dest.writeValue(estimatedCompletionDate);
        dest.writeValue(unitNo);
        dest.writeValue(VIN);
        dest.writeValue(userId);
        dest.writeValue(workItemId);
        dest.writeValue(reasonUnableToRepair);
        dest.writeValue(notes);
        dest.writeValue(canRepair);
        dest.writeValue(repairId);
        dest.writeValue(sLocation);
        dest.writeValue(sMileageHubRead);
        dest.writeValue(sComplaint);
        dest.writeValue(sNotes);
        dest.writeValue(selectedQuestion);
        dest.writeValue(sPosition);
        dest.writeValue(sReason);
        dest.writeValue(sTireDot);
        dest.writeValue(appLocalDate);
        dest.writeValue(hoursToComplete);
        dest.writeValue(sEstimatedPrice);
        dest.writeValue(sEstimatedTime);
    }


    /**
     * Android looks up this public static CREATOR field by name to rebuild instances.
     * createFromParcel creates an instance with the no-argument constructor and fills its fields
     * in the order writeToParcel wrote them. For example, the twelfth value read becomes repairId
     * because repairId was the twelfth value written.
     */
    public static final Parcelable.Creator<CreateRepairRequest> CREATOR = new Parcelable.Creator<CreateRepairRequest>() {
        @SuppressWarnings({"unchecked"})
        public CreateRepairRequest createFromParcel(Parcel in) {
            CreateRepairRequest instance = new CreateRepairRequest();
            // Each value is cast to String. Every written value is a String or null, so if the
            // write and read orders drift apart, values land silently in the wrong fields rather
            // than raising an error.
            instance.apiKey = ((String) in.readValue((String.class.getClassLoader())));
            instance.repairDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.repairType = ((String) in.readValue((String.class.getClassLoader())));
            instance.estimatedCompletionDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitNo = ((String) in.readValue((String.class.getClassLoader())));
            instance.VIN = ((String) in.readValue((String.class.getClassLoader())));
            instance.userId = ((String) in.readValue((String.class.getClassLoader())));
            instance.workItemId = ((String) in.readValue((String.class.getClassLoader())));
            instance.reasonUnableToRepair = ((String) in.readValue((String.class.getClassLoader())));
            instance.notes = ((String) in.readValue((String.class.getClassLoader())));
            instance.canRepair = ((String) in.readValue((String.class.getClassLoader())));
            instance.repairId = ((String) in.readValue((String.class.getClassLoader())));
            // The empty-string defaults of fields such as sLocation are overwritten here, so a
            // null written by the sender arrives as null.
            instance.sLocation = ((String) in.readValue((String.class.getClassLoader())));
            instance.sMileageHubRead = ((String) in.readValue((String.class.getClassLoader())));
            instance.sComplaint = ((String) in.readValue((String.class.getClassLoader())));
            instance.sNotes = ((String) in.readValue((String.class.getClassLoader())));
            instance.selectedQuestion = ((String) in.readValue((String.class.getClassLoader())));
            instance.sPosition = ((String) in.readValue((String.class.getClassLoader())));
            instance.sReason = ((String) in.readValue((String.class.getClassLoader())));
            instance.sTireDot = ((String) in.readValue((String.class.getClassLoader())));
            instance.appLocalDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.hoursToComplete = ((String) in.readValue((String.class.getClassLoader())));
            instance.sEstimatedPrice = ((String) in.readValue((String.class.getClassLoader())));
            instance.sEstimatedTime = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Android calls this to allocate an array when reading several of these objects from a
        // Parcel; the array's elements start as null.
        public CreateRepairRequest[] newArray(int size) {
            return new CreateRepairRequest[size];
        }

    };
}
