package com.app.user.sureEcosystem.services;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.SaveRepairPhotoRequest;
import com.app.user.sureEcosystem.Tools.Utility;

/**
 * Uploads the stored photos of one repair strictly one at a time, as UploadEventPhotoService does
 * for an event, whose progress, skipping and ending it reuses: SaveRepairPhotoModel extends
 * SaveEventPhotoModel, so that service's reply handling serves both.
 */
public class UploadRepairPhotoService extends UploadEventPhotoService {
    public static final String CLASS_TAG = UploadRepairPhotoService.class.getSimpleName();
    private String repairId;

    public UploadRepairPhotoService() {
        // Differs from the event upload's id, so both progress notifications can show at once.
        id = 2;
    }

    @Override
    void callSaveEventPhoto() {
        if (count < eventPhotoArrayList.size()) {
            Log.e(CLASS_TAG, "In callSaveRepairPhoto");
            restClient.saveRepairPhoto(createSaveRepairPhotoRequest(eventPhotoArrayList.get(count)));
        } else {
            super.callSaveEventPhoto();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (uploading) {
            pendingStarts.add(intent);
            return START_STICKY;
        }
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
        eventPhotoArrayList = DBHelper.instance().getRepairPhoto(repairId);
        if (eventPhotoArrayList != null && eventPhotoArrayList.size() > 0) {
            count = 0;
            progress = 0;
            startProgress = 100 / eventPhotoArrayList.size();
            Utility.showToast("Uploading images...");
            showNotification();
            uploading = true;
            handler.post(runnable);
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    private SaveRepairPhotoRequest createSaveRepairPhotoRequest(EventPhoto eventPhoto) {
        eventPhotoId = eventPhoto.getId();
        SaveRepairPhotoRequest saveRepairPhotoRequest = new SaveRepairPhotoRequest();
        saveRepairPhotoRequest.setApiKey("YOUR_API_KEY");
        saveRepairPhotoRequest.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
        saveRepairPhotoRequest.setRepairId(repairId);
        saveRepairPhotoRequest.setPhotoTypeId(String.valueOf(eventPhoto.getPhotoTypeId()));
        saveRepairPhotoRequest.setBase64Image(eventPhoto.getPhotoBase64());
        saveRepairPhotoRequest.setImageType(eventPhoto.getImageType());
        return saveRepairPhotoRequest;
    }
}
