/*
 * Stores one event's locally entered repair data as a row of the ActiveAndroid table "eventData",
 * inheriting save, load and the row id from Model. Every column is a String, so the price, engine
 * hours and mileage are kept as typed text and are never parsed or checked here. Values reach the
 * database only through the setters followed by an inherited save call; calling setters alone
 * writes nothing.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Queries must name this table name, "eventData", not the class name.
 */
@Table(name = "eventData")
public class EventDataModel extends Model {

    /**
     * Several column names differ from their field names (userID is stored as "userId", notes as
     * "sNotes", estimatedPrice as "sEstimatedPrice"), so raw SQL or where clauses must use the
     * column names.
     */
    @Column(name = "eventNo")
    private String eventNo;

    @Column(name = "userId")
    private String userID;

    @Column(name = "sNotes")
    private String notes;

    /**
     * Kept as text, so a value like "12.50" is stored exactly as given; any summing or comparing
     * needs the caller to parse it first.
     */
    @Column(name = "sEstimatedPrice")
    private String estimatedPrice;

    @Column(name = "engineHours")
    private String engineHours;

    @Column(name = "sMileageHubRead")
    private String mileageHubRead;

    @Column(name = "cause")
    private String cause;

    @Column(name = "correction")
    private String correction;

    @Column(name = "position")
    private String position;

    @Column(name = "dotOff")
    private String dotOff;

    @Column(name = "dotOn")
    private String dotOn;

    @Column(name = "drNo")
    private String drNo;

    @Column(name = "reasonForFailure")
    private String reasonForFailure;

    @Column(name = "repairId")
    private String repairId;

    /**
     * The accessors for this field are named getsLocation and setsLocation, keeping the field's
     * leading s.
     */
    @Column(name = "sLocation")
    private String sLocation;

    /**
     * Parts share a single String column, so any list of parts has to be packed into one text
     * value before setsParts and unpacked after getsParts.
     */
    @Column (name = "sParts")
    private String sParts;

    /**
     * Like every accessor in the class, it returns the field as last set or loaded, with no
     * default, so an unset value reads as null.
     */
    public String getEventNo() {
        return eventNo;
    }

    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    /**
     * The field is returned as stored, so a null field yields null, not the literal text "null".
     * So this getter returns null when the hours were never set, like the others in this class. A
     * check like getEngineHours() == null detects missing hours.
     */
    public String getEngineHours() {
        return engineHours;
    }

    public void setEngineHours(String engineHours) {
        this.engineHours = engineHours;
    }

    public String getMileageHubRead() {
        return mileageHubRead;
    }

    public void setMileageHubRead(String mileageHubRead) {
        this.mileageHubRead = mileageHubRead;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDotOff() {
        return dotOff;
    }

    public void setDotOff(String dotOff) {
        this.dotOff = dotOff;
    }

    public String getDotOn() {
        return dotOn;
    }

    public void setDotOn(String dotOn) {
        this.dotOn = dotOn;
    }

    public String getDrNo() {
        return drNo;
    }

    public void setDrNo(String drNo) {
        this.drNo = drNo;
    }

    public String getReasonForFailure() {
        return reasonForFailure;
    }

    public void setReasonForFailure(String reasonForFailure) {
        this.reasonForFailure = reasonForFailure;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getsLocation() {
        return sLocation;
    }

    public void setsLocation(String sLocation) {
        this.sLocation = sLocation;
    }

    public String getsParts() {
        return sParts;
    }

    public void setsParts(String sParts) {
        this.sParts = sParts;
    }
}
