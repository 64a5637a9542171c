/*
 * Local ActiveAndroid row holding the details of a created event: event number, mileage or hub
 * reading, estimated price, notes, complaint, engine hours, approver, user, tire position and
 * failure reason. Extending Model lets an instance be saved and queried as a row of
 * tblCreatedEventData. Each @Column field maps to one column, and the accessors only read or write
 * the field.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "tblCreatedEventData")
public class CreatedEventDataModel extends Model {

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }
    /**
     * Some column names differ from the field names (eventNo, sMileageHubRead, sEstimatedPrice),
     * and queries must use the column name.
     */
    @Column(name = "eventNo")
    private String eventNumber;

    public String getMileageHubRead() {
        return mileageHubRead;
    }

    public void setMileageHubRead(String mileageHubRead) {
        this.mileageHubRead = mileageHubRead;
    }
    @Column(name = "sMileageHubRead")
    private String mileageHubRead;

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }
    /**
     * Price is stored as text, so no numeric validation or rounding happens here.
     */
    @Column(name = "sEstimatedPrice")
    private String estimatedPrice;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
    @Column(name = "notes")
    private String notes;

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }
    @Column(name = "complaint")
    private String complaint;

    public String getEngineHours() {
        return engineHours;
    }

    public void setEngineHours(String engineHours) {
        this.engineHours = engineHours;
    }
    @Column(name = "engineHours")
    private String engineHours;

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }
    @Column(name = "approvedBy")
    private String approvedBy;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    /**
     * int columns such as userId and reasonForFailure cannot hold null, so an unset value is saved
     * as 0.
     */
    @Column(name = "userId")
    private int userId;

    public String getTirePosition() {
        return tirePosition;
    }

    public void setTirePosition(String tirePosition) {
        this.tirePosition = tirePosition;
    }
    @Column(name = "tirePosition")
    private String tirePosition;

    public String getDotOff() {
        return dotOff;
    }

    public void setDotOff(String dotOff) {
        this.dotOff = dotOff;
    }
    @Column(name = "dotOff")
    private String dotOff;

    public int getReasonForFailure() {
        return reasonForFailure;
    }

    public void setReasonForFailure(int reasonForFailure) {
        this.reasonForFailure = reasonForFailure;
    }
    @Column(name = "reasonForFailure")
    private int reasonForFailure;
}
