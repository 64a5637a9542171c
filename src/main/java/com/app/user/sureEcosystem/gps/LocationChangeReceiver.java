/*
 * Receives the broadcasts that GPSLocationManager requests in background mode and takes the fix
 * from the intent extra the fused provider uses. It records the fix in the same places as
 * foreground fixes: the manager's current location, its own static field and TinyDB. It also logs
 * the coordinates, speed and bearing.
 */
package com.app.user.sureEcosystem.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.Tools.Utility;

import java.sql.Date;

public class LocationChangeReceiver extends BroadcastReceiver {
    public static final String LOCATION_CHANGE_ACTION = "com.app.user.sureEcosystem.action.location_change_receiver";
    /**
     * Request code the manager passes to PendingIntent.getBroadcast.
     */
    public static final int REQ_CODE = 410;
    /**
     * Last fix seen by either delivery path; written here and by the manager's onLocationChanged,
     * and may be null.
     */
    public static Location currentLocation;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without the location extra are ignored. A null location is still stored in
        // currentLocation before the null check.
        if (intent.hasExtra("com.google.android.location.LOCATION")) {
            final Location location = (Location) intent.getExtras().get("com.google.android.location.LOCATION");
            currentLocation = location;
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String date = new Date(System.currentTimeMillis()).toString();
                float speedMps = location.getSpeed();
                // Speed in km/h kept as a double here, e.g. 5 m/s gives 18.0.
                double speedKmph = location.getSpeed() * 3.6;
                float bearing = location.getBearing();
                String locationMessage = "Lat : " + latitude + ",\tLong : " + longitude + ",\tDate :" + date +
                        ",\tSpeed m/s : " + speedMps + ",\tSpeed km/h : " + speedKmph + ",\tDirection : " + bearing + "\n";
                GPSLocationManager.getInstance(context).setCurrentGpsLocation(location);
                GetLatLongModel getLatLongModel = new GetLatLongModel(Float.parseFloat(String.valueOf(location.getLatitude())), Float.parseFloat(String.valueOf(location.getLongitude())));
                Utility.getTinyDB().setCurrentLatLong(getLatLongModel);
                Utility.getTinyDB().setLatLong(String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude()));
                Log.e("location chnage rec", "" + locationMessage);
            }
        }
    }


}
