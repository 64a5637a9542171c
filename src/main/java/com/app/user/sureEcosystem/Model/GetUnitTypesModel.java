/*
 * Gson target for the list of unit types, with the outcome flag and error text. unitTypes stays
 * null when the reply has no such key, so a caller must check it before iterating.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUnitTypesModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("unitTypes")
    @Expose
    private List<UnitType> unitTypes = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<UnitType> getUnitTypes() {
        return unitTypes;
    }

    /**
     * One unit type: the numeric id paired with the name to display.
     */
    public static class UnitType {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
