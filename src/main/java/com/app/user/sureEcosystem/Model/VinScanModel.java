/*
 * Holds the reply to a VIN scan that Gson fills from JSON and that ActiveAndroid can store as a
 * row of the vinUnit table. Only unitNo and VIN are columns, the VIN under the column name vinNo.
 * A stored row keeps the unit-to-VIN pairing but not the reply's status, result or error.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "vinUnit")
public class VinScanModel extends Model {
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("unitNo")
    @Column(name = "unitNo")
    private String unitNo;
    @Expose
    @SerializedName("VIN")
    @Column(name = "vinNo")
    private String VIN;

    @Expose
    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Boxed, so a missing "result" key stays null, whereas statusCode falls back to 0.
     */
    @Expose
    @SerializedName("result")
    private Boolean result;


    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
