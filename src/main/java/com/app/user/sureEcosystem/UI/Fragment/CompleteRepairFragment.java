/*
 * Runs the screen where a user finishes one repair. It first shows a locally saved draft and the
 * stored photos for the repair id passed in, then asks the server for the repair and fills the
 * form according to the repair type. Photos come from the camera or the gallery after a photo-type
 * prompt. Each photo is decoded to Base64 and kept in an in-memory list, which is written to the
 * local database on pause or after completion. Submitting validates the form, sends a
 * complete-repair request, removes the related local repair and question rows, starts the photo
 * upload service, and then asks for the repairs still needed to pick the next screen.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.CompleteRepairModel;
import com.app.user.sureEcosystem.Model.EventDataModel;
import com.app.user.sureEcosystem.Model.GetRepairModel;
import com.app.user.sureEcosystem.Model.GetRepairsNeededModel;
import com.app.user.sureEcosystem.Model.Repair;
import com.app.user.sureEcosystem.Model.SaveRepairPhotoModel;
import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteRepairRequest;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.RepairData;
import com.app.user.sureEcosystem.Request.SaveRepairPhotoRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.BitmapUtils;
import com.app.user.sureEcosystem.Tools.ImageFilePath;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.services.UploadRepairPhotoService;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener and its own API callback. One onClick switch handles the
 * views registered with it, and one onSuccess handles the REST replies, which are told apart by
 * their model class rather than by which call was made.
 */
public class CompleteRepairFragment extends BaseFragment implements IApiCallBack {

    public static final String FROM_COMPLETE_REPAIR = "completeRepair";
    private BaseActivity baseActivity;
    /**
     * Both come from the fragment arguments in onCreate. repairType must be present because
     * setPositionList calls equalsIgnoreCase on it, and createRequestObject also tests it to
     * decide whether to abbreviate the position.
     */
    private String repairId;
    private String repairType;
    private Spinner spinnerPositionCompleteRepair;
    private Spinner spinnerReasonCompleteRepair;
    private LinearLayout layoutPosition;
    private LinearLayout layoutLocation;
    private LinearLayout layoutNationalAccNo;
    private LinearLayout layoutLocationMileageHubRead;
    private LinearLayout layoutMileageHubPositionLayout;
    private TextView tvPartName;
    private TextView tvNationalAccNoValue;
    private String eventNo;
    private EditText etDOTOff;
    private EditText etDOTOn;
    private EditText etMileageHUBReadCompleteRepairPositionLayout;
    private EditText etMileageHUBRead;
    private EditText etMileageHubReadOtherCompleteRepair;
    private EditText etDr;
    private EditText etNotes;
    private EditText etNotesForOtherCompleteRepair;
    private EditText etCauseCompleteRepair;
    private EditText etCorrectionCompleteRepair;
    private EditText etPartsCompleteRepair;
    private EditText etLocationCompleteRepair;
    private EditText etComplaintCompleteRepair;
    private LinearLayout layoutForTireEventCompleteRepair;
    private LinearLayout layoutForOtherEventsCompleteRepair;
    private TextView tvImageExtra;
    private ImageView ivImageCaptureCompleteRepair;
    private ImageView ivCompleteRepairPartImage;
    /**
     * Holds the field list from the GET repair reply. createRequestObject clears and refills this
     * same list with the form values, so after a submit it no longer holds the server's data.
     */
    private ArrayList<RepairData> repairDataList;
    private String repairDescription;
    private EventDataModel eventDataModel;
    private CompleteRepairRequest completeRepairRequest;
    private SaveRepairPhotoRequest saveRepairPhotoRequest;
    private String userId;
    private ArrayAdapter positionAdapter;
    private AlertDialog.Builder dialogBuilder;
    private boolean isPhotoTypePopupShowing = false;
    private boolean isSelectPhotoPopupShowing = false;
    /**
     * Starts as the photos stored for this repair and grows with every picture taken or picked. It
     * reaches the database only through saveSelectedImagesToLocalDB, and its size drives the View
     * Photos label.
     */
    private List<EventPhoto> eventPhotoList;
    /**
     * Set once the completion reply has already saved the photos, so onPause does not save the
     * same list a second time.
     */
    private boolean isImagesSaved = false;
    /**
     * These texts are compared with the labels shown in showCameraGalleryDialog. The branch taken
     * there therefore depends on the string resources matching these exact texts.
     */
    private String TAKE_PHOTO = "Take Photo";
    private String OPEN_GALLERY = "Choose from Library";
    private String selectedImageType;
    /**
     * Holds the target file of a camera capture, or the last picked gallery URI. It is kept in the
     * saved state so onActivityResult can still read it if the fragment was recreated while the
     * camera was open.
     */
    private Uri mCameraUri;
    private String imagePath;
    /**
     * Encoded form of the most recent photo. isValid refuses to submit while it is empty, and
     * createSaveRepairPhotoRequest sends it.
     */
    private String base64Image;
    private String userChoosenTask;
    private boolean isImageChanged = false;
    /**
     * Stays -1 until the photo-type popup is submitted. Photos added before that carry "-1" as
     * their type id, for example when the chooser is reopened directly after a rotation.
     */
    private int selectedPhotoTypeId = -1;
    private AlertDialog dialog;
    /**
     * Each code serves both as a permission request code and as an activity request code.
     * onRequestPermissionsResult and onActivityResult therefore switch on the same values: 10 for
     * the camera and 11 for the gallery.
     */
    private static final int TAKE_PICTURE_CAMERA = 10;
    private static final int TAKE_PICTURE_GALLERY = 11;
    /**
     * Filled only from the GET repair reply. The completion cleanup and callGetRepairsNeededApi
     * both rely on it, so they expect that reply to have arrived first.
     */
    private String workItemId;

