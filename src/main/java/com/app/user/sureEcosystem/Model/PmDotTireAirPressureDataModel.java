/*
 * Holds one set of tire pressure readings for a work item as a row of the pmDotTireAirPressure
 * table through ActiveAndroid. Every field also carries @Expose, so the same object can be handed
 * to a Gson instance that only writes exposed fields. workItemId and screenType tie the row to its
 * work item and screen. The sixteen tire values are plain strings grouped as front or rear, Min,
 * Max, Low or High, and 1 or 2. Callers fill them through the setters and persist with the save
 * method inherited from Model, and nothing here parses, checks or converts a reading.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

/**
 * Binds the class to the pmDotTireAirPressure SQLite table, while Model supplies the row id and
 * the save, delete and load operations. ActiveAndroid builds instances reflectively, so the class
 * relies on the implicit no-argument constructor Java gives it because none is declared.
 */
@Table(name = "pmDotTireAirPressure")
public class PmDotTireAirPressureDataModel extends Model {

    /**
     * Links the row to its work item. The column sets no unique flag, so saving two separate
     * objects with the same id produces two rows, and lookups by this column must expect more than
     * one match.
     */
    @Column(name = "workItemId")
    @Expose
    private String workItemId;

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    /**
     * A primitive int, so a row or JSON object that never set it reads back as 0, and that cannot
     * be told apart from an explicit screen type of 0.
     */
    @Column(name = "screenType")
    @Expose
    private int screenType;


    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * Readings are stored as text, so empty or non-numeric input is kept exactly as given. Any
     * numeric comparison has to parse the value first and handle a parse failure.
     */
    @Column(name = "tireFrontMin1")
    @Expose
    private String tireFrontMin1;
    @Column(name = "tireFrontMin2")
    @Expose
    private String tireFrontMin2;

    public String getTireFrontMin1() {
        return tireFrontMin1;
    }

    public void setTireFrontMin1(String tireFrontMin1) {
        this.tireFrontMin1 = tireFrontMin1;
    }

    public String getTireFrontMin2() {
        return tireFrontMin2;
    }

    public void setTireFrontMin2(String tireFrontMin2) {
        this.tireFrontMin2 = tireFrontMin2;
    }

    public String getTireFrontMax1() {
        return tireFrontMax1;
    }

    public void setTireFrontMax1(String tireFrontMax1) {
        this.tireFrontMax1 = tireFrontMax1;
    }

    public String getTireFrontMax2() {
        return tireFrontMax2;
    }

    public void setTireFrontMax2(String tireFrontMax2) {
        this.tireFrontMax2 = tireFrontMax2;
    }

    public String getTireRearMin1() {
        return tireRearMin1;
    }

    public void setTireRearMin1(String tireRearMin1) {
        this.tireRearMin1 = tireRearMin1;
    }

    public String getTireRearMin2() {
        return tireRearMin2;
    }

    public void setTireRearMin2(String tireRearMin2) {
        this.tireRearMin2 = tireRearMin2;
    }

    public String getTireRearMax1() {
        return tireRearMax1;
    }

    public void setTireRearMax1(String tireRearMax1) {
        this.tireRearMax1 = tireRearMax1;
    }

    public String getTireRearMax2() {
        return tireRearMax2;
    }

    public void setTireRearMax2(String tireRearMax2) {
        this.tireRearMax2 = tireRearMax2;
    }

    /**
     * These fields are declared below their accessors, which Java permits, so the placement
     * changes no behaviour. Each column name equals its field name, so under Gson's default naming
     * the same key appears in the table and in the JSON.
     */
    @Column(name = "tireFrontMax1")
    @Expose
    private String tireFrontMax1;
    @Column(name = "tireFrontMax2")
    @Expose
    private String tireFrontMax2;
    @Column(name = "tireRearMin1")
    @Expose
    private String tireRearMin1;
    @Column(name = "tireRearMin2")
    @Expose
    private String tireRearMin2;
    @Column(name = "tireRearMax1")
    @Expose
    private String tireRearMax1;
    @Column(name = "tireRearMax2")
    @Expose
    private String tireRearMax2;
    /**
     * Low and High follow the same front/rear and 1/2 layout as the Min and Max groups, giving
     * each combination its own stored value rather than sharing one.
     */
    @Column(name = "tireFrontLow1")
    @Expose
    private String tireFrontLow1;
    @Column(name = "tireFrontLow2")
    @Expose
    private String tireFrontLow2;

    public String getTireFrontLow1() {
        return tireFrontLow1;
    }

    public void setTireFrontLow1(String tireFrontLow1) {
        this.tireFrontLow1 = tireFrontLow1;
    }

    public String getTireFrontLow2() {
        return tireFrontLow2;
    }

    public void setTireFrontLow2(String tireFrontLow2) {
        this.tireFrontLow2 = tireFrontLow2;
    }

    public String getTireFrontHigh1() {
        return tireFrontHigh1;
    }

    public void setTireFrontHigh1(String tireFrontHigh1) {
        this.tireFrontHigh1 = tireFrontHigh1;
    }

    public String getTireFrontHigh2() {
        return tireFrontHigh2;
    }

    public void setTireFrontHigh2(String tireFrontHigh2) {
        this.tireFrontHigh2 = tireFrontHigh2;
    }

    public String getTireRearLow1() {
        return tireRearLow1;
    }

    public void setTireRearLow1(String tireRearLow1) {
        this.tireRearLow1 = tireRearLow1;
    }

    public String getTireRearLow2() {
        return tireRearLow2;
    }

    public void setTireRearLow2(String tireRearLow2) {
        this.tireRearLow2 = tireRearLow2;
    }

    public String getTireRearHigh1() {
        return tireRearHigh1;
    }

    public void setTireRearHigh1(String tireRearHigh1) {
        this.tireRearHigh1 = tireRearHigh1;
    }

    public String getTireRearHigh2() {
        return tireRearHigh2;
    }

    /**
     * A setter stores null unchanged. ActiveAndroid then writes NULL to the column, and Gson by
     * default leaves the key out of its output.
     */
    public void setTireRearHigh2(String tireRearHigh2) {
        this.tireRearHigh2 = tireRearHigh2;
    }

    @Column(name = "tireFrontHigh1")
    @Expose
    private String tireFrontHigh1;
    @Column(name = "tireFrontHigh2")
    @Expose
    private String tireFrontHigh2;
    @Column(name = "tireRearLow1")
    @Expose
    private String tireRearLow1;
    @Column(name = "tireRearLow2")
    @Expose
    private String tireRearLow2;
    @Column(name = "tireRearHigh1")
    @Expose
    private String tireRearHigh1;
    @Column(name = "tireRearHigh2")
    @Expose
    private String tireRearHigh2;
}
