package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One named value of a repair or an inspection, such as ("Notes", "...") or a question and its
 * answer. Sent in repair and inspection requests and read back from repair replies.
 */
public class RepairData {

    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("fieldValue")
    @Expose
    private String fieldValue;

    /**
     * No args constructor for use in serialization
     */
    public RepairData() {
    }

    public RepairData(String fieldName, String fieldValue) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
