/*
 * Stores twelve numbered text values for a work item in the tblTireOrBrakesCont table, using the
 * field names etFrontMin1brs to etFrontMin12brs that the tblTireOrBrakes model also uses. Each
 * field is both an ActiveAndroid column and a Gson-exposed property. The column names carry a Cont
 * suffix that the fields do not, so the database and the JSON use different keys for the same
 * value. workItemId and screenType tie a row to its work item and screen.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

/**
 * Maps the class to its own table, so these rows are saved and queried separately from
 * tblTireOrBrakes even though the field names overlap.
 */
@Table(name = "tblTireOrBrakesCont")
public class PmDotTireOrBreaksContDataModel extends Model {

    /**
     * Link key without a unique flag, as in the other tire models. Reading this table for a work
     * item means querying by this column and expecting possibly several rows.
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
     * Defaults to 0 when never set, because the field is a primitive int.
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
     * Accessors are named after the fields, not the Cont columns. Code moving values between this
     * class and the tblTireOrBrakes model can therefore call identically named getters and setters
     * on both.
     */
    public String getEtFrontMin1brs() {
        return etFrontMin1brs;
    }

    public void setEtFrontMin1brs(String etFrontMin1brs) {
        this.etFrontMin1brs = etFrontMin1brs;
    }

    public String getEtFrontMin2brs() {
        return etFrontMin2brs;
    }

    public void setEtFrontMin2brs(String etFrontMin2brs) {
        this.etFrontMin2brs = etFrontMin2brs;
    }

    public String getEtFrontMin3brs() {
        return etFrontMin3brs;
    }

    public void setEtFrontMin3brs(String etFrontMin3brs) {
        this.etFrontMin3brs = etFrontMin3brs;
    }

    public String getEtFrontMin4brs() {
        return etFrontMin4brs;
    }

    public void setEtFrontMin4brs(String etFrontMin4brs) {
        this.etFrontMin4brs = etFrontMin4brs;
    }

    public String getEtFrontMin5brs() {
        return etFrontMin5brs;
    }

    public void setEtFrontMin5brs(String etFrontMin5brs) {
        this.etFrontMin5brs = etFrontMin5brs;
    }

    public String getEtFrontMin6brs() {
        return etFrontMin6brs;
    }

    public void setEtFrontMin6brs(String etFrontMin6brs) {
        this.etFrontMin6brs = etFrontMin6brs;
    }

    public String getEtFrontMin7brs() {
        return etFrontMin7brs;
    }

    public void setEtFrontMin7brs(String etFrontMin7brs) {
        this.etFrontMin7brs = etFrontMin7brs;
    }

    public String getEtFrontMin8brs() {
        return etFrontMin8brs;
    }

    public void setEtFrontMin8brs(String etFrontMin8brs) {
        this.etFrontMin8brs = etFrontMin8brs;
    }

    public String getEtFrontMin9brs() {
        return etFrontMin9brs;
    }

    public void setEtFrontMin9brs(String etFrontMin9brs) {
        this.etFrontMin9brs = etFrontMin9brs;
    }

    public String getEtFrontMin10brs() {
        return etFrontMin10brs;
    }

    public void setEtFrontMin10brs(String etFrontMin10brs) {
        this.etFrontMin10brs = etFrontMin10brs;
    }

    public String getEtFrontMin11brs() {
        return etFrontMin11brs;
    }

    public void setEtFrontMin11brs(String etFrontMin11brs) {
        this.etFrontMin11brs = etFrontMin11brs;
    }

    public String getEtFrontMin12brs() {
        return etFrontMin12brs;
    }

    public void setEtFrontMin12brs(String etFrontMin12brs) {
        this.etFrontMin12brs = etFrontMin12brs;
    }

    /**
     * The suffix exists only in the column name. The table column is etFrontMin1brsCont, while
     * Gson, with no SerializedName here, writes the key etFrontMin1brs. Renaming the field changes
     * the JSON key but not the column.
     */
    @Column(name = "etFrontMin1brsCont")
    @Expose
    private String etFrontMin1brs;

    @Column(name = "etFrontMin2brsCont")
    @Expose
    private String etFrontMin2brs;

    @Column(name = "etFrontMin3brsCont")
    @Expose
    private String etFrontMin3brs;

    @Column(name = "etFrontMin4brsCont")
    @Expose
    private String etFrontMin4brs;

    @Column(name = "etFrontMin5brsCont")
    @Expose
    private String etFrontMin5brs;

    @Column(name = "etFrontMin6brsCont")
    @Expose
    private String etFrontMin6brs;

    @Column(name = "etFrontMin7brsCont")
    @Expose
    private String etFrontMin7brs;

    @Column(name = "etFrontMin8brsCont")
    @Expose
    private String etFrontMin8brs;

    @Column(name = "etFrontMin9brsCont")
    @Expose
    private String etFrontMin9brs;

    @Column(name = "etFrontMin10brsCont")
    @Expose
    private String etFrontMin10brs;

    @Column(name = "etFrontMin11brsCont")
    @Expose
    private String etFrontMin11brs;

    /**
     * Last of the twelve slots. A thirteenth value needs a new field with its own column name, and
     * an existing database only gains that column through an ActiveAndroid migration.
     */
    @Column(name = "etFrontMin12brsCont")
    @Expose
    private String etFrontMin12brs;
}
