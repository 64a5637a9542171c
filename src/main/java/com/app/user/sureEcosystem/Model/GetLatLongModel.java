/*
 * Pairs a float latitude and longitude; the fields are public, so callers may use them directly or
 * through the accessors, and the no-arg constructor leaves both at 0.
 */
package com.app.user.sureEcosystem.Model;

public class GetLatLongModel {

    public GetLatLongModel(float lat, float lon) {
        this.Lat = lat;
        this.Long = lon;
    }

    public float Lat ;

    public float getLat() {
        return Lat;
    }

    public void setLat(float lat) {
        Lat = lat;
    }

    public float getLong() {
        return Long;
    }

    public void setLong(float aLong) {
        Long = aLong;
    }

    public float Long;

    public GetLatLongModel() {
        super();
    }
}
