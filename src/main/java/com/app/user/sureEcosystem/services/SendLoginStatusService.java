/*
 * Sends the stored user id, service provider code and device id to the server once at start and
 * then every hour. onCreate makes a Handler whose message sends one report and then queues the
 * next one SERVICE_DELAY later; onDestroy empties the queue to stop the loop. Each report is
 * skipped when there is no network. It is built from the stored user details and the first user
 * row of the database.
 */
package com.app.user.sureEcosystem.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.activeandroid.Model;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Request.SendLoginStatusToServerRequest;
import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.ArrayList;

public class SendLoginStatusService extends Service{

    public static final String CLASS_TAG = SendLoginStatusService.class.getSimpleName();

    private Handler handler;

    private RestClient restClient = new RestClient();

    /**
     * 60 * 60 * 1000 ms, i.e. one hour. It is public and not final, so a changed value applies
     * from the next message queued.
     */
    public static long SERVICE_DELAY = 60 * 60 * 1000;

    /**
     * These keep the previous run's values whenever no details or rows are found, or 0 and null if
     * none were ever found.
     */
    private int loggedInUserId;
    private String serviceProviderCode;

    @Override
    public void onCreate() {
        super.onCreate();

        // A Handler made without a looper uses the current thread's looper. onCreate runs on the
        // main thread, so each report is built and passed to RestClient there.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                sendLoginStatusToServer();
                // Rescheduling follows the send, but sendLoginStatusToServer catches its own
                // exceptions, so the next message is still queued.
                handler.sendEmptyMessageDelayed(0, SERVICE_DELAY);
                return true;
            }
        });

        handler.sendEmptyMessage(0);

        Logger.log(CLASS_TAG,"onCreate");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(CLASS_TAG,"onStartCommand");

        // START_STICKY has the system recreate the service after it is killed, and onCreate then
        // starts the hourly loop again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Dropping the queued messages stops any report from running after the service is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Prepare data for the API request
     */
    private void sendLoginStatusToServer(){
        try {

            // When offline, this run sends nothing and the hourly loop carries on.
            if(Utility.isNetworkAvailable(getApplicationContext())) {

                SendLoginStatusToServerRequest request = buildLoginStatusObject();

                restClient.sendLoginStatusToServer(request);

                Logger.log(CLASS_TAG,":sendLocationToServer - api call");
            } else
                Logger.log(CLASS_TAG,":sendLocationToServer - no internet connection.");

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Method to extract all the information from the database and
     * create object for the API call to update user and service provider information
     * @return object of {@link SendLoginStatusToServerRequest}
     */
    private SendLoginStatusToServerRequest buildLoginStatusObject(){

        CreateUserModel userModel = Utility.getTinyDB().getBasicUserDetails();

        if(userModel != null)
            loggedInUserId = userModel.getUserId();

        ArrayList<Model> userList = DBHelper.instance().getUserDetails();

        User currentLoginUser;

        if(userList!=null && !userList.isEmpty()) {
            currentLoginUser = (User) userList.get(0);

            if(currentLoginUser != null)
                serviceProviderCode = currentLoginUser.getServiceProviderCode();
        } else{
            Logger.log(CLASS_TAG,":buildLoginStatusObject - no user logged in");
        }


        // Uses the cached id and code, a fixed 2, and the app's device id constant.
        return new SendLoginStatusToServerRequest(loggedInUserId,serviceProviderCode,2,
                AppConstants.DEVICE_ID);
    }

}
