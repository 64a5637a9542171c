/*
 * Part of a request body describing one address of a new event. It is built empty, filled through
 * the setters and then serialised by Gson. Fields never set stay null, or 0 for addressTypeId, and
 * by default Gson leaves null fields out of the JSON.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One address of a new event. addressTypeId 1 is the event location, 2 the tow destination, which
 * also names the tow unit.
 */
public class Address {

    /**
     * Must be set to 1 or 2 before sending; left at its default of 0 it matches neither address
     * type.
     */
    @SerializedName("addressTypeId")
    @Expose
    private int addressTypeId;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("postCode")
    @Expose
    private String postCode;
    @SerializedName("locationDescription")
    @Expose
    private String locationDescription;
    /**
     * Latitude and longitude are carried as strings, so the caller formats the numbers before
     * setting them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Only meaningful for the tow destination, type 2; leave it unset for the event location.
     */
    @SerializedName("towUnitNumber")
    @Expose
    private String towUnitNumber;

    public Address() {
    }

    public void setAddressTypeId(int addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTowUnitNumber(String towUnitNumber) {
        this.towUnitNumber = towUnitNumber;
    }
}
