/*
 * Holds the reply to a start-work-item request that Gson fills from JSON. Because it extends the
 * ActiveAndroid Model, it can also be saved as a row of the StartWorkItem table. Only the fields
 * marked @Column are persisted: errorMessage, dateStarted, workItemId and result.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "StartWorkItem")
public class StartWorkItemModel extends Model {

    @Expose
    @SerializedName("errorMessage")
    @Column(name = "errorMessage")
    private String errorMessage;
    /**
     * Kept as the raw string from the reply; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("dateStarted")
    @Column(name = "dateStarted")
    private String dateStarted;
    @Expose
    @SerializedName("workItemId")
    @Column(name = "workItemId")
    private String workItemId;

    @Expose
    @SerializedName("statusCode")
    private int statusCode;

    @Expose
    @SerializedName("result")
    @Column(name = "result")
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

    public String getDateStarted() {
        return dateStarted;
    }

    public void setDateStarted(String dateStarted) {
        this.dateStarted = dateStarted;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
