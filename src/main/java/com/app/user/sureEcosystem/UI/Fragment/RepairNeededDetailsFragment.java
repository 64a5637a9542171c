/*
 * Collects the details of one repair item ("Tires", "Doors", "Lights", "General", "Mud Flap" or
 * "Breaks"), together with one or more photos, and then hands the result to
 * RepairNeededDecisionFragment. The selectedItem argument chooses which input sections are shown,
 * the part image, the position list and the repair type code that is sent. Photos come from a
 * fixed chain of steps: the capture icon opens a photo type popup, then a camera/gallery dialog,
 * then a permission check, then the camera or gallery app. Each result is turned into a base64
 * EventPhoto that is added to eventPhotoList. On submit, isValid gates createRequestObject and
 * createSaveRepairPhotoRequest, and the requests and the photo list are bundled for the next
 * screen.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.SaveRepairPhotoRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.BitmapUtils;
import com.app.user.sureEcosystem.Tools.ImageFilePath;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself as the click listener for its button, its icons and the shared
 * toolbar buttons, so a single onClick switch on view ids handles every tap.
 */
public class RepairNeededDetailsFragment extends BaseFragment {

    /**********************************************************************************************
     *                                  Parcelable KEYS                                           *
     **********************************************************************************************/
    public final static String IS_PHOTO_TYPE_POPUP_SHOWING = "isPhotoTypePopupShowing";
    /**
     * The two popup keys name booleans in the saved state that reopen a dialog after the fragment
     * is recreated. The request keys and TYPE name the arguments given to
     * RepairNeededDecisionFragment on submit.
     */
    public final static String IS_SELECT_PHTO_POPUP_SHOWING = "isSelectPhotoPopupShowing";
    public final static String CREATE_REPAIR_REQUEST_KEY = "createRepairRequest";
    public final static String SAVE_REPAIR_PHOTO_REQUEST_KEY = "saeRepairRequest";
    public final static String SAVE_MULTIPLE_REPAIR_PHOTO_REQUEST_KEY = "saveMultipleRepairRequest";
    public final static String TYPE = "type";
    public final static String IMAGE_KEY = "image";

    /**
     * Used as the log tag and passed to showPopupMenu from the lock button.
     */
    public final static String CLASS_TAG = RepairNeededDetailsFragment.class.getSimpleName();
    /**********************************************************************************************
     *                                  ATTRIBUTES                                                *
     **********************************************************************************************/
    private Spinner spinnerPosition;
    private Spinner spinnerFailureReason;
    private EditText etTireDOT;
    private ImageView ivCaptureImage;
    private EditText etNotes;
    private EditText etMileageHUB;
    /**
     * Built in initView from R.array.positionBrakes for Breaks and Mud Flap, and from
     * R.array.position for every other item.
     */
    private ArrayAdapter positionAdapter;
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private String selectedImageType;
    /**
     * Starts at -1 and is set when the photo type popup is submitted. Each photo added afterwards
     * is stamped with this id, and the save-photo request sends it as a string, so "-1" is sent if
     * no type was ever chosen.
     */
    private int selectedPhotoTypeId = -1;
    /**
     * Both request objects are rebuilt on each valid submit and passed on as Parcelables.
     */
    private CreateRepairRequest createRepairRequest;
    private SaveRepairPhotoRequest saveRepairPhotoRequest;

    private String unitNo;
    private String workItemId;
    private String itemType;
    private String selectedQuestion;
    private String selectedItem;
    /**
     * Holds the camera output file, or the last Uri picked from the gallery. It is saved under
     * "cameraUri" so the camera result can still find its file if the fragment was recreated while
     * the camera app was in front.
     */
    private Uri mCameraUri;
    private BaseActivity baseActivity;
    private AdapterView.OnItemSelectedListener positionItemSelectedListener;
    /**
     * Each flag is set true when its dialog is shown and false when the user acts in it. Both are
     * written to the saved state so onCreateView can show the dialog again after rotation.
     */
    private boolean isPhotoTypePopupShowing = false;
    private boolean isSelectPhotoPopupShowing = false;
    private TextView tvPartName;
    private ImageView ivCompleteRepairPartImage;
    private EditText etComplaintIssueRepairNeededDetails;
    private EditText etLocationRepairNeededDetails;
    private EditText etEstimatedPriceRepairNeeded;
    private LinearLayout layoutRepairNeededDetailsPosition;
    private LinearLayout layoutReasonForFailureRepairNeededDetails;
    private LinearLayout layoutTireDOTRepairNeededDetails;
    private LinearLayout layoutRepairNeededDetailsLocation;
    private LinearLayout layoutComplaintIssueRepairNeededDetails;

