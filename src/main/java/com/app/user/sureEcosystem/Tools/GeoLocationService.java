/*
 * Runs as a sticky Android service that, once fine location permission is held, registers itself
 * as a listener on the enabled network and GPS providers, throttled to one minute and 500 metres.
 * Each fix is written as "lat, long" text into the store from Utility.getTinyDB() and logged. The
 * first fix after the class loads, or any fix at least half a kilometre from the previous fix,
 * calls sendLocationDetails. Registration happens in onStartCommand, and onDestroy removes the
 * same listener. Instances come either from the platform through the no-argument constructor or
 * from getInstance.
 */
package com.app.user.sureEcosystem.Tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.user.sureEcosystem.UI.App;

public class GeoLocationService extends Service implements
        LocationListener
{

    /**
     * Used for system services and permission checks; the no-argument constructor takes it from
     * App.getContext().
     */
    private final Context mContext;
    /**
     * Shared instance, created lazily under the class lock in getInstance.
     */
    private static GeoLocationService locationService = null;

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 500; // metres

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60; // 1 minute

    private Location location;

    private Location previousLocation = null;
    // Distance in kilometres that triggers sending the location again
    private static final double LOCATION_CONST=0.5;
    /**
     * Static, so it is shared by every instance and cleared after the first send; only the first
     * fix per process is sent without a distance check.
     */
    private static boolean LOCATION_STATUS = true;

    public GeoLocationService()
    {
        super();
        mContext = App.getContext();

    }

    public GeoLocationService(Context context)
    {
        super();
        this.mContext = context;
    }

    /**
     * The context from the first call wins, and later contexts are ignored once the instance
     * exists.
     */
    public static GeoLocationService getInstance(Context ctx)
    {
        if (locationService == null)
        {
            synchronized (GeoLocationService.class)
            {
                if (locationService == null)
                {
                    locationService = new GeoLocationService(ctx);
                }
            }
        }
        return locationService;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Creates the shared instance with this service's context if none exists yet; the listener
        // registered next is still this instance.
        getInstance(mContext);
        getLocationService();
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
        {
            // Removes this listener's registrations for both providers at once.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    public void getLocationService()
    {
        // Without fine permission the method returns with no listener registered, and nothing
        // retries until the next start command.
        if (!isLocationPermissionGranted())
        {
            return;
        }
        try
        {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // A listener is registered for each enabled provider, GPS or network; with
            // both off, no updates arrive.
            if(isGPSEnabled || isNetworkEnabled)
            {
                if(isNetworkEnabled && location == null)
                {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }

                    // Seeds previousLocation with the cached fix, which may be null, so that the
                    // first live fix can be measured against it.
                    previousLocation= locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                }
                if(isGPSEnabled && location == null)
                {
                    previousLocation= locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Before API 23, permissions are granted at install time, so the check is skipped.
     */
    private boolean isLocationPermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public void onLocationChanged(Location location)
    {
        double latitude=location.getLatitude();
        double longitude=location.getLongitude();

        Utility.getTinyDB().setLatLong(String.valueOf(latitude)+", "+String.valueOf(longitude));
        Log.e("Geolocation service ","lat long = "+Utility.getTinyDB().getLatLong());

        // With no previous fix the distance stays 0, so only LOCATION_STATUS can trigger a send.
        float filter = 0.0f;
        if(previousLocation != null) {
            // distanceTo returns metres, and dividing by 1000 gives kilometres to compare with
            // LOCATION_CONST: 750 m gives 0.75 and sends, while 300 m gives 0.3 and does not.
            filter = previousLocation.distanceTo(location) / 1000;
        }
        if(LOCATION_STATUS || filter >= LOCATION_CONST) {
            sendLocationDetails();
            LOCATION_STATUS =false;
            Logger.log("QWERTY", "Location Status" + LOCATION_STATUS);
        }
        // Updated on every fix rather than only on sends, so three 300 m steps never reach 0.5 km
        // against each other and send nothing.
        previousLocation = location;
    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    public void sendLocationDetails()
    {
        new Thread() {
            @Override
            public void run() {
            }
        }.start();
    }
}
