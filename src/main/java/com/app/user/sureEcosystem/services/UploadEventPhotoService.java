/*
 * Uploads the stored photos of one event to the server one at a time while showing a progress
 * notification. onStartCommand loads the event's photos from the database, works out a per-photo
 * progress step, shows the notification and posts the runnable. callSaveEventPhoto sends the photo
 * at index count through RestClient, which answers through onSuccess or onFailure. Each answer
 * advances count, deletes the photo row when the server accepted it, and posts the runnable again,
 * so a photo is sent only after the previous one is answered. At the end of the list the
 * notification is cleared and the service either stops or begins the next start request queued in
 * pendingStarts.
 */
package com.app.user.sureEcosystem.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.SaveEventPhotoModel;
import com.app.user.sureEcosystem.Model.UploadEventDocumentModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.SaveEventPhotoRequest;
import com.app.user.sureEcosystem.Request.UploadEventDocumentRequest;
import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class UploadEventPhotoService extends Service implements IApiCallBack {
    public static final String CLASS_TAG = UploadEventPhotoService.class.getSimpleName();
    public RestClient restClient = new RestClient();
    /**
     * The single notification id used for the progress notification throughout a batch.
     */
    int id = 1;
    /**
     * Each run either sends the photo at index count or finishes the batch.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e(CLASS_TAG, "runnable");
            callSaveEventPhoto();
        }
    };
    Handler handler;
    /**
     * True from the first post of a batch until callSaveEventPhoto finishes it; while true,
     * onStartCommand queues intents instead of replacing the batch state.
     */
    boolean uploading;
    /** Starts for other events that arrive while an upload runs; each follows in turn. */
    final ArrayDeque<Intent> pendingStarts = new ArrayDeque<>();
    private String eventNo;
    private String eventProviderId;
    List<EventPhoto> eventPhotoArrayList;
    private ArrayList<EventPhoto> unsavedPhotoList = new ArrayList<>();
    /**
     * Index of the next photo to send, which is also the number of photos already answered in this
     * batch.
     */
    int count = 0;
    int progress = 0;
    /**
     * Integer progress step per photo: with 3 photos, 100 / 3 = 33, so the bar reaches 99 after
     * the third, and the finish branch then sets it to 100.
     */
    int startProgress;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;
    private UploadEventDocumentRequest uploadEventDocumentRequest;
    private SaveEventPhotoRequest saveEventPhotoRequest;
    /**
     * Set by the request builders to the id of the photo being sent, and read by onSuccess to
     * delete that row.
     */
    Long eventPhotoId;
    private String bgSyncId;
    private final String channelId = "imageUploadId";

    public UploadEventPhotoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    void callSaveEventPhoto() {
        // Indexing by count means each photo is sent once per batch, whether its upload succeeds
        // or fails.
        if (count < eventPhotoArrayList.size()) {
            Log.e(CLASS_TAG, "In callSaveRepairPhoto");
            EventPhoto eventPhoto = eventPhotoArrayList.get(count);
            UploadEventDocumentRequest uploadEventDocumentRequest = createUploadEventPhotoRequest(eventPhoto);
            restClient.uploadEventDocument(uploadEventDocumentRequest);
        } else {
            // Resetting these lets the next batch start at index 0 and 0 percent.
            count = 0;
            progress = 0;
            Utility.showToast("All images uploaded successfully");
            build.setContentText("Upload complete");
            // Removes the progress bar
            build.setProgress(100, 100, false);
            mNotifyManager.notify(id, build.build());
            // The finished state is posted and then cancelled, which removes the notification.
            mNotifyManager.cancel(id);
            handler.removeCallbacks(runnable);
            uploading = false;
            if (pendingStarts.isEmpty()) {
                stopSelf();
            } else {
                // The queued intent is handled directly; uploading is already false, so it starts
                // a new batch instead of being queued again.
                onStartCommand(pendingStarts.poll(), 0, 0);
            }
        }
    }

    @Override
    public void onSuccess(Object success) {
        Log.e("In service call ", "onSuccess");
        if (success instanceof SaveEventPhotoModel) {
            SaveEventPhotoModel photoModel = (SaveEventPhotoModel) success;
            // An upload counts only when the result is true and the error message is empty; only
            // then is the photo row deleted and the bar moved forward.
            if (photoModel.getResult() && TextUtils.isEmpty(photoModel.getErrorMessage())) {
                DBHelper.instance().deletePhotoForPhotoId(eventPhotoId);
                progress = progress + startProgress;
                count++;
                build.setProgress(100, progress, false);
                build.setContentText(count + " of " + eventPhotoArrayList.size() + " uploaded");
                mNotifyManager.notify(id, build.build());
                handler.post(runnable);
            } else {
                // A rejected photo shows the server message, keeps its database row and is skipped
                // in favour of the next one.
                Utility.showToast(photoModel.getErrorMessage());
                count++;
                handler.post(runnable);
            }
        }
        if (success instanceof UploadEventDocumentModel) {
            UploadEventDocumentModel photoModel = (UploadEventDocumentModel) success;
            // Same steps as the save-photo response above, using the success flag and message of
            // the document-upload response.
            if ((photoModel.getSuccess()) && TextUtils.isEmpty(photoModel.getMessage())) {
                DBHelper.instance().deletePhotoForPhotoId(eventPhotoId);
                progress = progress + startProgress;
                count++;
                build.setProgress(100, progress, false);
                build.setContentText(count + " of " + eventPhotoArrayList.size() + " uploaded");
                mNotifyManager.notify(id, build.build());
                handler.post(runnable);
            } else {
                Utility.showToast(photoModel.getMessage());
                count++;
                handler.post(runnable);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Log.e("In service call error ", "" + message);
        Utility.showToast("Failure: " + message);
        // A failed call also moves on to the next photo without a retry; the photo stays stored.
        count++;
        handler.post(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (uploading) {
            // The intent is replayed by callSaveEventPhoto after the current batch ends.
            pendingStarts.add(intent);
            return START_STICKY;
        }
        // A null intent is what a sticky service receives when the system restarts it. With no
        // event to upload, the service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A new Handler is created on each start that is not already uploading, and this service
        // registers itself as the RestClient callback before any upload begins.
        handler = new Handler();
        restClient.setiApiCallBack(this);
        eventNo = intent.getExtras().getString("eventNo");
        eventProviderId = intent.getExtras().getString("eventProviderId");
        bgSyncId = intent.getExtras().getString("eventBgSyncId");
        eventPhotoArrayList = DBHelper.instance().getEventPhoto(eventNo);
        // An event with no stored photos stops the service without showing a notification.
        if (eventPhotoArrayList != null && eventPhotoArrayList.size() > 0) {
            // The size check above ensures the divisor is at least 1.
            startProgress = 100 / (eventPhotoArrayList.size());
            Utility.showToast("Uploading images...");
            showNotification();
            uploading = true;
            handler.post(runnable);
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    private SaveEventPhotoRequest createSaveEventPhotoRequest(EventPhoto eventPhoto) {
        eventPhotoId = eventPhoto.getId();
        saveEventPhotoRequest = new SaveEventPhotoRequest();
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        saveEventPhotoRequest.setApiKey("YOUR_PHOTO_API_KEY");
        saveEventPhotoRequest.setUserId(userId);
        saveEventPhotoRequest.setPhotoTypeId(String.valueOf(eventPhoto.getPhotoTypeId()));
        saveEventPhotoRequest.setBase64Image(eventPhoto.getPhotoBase64());
        saveEventPhotoRequest.setImageType(eventPhoto.getImageType());
        saveEventPhotoRequest.setEventNo(eventPhoto.getEventNo());

        return saveEventPhotoRequest;
    }

    private UploadEventDocumentRequest createUploadEventPhotoRequest(EventPhoto eventPhoto) {
        eventPhotoId = eventPhoto.getId();
        uploadEventDocumentRequest = new UploadEventDocumentRequest();
        int userId = Utility.getTinyDB().getUserId();
        uploadEventDocumentRequest.setApiKey("YOUR_API_KEY");
        uploadEventDocumentRequest.setCustCode(eventPhoto.getCustCode());
        uploadEventDocumentRequest.setCustName(eventPhoto.getCustName());
        // A non-numeric event number or photo type id makes these conversions throw
        // NumberFormatException.
        uploadEventDocumentRequest.setEventNumber(Integer.valueOf(eventPhoto.getEventNo()));
        uploadEventDocumentRequest.setFileExtension(eventPhoto.getImageType());
        uploadEventDocumentRequest.setInvoiceAmount(0);
        uploadEventDocumentRequest.setInvoiceNumber("");
        uploadEventDocumentRequest.setUnitNumber(eventPhoto.getUnitNumber());
        uploadEventDocumentRequest.setDspId(20);
        uploadEventDocumentRequest.setVendorCode(eventPhoto.getVendorCode());
        uploadEventDocumentRequest.setVendorName(eventPhoto.getVendorName());
        uploadEventDocumentRequest.setBase64(eventPhoto.getPhotoBase64());
        uploadEventDocumentRequest.setPhotoTypeId(Integer.parseInt(eventPhoto.getPhotoTypeId()));
        uploadEventDocumentRequest.setUserId(userId);
        uploadEventDocumentRequest.setEventProviderId(eventProviderId);
        uploadEventDocumentRequest.setBgsyncRequestId(bgSyncId);
        uploadEventDocumentRequest.setFileTypeDescription(eventPhoto.getFileTypeDescription());
        // Maps the stored type to one of three descriptions, ignoring case: "Inspection" or
        // "Inspection Sticker" give "Inspection", "Invoice / Ticket" or "Invoice/Ticket" give
        // "Invoice", and anything else gives "Photo".
        if (eventPhoto.getFileTypeDescription().equalsIgnoreCase("Inspection") || eventPhoto.getFileTypeDescription().equalsIgnoreCase("Inspection Sticker")) {
            uploadEventDocumentRequest.setFileDescription("Inspection");
        } else if (eventPhoto.getFileTypeDescription().equalsIgnoreCase("Invoice / Ticket") || eventPhoto.getFileTypeDescription().equalsIgnoreCase("Invoice/Ticket")) {
            uploadEventDocumentRequest.setFileDescription("Invoice");
        } else {
            uploadEventDocumentRequest.setFileDescription("Photo");
        }
        return uploadEventDocumentRequest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(CLASS_TAG, "onDestroy");
    }

    /*
    Creates the Notification indicating upload in progress
     */
    public void showNotification() {
        mNotifyManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        build = new NotificationCompat.Builder(this);
        // Ongoing keeps the user from swiping away the notification while photos upload.
        build.setOngoing(true);
        build.setContentTitle("Upload in progress...")
                .setContentText(count + " of " + eventPhotoArrayList.size() + " uploaded")
                .setSmallIcon(android.R.drawable.stat_sys_upload);
        // The bar is indeterminate until the first successful photo, when onSuccess switches it to
        // a determinate value out of 100.
        build.setProgress(100, 0, true);

        // On O and later the fixed "imageUploadId" channel is created, or reused if it exists,
        // before the notification is posted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), importance);
            build.setChannelId(channelId);
            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannel(notificationChannel);
                mNotifyManager.notify(id, build.build());
            }
        } else {
            if (mNotifyManager != null) {
                mNotifyManager.notify(id, build.build());
            }
        }
    }
}
