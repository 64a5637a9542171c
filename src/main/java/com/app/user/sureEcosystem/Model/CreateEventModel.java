/*
 * Gson-mapped response to an event-creation call. It carries a success flag and error message
 * together with the created event's identifiers, status, version, audit timestamps and users. It
 * holds data only: the getters and setters read and write fields with no checks or conversion.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateEventModel {
    /**
     * Boxed types throughout (Boolean, Integer) mean any key missing from the response leaves
     * null, and auto-unboxing such a field throws NullPointerException.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * id and eventNumber come from separate JSON keys; nothing here links one to the other or
     * derives one from the other.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("eventNumber")
    @Expose
    private Integer eventNumber;
    /**
     * Declared Object, so Gson picks the Java type from the JSON: a string becomes a String, a
     * number a Double, an object a Map, an array a List, and null stays null.
     */
    @SerializedName("eventSource")
    @Expose
    private Object eventSource;
    /**
     * Uses the same Object typing as eventSource, so callers must check the runtime type before
     * casting.
     */
    @SerializedName("customerReferenceNumber")
    @Expose
    private Object customerReferenceNumber;
    @SerializedName("customerPoNumber")
    @Expose
    private Object customerPoNumber;
    /**
     * eventStatusId and eventTypeId are kept as raw numeric ids, and this class attaches no
     * meaning to their values.
     */
    @SerializedName("eventStatusId")
    @Expose
    private Integer eventStatusId;
    /**
     * A JSON number with a fraction, such as 2.5, fails to parse into this Integer field and
     * aborts deserialization.
     */
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("activityLogId")
    @Expose
    private Integer activityLogId;
    @SerializedName("eventTypeId")
    @Expose
    private Integer eventTypeId;
    @SerializedName("serviceNow")
    @Expose
    private Boolean serviceNow;
    /**
     * Timestamps stay as the raw strings sent in the response; no date parsing happens here.
     */
    @SerializedName("createDateUtc")
    @Expose
    private String createDateUtc;
    /**
     * createUser and updateUser share the Object typing described above, so their runtime type
     * depends on the JSON received.
     */
    @SerializedName("createUser")
    @Expose
    private Object createUser;
    @SerializedName("updateDateUtc")
    @Expose
    private String updateDateUtc;
    @SerializedName("updateUser")
    @Expose
    private Object updateUser;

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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(Integer eventNumber) {
        this.eventNumber = eventNumber;
    }

    public Object getEventSource() {
        return eventSource;
    }

    public void setEventSource(Object eventSource) {
        this.eventSource = eventSource;
    }

    public Object getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public void setCustomerReferenceNumber(Object customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public Object getCustomerPoNumber() {
        return customerPoNumber;
    }

    public void setCustomerPoNumber(Object customerPoNumber) {
        this.customerPoNumber = customerPoNumber;
    }

    public Integer getEventStatusId() {
        return eventStatusId;
    }

    public void setEventStatusId(Integer eventStatusId) {
        this.eventStatusId = eventStatusId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getActivityLogId() {
        return activityLogId;
    }

    public void setActivityLogId(Integer activityLogId) {
        this.activityLogId = activityLogId;
    }

    public Integer getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(Integer eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public Boolean getServiceNow() {
        return serviceNow;
    }

    public void setServiceNow(Boolean serviceNow) {
        this.serviceNow = serviceNow;
    }

    public String getCreateDateUtc() {
        return createDateUtc;
    }

    public void setCreateDateUtc(String createDateUtc) {
        this.createDateUtc = createDateUtc;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public String getUpdateDateUtc() {
        return updateDateUtc;
    }

    public void setUpdateDateUtc(String updateDateUtc) {
        this.updateDateUtc = updateDateUtc;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }
}
