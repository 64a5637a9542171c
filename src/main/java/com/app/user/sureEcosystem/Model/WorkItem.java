/*
 * Holds one work item both as a JSON object and as a row of the local WorkItem table. Each field
 * carries an ActiveAndroid @Column and a Gson @SerializedName with the same name, so one instance
 * can be parsed from a response and saved without copying. The class adds no behavior of its own:
 * fields are read and written directly or through plain getters and setters, and saving and the
 * row id come from the Model base class.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "WorkItem")
public class WorkItem extends Model {

    @Column(name = "workItemId")
    @Expose
    @SerializedName("workItemId")
    private String workItemId;

    @Column(name = "workItemType")
    @Expose
    @SerializedName("workItemType")
    private String workItemType;

    /**
     * Kept as the raw string from the JSON, and dateCompleted is kept the same way. Nothing in
     * this class parses or checks a date format.
     */
    @Column(name = "dueDate")
    @Expose
    @SerializedName("dueDate")
    private String dueDate;

    @Column(name = "workItemDescription")
    @Expose
    @SerializedName("workItemDescription")
    private String workItemDescription;

    @Column(name = "vinNo")
    @Expose
    @SerializedName("vinNo")
    private String vinNo;

    @Column(name = "unitNo")
    @Expose
    @SerializedName("unitNo")
    private String unitNo;

    /**
     * This is a boxed Boolean, so it is null when the key is missing from the JSON or the column
     * is empty, and unboxing it without a null check throws. denied is stored separately, so each
     * flag can be null, true or false independently.
     */
    @Column(name = "approved")
    @Expose
    @SerializedName("approved")
    private Boolean approved;

    @Column(name = "denied")
    @Expose
    @SerializedName("denied")
    private Boolean denied;

    @Column(name = "dateCompleted")
    @Expose
    @SerializedName("dateCompleted")
    private String dateCompleted;

    /**
     * repairId and the other Integer ids are also boxed, so they stay null when absent rather than
     * defaulting to 0.
     */
    @Column(name = "repairId")
    @Expose
    @SerializedName("repairId")
    private Integer repairId;

    /**
     * This field and each one after it up to pMInspectionEventId is public and also has a getter
     * and setter, so code can change it without going through the setter.
     */
    @Column(name = "repairType")
    @Expose
    @SerializedName("repairType")
    public Integer repairType;

    @Column(name = "eventId")
    @Expose
    @SerializedName("eventId")
    public Integer eventId;

    @Column(name = "eventType")
    @Expose
    @SerializedName("eventType")
    public Integer eventType;

    @Column(name = "inspectionId")
    @Expose
    @SerializedName("inspectionId")
    public Integer inspectionId;

    @Column(name = "inspectionType")
    @Expose
    @SerializedName("inspectionType")
    public Integer inspectionType;
    @Column(name = "walkAroundInspectionEventId")
    @Expose
    @SerializedName("walkAroundInspectionEventId")
    public Integer walkAroundInspectionEventId;

    /**
     * The JSON key and column name begin with a capital P, while the field begins with a lowercase
     * p. The accessors getpMInspectionEventId and setpMInspectionEventId follow the field's
     * spelling.
     */
    @Column(name = "PMInspectionEventId")
    @Expose
    @SerializedName("PMInspectionEventId")
    public Integer pMInspectionEventId;

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public String getWorkItemType() {
        return workItemType;
    }

    public void setWorkItemType(String workItemType) {
        this.workItemType = workItemType;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getWorkItemDescription() {
        return workItemDescription;
    }

    public void setWorkItemDescription(String workItemDescription) {
        this.workItemDescription = workItemDescription;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public String getDateCompleted() {
        return dateCompleted;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public Integer getRepairId() {
        return repairId;
    }

    public void setRepairId(Integer repairId) {
        this.repairId = repairId;
    }

    public Integer getRepairType() {
        return repairType;
    }

    public void setRepairType(Integer repairType) {
        this.repairType = repairType;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Integer getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(Integer inspectionId) {
        this.inspectionId = inspectionId;
    }

    public Integer getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(Integer inspectionType) {
        this.inspectionType = inspectionType;
    }

    public Integer getWalkAroundInspectionEventId() {
        return walkAroundInspectionEventId;
    }

    public void setWalkAroundInspectionEventId(Integer walkAroundInspectionEventId) {
        this.walkAroundInspectionEventId = walkAroundInspectionEventId;
    }

    public Integer getpMInspectionEventId() {
        return pMInspectionEventId;
    }

    public void setpMInspectionEventId(Integer pMInspectionEventId) {
        this.pMInspectionEventId = pMInspectionEventId;
    }

    public Boolean getDenied() {
        return denied;
    }

    public void setDenied(Boolean denied) {
        this.denied = denied;
    }
}
