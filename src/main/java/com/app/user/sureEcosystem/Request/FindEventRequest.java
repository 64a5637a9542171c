/*
 * A Gson request body for looking up an event, carrying apiKey, eventNo, unitNo and geoCode under
 * JSON keys of the same names. It is built with its single four-argument constructor and can be
 * adjusted through setters.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FindEventRequest {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("eventNo")
    @Expose
    private String eventNo;

    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    @SerializedName("geoCode")
    @Expose
    private String geoCode;

    /**
     * The third parameter, spelled unitNoe, fills unitNo. There is no no-argument constructor, so
     * each caller must supply all four values and pass null for any it lacks. All four are
     * Strings, so the compiler will not catch swapped arguments.
     */
    public FindEventRequest(String apiKey, String eventNo, String unitNoe, String geoCode) {
        this.apiKey = apiKey;
        this.eventNo = eventNo;
        this.unitNo = unitNoe;
        this.geoCode = geoCode;
    }

    /**
     * @return The apiKey
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * @param apiKey The apiKey
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * @return The eventNo
     */
    public String getEventNo() {
        return eventNo;
    }

    /**
     * @param eventNo The eventNo
     */
    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    /**
     * @return The unitNo
     */
    public String getUnitNo() {
        return unitNo;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }
}