    /**
     * Called when the fragment is created.
     *
     * @param savedInstanceState practical information about the past state of the fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, because onActivityCreated later needs
        // repairId and repairType to load the draft and to choose the position list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            repairId = bundle.getString("repairId");
            repairType = bundle.getString("repairType");
        }
        if (savedInstanceState != null) {
            // Restoring the camera URI matters when the fragment is recreated during a capture.
            // onActivityResult reads the file path from it, and without it the captured image
            // could not be found.
            mCameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    /**
     * Used to save the previous instance state of the fragment
     *
     * @param outState instance state is saved to bundle via this object
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        Log.e(CLASS_TAG, "image path  = " + imagePath);
        // The cast requires the part image to hold a BitmapDrawable when state is saved. The two
        // popup flags are read back in onCreateView to reopen whichever dialog was open.
        outState.putParcelable("image",
                ((BitmapDrawable) ivCompleteRepairPartImage.getDrawable()).getBitmap());
        outState.putBoolean("isPhotoTypePopupShowing", isPhotoTypePopupShowing);
        outState.putBoolean("isSelectPhotoPopupShowing", isSelectPhotoPopupShowing);
        outState.putParcelable("cameraUri", mCameraUri);

        super.onSaveInstanceState(outState);
    }

    /**
     * Called issue the server call for current repair ID
     */
    private void callGetRepairApi() {
        // The progress dialog is hidden later by onSuccess or onFailure. A call that throws
        // synchronously is routed to onFailure so the dialog is not left open. Otherwise the real
        // reply arrives later as a GetRepairModel.
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        try {
            baseActivity.restClient.getRepair(repairId);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    /**
     * Inflates the view and restores any popup that was showing before recreation
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.complete_repair_fragment, container, false);
        initView(view);

        // If both flags were saved as true, only the photo-type popup is reopened because it is
        // tested first. Its submit button then opens the camera/gallery chooser anyway.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isPhotoTypePopupShowing")) {
                showPhotoTypePopup();
            } else if (savedInstanceState.getBoolean("isSelectPhotoPopupShowing")) {
                showCameraGalleryDialog();
            }
        }
        return view;
    }

    /**
     * Called to display the XML view
     */
    private void initView(View view) {
        Button btnRepairCompleted = view.findViewById(R.id.btnRepairCompleted);

        // Views are looked up once here and kept in fields. Methods such as onPause and
        // onSaveInstanceState read these fields and assume this has already run.
        etDOTOff = view.findViewById(R.id.etDOTOffCompleteRepair);
        etDOTOn = view.findViewById(R.id.etDOTOnCompleteRepair);
        etMileageHUBRead = view.findViewById(R.id.etMileageHUBReadCompleteRepair);
        etDr = view.findViewById(R.id.etDrCompleteRepair);
        etNotes = view.findViewById(R.id.etNotesCompleteRepair);
        etLocationCompleteRepair = view.findViewById(R.id.etLocationCompleteRepair);
        etMileageHubReadOtherCompleteRepair = view.findViewById(R.id.etMileageHubReadOtherCompleteRepair);
        etCauseCompleteRepair = view.findViewById(R.id.etCauseCompleteRepair);
        etCorrectionCompleteRepair = view.findViewById(R.id.etCorrectionCompleteRepair);
        etPartsCompleteRepair = view.findViewById(R.id.etPartsCompleteRepair);
        tvPartName = view.findViewById(R.id.tvPartName);
        etNotesForOtherCompleteRepair = view.findViewById(R.id.etNotesForOtherCompleteRepair);
        layoutForTireEventCompleteRepair = view.findViewById(R.id.layoutForTireEventCompleteRepair);
        layoutForOtherEventsCompleteRepair = view.findViewById(R.id.layoutForOtherEventsCompleteRepair);
        ivCompleteRepairPartImage = view.findViewById(R.id.ivCompleteRepairPartImage);
        layoutPosition = view.findViewById(R.id.layoutPosition);
        layoutMileageHubPositionLayout = view.findViewById(R.id.layoutMileageHubPositionLayout);
        etMileageHUBReadCompleteRepairPositionLayout = view.findViewById(R.id.etMileageHUBReadCompleteRepairPositionLayout);
        layoutLocationMileageHubRead = view.findViewById(R.id.layoutLocationMileageHubRead);
        layoutLocation = view.findViewById(R.id.layoutLocation);
        layoutNationalAccNo = view.findViewById(R.id.layoutNationalAccNo);
        tvNationalAccNoValue = view.findViewById(R.id.tvNationalAccNoValue);
        etComplaintCompleteRepair = view.findViewById(R.id.etComplaintCompleteRepair);

        tvImageExtra = view.findViewById(R.id.tvImageExtra);

        // The listeners are the fragment itself, so these clicks land in onClick and are told
        // apart by view id.
        tvImageExtra.setOnClickListener(this);
        btnRepairCompleted.setOnClickListener(this);
        ivImageCaptureCompleteRepair = view.findViewById(R.id.ivImageCaptureCompleteRepair);
        ivImageCaptureCompleteRepair.setOnClickListener(this);

        ImageView ivSpinnerPosition = view.findViewById(R.id.ivSpinnerPositionCompleteRepair);
        ivSpinnerPosition.setOnClickListener(this);
        spinnerPositionCompleteRepair = view.findViewById(R.id.spinnerPositionCompleteRepair);

        ImageView ivSpinnerReason = view.findViewById(R.id.ivSpinnerReasonCompleteRepair);
        ivSpinnerReason.setOnClickListener(this);
        spinnerReasonCompleteRepair = view.findViewById(R.id.spinnerReasonCompleteRepair);
        // The reason list comes from a fixed resource array. setRepairDataToUI and updateValues
        // both map stored codes back to these display labels through Utility before selecting an
        // entry.
        ArrayAdapter<CharSequence> reasonForFailureAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.failure_reason, android.R.layout.simple_spinner_item);
        reasonForFailureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerReasonCompleteRepair.setAdapter(reasonForFailureAdapter);

        LinearLayout layout = view.findViewById(R.id.layoutCompleteRepair);
        // Touching the form background hides the keyboard. Returning true consumes the touch so it
        // goes no further.
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Utility.hideKeyboard(view, getActivity());
                return true;
            }
        });

        // When Utility returns a filter, the same one is given to all three mileage fields.
        // updateValues fills all three with the same value, and only the visible one is edited.
        InputFilter dotFilter = Utility.getInputFilter(1);
        if (dotFilter != null) {
            etMileageHUBRead.setFilters(new InputFilter[]{dotFilter});
            etMileageHubReadOtherCompleteRepair.setFilters(new InputFilter[]{dotFilter});
            etMileageHUBReadCompleteRepairPositionLayout.setFilters(new InputFilter[]{dotFilter});
        }

        // In the ABF inspection flow the location row is hidden, and isValid skips the location
        // and parts checks in that flow.
        if (Utility.getTinyDB().getBoolean("isFromAbfInspection",false)){
            layoutLocation.setVisibility(View.GONE);


        }
    }

    /**
     * Initiates the type of list for 'Position'
     */
    private void setPositionList(String repairType) {
        // Codes "4" and "5" get the brake position array and any other code gets the tire array.
        // This must run before setRepairDataToUI and updateValues, which look up positions in
        // whichever adapter is set here.
        if (repairType.equalsIgnoreCase("5") || repairType.equalsIgnoreCase("4")) {
            positionAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.positionBrakes, android.R.layout.simple_spinner_item);

        } else {
            positionAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.position, android.R.layout.simple_spinner_item);
        }
        positionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPositionCompleteRepair.setAdapter(positionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is assigned in onActivityCreated, which runs before the first onResume. The
        // check keeps setupToolbar from reading a null activity.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause so that leaving the screen keeps the form. Photos are skipped once
        // the completion path has already stored them.
        saveRepairData();
        if (!isImagesSaved) {
            saveSelectedImagesToLocalDB();
        }
    }

    /**
     * saves repair data in local db
     */
    private void saveRepairData() {
        // The draft holds only the position, DOT On and Off, DR, cause, correction, parts and
        // reason. Location, complaint, mileage and notes are not part of it.
        EventDataModel eventDataModel = new EventDataModel();
        eventDataModel.setUserID(userId);
        eventDataModel.setRepairId(repairId);
        eventDataModel.setPosition(String.valueOf(spinnerPositionCompleteRepair.getSelectedItem()));
        eventDataModel.setDotOn(etDOTOn.getText().toString());
        eventDataModel.setDotOff(etDOTOff.getText().toString());
        eventDataModel.setDrNo(etDr.getText().toString());
        eventDataModel.setCause(etCauseCompleteRepair.getText().toString());
        eventDataModel.setCorrection(etCorrectionCompleteRepair.getText().toString());
        eventDataModel.setsParts(etPartsCompleteRepair.getText().toString());
        eventDataModel.setReasonForFailure(String.valueOf(spinnerReasonCompleteRepair.getSelectedItem()));

        // The old draft for this repair is deleted first, so repeated pauses replace it instead of
        // adding another row beside it.
        DBHelper.instance().deleteRepairDataForRepairId(repairId);

        eventDataModel.save();
    }

    /**
     * Sets up the toolbar title and buttons for this screen
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.complete_repair_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is cast to BaseActivity here, so the host must be one. The REST client's
        // callback is then pointed at this fragment, which routes later replies to onSuccess and
        // onFailure.
        baseActivity = (BaseActivity) getActivity();
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        baseActivity.restClient.setiApiCallBack(this);
        userId = String.valueOf(Utility.getTinyDB().getUserId());
        // The local draft and photos are shown first. When GET repair answers, updateValues
        // overwrites the fields it carries, so the server's values win for position, reason,
        // mileage, notes and DOT Off.
        eventDataModel =
                DBHelper.instance().getRepairData(repairId);
        // The returned list must accept additions, because new photos are appended to it in
        // preparePhotoListTosave.
        eventPhotoList = DBHelper.instance().getRepairPhoto(repairId);

        setPositionList(repairType);

        setRepairDataToUI(eventDataModel, eventPhotoList);
        // fetch the repair details from the server
        callGetRepairApi();
    }

    /**
     * This will fill the locally saved repair data and photos in the ui fields
     */
    private void setRepairDataToUI(EventDataModel eventDataModel, List<EventPhoto> eventPhotos) {
        if (eventDataModel != null) {

            // Both spinners are matched by display text. The saved position goes through
            // getTirePositionValueFromAbbreviation and the saved reason through
            // getReasonForFailureFromCode before ArrayAdapter.getPosition looks them up.
            int spinnerPositons = ((ArrayAdapter) spinnerPositionCompleteRepair.getAdapter()).getPosition(Utility.getTirePositionValueFromAbbreviation(eventDataModel.getPosition()));

            spinnerPositionCompleteRepair.setSelection(spinnerPositons);

            etDOTOff.setText(eventDataModel.getDotOff());
            etDOTOn.setText(eventDataModel.getDotOn());
            etDr.setText(eventDataModel.getDrNo());
            etCauseCompleteRepair.setText(eventDataModel.getCause());
            etCorrectionCompleteRepair.setText(eventDataModel.getCorrection());
            etPartsCompleteRepair.setText(eventDataModel.getsParts());
            int positon = ((ArrayAdapter) spinnerReasonCompleteRepair.getAdapter()).getPosition(Utility.getReasonForFailureFromCode(eventDataModel.getReasonForFailure()));
            spinnerReasonCompleteRepair.setSelection(positon);
        }

        // eventPhotos must not be null. With three stored photos, the label reads "View Photos
        // (3)" and base64Image takes the third photo's data. That already passes the photo check
        // in isValid without taking a new picture.
        if (eventPhotos.size() > 0) {
            tvImageExtra.setVisibility(View.VISIBLE);
            base64Image = eventPhotos.get(eventPhotos.size() - 1).getPhotoBase64();
            tvImageExtra.setText("View Photos (" + eventPhotos.size() + ")");
        } else if (eventPhotos.size() == 0) {

            tvImageExtra.setVisibility(View.GONE);
        } else {
            tvImageExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Called to prompt the user to select the photo type
     */
    private void showPhotoTypePopup() {
        // The flag is set before the dialog is built, so a rotation while the dialog is open
        // reopens it from onCreateView.
        isPhotoTypePopupShowing = true;
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.photo_type_popup, null);
        dialog.setView(dialogView);
        dialog.setTitle(getString(R.string.photo_type_id_popup_title));
        dialog.setCanceledOnTouchOutside(true);

        final Spinner spinnerPhotoType = dialogView.findViewById(R.id.spinnerPhotoType);
        ImageView ivSpinnerPhotoType = dialogView.findViewById(R.id.ivSpinnerPhotoType);

        // Photo types come from the local database as descriptions. The matching id is looked up
        // from the chosen description only when the popup is submitted.
        ArrayList<String> photoTypeList = DBHelper.instance().getPhotoTypesDescription();
        ArrayAdapter photoTypeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, photoTypeList);
        photoTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPhotoType.setAdapter(photoTypeAdapter);

        // Preselects the "Repair After" entry when the database list contains it.
        spinnerPhotoType.setSelection(photoTypeAdapter.getPosition("Repair After"));

        ivSpinnerPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerPhotoType.performClick();
            }
        });
        final Button btnSubmitPhotoTypePopup = dialogView.findViewById(R.id.btnSubmitPhotoTypePopup);
        btnSubmitPhotoTypePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before chaining to the chooser, so if state is saved next
                // only the chooser's flag is true.
                isPhotoTypePopupShowing = false;
                String selectedPhotoTypeDescription = spinnerPhotoType.getSelectedItem().toString();
                selectedPhotoTypeId = DBHelper.instance().getPhotoTypesIdFromDescription(selectedPhotoTypeDescription);
                Log.e(CLASS_TAG, selectedPhotoTypeId + "");
                dialog.dismiss();
                showCameraGalleryDialog();
            }
        });
        dialog.show();
    }

    /**
     * Handles the actual taking of the photo, or opening from library
     */
    private void showCameraGalleryDialog() {
        // Each item click clears the flag. The permission helpers return false when they had to
        // ask, and in that case the launch happens later from onRequestPermissionsResult.
        isSelectPhotoPopupShowing = true;
        final CharSequence[] items = {getString(R.string.lbl_take_photo), getString(R.string.lbl_choose_from_library), getString(R.string.back_button_text_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.lbl_add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                isSelectPhotoPopupShowing = false;
                // userChoosenTask is remembered so the permission result can tell that the gallery
                // was the requested action.
                if (items[item].equals(TAKE_PHOTO)) {
                    userChoosenTask = TAKE_PHOTO;
                    if (isRuntimePermissionGranted()) {
                        takePicture();
                    }
                } else if (items[item].equals(OPEN_GALLERY)) {
                    userChoosenTask = OPEN_GALLERY;
                    if (isStoragePermissionGranted()) {
                        openGallery();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * @return isRuntimePermissionGranted
     */
    private boolean isRuntimePermissionGranted() {
        boolean isRuntimePermissionGranted;
        // From API 23 on, both CAMERA and WRITE_EXTERNAL_STORAGE are needed; below that the method
        // returns true. If either is missing, only the denied ones are requested under
        // TAKE_PICTURE_CAMERA and the method returns false, so the caller waits for
        // onRequestPermissionsResult instead of starting the camera.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                isRuntimePermissionGranted = true;
            } else {
                isRuntimePermissionGranted = false;
                if (hasCameraPermission == PackageManager.PERMISSION_DENIED && hasWriteExternalStoragePermission == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE_CAMERA);
                } else if (hasCameraPermission == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PICTURE_CAMERA);
                } else if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE_CAMERA);
                }
            }
        } else {
            isRuntimePermissionGranted = true;
        }
        return isRuntimePermissionGranted;
    }

    /**
     * @return permission granted or not
     */
    private boolean isStoragePermissionGranted() {
        // From Android M on, a missing storage permission is requested either directly or through
        // the rationale dialog when the system says a rationale should be shown. Both paths return
        // false, and the gallery opens later from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                final String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showExternalStorageDailog(permission);
                } else {
                    requestPermissions(permission, TAKE_PICTURE_GALLERY);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * @param permission Write/Read permission of external storage when opening gallery
     */
    private void showExternalStorageDailog(final String[] permission) {
        // The dialog has only an OK button, which makes the same request as the direct path, with
        // TAKE_PICTURE_GALLERY.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format(getString(R.string.permission_external_storage_rationale),
                getString(R.string.permission_to_access_storage)));
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permission, TAKE_PICTURE_GALLERY);
            }
        });
        builder.show();
    }

    /**
     * @param requestCode  take picture source
     * @param permissions  requested permission
     * @param grantResults whether permission is granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is read. When camera and storage were requested together, that
        // entry is the CAMERA result because CAMERA was listed first.
        switch (requestCode) {
            case TAKE_PICTURE_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Utility.showToast(getActivity(), getString(R.string.permission_camera_rationale));
                }
                break;
            case TAKE_PICTURE_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // userChoosenTask is checked so that a storage grant opens the gallery only
                    // when the gallery was what the user picked. A storage denial shows nothing
                    // here.
                    if (userChoosenTask.equals(OPEN_GALLERY))
                        openGallery();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after an image or camera activity has been completed
     *
     * @param requestCode is the original request code used to start the activity fetched from startActivityForResult()
     * @param resultCode  code is returned by the child activity through its setResult()
     * @param data        contains image data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PICTURE_CAMERA:
                if (resultCode == getActivity().RESULT_OK) {
                    try {
                        // The camera wrote its output to mCameraUri through EXTRA_OUTPUT, so the
                        // path is taken from that URI rather than from the result intent.
                        imagePath = mCameraUri.getPath();
                        // The type is the text after the last dot: "/dir/IMG_1.jpg" gives "jpg".
                        // With no dot, lastIndexOf gives -1, the substring starts at 0, and the
                        // whole path is used.
                        selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        Log.e(CLASS_TAG, "" + selectedImageType);
                        // bindImage only registers a one-shot pre-draw listener, while
                        // preparePhotoListTosave adds the photo to the list straight away. An
                        // exception anywhere in this block is printed and ends the block.
                        bindImage(imagePath);
                        preparePhotoListTosave(imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cancelled capture clears the pending URI and path, so a later save does
                    // not carry a stale camera target.
                    mCameraUri = null;
                    imagePath = null;
                }

                // The label is refreshed after every result, including a cancel, and counts the
                // whole list, stored photos included.
                if (eventPhotoList != null && eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
                }

                break;
            case TAKE_PICTURE_GALLERY:

                if (resultCode == Activity.RESULT_OK && null != data) {

                    // A single pick arrives through getData and is used alone. ClipData is read
                    // only when there is no single URI, which is how several picked images come
                    // back.
                    if (data.getData() != null) {
                        mCameraUri = data.getData();
                        imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                        // ImageFilePath may give no path for a URI. In that case nothing is bound
                        // or added.
                        if (!TextUtils.isEmpty(imagePath)) {
                            selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            bindImage(imagePath);
                            preparePhotoListTosave(imagePath);
                        }

                    } else if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        List<String> imagePathList = new ArrayList<>();
                        // Each item goes to preparePhotoListTosave even when its path is empty,
                        // and in that case selectedImageType keeps the previous item's type. All
                        // the picked photos share the photo type id chosen in the single preceding
                        // popup.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            mCameraUri = item.getUri();
                            imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                            imagePathList.add(imagePath);
                            if (!TextUtils.isEmpty(imagePath)) {
                                selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            }
                            preparePhotoListTosave(imagePath);
                        }
                        // Only the last picked image is bound. Three picks add three photos, and
                        // base64Image is then re-encoded from the third.
                        bindImage(imagePathList.get(imagePathList.size() - 1));
                    }
                } else {
                    mCameraUri = null;
                    imagePath = null;
                }
                // show tvImageExtra
                if (eventPhotoList != null && eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
                }

                break;
            default:
                break;
        }
    }

    private void preparePhotoListTosave(String imagePath) {
        // Decodes the file at the capture view's measured size, then passes it through
        // BitmapUtils.createBitMap before encoding. The photo is appended in memory only, stamped
        // with the current image type, photo type id, user, event and repair. A failed decode adds
        // nothing.
        Bitmap selectedBitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, ivImageCaptureCompleteRepair.getMeasuredWidth(), ivImageCaptureCompleteRepair.getMeasuredHeight());
        if (selectedBitmap != null) {
            selectedBitmap = BitmapUtils.createBitMap(imagePath, selectedBitmap);
        }
        if (selectedBitmap != null) {
            // Also overwrites base64Image, so the latest added photo is the one the photo request
            // sends.
            base64Image = Utility.convertToBase64String(selectedBitmap);
            EventPhoto eventPhoto = new EventPhoto();
            eventPhoto.setPhotoBase64(base64Image);
            eventPhoto.setImageType(selectedImageType);
            eventPhoto.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
            eventPhoto.setUserID(userId);
            eventPhoto.setEventNo(eventNo);
            eventPhoto.setRepairId(repairId);
            eventPhotoList.add(eventPhoto);
        }
    }

    private void saveSelectedImagesToLocalDB() {
        EventPhoto eventPhoto;
        // All saves run inside one ActiveAndroid transaction that is marked successful before it
        // ends, so the batch is committed together. Each photo is stamped with the repair id and
        // with the work item id that UpdateUIWithValues stored in TinyDB.
        ActiveAndroid.beginTransaction();
        if (eventPhotoList != null) {
            for (int i = 0; i < eventPhotoList.size(); i++) {
                eventPhoto = eventPhotoList.get(i);
                eventPhoto.setRepairId(repairId);
                eventPhoto.setWorkItemId(Utility.getTinyDB().getWorkItemId());
                eventPhoto.save();
            }
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    private void bindImage(final String imagePath) {
        try {
            if (!Utility.isEmpty(imagePath)) {
                // The decode waits for the next pre-draw so the view has a measured height. The
                // listener removes itself on its first call, so it runs once per bound image, and
                // returning true lets that frame draw.
                ivImageCaptureCompleteRepair.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                ivImageCaptureCompleteRepair.getViewTreeObserver().removeOnPreDrawListener(this);
                                int imageViewHeight = ivImageCaptureCompleteRepair.getMeasuredHeight();
                                // Width is fixed at 800 while height follows the view. This pass
                                // therefore re-encodes base64Image at a different sampling from
                                // preparePhotoListTosave, and because it runs later, its result is
                                // the one kept. The bitmap only feeds base64Image and is not put
                                // into the image view.
                                int imageViewWidth = 800;
                                Bitmap selectedBitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, imageViewWidth, imageViewHeight);
                                if (selectedBitmap != null) {
                                    selectedBitmap = BitmapUtils.createBitMap(imagePath, selectedBitmap);
                                }
                                if (selectedBitmap != null) {
                                    base64Image = Utility.convertToBase64String(selectedBitmap);
                                }
                                return true;
                            }
                        });
                isImageChanged = true;
            }
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
    }

    private void createSaveRepairPhotoRequest() {
        // Built from the photo state current when submit is pressed: the last base64Image, its
        // file type and the last chosen photo type id. The user id is read fresh from TinyDB here
        // rather than taken from the field.
        saveRepairPhotoRequest = new SaveRepairPhotoRequest();
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        saveRepairPhotoRequest.setApiKey("YOUR_API_KEY");
        saveRepairPhotoRequest.setUserId(userId);
        saveRepairPhotoRequest.setRepairId(repairId);
        saveRepairPhotoRequest.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
        saveRepairPhotoRequest.setBase64Image(base64Image);
        saveRepairPhotoRequest.setImageType(selectedImageType);
    }

    /**
     * Opens the image picker, allowing multiple images to be selected
     */
    private void openGallery() {
        // The second setAction replaces the first, so the chooser is launched with
        // ACTION_GET_CONTENT for any image type. EXTRA_ALLOW_MULTIPLE lets pickers return several
        // images through ClipData, which onActivityResult handles.
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), TAKE_PICTURE_GALLERY);
    }

    /**
     * Opens up the built in camera
     */
    private void takePicture() {
        // If no output URI can be created, the camera is not started. The URI is kept in
        // mCameraUri because with EXTRA_OUTPUT the photo is written there, and onActivityResult
        // must find it through that URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraUri = Utility.getPhotoOutputMediaFileUri(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, TAKE_PICTURE_CAMERA);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any clicked view is handled.
        Utility.hideKeyboard(getView(), getActivity());
        switch (view.getId()) {
            case R.id.btnRepairCompleted:
                // Validation gates the submit. createRequestObject must run before
                // callRepairCompleteApi, because that call sends the completeRepairRequest built
                // here.
                if (isValid()) {
                    createRequestObject();
                    createSaveRepairPhotoRequest();
                    callRepairCompleteApi();
                }
                break;
            case R.id.ivImageCaptureCompleteRepair:
                showPhotoTypePopup();
                break;
            case R.id.ivSpinnerPositionCompleteRepair:
                spinnerPositionCompleteRepair.performClick();
                break;
            case R.id.ivSpinnerReasonCompleteRepair:
                spinnerReasonCompleteRepair.performClick();
                break;
            case R.id.tvImageExtra:
                showGalleryView();
                break;
            default:
                break;
        }
    }

    private void showGalleryView() {
        Bundle args = new Bundle();
        // The cast requires eventPhotoList to be an ArrayList of Parcelable elements. The gallery
        // receives the in-memory list, including photos not yet written to the database.
        args.putParcelableArrayList("selectedPhotoList", (ArrayList<? extends Parcelable>) eventPhotoList);
        GalleryGridViewFragment galleryGridViewFragment = new GalleryGridViewFragment();
        galleryGridViewFragment.setArguments(args);
        baseActivity.setFragment(galleryGridViewFragment, true);
    }

    private void callRepairCompleteApi() {
        // The reply comes back as a CompleteRepairModel in onSuccess, which hides this progress
        // dialog.
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeRepair(completeRepairRequest);
    }

    /**
     * created a request object to be sent.
     */
    private void createRequestObject() {
        // Reuses the list received from GET repair, replacing the server's fields with the form's
        // values. If GET repair has not answered, an empty list is used instead.
        if (repairDataList == null) {
            repairDataList = new ArrayList<>();
        }
        repairDataList.clear();
        completeRepairRequest = new CompleteRepairRequest();
        completeRepairRequest.setRepairId(repairId);
        completeRepairRequest.setApiKey("YOUR_API_KEY");
        // Each submit creates a fresh request, stamped with the device's current date and time.
        completeRepairRequest.setAppLocalDate(Utility.getCurrentDateAndTime());

        // The branch follows whichever layout updateUILayout made visible for the server's repair
        // type. Before GET repair answers, it follows the layout's initial visibility.
        if (layoutForTireEventCompleteRepair.getVisibility() == View.VISIBLE) {
            RepairData repairDataModel = new RepairData("Mileage/Hub Read", etMileageHUBRead.getText().toString());
            RepairData repairDataNotesModel = new RepairData("Notes", etNotes.getText().toString());
            String selectedPositionValue = spinnerPositionCompleteRepair.getSelectedItem().toString();
            RepairData repairDataPositionModel;
            // Only repair type "1", taken from the fragment arguments, sends the abbreviation of
            // the selected position. Other types send the spinner label unchanged.
            if (repairType.equalsIgnoreCase("1")) {
                Log.e(CLASS_TAG, "selected position: " + selectedPositionValue);
                repairDataPositionModel = new RepairData("Position", Utility.getAbbreviationForTirePosition(selectedPositionValue));
                Log.e(CLASS_TAG, "API position: " + Utility.getAbbreviationForTirePosition(selectedPositionValue));
            } else {
                repairDataPositionModel = new RepairData("Position", spinnerPositionCompleteRepair.getSelectedItem().toString());
            }
            // The reason is sent as the code Utility maps from the selected label, the reverse of
            // the lookup used when filling the spinner.
            RepairData reasonForFailureModel = new RepairData("Reason For Failure", Utility.getCodeForReasonForFailure(spinnerReasonCompleteRepair.getSelectedItem().toString()));
            Log.e(CLASS_TAG, "API reasonForFailure: " + spinnerReasonCompleteRepair.getSelectedItem().toString());
            Log.e(CLASS_TAG, "API reasonForFailure code: " + Utility.getCodeForReasonForFailure(Utility.getCodeForReasonForFailure(spinnerReasonCompleteRepair.getSelectedItem().toString())));
            RepairData dotOffModel = new RepairData("DOT Off", etDOTOff.getText().toString());
            RepairData dotOnModel = new RepairData("DOT On", etDOTOn.getText().toString());
            RepairData drModel = new RepairData("DR", etDr.getText().toString());
            // Tire fields are added in a fixed order: Position, Reason For Failure, Mileage/Hub
            // Read, Notes, DOT Off, DOT On, DR.
            repairDataList.add(repairDataPositionModel);
            repairDataList.add(reasonForFailureModel);
            repairDataList.add(repairDataModel);
            repairDataList.add(repairDataNotesModel);
            repairDataList.add(dotOffModel);
            repairDataList.add(dotOnModel);
            repairDataList.add(drModel);
        } else {

            // The other-events branch sends seven name/value pairs. Mileage and notes come from
            // the other-events fields, not the tire ones.
            RepairData repairDataModel = new RepairData("Location", etLocationCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
            repairDataModel = new RepairData("Complaint", etComplaintCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
            repairDataModel = new RepairData("Cause", etCauseCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
            repairDataModel = new RepairData("Correction", etCorrectionCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
            repairDataModel = new RepairData("Parts", etPartsCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
            repairDataModel = new RepairData("Mileage/Hub Read", etMileageHubReadOtherCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
            repairDataModel = new RepairData("Notes", etNotesForOtherCompleteRepair.getText().toString());
            repairDataList.add(repairDataModel);
        }
        completeRepairRequest.setRepairData(repairDataList);
    }

    /**
     * Call to save a repaired photo on the server
     */
    private void callSaveRepairPhoto() {
        // The reply is handled in onSuccess as a SaveRepairPhotoModel.
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.saveRepairPhoto(saveRepairPhotoRequest);
    }

    @Override
    public void onSuccess(Object object) {
        // The progress dialog is hidden for every reply. The reply is then matched by its model
        // class, and a class not tested below does nothing more.
        baseActivity.hideProgressDialog();

        if (object instanceof GetRepairModel) {
            GetRepairModel getRepairModel = (GetRepairModel) object;
            // A reply counts as successful only when getResult is true and its error message is
            // empty. Otherwise the error message is toasted.
            if (getRepairModel.getResult() && TextUtils.isEmpty(getRepairModel.getErrorMessage())) {
                UpdateUIWithValues(getRepairModel);
            } else {
                Utility.showToast(getRepairModel.getErrorMessage());
            }
        }

        if (object instanceof CompleteRepairModel) {

            CompleteRepairModel completeRepairModel = (CompleteRepairModel) object;
            if (completeRepairModel.getResult() && TextUtils.isEmpty(completeRepairModel.getErrorMessage())) {

                /*get workItem type from db*/
                String workItemTypeFromDb = DBHelper.instance().getWorkItemTypeFromDb(workItemId);
                /* delete repair from work item */
                DBHelper.instance().deleteRepairFromWorkItem(completeRepairModel.getRepairId());
                /* repair id should be from repair complete model object*/
                /*get question id from repairId*/
                String questionId = DBHelper.instance().getQuestionFromRepairId(String.valueOf(completeRepairModel.getRepairId()));
                /*delete that repair from db*/
                DBHelper.instance().deleteRepairFromDb(String.valueOf(completeRepairModel.getRepairId()));

                /*if the questionId, workItemType are not empty*/
                if (!TextUtils.isEmpty(workItemTypeFromDb) && !TextUtils.isEmpty(questionId)) {
                    /* get extra repairs from db */
                    List<CreateRepairRequest> extraRepairs = DBHelper.instance().getExtraRepairsFromDb(questionId, workItemId);
                    /* to check type of work item */
                    if (workItemTypeFromDb.equalsIgnoreCase(AppConstants.ITEM_WALK_AROUND)) {
                        // if there are no extra repairs from db, delete question from walk around qa table
                        if (extraRepairs.size() == 0) {
                            // The completed repair was deleted before the extra repairs were read,
                            // so the count covers only the other repairs on that question. A
                            // question with two repairs keeps its answer after the first is
                            // completed and loses it after the second.
                            DBHelper.instance().deleteQuestionAnswerFromWalkAroundQueAns(questionId, workItemId);
                        }
                    } else if (workItemTypeFromDb.equalsIgnoreCase(AppConstants.ITEM_PM_DOT)) {
                        if (extraRepairs.size() == 0) {
                            DBHelper.instance().deleteQuestionAnswerFromPmDotQueAns(questionId, workItemId);
                        }
                    }
                } else if (!TextUtils.isEmpty(questionId)){
                    // When the work item type is unknown but a question id exists, the PM/DOT
                    // answer is removed without checking for other repairs on that question.
                    DBHelper.instance().deleteQuestionAnswerFromPmDotQueAns(questionId, workItemId);
                }
                DBHelper.instance().deleteRepairDataForRepairId(repairId);


                /* set completed repair Id */
                Utility.getTinyDB().setRepairId(repairId);
                // Photos are written to the database before the upload service starts with the
                // repair id. isImagesSaved then keeps onPause from saving the same list again.
                Intent intent = new Intent(baseActivity, UploadRepairPhotoService.class);
                intent.putExtra("repairId",repairId);
                saveSelectedImagesToLocalDB();
                isImagesSaved = true;
                baseActivity.startService(intent);

                // The next screen is chosen only after the repairs-needed reply arrives, in
                // navigateToSpecificScreen.
                callGetRepairsNeededApi();
            } else {
                Utility.showToast(completeRepairModel.getErrorMessage());
            }
        }

        if (object instanceof SaveRepairPhotoModel) {
            SaveRepairPhotoModel saveRepairPhotoModel = (SaveRepairPhotoModel) object;
            if (saveRepairPhotoModel.getResult() && TextUtils.isEmpty(saveRepairPhotoModel.getErrorMessage())) {
                // A saved photo leads to the same repairs-needed request as a completion. Only the
                // offline status code gets a popup; other failures are not reported here.
                callGetRepairsNeededApi();
            } else if (saveRepairPhotoModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(saveRepairPhotoModel.getErrorMessage());
            }
        }

        if (object instanceof GetRepairsNeededModel) {
            GetRepairsNeededModel getRepairsNeededModel = (GetRepairsNeededModel) object;
            navigateToSpecificScreen(getRepairsNeededModel);
        }
    }

    private void navigateToSpecificScreen(GetRepairsNeededModel getRepairsNeededModel) {
        // A non-zero inspection type number selects the ABF flow, whose screen is
        // UnitABFDetailsFragment; zero selects UnitDetailsFragment. This first pop happens only
        // when the reply carries a repairs-needed list.
        if (Utility.getTinyDB().getInspectionTypeNumber() != 0 && getRepairsNeededModel.getRepairsNeeded() != null) {
            baseActivity.popBackStack(UnitABFDetailsFragment.CLASS_TAG);
        } else if (Utility.getTinyDB().getInspectionTypeNumber() == 0 && getRepairsNeededModel.getRepairsNeeded() != null) {
            baseActivity.popBackStack(UnitDetailsFragment.CLASS_TAG);
        }
        // The cast requires getWorkItems to return an ArrayList. In the ABF flow the screen pops
        // back to the ABF details whatever the count. In the other flow, an empty list opens
        // YardCheckCompleteFragment instead, so inspection type 0 with no work items left ends on
        // that screen.
        ArrayList<WorkItem> repairList =
                (ArrayList<WorkItem>) DBHelper.instance().getWorkItems();
        if (Utility.getTinyDB().getInspectionTypeNumber() != 0) {
            if (repairList.size() > 0) {
                baseActivity.popBackStack(UnitABFDetailsFragment.CLASS_TAG);
            } else {
                baseActivity.popBackStack(UnitABFDetailsFragment.CLASS_TAG);
            }
        } else {
            if (repairList.size() > 0) {
                baseActivity.popBackStack(UnitDetailsFragment.CLASS_TAG);
            } else {
                 baseActivity.setFragment(new YardCheckCompleteFragment(),true);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Also reached from callGetRepairApi when the call throws, so the dialog shown there is
        // hidden and the exception message is toasted.
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    private void callGetRepairsNeededApi() {
        // Uses the workItemId taken from GET repair, together with the user id read in
        // onActivityCreated.
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getRepairsNeeded(workItemId, userId);
    }

    /**
     * This will update the UI where required.
     */
    private void UpdateUIWithValues(GetRepairModel repairModel) {
        // The reply must contain a repair whose data is an ArrayList. The work item id is written
        // to TinyDB and read back into the field, so saveSelectedImagesToLocalDB and the
        // completion cleanup see the same value. The layout is switched for the server's repair
        // type before the field values are applied.
        Repair repair = repairModel.getRepair();
        tvPartName.setText(repair.getRepairDescription());
        repairDataList = (ArrayList<RepairData>) repairModel.getRepair().getRepairData();
        Utility.getTinyDB().setWorkItemId(repair.getWorkItemId());
        workItemId = Utility.getTinyDB().getWorkItemId();
        repairDescription = repair.getRepairDescription();
        updateUILayout(repairDescription, repair.getRepairType(), repair.getNationalAccountNo());
        // Server fields are applied in list order, so a field name that appears twice leaves the
        // later value in the form.
        for (int i = 0; i < repairDataList.size(); i++) {
            updateValues(repairDataList.get(i), repairModel.getRepair().getRepairType());
        }
    }

    /**
     * Shows or hides layouts and sets the part image, depending on repair type
     */
    private void updateUILayout(String repairDescription, String repairTypeCode, String nationalAccountNo) {
        /*
         * if repair type is tire repair, display layout for tire repair */
        if (repairTypeCode.equalsIgnoreCase("1")) {
            // Repair type "1" shows the tire layout, the position row and the national account
            // number, and keeps the mileage field inside the position row hidden.
            layoutForTireEventCompleteRepair.setVisibility(View.VISIBLE);
            layoutPosition.setVisibility(View.VISIBLE);
            layoutMileageHubPositionLayout.setVisibility(View.GONE);
            layoutForOtherEventsCompleteRepair.setVisibility(View.GONE);
            layoutNationalAccNo.setVisibility(View.VISIBLE);
            tvNationalAccNoValue.setText("" + nationalAccountNo);
        }
        // for repair types 2, 3 and 6, display layout for other events without position
        if (repairTypeCode.equalsIgnoreCase("3") || repairTypeCode.equalsIgnoreCase("2") || repairTypeCode.equalsIgnoreCase("6")) {
            // Types "2", "3" and "6" show the other-events layout with its location and mileage
            // row and hide the position row.
            layoutForTireEventCompleteRepair.setVisibility(View.GONE);
            layoutPosition.setVisibility(View.GONE);
            layoutForOtherEventsCompleteRepair.setVisibility(View.VISIBLE);
            layoutLocationMileageHubRead.setVisibility(View.VISIBLE);
            layoutNationalAccNo.setVisibility(View.GONE);

        }
        if (repairTypeCode.equalsIgnoreCase("4") || repairTypeCode.equalsIgnoreCase("5")) {
            // Types "4" and "5", the same codes that get brake positions in setPositionList,
            // combine the other-events layout with the position row and its mileage field. They
            // hide the separate location and mileage row.
            layoutForTireEventCompleteRepair.setVisibility(View.GONE);
            layoutPosition.setVisibility(View.VISIBLE);
            layoutMileageHubPositionLayout.setVisibility(View.VISIBLE);
            layoutForOtherEventsCompleteRepair.setVisibility(View.VISIBLE);
            layoutLocationMileageHubRead.setVisibility(View.GONE);
            layoutNationalAccNo.setVisibility(View.GONE);

        }
        /*
         * With image type (from repair type) display different image for each different repair
         */
        int repair_type = -1;
        // Codes are first mapped to an image index: "4" gives 1, the mud image, and "6" gives 5,
        // the wrench. Any other code leaves repair_type at -1, which matches no case, so the image
        // is not changed. A null code would already have thrown at the equalsIgnoreCase calls
        // above.
        switch (repairTypeCode) {
            case "1":
                repair_type = 0;
                break;
            case "4":
                repair_type = 1;
                break;
            case "3":
                repair_type = 2;
                break;
            case "2":
                repair_type = 3;
                break;
            case "5":
                repair_type = 4;
                break;
            case "6":
                repair_type = 5;
                break;
        }
        switch (repair_type) {
            //tire
            case 0:
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.tires2_small));
                break;
            case 1:
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.mud_100px));
                break;
            //lights
            case 2:
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.lights_100px));
                break;
            //doors
            case 3:
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.door_100px));
                break;
            //brakes
            case 4:
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.brakes_100px));
                break;
            case 5:
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.wrench_100));
                break;
        }

    }

    private void updateValues(RepairData repairData, String repairTypeCode) {

        // Server field names must match these exactly. Names without a case, such as Cause,
        // Correction or Parts, leave the form unchanged.
        switch (repairData.getFieldName()) {
            case "Reason For Failure":
                int positionReasonForFailure = ((ArrayAdapter) spinnerReasonCompleteRepair.getAdapter()).getPosition(Utility.getReasonForFailureFromCode(repairData.getFieldValue()));
                spinnerReasonCompleteRepair.setSelection(positionReasonForFailure);
                break;
            case "Location":
                etLocationCompleteRepair.setText(repairData.getFieldValue());
                break;
            case "Mileage/Hub Read":
                // One value fills all three mileage fields, and a Notes value fills both notes
                // fields. The form shows the value whichever layout updateUILayout made visible.
                etMileageHUBRead.setText(repairData.getFieldValue());
                etMileageHubReadOtherCompleteRepair.setText(repairData.getFieldValue());
                etMileageHUBReadCompleteRepairPositionLayout.setText(repairData.getFieldValue());
                break;
            case "Notes":
                etNotes.setText(repairData.getFieldValue());
                etNotesForOtherCompleteRepair.setText(repairData.getFieldValue());
                break;
            case "Complaint":
                etComplaintCompleteRepair.setText(repairData.getFieldValue());
                break;
            case "Position":
                ArrayAdapter arrayAdapter = (ArrayAdapter) spinnerPositionCompleteRepair.getAdapter();
                int position;
                // Type "1" positions arrive as abbreviations and are expanded to the spinner
                // label. Other types must match a label exactly as sent.
                if (repairTypeCode.equalsIgnoreCase("1")) {
                    position = arrayAdapter.getPosition(Utility.getTirePositionValueFromAbbreviation(repairData.getFieldValue()));

                } else {
                    position = arrayAdapter.getPosition(repairData.getFieldValue());
                }
                spinnerPositionCompleteRepair.setSelection(position);
                break;
            case "Tire Dot":
                // "Tire Dot" prefills DOT Off only. DOT On is left to the user, and isValid
                // requires it.
                etDOTOff.setText(repairData.getFieldValue());
                break;
        }
    }

    public boolean isValid() {
        // Checks run in order and stop at the first failure, which is toasted. The photo check
        // comes first and passes with either a stored or a newly added photo, since either one
        // sets base64Image.
        boolean isFromAbfInspection = Utility.getTinyDB().getBoolean("isFromAbfInspection",false);
        if (TextUtils.isEmpty(base64Image)) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_select_repair_photo));
            return false;
        }
        // "Select" is treated as no choice, but only while the position row is visible.
        if (layoutPosition.getVisibility() == View.VISIBLE && spinnerPositionCompleteRepair.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            Utility.showToast(getString(R.string.msg_select_position));
            return false;
        }

        if (layoutForTireEventCompleteRepair.getVisibility() == View.VISIBLE) {
            // For the tire layout only DOT On and DR are required; DOT Off, mileage and notes may
            // be empty.
            if (etDOTOn.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_dot_on));
                return false;
            }
            if (etDr.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_dr));
                return false;
            }
        } else {
            // Location is required only when the part name is exactly "Lights" or "Doors" outside
            // the ABF flow. An ABF doors repair may therefore leave both location and parts empty.
            if ((tvPartName.getText().toString().equals("Lights") || tvPartName.getText().toString().equals("Doors")) && !isFromAbfInspection) {
                if (etLocationCompleteRepair.getText().toString().trim().isEmpty()) {
                    Utility.showToast(getActivity(), getString(R.string.toast_please_enter_location));
                    return false;
                }
            }
            // Cause, complaint, correction and notes are required in every non-tire case.
            if (etCauseCompleteRepair.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_cause));
                return false;
            }
            if (etComplaintCompleteRepair.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_complaint));
                return false;
            }
            if (etCorrectionCompleteRepair.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_correction));
                return false;
            }
            if (etPartsCompleteRepair.getText().toString().trim().isEmpty() && !isFromAbfInspection) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_parts));
                return false;
            }
            if (etNotesForOtherCompleteRepair.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_notes));
                return false;
            }
        }
        return true;
    }
}
