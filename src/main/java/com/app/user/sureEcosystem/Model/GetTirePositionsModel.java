/*
 * Gson target for the list of tire positions, each an id paired with its label, along with the
 * outcome flag and error text. The list stays null when the reply has no tirePositions key, so a
 * caller must check it before iterating.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTirePositionsModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("tirePositions")
    @Expose
    private List<TirePosition> tirePositions = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<TirePosition> getTirePositions() {
        return tirePositions;
    }

    /**
     * One entry of the list: id is the numeric key and position the text label, both read as sent
     * in the reply.
     */
    public static class TirePosition {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("position")
        @Expose
        private String position;

        public int getId() {
            return id;
        }

        public String getPosition() {
            return position;
        }
    }
}
