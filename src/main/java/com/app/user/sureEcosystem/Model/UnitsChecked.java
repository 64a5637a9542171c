/*
 * Groups one vehicle unit, identified by unit number and VIN, with the inspection and repair
 * entries recorded for it, as Gson reads them from JSON; it is neither Parcelable nor stored in a
 * table.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitsChecked {
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("VIN")
    @Expose
    private String vIN;
    /**
     * Starts null and stays null when the reply lacks the key, so getInspections can return null
     * rather than an empty list; repairs behaves the same.
     */
    @SerializedName("inspections")
    @Expose
    private List<InspectionAndRepair> inspections = null;
    @SerializedName("repairs")
    @Expose
    private List<InspectionAndRepair> repairs = null;

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getVIN() {
        return vIN;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }

    public List<InspectionAndRepair> getInspections() {
        return inspections;
    }

    public void setInspections(List<InspectionAndRepair> inspections) {
        this.inspections = inspections;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in this object.
     */
    public List<InspectionAndRepair> getRepairs() {
        return repairs;
    }

    public void setRepairs(List<InspectionAndRepair> repairs) {
        this.repairs = repairs;
    }

}
