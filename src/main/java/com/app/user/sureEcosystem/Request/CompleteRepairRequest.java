/*
 * Carries the Gson request body for completing a repair: the api key, the repair id, a list of
 * repair data entries, and an appLocalDate string.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompleteRepairRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;

    /**
     * Held here as a String, whereas WorkItem keeps repairId as an Integer, so a value taken from
     * a WorkItem must be converted.
     */
    @SerializedName("repairId")
    @Expose
    private String repairId;



    @SerializedName("repairData")
    @Expose
    private List<RepairData> repairData = null;

    @SerializedName("appLocalDate")
    @Expose
    private String appLocalDate;


    public CompleteRepairRequest() {
    }

    /**
     * Leaves appLocalDate null, so call setAppLocalDate afterwards if the request needs it. The
     * list is stored as passed, so later changes to it show up in the request.
     */
    public CompleteRepairRequest(String apiKey, String repairId, List<RepairData> repairData) {
        this.apiKey = apiKey;
        this.repairId = repairId;
        this.repairData = repairData;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }



    public List<RepairData> getRepairData() {
        return repairData;
    }

    public void setRepairData(List<RepairData> repairData) {
        this.repairData = repairData;
    }

    public String getAppLocalDate() {
        return appLocalDate;
    }

    public void setAppLocalDate(String appLocalDate) {
        this.appLocalDate = appLocalDate;
    }



}
