/*
 * Periodically reports the signed-in user's phone, driver details and last known network location
 * to the server. onCreate starts a background HandlerThread and posts a message. Its callback
 * first queues the next message 135 seconds later and then sends one report. Each report checks
 * the stored user id and the network, then builds a request from the stored user details, the
 * first user row of the database and the location, and hands it to RestClient. If no user id or no
 * stored details are found, the service stops itself and removes the queued message; onDestroy
 * clears the queue and quits the thread.
 */
package com.app.user.sureEcosystem.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.activeandroid.Model;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Request.SendLocationStatusToServerRequest;
import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SendLocationStatusService extends Service {

    public static final String CLASS_TAG = SendLocationStatusService.class.getSimpleName();
    /**
     * 135 * 1000 ms, i.e. 135 seconds between reports.
     */
    private static final long SERVICE_DELAY = 135*1000;

    private Handler handler;

    private HandlerThread handlerThread;

    private RestClient restClient = new RestClient();

    /**
     * Written by buildLocationStatusObject and kept between runs.
     */
    private int loggedInUserId;
    private String serviceProviderCode;

    @Override
    public void onCreate() {
        super.onCreate();

        // Each message queues the next message and then sends once. The Handler is bound to a
        // background thread, so each send runs off the main thread.
        handlerThread = new HandlerThread(CLASS_TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The next message is queued before sending, so the loop goes on however the send
                // ends; a stop inside the send then removes this just-queued message.
                handler.sendEmptyMessageDelayed(0, SERVICE_DELAY);
                sendLocationStatusToServer();
                return true;
            }
        });

        // The first report runs as soon as the thread's looper takes this message, with no initial
        // delay.
        handler.sendEmptyMessage(0);

        Logger.log(CLASS_TAG,"onCreate");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(CLASS_TAG,"onStartCommand");

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts the report loop.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removing the queued messages ends the loop before quit stops the thread's looper.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        super.onDestroy();
    }

    /**
     * Prepare data for the API request
     */
    private void sendLocationStatusToServer(){
        try {
            // A stored user id of 0 means no one is signed in. The service then stops and removes
            // the message that handleMessage queued just before this call, which ends the loop.
            if(Utility.getTinyDB().getUserId() != 0) {
                // When offline, this run sends nothing and the loop waits for the next scheduled
                // run.
                if (Utility.isNetworkAvailable(getApplicationContext())) {

                    SendLocationStatusToServerRequest request = buildLocationStatusObject();

                    // A null request means building failed or the service stopped itself, and
                    // nothing is sent.
                    if (request != null)
                        restClient.sendLocationtoserver(request);

                    Logger.log(CLASS_TAG, ":sendLocationToServer - api call");


                } else
                    Logger.log(CLASS_TAG,":sendLocationToServer - no internet connection.");
            }else{
                stopSelf();
                handler.removeMessages(0);
                handler.removeCallbacksAndMessages("");
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Method to extract all the information from the database and
     * create object for the API call to update user and service provider information
     * @return object of {@link SendLocationStatusToServerRequest}
     */
    private SendLocationStatusToServerRequest buildLocationStatusObject(){

        CreateUserModel userModel = Utility.getTinyDB().getBasicUserDetails();

        SendLocationStatusToServerRequest request = new SendLocationStatusToServerRequest();

        ArrayList<Model> userList = DBHelper.instance().getUserDetails();

        SendLocationStatusToServerRequest.AssignedDriver driver = request.new AssignedDriver();
        SendLocationStatusToServerRequest.AssignedVehicle vehicle = request.new AssignedVehicle();
        SendLocationStatusToServerRequest.GeoPoint geoPoint = request.new GeoPoint();

        LocationManager locationManager = (LocationManager) getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);

        // Reads only the network provider's cached fix without requesting a new one, so the result
        // may be old or null. This call sits outside the try below, so a SecurityException here is
        // caught in sendLocationStatusToServer.
        Location location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        User currentLoginUser = null;

        // Stays "0" unless the geocoder returns an address, and then becomes that address's postal
        // code, which can itself be null.
        String zip = "0";

        try {

            // Missing stored details stop the service the same way as a zero user id, and
            // returning null means nothing is sent.
            if(userModel == null) {
                stopSelf();
                handler.removeMessages(0);
                handler.removeCallbacksAndMessages("");
                return null;
            }

            loggedInUserId = userModel.getUserId();

            if(userList!=null && !userList.isEmpty()) {
                // Only the first row of the user table is treated as the logged-in user.
                currentLoginUser = (User) userList.get(0);

                if(currentLoginUser != null)
                    serviceProviderCode = currentLoginUser.getServiceProviderCode();
            } else{
                Logger.log(CLASS_TAG,":buildLocatonStatusObject - no user logged in");
            }
            request.setPhone(currentLoginUser.getPhoneNo());

            driver.setID(String.valueOf(userModel.getUserId()));
            driver.setName(String.valueOf(userModel.getUserName()));

            vehicle.setGPSLastUpdate(String.valueOf(Utility.getCurrentSystemDateTimeInUTC()));

            if(location != null) {

                request.setZip("0");

                geoPoint.setLatitude(location.getLatitude());
                geoPoint.setLongitude(location.getLongitude());

                Geocoder geocoder = new Geocoder(this, Locale.getDefault());

                // Asks for at most one address. The lookup runs on the handler thread, and an
                // IOException from it is caught below.
                List<Address> addressList = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);

                if(addressList != null && !addressList.isEmpty())
                    zip = addressList.get(0).getPostalCode();

            } else {

                // With no cached fix, the point is reported as latitude 0.0 and longitude 0.0.
                request.setZip("0");

                geoPoint.setLatitude(0.0);
                geoPoint.setLongitude(0.0);
            }

            vehicle.setGeoPoint(geoPoint);
        }catch (Exception e) {
            // Any failure in the block, including a geocoder error, drops this run's report by
            // returning null.
            e.printStackTrace();
            return null;
        }

        // The request sent is a new object built from the DSP id, key, phone and the driver and
        // vehicle parts; the zip is applied to it separately below.
        SendLocationStatusToServerRequest result = new SendLocationStatusToServerRequest(String.valueOf(AppConstants.DSP_ID),
                "YOUR_API_KEY",
                currentLoginUser.getPhoneNo(),
                driver, vehicle);
        result.setZip(zip);
        return result;
    }
}
