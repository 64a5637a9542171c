package com.app.user.sureEcosystem.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.SaveRepairPhotoModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.SaveRepairPhotoRequest;
import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.List;

/**
 * Uploads the stored photos of one repair strictly one at a time, as UploadEventPhotoService does
 * for an event. The next upload is queued from the API callback, a notification shows progress,
 * and the service stops itself after the last photo.
 */
public class UploadRepairPhotoService extends Service implements IApiCallBack {
    public static final String CLASS_TAG = UploadRepairPhotoService.class.getSimpleName();
    public RestClient restClient = new RestClient();
    /**
     * Differs from the event upload's id, so both progress notifications can show at once.
     */
    int id = 2;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            callSaveRepairPhoto();
        }
    };
    private Handler handler;
    private String repairId;
    private List<EventPhoto> repairPhotoList;
    /**
     * Index of the next photo. A failed photo is skipped and its row stays in the database.
     */
    private int count = 0;
    private int progress = 0;
    private int startProgress;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;
    private Long repairPhotoId;
    private final String channelId = "imageUploadId";

    public UploadRepairPhotoService() {
    }

    private void callSaveRepairPhoto() {
        if (count < repairPhotoList.size()) {
            Log.e(CLASS_TAG, "In callSaveRepairPhoto");
            restClient.saveRepairPhoto(createSaveRepairPhotoRequest(repairPhotoList.get(count)));
        } else {
            count = 0;
            Utility.showToast("All images uploaded successfully");
            build.setContentText("Upload complete");
            build.setProgress(100, 100, false);
            mNotifyManager.notify(id, build.build());
            mNotifyManager.cancel(id);
            handler.removeCallbacks(runnable);
            stopSelf();
        }
    }

    @Override
    public void onSuccess(Object success) {
        if (success instanceof SaveRepairPhotoModel) {
            SaveRepairPhotoModel photoModel = (SaveRepairPhotoModel) success;
            if (photoModel.getResult() && TextUtils.isEmpty(photoModel.getErrorMessage())) {
                DBHelper.instance().deletePhotoForPhotoId(repairPhotoId);
                progress = progress + startProgress;
                count++;
                build.setProgress(100, progress, false);
                build.setContentText(count + " of " + repairPhotoList.size() + " uploaded");
                mNotifyManager.notify(id, build.build());
            } else {
                Utility.showToast(photoModel.getErrorMessage());
                count++;
            }
            handler.post(runnable);
        }
    }

    @Override
    public void onFailure(String message) {
        Log.e("In service call error ", "" + message);
        Utility.showToast("Failure: " + message);
        count++;
        handler.post(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler = new Handler();
        restClient.setiApiCallBack(this);
        // A restart by the system brings no intent; the repair in progress is then taken from
        // TinyDB.
        repairId = intent != null ? intent.getStringExtra("repairId") : null;
        if (repairId == null) {
            repairId = Utility.getTinyDB().getImageUploadInProgressRepairId();
        } else {
            Utility.getTinyDB().setImageUploadInProgressRepairId(repairId);
        }
        repairPhotoList = DBHelper.instance().getRepairPhoto(repairId);
        if (repairPhotoList != null && repairPhotoList.size() > 0) {
            count = 0;
            progress = 0;
            startProgress = 100 / repairPhotoList.size();
            Utility.showToast("Uploading images...");
            showNotification();
            handler.post(runnable);
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    private SaveRepairPhotoRequest createSaveRepairPhotoRequest(EventPhoto eventPhoto) {
        repairPhotoId = eventPhoto.getId();
        SaveRepairPhotoRequest saveRepairPhotoRequest = new SaveRepairPhotoRequest();
        saveRepairPhotoRequest.setApiKey("YOUR_API_KEY");
        saveRepairPhotoRequest.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
        saveRepairPhotoRequest.setRepairId(repairId);
        saveRepairPhotoRequest.setPhotoTypeId(String.valueOf(eventPhoto.getPhotoTypeId()));
        saveRepairPhotoRequest.setBase64Image(eventPhoto.getPhotoBase64());
        saveRepairPhotoRequest.setImageType(eventPhoto.getImageType());
        return saveRepairPhotoRequest;
    }

    /*
    Creates the Notification indicating upload in progress
     */
    public void showNotification() {
        mNotifyManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        build = new NotificationCompat.Builder(this, channelId);
        build.setOngoing(true);
        build.setContentTitle("Upload in progress...")
                .setContentText(count + " of " + repairPhotoList.size() + " uploaded")
                .setSmallIcon(android.R.drawable.stat_sys_upload);
        build.setProgress(100, 0, true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mNotifyManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        mNotifyManager.notify(id, build.build());
    }
}
