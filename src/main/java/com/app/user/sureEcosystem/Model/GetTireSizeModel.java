/*
 * Gson target for the list of tire sizes, together with the outcome flag and error text. tireSizes
 * is null rather than empty when the reply leaves the key out, so check it before use.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTireSizeModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("tireSizes")
    @Expose
    private List<TireSize> tireSizes = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<TireSize> getTireSizes() {
        return tireSizes;
    }

    /**
     * One tire size: a numeric id and the size as a display string, taken unchanged from the
     * reply.
     */
    public static class TireSize {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("size")
        @Expose
        private String size;

        public int getId() {
            return id;
        }

        public String getSize() {
            return size;
        }
    }
}
