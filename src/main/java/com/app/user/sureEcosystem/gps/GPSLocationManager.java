/*
 * Wraps a Google Play services location client in one app-wide instance that delivers fused
 * location fixes either to a listener (foreground mode) or as broadcasts to LocationChangeReceiver
 * (background mode). Callers register to connect the client, pick a mode, and unregister to stop
 * updates and drop the client. A mode change made before the client connects only records the
 * mode, and onConnected applies it once the client is up. Every fix handled here or in the
 * receiver is written to this object, to the receiver's static field and to the TinyDB store, so
 * other code can read the latest position from any of them.
 */
package com.app.user.sureEcosystem.gps;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.Tools.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.sql.Date;
import java.text.DateFormat;

public class GPSLocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private final static String CLASS_TAG = GPSLocationManager.class.getSimpleName();
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static GPSLocationManager locationManager = null;
    /**
     * Built on the first registerGPSObserver call. Every start and stop method checks that it is
     * non-null and connected, so those methods do nothing before connection.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Location
     */
    private LocationRequest mLocationRequest;
    /**
     * Caller's foreground listener. When set, it is registered with the fused API in place of this
     * class, and the same reference must be used to remove it.
     */
    private LocationListener locationListener;
    /**
     * Fused provider's last known fix, read once per connection in onConnected; getLocation falls
     * back to it.
     */
    private Location mLastLocation;
    private String mLastUpdateTime;
    /**
     * Kept so stopBackgroundLocationUpdates can remove the same broadcast request it started.
     */
    private PendingIntent pendingIntent;
    private Location currentGpsLocation;
    /**
     * Only set and read through its accessors; nothing else in this class updates it.
     */
    private Location appLastKnowLocation;
    /**
     * Mode to specify location update mode either in foreground or background
     */
    private int locationUpdateMode;
    private final Context appContext;

    private GPSLocationManager(Context context) {
        appContext = context;
    }

    /**
     * Double-checked lazy creation. The context from the first call is kept for all later
     * permission checks and client builds, and contexts passed later are ignored.
     */
    public static GPSLocationManager getInstance(Context context) {
        if (locationManager == null) {
            synchronized (GPSLocationManager.class) {
                if (locationManager == null) {
                    locationManager = new GPSLocationManager(context);
                }
            }
        }
        return locationManager;
    }

    /**
     * Registers this object for both connection callbacks, so onConnected and onConnectionFailed
     * run for the client it builds.
     */
    private synchronized GoogleApiClient buildGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Built anew on each connection. Intervals are milliseconds and displacement is metres, so
     * with LocationConfig it asks for updates every 10 ms, accepts none faster than 10 ms and
     * skips moves under 60 m.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(LocationConfig.LOCATION_UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(LocationConfig.BETTER_LOCATION_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(LocationConfig.LOCATION_UPDATE_DISTANCE);
    }

    /**
     * Runs when this object itself is the registered listener. It stores the fix here, in the
     * receiver's static field and in TinyDB, both as a model and as a "lat,long" string, then
     * hands it to the caller listener if one is set.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentGpsLocation = location;
        LocationChangeReceiver.currentLocation = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String date = new java.sql.Date(System.currentTimeMillis()).toString();
        float speedMps = location.getSpeed();
        // Converts metres per second to km/h, e.g. 10 m/s gives 36 km/h.
        float speedKmph = (float) (location.getSpeed() * 3.6);
        float bearing = location.getBearing();
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date(System.currentTimeMillis()));

        // The double coordinates are narrowed to float through their string form, so the model
        // keeps fewer digits than the "lat,long" string stored next.
        GetLatLongModel getLatLongModel = new GetLatLongModel(Float.parseFloat(String.valueOf(currentGpsLocation.getLatitude())), Float.parseFloat(String.valueOf(currentGpsLocation.getLongitude())));
        Utility.getTinyDB().setCurrentLatLong(getLatLongModel);
        Utility.getTinyDB().setLatLong(String.valueOf(currentGpsLocation.getLatitude()) + "," + String.valueOf(currentGpsLocation.getLongitude()));
        if (locationListener != null)
            locationListener.onLocationChanged(location);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(CLASS_TAG, ": onConnectionFailed");
    }

    /**
     * The request must be built before the mode switch, because startLocationUpdates does nothing
     * while it is null. The mode field defaults to 0, so without an earlier mode call FOREGROUND
     * is used with whatever listener is stored.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        createLocationRequest();
        switch (locationUpdateMode) {
            case RECEIVE_LOCATION_UPDATE_MODE.FOREGROUND:
                setLocationUpdateModeForeground(locationListener);
                break;
            case RECEIVE_LOCATION_UPDATE_MODE.BACKGROUND:
                setLocationUpdateModeBackground();
                break;
        }
        // The last known location is cached only with fine-location permission; otherwise
        // mLastLocation keeps its previous value.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
    }

    public void setLocationUpdateModeBackground() {
        switchLocationUpdateModeToBackground();
    }

    /**
     * Removes updates for the old listener before replacing it, because removal matches by
     * reference. The foreground switch then stops and restarts updates with the new listener.
     */
    public void setLocationUpdateModeForeground(LocationListener locationListener) {
        stopLocationUpdates();
        this.locationListener = locationListener;
        switchLocationUpdateModeToForeground();
    }

    /**
     * The mode is stored before the guarded stop and start calls, so if the client is not yet
     * connected only the mode is kept, and onConnected applies it later. Both kinds of updates are
     * stopped first so foreground and background updates do not run together.
     */
    private void switchLocationUpdateModeToForeground() {
        locationUpdateMode = RECEIVE_LOCATION_UPDATE_MODE.FOREGROUND;
        stopLocationUpdates();
        stopBackgroundLocationUpdates();
        startLocationUpdates();
    }

    /**
     * Same order as the foreground switch: record the mode, clear both kinds of updates, then
     * start broadcast updates.
     */
    private void switchLocationUpdateModeToBackground() {
        locationUpdateMode = RECEIVE_LOCATION_UPDATE_MODE.BACKGROUND;
        stopLocationUpdates();
        stopBackgroundLocationUpdates();
        startBackgroundLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(CLASS_TAG, ": onConnectionSuspended");
    }

    /**
     * Builds the client once and connects it if it is not connected; onConnected then starts the
     * updates.
     */
    public void registerGPSObserver() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = buildGoogleApiClient(appContext);
        }
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
            Log.e(CLASS_TAG, ": location client register..!!");
        }
    }

    /**
     * Only acts on a connected or connecting client. Nulling it makes the next register build a new client.
     */
    public void unregisterGPSObserver() {
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            stopLocationUpdates();
            stopBackgroundLocationUpdates();
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
            Log.e(CLASS_TAG, ": location client un-register..!!");
        }
    }

    /**
     * Returns only a fix received so far, or null; unlike getLocation it does not fall back to the
     * last known location.
     */
    public Location getCurrentLocation() {
        return currentGpsLocation;
    }

    /**
     * Used by LocationChangeReceiver to record background fixes here.
     */
    public void setCurrentGpsLocation(Location currentGpsLocation) {
        this.currentGpsLocation = currentGpsLocation;
    }

    /**
     * Needs a connected client, a built request and fine-location permission, and otherwise does
     * nothing. The caller listener receives fixes if set, otherwise this object does.
     */
    private void startLocationUpdates() {
        int permissionState = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mLocationRequest != null && permissionState == PackageManager.PERMISSION_GRANTED) {
            if (locationListener != null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
            } else {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    /**
     * Falls back to the last known location only while no fix has arrived, and stores it, so later
     * calls return that value even after mLastLocation changes.
     */
    public Location getLocation() {
        if (currentGpsLocation == null) {
            currentGpsLocation = mLastLocation;
        }
        return currentGpsLocation;
    }

    private void startBackgroundLocationUpdates() {
        int permissionState = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && permissionState == PackageManager.PERMISSION_GRANTED) {
            // Setting the package limits the broadcast to this app; the action and request code
            // come from LocationChangeReceiver's constants.
            final Intent intent = new Intent();
            intent.setAction(LocationChangeReceiver.LOCATION_CHANGE_ACTION);
            intent.setPackage(appContext.getPackageName());
            pendingIntent = PendingIntent.getBroadcast(appContext, LocationChangeReceiver.REQ_CODE, intent, 0);
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, pendingIntent);
        }
    }

    /**
     * Must remove the object that startLocationUpdates registered, so it chooses between the
     * listener and this by the same rule.
     */
    private void stopLocationUpdates() {
        int permissionState = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && permissionState == PackageManager.PERMISSION_GRANTED) {
            if (locationListener != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            } else {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
        }
    }

    /**
     * Does nothing until a background request has created pendingIntent.
     */
    private void stopBackgroundLocationUpdates() {
        int permissionState = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && pendingIntent != null && permissionState == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, pendingIntent);
        }
    }

    public Location getLastKnownLocation() {
        return mLastLocation;
    }

    public Location getAppLastKnowLocation() {
        return appLastKnowLocation;
    }

    public void setAppLastKnowLocation(Location location) {
        this.appLastKnowLocation = location;
    }

    /**
     * Values for locationUpdateMode; 0 is also that field's default.
     */
    public interface RECEIVE_LOCATION_UPDATE_MODE {
        int FOREGROUND = 0;
        int BACKGROUND = 1;
    }
}