    /**
     * Image Attributes
     */
    private String TAKE_PHOTO = "Take Photo";
    private String OPEN_GALLERY = "Choose from Library";
    // task chosen by the user in the photo source dialog
    private String userChoosenTask;
    private String imagePath;
    // photos selected for this repair
    private List<EventPhoto> eventPhotoList;
    /**
     * bindImage sets this field later, in a pre-draw callback, while preparePhotoListTosave clears
     * it right after each photo is encoded. Because the callback runs after the synchronous clear,
     * the field usually holds the last bound image when the save-photo request is built.
     */
    private String base64Image;
    private boolean isImageChanged = false;
    private TextView tvImageExtra;

    /**
     * These values serve as request codes for both startActivityForResult and requestPermissions.
     * isStoragePermissionGranted passes the literal 1, so its result lands in the
     * TAKE_PICTURE_GALLERY branch.
     */
    private final static int TAKE_PICTURE_CAMERA = 0;
    private final static int TAKE_PICTURE_GALLERY = 1;
    /**
     * Filled by bindImage's pre-draw callback, and created empty again on every onCreateView.
     */
    private List<String> base64PhotoList;
    private String eventNo;
    private String currentUserId;
    private String screenLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init photo list
        eventPhotoList = new ArrayList<>();
        if (savedInstanceState != null) {
            // Restored here, before any activity result is delivered, so the camera branch of
            // onActivityResult can read the file path.
            mCameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.repair_needed_details_fragement, container, false);

        // Stored as a string, because each EventPhoto stores the user id in that form.
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        // init view
        initView(rootView);

