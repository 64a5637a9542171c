/*
 * Models a vehicle unit inside a request: type, unit number, VIN and trouble code ids, plus nested
 * detail, note and tire-list objects. Gson maps each field to its JSON key, writing UnitDetail and
 * UnitNote as nested objects and tires as an array of Tire objects. The nested types that these
 * fields use are static, so they can be built on their own, as in new Unit.Tire().
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Unit {

    @SerializedName("unitTypeId")
    @Expose
    private String unitTypeId;
    @SerializedName("unitNumber")
    @Expose
    private String unitNumber;
    @SerializedName("vinNumber")
    @Expose
    private String vinNumber;
    @SerializedName("troubleCodeId")
    @Expose
    private String troubleCodeId;
    @SerializedName("unitDetail")
    @Expose
    private UnitDetail unitDetail;
    /**
     * This type resolves to Unit.UnitNote, the static class declared further down, not to the
     * UnitNote class nested inside UnitDetail.
     */
    @SerializedName("unitNote")
    @Expose
    private UnitNote unitNote;
    /**
     * It has Expose but no SerializedName, so Gson uses the field name "tires" as the JSON key.
     * The list starts null, and by Gson's default a null list is left out rather than written as
     * an empty array.
     */
    @Expose
    private List<Tire> tires = null;

    public String getUnitTypeId() {
        return unitTypeId;
    }

    public void setUnitTypeId(String unitTypeId) {
        this.unitTypeId = unitTypeId;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    public String getTroubleCodeId() {
        return troubleCodeId;
    }

    public void setTroubleCodeId(String troubleCodeId) {
        this.troubleCodeId = troubleCodeId;
    }

    public UnitDetail getUnitDetail() {
        return unitDetail;
    }

    public void setUnitDetail(UnitDetail unitDetail) {
        this.unitDetail = unitDetail;
    }

    public UnitNote getUnitNote() {
        return unitNote;
    }

    public void setUnitNote(UnitNote unitNote) {
        this.unitNote = unitNote;
    }

    public List<Tire> getTires() {
        return tires;
    }

    public void setTires(List<Tire> tires) {
        this.tires = tires;
    }

    /**
     * Holds vehicle readings: engine hours as an int, and mileage and DOT number as Strings.
     * Because engineHours is primitive, Gson always writes it, as 0 when unset, while a null
     * mileage or dotNumber is left out by default.
     */
    public static class UnitDetail {

        @SerializedName("engineHours")
        @Expose
        private int engineHours;
        /**
         * A String, so a value such as "120,500" passes through unchanged, with no parsing or
         * range check.
         */
        @SerializedName("mileage")
        @Expose
        private String mileage;
        @SerializedName("dotNumber")
        @Expose
        private String dotNumber;

        public String getDotNumber() {
            return dotNumber;
        }

        public void setDotNumber(String dotNumber) {
            this.dotNumber = dotNumber;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public int getEngineHours() {
            return engineHours;
        }

        public void setEngineHours(int engineHours) {
            this.engineHours = engineHours;
        }

        /**
         * A non-static inner class of UnitDetail with the same JSON keys as Unit.UnitNote. An
         * instance needs a UnitDetail to create, as in detail.new UnitNote().
         */
        public class UnitNote {

            @SerializedName("unitNoteTypeId")
            @Expose
            private String unitNoteTypeId;
            @SerializedName("note")
            @Expose
            private String note;

            public String getUnitNoteTypeId() {
                return unitNoteTypeId;
            }

            public void setUnitNoteTypeId(String unitNoteTypeId) {
                this.unitNoteTypeId = unitNoteTypeId;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

        }
    }


    /**
     * The note attached to the unit, with a note type id and free text under the keys
     * unitNoteTypeId and note.
     */
    public static class UnitNote {

        @SerializedName("unitNoteTypeId")
        @Expose
        private String unitNoteTypeId;
        @SerializedName("note")
        @Expose
        private String note;

        public String getUnitNoteTypeId() {
            return unitNoteTypeId;
        }

        public void setUnitNoteTypeId(String unitNoteTypeId) {
            this.unitNoteTypeId = unitNoteTypeId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

    }

    /**
     * One entry in the tires array, holding the tire's position and size ids, a failure flag and a
     * failure reason.
     */
    public static class Tire {

        @SerializedName("tirePositionId")
        @Expose
        private String tirePositionId;
        @SerializedName("tireSizeId")
        @Expose
        private String tireSizeId;
        /**
         * The failure flag is a String, so it is sent as a quoted JSON string such as "true", not
         * as the JSON literal true.
         */
        @SerializedName("isFailedTire")
        @Expose
        private String isFailedTire;
        @SerializedName("failureReason")
        @Expose
        private String failureReason;

        public String getTirePositionId() {
            return tirePositionId;
        }

        public void setTirePositionId(String tirePositionId) {
            this.tirePositionId = tirePositionId;
        }

        public String getTireSizeId() {
            return tireSizeId;
        }

        public void setTireSizeId(String tireSizeId) {
            this.tireSizeId = tireSizeId;
        }

        public String getIsFailedTire() {
            return isFailedTire;
        }

        public void setIsFailedTire(String isFailedTire) {
            this.isFailedTire = isFailedTire;
        }

        public String getFailureReason() {
            return failureReason;
        }

        public void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

    }

}
