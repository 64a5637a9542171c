/*
 * Turns incoming Firebase data messages into notifications that open ConversationActivity when
 * tapped. onMessageReceived reads the "notification_type" field from the data payload. Type "6"
 * goes to the service-request builder, and types "7", "8" and "12" go to the session-expiry
 * builder; a missing or other type posts nothing. Each builder copies chosen data fields into a
 * Bundle on an Intent and passes it to sendNotification, which wraps it in a PendingIntent and
 * posts it. Both builders write the notificationType field before calling sendNotification, which
 * reads that field to form the channel id, so that order must hold.
 */
package com.app.user.sureEcosystem.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.ConversationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireBaseNotificationService extends FirebaseMessagingService {

    public static final String CLASS_TAG = FirebaseMessagingService.class.getSimpleName();

    /**
     * Overwritten with a random number for each message in sendNotification, so one value serves
     * as both the PendingIntent request code and the notification id.
     */
    public int notificationId = 0;

    /**
     * Shared state between the builders and sendNotification: set from the message data first,
     * then appended to the app name to form the channel id on Android O and later.
     */
    public String notificationType = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.log(CLASS_TAG, remoteMessage.getFrom());

        // Only the data payload is read, so a message whose data lacks this key produces no
        // notification at all.
        String notification_type = remoteMessage.getData().get("notification_type");

        if (notification_type == null) {
            return;
        }

        // Types not listed below match no case and post nothing.
        switch (notification_type) {
            case "6": {

                Utility.getTinyDB().getUserId();

                sendNotificationForServiceRequest(remoteMessage);

                break;
            }
            case "7":
            case "8":
            case "12": {

                sendNotificationForSessionExpire(remoteMessage);

                break;
            }
        }

    }

    /**
     * Method to create notification when logged in user logout
     * and login to another device
     *
     * @param remoteMessage contain information
     */
    private void sendNotificationForSessionExpire(RemoteMessage remoteMessage) {

        Intent intent = new Intent(this, ConversationActivity.class);

        notificationType = remoteMessage.getData().get("notification_type");
        // A missing key yields null, which is put into the Bundle unchanged; a null message leaves
        // the notification without content text.
        String notificationMessage = remoteMessage.getData().get("notification_message");
        String notificationMessageDetail = remoteMessage.getData().get("notification_message_detail");

        // NEW_TASK is required to start an activity from a Service context, and CLEAR_TASK wipes
        // any existing activities in that task so ConversationActivity opens alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Bundle bundle = new Bundle();

        bundle.putString("notification_type", notificationType);
        bundle.putString("notification_message", notificationMessage);
        bundle.putString("notification_message_detail", notificationMessageDetail);

        intent.putExtras(bundle);

        sendNotification(intent, notificationMessage);

    }

    /**
     * Method to create a local notification
     *
     * @param remoteMessage contain information
     */
    private void sendNotificationForServiceRequest(RemoteMessage remoteMessage) {

        // Any exception while reading the data or posting is printed and swallowed, so a malformed
        // message posts nothing and the service keeps running.
        try {

            Intent intent = new Intent(this, ConversationActivity.class);

            String i_canceled = remoteMessage.getData().get("isCancelled");
            String i_killed = remoteMessage.getData().get("isKilled");
            String uuid = remoteMessage.getData().get("service_request_id");
            String callNumber = remoteMessage.getData().get("callNumber");
            String serviceProviderId = remoteMessage.getData().get("service_provider_id");
            notificationType = remoteMessage.getData().get("notification_type");
            String notificationMessage = remoteMessage.getData().get("notification_message");
            String clickAction = remoteMessage.getData().get("click_action");

            Logger.log(CLASS_TAG, "i_canceled\t" + i_canceled + "\ti_killed\t" + i_killed + "\tuuid\t" + uuid);

            // Unlike the session-expiry path, CLEAR_TOP keeps the task and only clears activities
            // above an existing ConversationActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle bundle = new Bundle();

            bundle.putString("isCancelled", i_canceled);
            bundle.putString("isKilled", i_killed);
            bundle.putString("service_request_id", uuid);
            bundle.putString("service_provider_id", serviceProviderId);
            bundle.putString("notification_type", notificationType);
            bundle.putString("notification_message", notificationMessage);
            bundle.putString("click_action", clickAction);

            // callNumber is the only field given a default: when absent, the receiver gets an
            // empty string rather than null.
            if (callNumber != null) {
                bundle.putString("callNumber", callNumber);
            } else {
                bundle.putString("callNumber", "");
            }

            intent.putExtras(bundle);

            sendNotification(intent, notificationMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display the notification
     *
     * @param intent  an intent to pass to new instance ConversationActivity
     * @param messageBody a message from FCM (JSON DATA)
     */
    private void sendNotification(Intent intent, String messageBody) {


        // The assignment inside the argument list stores the random number before it is used. A
        // distinct request code keeps each PendingIntent separate, so a later message's extras do
        // not replace an earlier one's. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId = Utility.getRandomNumber(), intent,
                PendingIntent.FLAG_ONE_SHOT);


        //Sound
        String soundPackageName = this.getPackageName();

        // Builds an android.resource URI from the package name and the raw resource id, pointing
        // at the app's own notification sound.
        Uri defaultSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + soundPackageName + "/" + R.raw.notification_sound);
        if (defaultSound == null)
            defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //notification icon
        Bitmap largeIconImage = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);


        //Builder
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this).setSmallIcon(R.drawable.app_icon1024x1024)
                        .setLargeIcon(largeIconImage)
                        .setSound(defaultSound)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setVibrate(new long[]{1000, 1000})
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On O and later the channel's sound and vibration settings apply instead of the
        // builder's, so the same sound and pattern are set on both.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {

            // Gives each type its own channel: the app name followed by "6" for service requests,
            // or by "7", "8" or "12" for the session cases.
            String channelId = getString(R.string.app_name) + notificationType;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setSound(defaultSound,new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            notificationChannel.setDescription(messageBody);
            // In {1000, 1000} the first value is the wait before vibrating and the second is the
            // vibration length, both in milliseconds.
            notificationChannel.setVibrationPattern(new long[]{1000, 1000});
            notificationChannel.enableVibration(true);

            notificationBuilder.setChannelId(channelId);

            if (notificationManager != null) {

                notificationManager.getNotificationChannels();

                // Creating a channel whose id already exists does not change its sound or
                // vibration, so those settings stay as they were when the channel was first
                // created.
                notificationManager.createNotificationChannel(notificationChannel);

                notificationManager.notify(notificationId, notificationBuilder.build());
            }

        } else {

            if (notificationManager != null) {
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }

    }
}