        // Must exist before any image is bound, because bindImage appends to it.
        base64PhotoList = new ArrayList<>();
        // Load saved values
        if (savedInstanceState != null) {
            // The checks are an else-if chain, so if both flags were saved as true, only the photo
            // type popup reopens; submitting it then leads to the camera/gallery dialog anyway.
            if (savedInstanceState.getBoolean(IS_PHOTO_TYPE_POPUP_SHOWING)) {
                showPhotoTypePopup();
            } else if (savedInstanceState.getBoolean(IS_SELECT_PHTO_POPUP_SHOWING)) {
                showCameraGalleryDialog();
            }
        }
        return rootView;
    }

    private void initView(View rootView) {
        // Arguments must be read before showUIElementsAccordingToType and setPartImage, because
        // both switch on selectedItem. The layouts they toggle are looked up above that point for
        // the same reason.
        Button btnSubmit = (Button) rootView.findViewById(R.id.btnSubmitRepairDetailsFragment);
        btnSubmit.setOnClickListener(this);
        layoutRepairNeededDetailsPosition = (LinearLayout) rootView.findViewById(R.id.layoutRepairNeededDetailsPosition);
        layoutRepairNeededDetailsLocation = (LinearLayout) rootView.findViewById(R.id.layoutRepairNeededDetailsLocation);
        layoutReasonForFailureRepairNeededDetails = (LinearLayout) rootView.findViewById(R.id.layoutReasonForFailureRepairNeededDetails);
        layoutComplaintIssueRepairNeededDetails = (LinearLayout) rootView.findViewById(R.id.layoutComplaintIssueRepairNeededDetails);
        etLocationRepairNeededDetails = (EditText) rootView.findViewById(R.id.etLocationRepairNeededDetails);
        etComplaintIssueRepairNeededDetails = (EditText) rootView.findViewById(R.id.etComplaintIssueRepairNeededDetails);

        etEstimatedPriceRepairNeeded = (EditText) rootView.findViewById(R.id.etEstimatedPriceRepairNeeded);

        layoutTireDOTRepairNeededDetails = (LinearLayout) rootView.findViewById(R.id.layoutTireDOTRepairNeededDetails);
        etTireDOT = (EditText) rootView.findViewById(R.id.etTireDOT);
        ivCompleteRepairPartImage = (ImageView) rootView.findViewById(R.id.ivCompleteRepairPartImage);
        tvImageExtra = (TextView) rootView.findViewById(R.id.tvImageExtra);
        tvImageExtra.setOnClickListener(this);

        // Callers must supply "selectedItem" and "selectedQuestion". A null value would throw in
        // the string switches and in the isEmpty call further down.
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemType = bundle.getString("workItemType");
            selectedQuestion = bundle.getString("selectedQuestion");
            selectedItem = bundle.getString("selectedItem");
            screenLabel = bundle.getString("screenLabel");
        }
        showUIElementsAccordingToType();

        setPartImage();

        String vin = Utility.getTinyDB().getVIN();
        // If the lookup returns an empty unit number, the stored unit number is used instead and
        // the stored VIN becomes "0". createRequestObject reads the VIN back from TinyDB, so in
        // that case the request carries "0".
        unitNo = DBHelper.instance().getUnitNoForVin(vin);
        if (unitNo.isEmpty()) {
            // no unit number stored for this VIN, fall back to the saved unit number
            unitNo = Utility.getTinyDB().getUnitNo();
            Utility.getTinyDB().setVIN("0");
        }
        workItemId = Utility.getTinyDB().getWorkItemId();

        etMileageHUB = (EditText) rootView.findViewById(R.id.etMileageHUBRepairNeededDetails);
        // The mileage field gets the filter built by getInputFilterForTime(40, 1), and the price
        // field gets getInputFilter(2). Each filter is applied only when Utility returns one.
        InputFilter filter = Utility.getInputFilterForTime(40, 1);
        InputFilter filter1 = Utility.getInputFilter(2);
        if (filter != null) {
            etMileageHUB.setFilters(new InputFilter[]{filter});
        }


        /*
        For inspection type 4, automatically populate the current mileage entered by the user.
         */
        if (Utility.getTinyDB().getInspectionTypeNumber() == 4 && !Utility.getTinyDB().getStringValueForKey(AppConstants.CURRENT_MILEAGE).isEmpty()) {
            etMileageHUB.setText(Utility.getTinyDB().getStringValueForKey(AppConstants.CURRENT_MILEAGE));
        }
        if (filter1 != null) {
            etEstimatedPriceRepairNeeded.setFilters(new InputFilter[]{filter1});
        }
        etNotes = (EditText) rootView.findViewById(R.id.etNotes);

        // The notes are pre-filled from the question, with the screen label prefixed when one is
        // present. For example, label "Trailer" and question "Flat tire" give "Trailer-Flat tire",
        // while an empty label gives just "Flat tire".
        if (!selectedQuestion.isEmpty()) {

            if (screenLabel != null && !screenLabel.isEmpty()) {
                String msg = screenLabel.concat("-")
                        .concat(selectedQuestion);
                etNotes.setText(msg);
            } else {
                etNotes.setText(selectedQuestion);
            }
        }

        ivCaptureImage = (ImageView) rootView.findViewById(R.id.ivImageCapture);
        ivCaptureImage.setOnClickListener(this);
        ImageView ivSpinnerPosition = (ImageView) rootView.findViewById(R.id.ivSpinnerPosition);
        ivSpinnerPosition.setOnClickListener(this);

        spinnerPosition = (Spinner) rootView.findViewById(R.id.spinnerPosition);
        spinnerFailureReason = (Spinner) rootView.findViewById(R.id.spinnerFailureReason);

        ImageView ivSpinnerFailureReason = (ImageView) rootView.findViewById(R.id.ivSpinnerFailureReason);
        ivSpinnerFailureReason.setOnClickListener(this);

        // The match ignores case, so "breaks" or "MUD FLAP" also get the brakes position list,
        // although the visibility switch below matches exact case.
        if (selectedItem.equalsIgnoreCase("Breaks") || selectedItem.equalsIgnoreCase("Mud Flap")) {
            positionAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.positionBrakes, android.R.layout.simple_spinner_item);
        } else {
            positionAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.position, android.R.layout.simple_spinner_item);
        }

        positionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPosition.setAdapter(positionAdapter);

        // The failure reason spinner is always filled, even for items whose reason layout is
        // hidden, because createRequestObject reads its selection unconditionally.
        ArrayAdapter<CharSequence> reasonForFailureAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.failure_reason, android.R.layout.simple_spinner_item);
        reasonForFailureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFailureReason.setAdapter(reasonForFailureAdapter);

        tvPartName = (TextView) rootView.findViewById(R.id.tvPartName);
        // isValid later compares this label's text with "Lights" and "Doors" to decide whether a
        // location is required.
        tvPartName.setText(selectedItem);

        LinearLayout layoutRepairNeededDetails = (LinearLayout) rootView.findViewById(R.id.layoutRepairNeededDetails);
        // Returning true consumes every touch on the background, so tapping outside a field only
        // hides the keyboard.
        layoutRepairNeededDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utility.hideKeyboard(view, getActivity());
                return true;
            }
        });

    }

    /**
     * This method is responsible to maintain fragment state on device rotation
     *
     * @param outState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the dialog flags and the camera Uri are saved here. The photo list and the typed
        // values are not written to outState.
        outState.putBoolean(IS_PHOTO_TYPE_POPUP_SHOWING, isPhotoTypePopupShowing);
        outState.putBoolean(IS_SELECT_PHTO_POPUP_SHOWING, isSelectPhotoPopupShowing);
        outState.putParcelable("cameraUri", mCameraUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * This method will set "visibility" of layout according to the repair type selected by the user
     */
    private void showUIElementsAccordingToType() {
        // The match is exact case. An unknown item falls into default and keeps the visibility set
        // in the layout XML. INVISIBLE keeps the tire DOT row's space but still fails the VISIBLE
        // checks in isValid, so its DOT is not required.
        switch (selectedItem) {
            case "Tires":
                layoutRepairNeededDetailsLocation.setVisibility(View.GONE);
                layoutComplaintIssueRepairNeededDetails.setVisibility(View.GONE);
                layoutRepairNeededDetailsPosition.setVisibility(View.VISIBLE);
                layoutReasonForFailureRepairNeededDetails.setVisibility(View.VISIBLE);
                layoutTireDOTRepairNeededDetails.setVisibility(View.VISIBLE);
                break;
            case "Doors":
            case "Lights":
            case "General":
                layoutRepairNeededDetailsPosition.setVisibility(View.GONE);
                layoutReasonForFailureRepairNeededDetails.setVisibility(View.GONE);
                layoutRepairNeededDetailsLocation.setVisibility(View.VISIBLE);
                layoutComplaintIssueRepairNeededDetails.setVisibility(View.VISIBLE);
                layoutTireDOTRepairNeededDetails.setVisibility(View.INVISIBLE);
                break;
            case "Mud Flap":
            case "Breaks":
                layoutRepairNeededDetailsPosition.setVisibility(View.VISIBLE);
                layoutRepairNeededDetailsLocation.setVisibility(View.GONE);
                layoutReasonForFailureRepairNeededDetails.setVisibility(View.GONE);
                layoutComplaintIssueRepairNeededDetails.setVisibility(View.VISIBLE);
                layoutTireDOTRepairNeededDetails.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }


        // This check runs after the switch, so for ABF inspections it hides the location row even
        // for Doors, Lights and General. That also turns off the location check in isValid, which
        // requires the row to be VISIBLE.
        if (Utility.getTinyDB().getBoolean("isFromAbfInspection", false)) {
            layoutRepairNeededDetailsLocation.setVisibility(View.GONE);
        }
    }

    /**
     * This method will be responsible to set image according to repair item type
     */
    private void setPartImage() {
        // Picks the header drawable for the item. An unknown item leaves whatever image the layout
        // defines.
        switch (selectedItem) {
            case "Tires":
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.tires2_small));
                break;
            case "Doors":
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.door_100px));
                break;
            case "Lights":
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.lights_100px));
                break;
            case "General":
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.wrench_100));
                break;
            case "Mud Flap":
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.mud_100px));
                break;
            case "Breaks":
                ivCompleteRepairPartImage.setImageDrawable(getResources().getDrawable(R.drawable.brakes_100px));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity: its toolbar views, updatedList, setFragment and
        // showPopupMenu are all used directly.
        baseActivity = (BaseActivity) getActivity();
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        // A non-empty updatedList on the activity replaces the local photo list. The list is
        // cleared afterwards so the same hand-over is not applied again the next time this runs.
        if (!baseActivity.updatedList.isEmpty()) {
            eventPhotoList.clear();
            eventPhotoList.addAll(baseActivity.updatedList);
            baseActivity.updatedList.clear();
            base64Image = "";
        }
        // Refreshes the photo counter so it matches the list after any hand-over.
        updateEventPhoto(eventPhotoList);
    }

    private void updateEventPhoto(List<EventPhoto> eventPhotoList) {
        // An empty or null list hides the counter. With three photos, the label reads "View Photos
        // (3)".
        if (eventPhotoList != null && eventPhotoList.size() == 0) {

            tvImageExtra.setVisibility(View.GONE);

        } else if (eventPhotoList != null && eventPhotoList.size() > 0) {
            EventPhoto eventPhoto = (EventPhoto) eventPhotoList.get(eventPhotoList.size() - 1);
            tvImageExtra.setVisibility(View.VISIBLE);
            tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
        } else {
            tvImageExtra.setVisibility(View.GONE);
        }
    }

    /**
     * This method is responsible to set toolbar items for this fragment
     */
    private void setupToolbar() {
        // Claims the shared toolbar for this screen: title, back text, and pause and lock buttons
        // whose clicks are routed to this fragment's onClick.
        baseActivity.tvTitle.setText(getString(R.string.repair_needed_fragment_title));

        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);

        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setOnClickListener(this);

        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);

        baseActivity.layoutEventDetails.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is assigned in onActivityCreated. The null check skips toolbar setup if
        // onResume ever runs before that assignment.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (baseActivity != null) {
            // Puts back the default back-button text and resets reason to an empty string when the
            // screen leaves the foreground.
            baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
            reason = "";
        }
    }

    @Override
    public void onClick(View view) {
        Utility.hideKeyboard(view, getActivity());
        switch (view.getId()) {
            // Nothing is built or sent unless every isValid check passes. The create request and
            // the save-photo request are built in that order and then bundled with the full photo
            // list and the item type.
            case R.id.btnSubmitRepairDetailsFragment:

                if (isValid()) {
                    createRequestObject();
                    createSaveRepairPhotoRequest();

                    RepairNeededDecisionFragment repairNeededDecisionFragment = new RepairNeededDecisionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(CREATE_REPAIR_REQUEST_KEY, createRepairRequest);
                    bundle.putParcelable(SAVE_REPAIR_PHOTO_REQUEST_KEY, saveRepairPhotoRequest);
                    // The cast holds because onCreate creates eventPhotoList as an ArrayList.
                    bundle.putParcelableArrayList(SAVE_MULTIPLE_REPAIR_PHOTO_REQUEST_KEY, (ArrayList<? extends Parcelable>) eventPhotoList);
                    bundle.putString(TYPE, selectedItem);
                    repairNeededDecisionFragment.setArguments(bundle);
                    baseActivity.setFragment(repairNeededDecisionFragment, true);
                }
                break;

            case R.id.ivImageCapture:
                // The keyboard is hidden before the photo type popup opens, so it does not cover
                // the dialog.
                Utility.hideKeyboard(getView(), getActivity());
                showPhotoTypePopup();
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.toolbarBtnPause:
                Utility.loadPauseReasonFragment(baseActivity);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.ivSpinnerPosition:
                // The arrow icons next to the spinners open the same drop-downs as tapping the
                // spinners.
                spinnerPosition.performClick();
                break;

            case R.id.ivSpinnerFailureReason:
                spinnerFailureReason.performClick();
                break;
            case R.id.tvImageExtra:
                // Opens the grid of photos collected so far.
                showGalleryView();
                break;
            default:
                break;

        }
    }

    /**
     * This method will show a popup for selection of photo type
     */
    private void showPhotoTypePopup() {
        // Marked as showing, so a rotation while the popup is open brings it back.
        isPhotoTypePopupShowing = true;
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.photo_type_popup, null);
        dialog.setView(dialogView);
        dialog.setTitle(getString(R.string.photo_type_id_popup_title));
        dialog.setCanceledOnTouchOutside(true);

        final Spinner spinnerPhotoType = (Spinner) dialogView.findViewById(R.id.spinnerPhotoType);
        ImageView ivSpinnerPhotoType = (ImageView) dialogView.findViewById(R.id.ivSpinnerPhotoType);

        // Photo type descriptions come from the local database. On submit, the chosen description
        // is turned back into its id.
        ArrayList<String> photoDescriptionsList = DBHelper.instance().getPhotoTypesDescription();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, photoDescriptionsList);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerPhotoType.setAdapter(dataAdapter);
        // Preselects "Repair Before" in the list of descriptions.
        spinnerPhotoType.setSelection(dataAdapter.getPosition("Repair Before"));

        ivSpinnerPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPhotoType.performClick();
            }
        });

        Button btnSubmitPopup = (Button) dialogView.findViewById(R.id.btnSubmitPhotoTypePopup);
        btnSubmitPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPhotoTypePopupShowing = false;
                // Records the chosen type id before moving on. Every photo captured in the steps
                // that follow is stamped with it.
                String selectedPhotoDescp = spinnerPhotoType.getSelectedItem().toString();
                selectedPhotoTypeId = DBHelper.instance().getPhotoTypesIdFromDescription(selectedPhotoDescp);
                Log.e(CLASS_TAG, selectedPhotoTypeId + "");
                dialog.dismiss();

                // Moves straight to the camera/gallery choice, which continues the capture chain.
                showCameraGalleryDialog();
            }
        });
        dialog.show();
    }

    /**
     * This method is responsible to create repair request
     */
    private void createRequestObject() {
        // Gathers every input into a fresh request. Position is set only while the spinner's own
        // visibility flag is VISIBLE. getVisibility reports that flag, not the visibility of the
        // parent layout.
        createRepairRequest = new CreateRepairRequest();
        createRepairRequest.setApiKey("YOUR_API_KEY");
        createRepairRequest.setSelectedQuestion(selectedQuestion);
        createRepairRequest.setVIN(Utility.getTinyDB().getVIN());
        createRepairRequest.setWorkItemId(workItemId);
        createRepairRequest.setUnitNo(unitNo);

        // Sets the numeric repair type and the description from selectedItem before the
        // item-specific fields are filled in.
        setTypeAndDescription();

        // For Tires, the position text is converted by getAbbreviationForTirePosition. Other items
        // send the spinner text as it is.
        if (spinnerPosition.getVisibility() == View.VISIBLE && selectedItem.equalsIgnoreCase("Tires")) {
            String positionText = spinnerPosition.getSelectedItem().toString();
            Log.e(CLASS_TAG, "selected position: " + positionText);
            createRepairRequest.setsPosition(Utility.getAbbreviationForTirePosition(positionText));
            Log.e(CLASS_TAG, "API position: " + Utility.getAbbreviationForTirePosition(positionText));
        } else if (spinnerPosition.getVisibility() == View.VISIBLE) {
            String positionText = spinnerPosition.getSelectedItem().toString();
            createRepairRequest.setsPosition(positionText);
        }


        // The reason code is taken from the failure spinner even when its layout is hidden, so
        // every item sends whatever that spinner has selected.
        String reasonCode = Utility.getCodeForReasonForFailure(spinnerFailureReason.getSelectedItem().toString());
        Log.e(CLASS_TAG, "API reasonForFailure: " + spinnerFailureReason.getSelectedItem().toString());

        Log.e(CLASS_TAG, "API reasonForFailure code: " + Utility.getCodeForReasonForFailure(reasonCode));
        String mileageHUB = etMileageHUB.getText().toString();
        String notes = etNotes.getText().toString();
        String tireDOT = etTireDOT.getText().toString();
        String complaintIssue = etComplaintIssueRepairNeededDetails.getText().toString();
        String location = etLocationRepairNeededDetails.getText().toString();
        String estimatedPrice = etEstimatedPriceRepairNeeded.getText().toString();

        // The notes text goes into both the sNotes and the Notes fields of the request.
        createRepairRequest.setsNotes(notes);
        createRepairRequest.setNotes(notes);
        createRepairRequest.setsMileageHubRead(mileageHUB);
        createRepairRequest.setsReason(reasonCode);
        createRepairRequest.setsTireDot(tireDOT);
        createRepairRequest.setsComplaint(complaintIssue);
        createRepairRequest.setsLocation(location);
        createRepairRequest.setsEstimatedPrice(estimatedPrice);
        createRepairRequest.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
    }

    /**
     * This method is responsible to set repair type and repair description fields
     */
    private void setTypeAndDescription() {
        // Maps the exact item text to a type code and description: "Tires" gives "1"/"Tire",
        // "Breaks" gives "5"/"Brakes", and any unlisted item gives "6" with an empty description.
        switch (selectedItem) {
            case "Tires": // Tires
                createRepairRequest.setRepairType("1");
                createRepairRequest.setRepairDescription("Tire");
                break;
            case "Doors": // Door
                createRepairRequest.setRepairType("2");
                createRepairRequest.setRepairDescription("Doors");
                break;
            case "Lights": // Lights
                createRepairRequest.setRepairType("3");
                createRepairRequest.setRepairDescription("Lights");
                break;
            case "Mud Flap": // Mud Flaps
                createRepairRequest.setRepairType("4");
                createRepairRequest.setRepairDescription("Mud Flaps");
                break;
            case "Breaks": // breaks
                createRepairRequest.setRepairType("5");
                createRepairRequest.setRepairDescription("Brakes");
                break;
            case "General": // General
                createRepairRequest.setRepairType("6");
                createRepairRequest.setRepairDescription("General");
                break;
            default:
                createRepairRequest.setRepairType("6");
                createRepairRequest.setRepairDescription("");
        }
    }

    /**
     * This method is responsible to generate request object to save selected photo of user
     */
    private void createSaveRepairPhotoRequest() {
        // Builds the single-photo request from the last photo type id, base64Image and
        // selectedImageType. The full list of photos travels separately in the bundle.
        saveRepairPhotoRequest = new SaveRepairPhotoRequest();
        String currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        saveRepairPhotoRequest.setApiKey("YOUR_API_KEY");
        saveRepairPhotoRequest.setUserId(currentUserId);
        saveRepairPhotoRequest.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
        saveRepairPhotoRequest.setBase64Image(base64Image);
        saveRepairPhotoRequest.setImageType(selectedImageType);
    }

    /***
     * Show Camera Gallery dialog to select camera/gallery
     */
    private void showCameraGalleryDialog() {
        // The dialog items are plain labels, and the chosen one is found by comparing text.
        // userChoosenTask remembers the choice so a later permission grant can resume it.
        isSelectPhotoPopupShowing = true;
        final CharSequence[] items = {TAKE_PHOTO, OPEN_GALLERY, "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                isSelectPhotoPopupShowing = false;

                if (items[item].equals(TAKE_PHOTO)) {
                    userChoosenTask = TAKE_PHOTO;
                    // If a permission is missing, the request goes out and capture resumes in
                    // onRequestPermissionsResult. Otherwise the camera or gallery opens right
                    // away.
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
     * Show Gallery View Fragment
     */
    private void showGalleryView() {
        // Hands the current photo list and the repair screen type to GalleryGridViewFragment. The
        // same ArrayList cast applies as on submit.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedPhotoList", (ArrayList<? extends Parcelable>) eventPhotoList);
        bundle.putInt(AppConstants.STRING_SCREEN_TYPE, AppConstants.IS_FROM_REPAIR);
        GalleryGridViewFragment galleryGridViewFragment = new GalleryGridViewFragment();
        galleryGridViewFragment.setArguments(bundle);
        baseActivity.setFragment(galleryGridViewFragment, true);
    }

    /**
     * It will check the current android version and check for storage permission
     *
     * @return boolean storage granted or not
     */
    private boolean isStoragePermissionGranted() {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT < 23) {
            // No need to check runtime permission for below marshmallow version
            return true;
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissionStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // If Android says a rationale should be shown, an explanation dialog comes first and
            // its OK button sends the request. Otherwise the request goes out directly.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showExternalStorageDailog(permissionStr);
            } else {
                // Ask for storage permission
                requestPermissions(permissionStr, 1);
            }
            // Returns false whenever a request is pending, so the caller waits for
            // onRequestPermissionsResult instead of opening the gallery.
            return false;
        }
        return true;
    }

    /**
     * It will show a dailog explaining the permission to access storage
     *
     * @param permissionStr
     */
    private void showExternalStorageDailog(final String[] permissionStr) {

        AlertDialog.Builder alertDailog = new AlertDialog.Builder(getActivity());
        alertDailog.setMessage(String.format(getString(R.string.permission_external_storage_rationale),
                getString(R.string.permission_to_access_storage)));
        alertDailog.setTitle(getString(R.string.app_name));
        alertDailog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the same request code 1 as the direct request, so the answer reaches the
                // gallery branch.
                requestPermissions(permissionStr, 1);
            }
        });

        alertDailog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Routing here depends on the request codes: 0 comes from isRuntimePermissionGranted and 1
        // from the storage checks.
        switch (requestCode) {
            case TAKE_PICTURE_CAMERA: {
                // Only grantResults[0] decides. When both permissions are requested together, that
                // entry is the camera permission because it is listed first.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Utility.showToast(getActivity(), getString(R.string.permission_camera_rationale));
                }
                break;
            }

            case TAKE_PICTURE_GALLERY: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The gallery opens after a grant only if the last choice in the dialog was
                    // the gallery.
                    if (userChoosenTask.equals(OPEN_GALLERY)) {
                        openGallery();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PICTURE_CAMERA: {

                // The camera wrote the full image to mCameraUri, given as EXTRA_OUTPUT, so the
                // path is read from that Uri rather than from data.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        imagePath = mCameraUri.getPath();
                        // The extension is the text after the last dot: "/x/IMG_1.jpg" gives
                        // "jpg". A path with no dot gives lastIndexOf -1, so the whole path is
                        // used.
                        selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        Log.e(CLASS_TAG, "" + selectedImageType);
                        bindImage(imagePath);
                        preparePhotoListTosave(imagePath);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cancelled capture clears the pending Uri and path, so a stale file is not
                    // reused.
                    mCameraUri = null;
                    imagePath = null;
                }

                // Refreshes the "View Photos (n)" counter whether or not a photo was added.
                if (eventPhotoList != null && eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
                }
                break;
            }
            case TAKE_PICTURE_GALLERY: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A single pick arrives in getData, and several picks arrive as ClipData. The
                    // two are handled separately.
                    if (data.getData() != null) {
                        mCameraUri = data.getData();
                        imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);

                        // A Uri that ImageFilePath cannot resolve to a path is skipped, with no
                        // photo added.
                        if (!TextUtils.isEmpty(imagePath)) {
                            selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            bindImage(imagePath);
                            preparePhotoListTosave(imagePath);
                        }
                    } else if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        List<String> imageList = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            // Each picked item overwrites mCameraUri, imagePath and
                            // selectedImageType, and adds one photo when it decodes. Picking three
                            // images can grow the list by up to three.
                            mCameraUri = clipData.getItemAt(i).getUri();
                            imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                            imageList.add(imagePath);
                            if (!TextUtils.isEmpty(imagePath)) {
                                selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            }
                            preparePhotoListTosave(imagePath);
                        }
                        // Only the last picked image is bound. imageList keeps every path, even
                        // empty ones, so its last entry is the last item picked.
                        bindImage(imageList.get(imageList.size() - 1));
                    }

                } else {
                    mCameraUri = null;
                    imagePath = null;
                }
                if (eventPhotoList != null && eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
                }
                break;
            }
        }
    }

    private void preparePhotoListTosave(String imagePath) {
        // The image is decoded at the preview view's measured size before it is encoded. If
        // decoding fails, no EventPhoto is added.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath,
                ivCaptureImage.getMeasuredWidth(), ivCaptureImage.getMeasuredHeight());
        if (bitmap != null) {
            bitmap = BitmapUtils.createBitMap(imagePath, bitmap);
        }

        if (bitmap != null) {
            base64Image = Utility.convertToBase64String(bitmap);
            final EventPhoto eventPhoto = new EventPhoto();
            // store the encoded image in the photo entry
            eventPhoto.setPhotoBase64(base64Image);
            eventPhoto.setImageType(selectedImageType);
            eventPhoto.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
            eventPhoto.setUserID(currentUserId);
            eventPhoto.setEventNo(eventNo);
            // add the photo entry to eventPhotoList
            eventPhotoList.add(eventPhoto);
            // Cleared after each entry. The encoded image now lives in the EventPhoto, not in this
            // field.
            base64Image = "";
        }
    }

    /**
     * It will check the current android version and check for storage & camera permission
     *
     * @return boolean storage granted or not
     */
    private boolean isRuntimePermissionGranted() {
        if (Build.VERSION.SDK_INT < 23) {
            // No need to check runtime permission for below marshmallow version
            return true;
        } else {
            // Both permissions are checked. The request asks for whichever are missing, always
            // under request code TAKE_PICTURE_CAMERA.
            int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int writeStoragePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED
                    && writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Ask for both permissions
                requestPermissions(
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, TAKE_PICTURE_CAMERA);
                return false;

            } else if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Ask for camera permission
                requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PICTURE_CAMERA);
                return false;

            } else if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Ask for storage  permission
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE_CAMERA);
                return false;
            }
        }
        return true;
    }

    /**
     * Bind Image to ImageView
     *
     * @param imagePath
     */
    private void bindImage(final String imagePath) {
        try {
            // An empty path binds nothing and leaves isImageChanged unchanged.
            if (Utility.isEmpty(imagePath)) {
                return;
            }

            ViewTreeObserver observer = ivCaptureImage.getViewTreeObserver();
            // The work is deferred to the next pre-draw, when ivCaptureImage has a measured
            // height. The listener removes itself first so it runs once for each call.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ivCaptureImage.getViewTreeObserver().removeOnPreDrawListener(this);

                    int finalHeight = ivCaptureImage.getMeasuredHeight();
                    // Decodes with a width of 800 and the view's measured height, then encodes the
                    // result into base64Image and base64PhotoList.
                    Bitmap sampledBitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, 800,
                            finalHeight);

                    Bitmap bitmap = sampledBitmap != null ? BitmapUtils.createBitMap(imagePath, sampledBitmap) : sampledBitmap;
                    if (bitmap != null) {
                        base64Image = Utility.convertToBase64String(bitmap);
                        // keep the encoded image in base64PhotoList
                        base64PhotoList.add(base64Image);
                    }
                    return true;
                }
            });
            // Set as soon as the listener is registered, before the image is actually decoded.
            isImageChanged = true;
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
    }

    /**
     * Open a chooser to pick one or more images
     */
    private void openGallery() {
        // After the second setAction, the intent uses ACTION_GET_CONTENT for image MIME types with
        // multi-select allowed. The result returns under TAKE_PICTURE_GALLERY.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), TAKE_PICTURE_GALLERY);
    }

    /**
     * Launch camera view
     */
    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If no output file Uri can be created, the method returns without launching the
            // camera.
            mCameraUri = Utility.getPhotoOutputMediaFileUri(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // EXTRA_OUTPUT makes the camera app write the full image to this Uri, which
        // onActivityResult reads back.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(takePictureIntent, TAKE_PICTURE_CAMERA);
    }

    /**
     * This method is responsible to validate user inputs
     */
    public boolean isValid() {

        // Checks run in a fixed order, and the first failure shows its toast and stops: photo,
        // position, tire DOT, location, price present, price limit, complaint, notes.
        if (eventPhotoList.size() == 0) {
            Utility.showToast(getString(R.string.toast_please_select_repair_photo));
            return false;
        } else if (layoutRepairNeededDetailsPosition.getVisibility() == View.VISIBLE
                && spinnerPosition.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            Utility.showToast(getString(R.string.msg_select_position));
            return false;
        } else if (layoutTireDOTRepairNeededDetails.getVisibility() == View.VISIBLE && etTireDOT.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_tire_dot));
            return false;
        } else if ((tvPartName.getText().toString().equals("Lights")
                || tvPartName.getText().toString().equals("Doors"))
                && layoutRepairNeededDetailsLocation.getVisibility() == View.VISIBLE
                && etLocationRepairNeededDetails.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_location));
            return false;
        } else if (etEstimatedPriceRepairNeeded.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_estimated_cost));
            return false;
        } else if (Double.parseDouble(etEstimatedPriceRepairNeeded.getText().toString()) >= AppConstants.ESTIMATED_PRICE_LIMIT) {
            Utility.showToast(getActivity(), getString(R.string.estimated_price_validate));
            return false;
        } else if (layoutComplaintIssueRepairNeededDetails.getVisibility() == View.VISIBLE &&
                etComplaintIssueRepairNeededDetails.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_complaint_issue));
            return false;
        } else if (etNotes.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_notes));
            return false;
        }
        return true;
    }
}
