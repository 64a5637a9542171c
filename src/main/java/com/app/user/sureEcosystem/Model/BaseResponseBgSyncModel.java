/*
 * Gson-mapped response envelope holding an id, a status string and a data payload kept as a raw
 * string.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseBgSyncModel {
    /**
     * Maps the JSON key "$id" exactly as written.
     */
    @SerializedName("$id")
    @Expose
    private String $id;
    public String getS_status() {
        return s_status;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }
    @SerializedName("s_status")
    @Expose
    private String s_status;
    /**
     * Declared String, so Gson accepts only a JSON string or primitive here; a nested object or
     * array fails parsing.
     */
    @SerializedName("data")
    @Expose
    private String data;
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }
}
