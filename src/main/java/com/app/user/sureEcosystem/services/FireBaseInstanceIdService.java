package com.app.user.sureEcosystem.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Fetches the current Firebase registration token, stores it in TinyDB for the screens that send it
 * to the server, and stops itself. Started by OpenEventsFragment.
 */
public class FireBaseInstanceIdService extends Service {
    public static final String CLASS_TAG = FireBaseInstanceIdService.class.getSimpleName();

    public FireBaseInstanceIdService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getToken() returns null while Firebase has no token yet; the stored token is then kept.
        String token = FirebaseInstanceId.getInstance().getToken();
        Logger.log(CLASS_TAG, Utility.isEmpty(token) ? "no token" : "token received");
        if (!Utility.isEmpty(token) && !token.equals(Utility.getTinyDB().getRegistrationToken())) {
            Utility.getTinyDB().setRegistrationToken(token);
            // A new token is not yet known to the server.
            Utility.getTinyDB().setIsDeviceRegistered(false);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
