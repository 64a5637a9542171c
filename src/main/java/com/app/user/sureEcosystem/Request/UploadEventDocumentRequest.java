/*
 * Carries one document upload as a Gson-mapped request body: the file content as base64 with its
 * extension and descriptions, plus the customer, vendor, unit, event, invoice, photo type and user
 * details it is filed under. There is only the default constructor, so callers fill every value
 * through setters before serializing. Each field has @Expose and a serialized name equal to the
 * field name, so the JSON keys match the Java names.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadEventDocumentRequest {

    /**
     * By default Gson leaves out null reference fields unless serializeNulls is set. Any String,
     * or the Integer eventNumber, left unset is therefore absent from the JSON rather than sent as
     * null.
     */
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("bgsyncRequestId")
    @Expose
    private String bgsyncRequestId;

    @SerializedName("custCode")
    @Expose
    private String custCode;

    @SerializedName("custName")
    @Expose
    private String custName;
    /**
     * This is a boxed Integer, unlike the other numeric fields, so it can be null and dropped from
     * the JSON. The int fields are always written, as 0 when never set.
     */
    @SerializedName("eventNumber")
    @Expose
    private Integer eventNumber;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    @SerializedName("fileDescription")
    @Expose
    private String fileDescription;
    @SerializedName("fileTypeDescription")
    @Expose
    private String fileTypeDescription;
    /**
     * Held as an int, so only whole numbers fit. A fractional amount must be rounded or scaled by
     * the caller before it is passed to setInvoiceAmount.
     */
    @SerializedName("invoiceAmount")
    @Expose
    private int invoiceAmount;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("unitNumber")
    @Expose
    private String unitNumber;
    @SerializedName("dspId")
    @Expose
    private int dspId;
    @SerializedName("eventProviderId")
    @Expose
    private String eventProviderId;
    @SerializedName("vendorCode")
    @Expose
    private String vendorCode;

    @SerializedName("vendorName")
    @Expose
    private String vendorName;

    /**
     * The whole file content is one string, so for a large file both this string and the JSON
     * built from it sit fully in memory.
     */
    @SerializedName("base64")
    @Expose
    private String base64;

    /**
     * This is an int, while UnsavedEventPhoto keeps its photo type id as a String. A value copied
     * across must be parsed, for example "3" becomes 3 through Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    @SerializedName("photoTypeId")
    @Expose
    private int photoTypeId;

    /**
     * Also an int, while UnsavedEventPhoto keeps its user id as a String, so the same parsing
     * applies when copying it across.
     */
    @SerializedName("userId")
    @Expose
    private int userId;

    
    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public Integer getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(Integer eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileDescription() {
        return fileDescription;
    }

    public void setFileDescription(String fileDescription) {
        this.fileDescription = fileDescription;
    }

    public String getFileTypeDescription() {
        return fileTypeDescription;
    }

    public void setFileTypeDescription(String fileTypeDescription) {
        this.fileTypeDescription = fileTypeDescription;
    }

    public int getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(int invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public int getDspId() {
        return dspId;
    }

    public void setDspId(int dspId) {
        this.dspId = dspId;
    }
    
    
    public String getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(String bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }

    public String getEventProviderId() {
        return eventProviderId;
    }

    public void setEventProviderId(String eventProviderId) {
        this.eventProviderId = eventProviderId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public int getPhotoTypeId() {
        return photoTypeId;
    }

    public void setPhotoTypeId(int photoTypeId) {
        this.photoTypeId = photoTypeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
