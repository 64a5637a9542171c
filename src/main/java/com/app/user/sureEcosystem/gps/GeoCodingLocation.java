/*
 * Looks up an address string's coordinates with the platform Geocoder on a new thread. It reports
 * the outcome to the caller's Handler as a Message whose "address" bundle entry holds readable
 * text. On success it also writes the coordinates into a model held by the instance, and that
 * model is returned at once, before the lookup finishes.
 */
package com.app.user.sureEcosystem.gps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.app.user.sureEcosystem.Model.GetLatLongModel;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCodingLocation {
    private static final String TAG = "GeocodingLocation";
    /**
     * Shared across calls on one instance; each successful lookup overwrites its fields, and a
     * failed lookup leaves them unchanged.
     */
    GetLatLongModel getLatLongModel = new GetLatLongModel();
public GetLatLongModel getAddressFromLocation(
        final String locationAddress, final Context context, final Handler handler) {
    Thread thread = new Thread() {
        @Override
        public void run() {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            String result = null;
            try {
                // Asks for at most one match, and the first result supplies both coordinates.
                List<Address> addressList = geocoder.getFromLocationName(locationAddress, 1);
                if (addressList != null && addressList.size() > 0) {
                    Address address = addressList.get(0);
                    StringBuilder sb = new StringBuilder();
                    sb.append(address.getLatitude()).append("\n");
                    sb.append(address.getLongitude()).append("\n");
                    result = sb.toString();
                    getLatLongModel.setLat(Float.parseFloat(String.valueOf(address.getLatitude())));
                    getLatLongModel.setLong(Float.parseFloat(String.valueOf(address.getLongitude())));
                }
            } catch (IOException e) {
                Log.e(TAG, "Unable to connect to Geocoder", e);
            } finally {
                // Runs after a success, an empty result or an IOException, so the handler gets a
                // message in each of these cases. The what value is 1 either way; only the text
                // tells success from failure.
                Message message = Message.obtain();
                message.setTarget(handler);
                if (result != null) {
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    result = "Address: " + locationAddress +
                            "\n\nLatitude and Longitude :\n" + result;
                    bundle.putString("address", result);
                    message.setData(bundle);
                } else {
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    result = "Address: " + locationAddress +
                            "\n Unable to get Latitude and Longitude for this address location.";
                    bundle.putString("address", result);
                    message.setData(bundle);
                }
                message.sendToTarget();
            }
        }
    };
    thread.start();
    // Returned before the thread has run, so its coordinates reflect this lookup only after the
    // thread has set them.
    return getLatLongModel;
}

}
