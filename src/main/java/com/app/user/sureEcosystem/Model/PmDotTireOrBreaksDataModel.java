/*
 * Persists twenty numbered front text values for a work item as one row of the tblTireOrBrakes
 * table through ActiveAndroid, and exposes the same fields to Gson for JSON exchange. Here each
 * column name equals its field name. The Cont model, by contrast, shares the names etFrontMin1brs
 * to etFrontMin12brs but maps them to suffixed columns. Values enter through the setters and reach
 * the database on the inherited save call. The class performs no validation, defaulting or
 * conversion of its own.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

/**
 * Maps the class to the tblTireOrBrakes table. Model supplies the row id plus save and delete, and
 * ActiveAndroid creates instances through the implicit no-argument constructor.
 */
@Table(name = "tblTireOrBrakes")
public class PmDotTireOrBreaksDataModel extends Model {

    /**
     * Joins the row to its work item. The column is neither unique nor indexed here, so repeated
     * saves of new objects for one work item leave several rows to choose from.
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
     * A primitive int, so it reads as 0 both when a caller never set it and when a JSON object
     * lacks the key.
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
     * Getters and setters are plain pass-throughs. A null or empty string set here is stored as
     * is, so any "not filled in" check belongs to the caller. Gson by default drops null fields
     * from its output.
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
     * Slots 13 to 20 exist only in this model, because the Cont table stops at 12. Code copying
     * values between the two must not look for these on the Cont class.
     */
    public String getEtFrontMin13brs() {
        return etFrontMin13brs;
    }

    public void setEtFrontMin13brs(String etFrontMin13brs) {
        this.etFrontMin13brs = etFrontMin13brs;
    }

    public String getEtFrontMin14brs() {
        return etFrontMin14brs;
    }

    public void setEtFrontMin14brs(String etFrontMin14brs) {
        this.etFrontMin14brs = etFrontMin14brs;
    }

    public String getEtFrontMin15brs() {
        return etFrontMin15brs;
    }

    public void setEtFrontMin15brs(String etFrontMin15brs) {
        this.etFrontMin15brs = etFrontMin15brs;
    }

    public String getEtFrontMin16brs() {
        return etFrontMin16brs;
    }

    public void setEtFrontMin16brs(String etFrontMin16brs) {
        this.etFrontMin16brs = etFrontMin16brs;
    }

    public String getEtFrontMin17brs() {
        return etFrontMin17brs;
    }

    public void setEtFrontMin17brs(String etFrontMin17brs) {
        this.etFrontMin17brs = etFrontMin17brs;
    }

    public String getEtFrontMin18brs() {
        return etFrontMin18brs;
    }

    public void setEtFrontMin18brs(String etFrontMin18brs) {
        this.etFrontMin18brs = etFrontMin18brs;
    }

    public String getEtFrontMin19brs() {
        return etFrontMin19brs;
    }

    public void setEtFrontMin19brs(String etFrontMin19brs) {
        this.etFrontMin19brs = etFrontMin19brs;
    }

    public String getEtFrontMin20brs() {
        return etFrontMin20brs;
    }

    public void setEtFrontMin20brs(String etFrontMin20brs) {
        this.etFrontMin20brs = etFrontMin20brs;
    }

    /**
     * With no SerializedName, Gson uses the field name as the JSON key, and here that name is also
     * the column name. Renaming a field therefore changes the stored column and the wire key
     * together, and an existing database keeps the old column until migrated.
     */
    @Column(name = "etFrontMin1brs")
    @Expose
    private String etFrontMin1brs;

    @Column(name = "etFrontMin2brs")
    @Expose
    private String etFrontMin2brs;

    @Column(name = "etFrontMin3brs")
    @Expose
    private String etFrontMin3brs;

    @Column(name = "etFrontMin4brs")
    @Expose
    private String etFrontMin4brs;

    @Column(name = "etFrontMin5brs")
    @Expose
    private String etFrontMin5brs;

    @Column(name = "etFrontMin6brs")
    @Expose
    private String etFrontMin6brs;

    @Column(name = "etFrontMin7brs")
    @Expose
    private String etFrontMin7brs;

    @Column(name = "etFrontMin8brs")
    @Expose
    private String etFrontMin8brs;

    @Column(name = "etFrontMin9brs")
    @Expose
    private String etFrontMin9brs;

    @Column(name = "etFrontMin10brs")
    @Expose
    private String etFrontMin10brs;

    @Column(name = "etFrontMin11brs")
    @Expose
    private String etFrontMin11brs;

    @Column(name = "etFrontMin12brs")
    @Expose
    private String etFrontMin12brs;

    /**
     * The numbering is only part of each name, with no array or loop behind it. Every read or
     * write has to name one of the twenty fields explicitly, and adding a slot means a new field,
     * a new column and a new accessor pair.
     */
    @Column(name = "etFrontMin13brs")
    @Expose
    private String etFrontMin13brs;

    @Column(name = "etFrontMin14brs")
    @Expose
    private String etFrontMin14brs;

    @Column(name = "etFrontMin15brs")
    @Expose
    private String etFrontMin15brs;

    @Column(name = "etFrontMin16brs")
    @Expose
    private String etFrontMin16brs;

    @Column(name = "etFrontMin17brs")
    @Expose
    private String etFrontMin17brs;

    @Column(name = "etFrontMin18brs")
    @Expose
    private String etFrontMin18brs;

    @Column(name = "etFrontMin19brs")
    @Expose
    private String etFrontMin19brs;

    /**
     * Highest numbered slot. A JSON object with keys beyond etFrontMin20brs has nowhere to land,
     * and Gson by default skips unknown keys without error.
     */
    @Column(name = "etFrontMin20brs")
    @Expose
    private String etFrontMin20brs;
}
