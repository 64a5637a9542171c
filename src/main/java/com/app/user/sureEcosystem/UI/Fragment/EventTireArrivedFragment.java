/*
 * Drives one screen of a tire service event. It shows the event's customer, location and
 * complaint, and collects tire position, failure reason, DOT and DR numbers, mileage, notes,
 * estimated price and photos while the event moves through its statuses. Data comes from three
 * places: drafts and photos in the local database keyed by event number, REST responses that all
 * arrive in onSuccess, and, on the find-event path, a FindEventDetailsModel passed in the
 * arguments. A regular event loads event detail, then customer detail, then next status; a
 * find-event goes straight to next status. When the status button reads "Complete" and validation
 * passes, a request object is filled and handed to UnitReadyToRollFragment; any other label asks
 * the server to advance the status.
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
import android.os.Handler;
import android.os.Message;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.CreatedEventDataModel;
import com.app.user.sureEcosystem.Model.EventDataModel;
import com.app.user.sureEcosystem.Model.EventDetailModel;
import com.app.user.sureEcosystem.Model.FindEventDetailsModel;
import com.app.user.sureEcosystem.Model.GetCustomerModel;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.Model.GetStatusModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteTireEventRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.GetCustomerRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.BitmapUtils;
import com.app.user.sureEcosystem.Tools.ImageFilePath;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.App;
import com.app.user.sureEcosystem.gps.GeoCodingLocation;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target of the activity's REST client and as the activity's back-press
 * handler while resumed. Taps on the form views and on the shared toolbar buttons are registered
 * with setOnClickListener(this), so they all meet in onClick.
 */
public class EventTireArrivedFragment extends BaseFragment implements IApiCallBack, IFragmentBackPressed {

    public static final String CLASS_TAG = EventTireArrivedFragment.class.getSimpleName();
    /**
     * Argument key under which the filled CompleteTireEventRequest is handed to
     * UnitReadyToRollFragment.
     */
    public static final String REQUEST_OBJECT_COMPLETE_TIRE = "completeTire";
    /**
     * Argument key for the FindEventDetailsModel, which is passed along only on the find-event
     * path.
     */
    public static final String REQUEST_OBJECT_COMPLETE_TIRE_FIND_EVENT = "completeFindEvent";
    /**
     * Saved-state keys for the activity's origin flags. They are saved and restored here because
     * every load branch in onActivityCreated reads those flags.
     */
    public static final String IS_FROM_FIND_EVENT = "isFromFindEvent";
    public static final String IS_FROM_UNIT_DETAILS = "isFromUnitDetails";
    /**
     * Request codes shared by the permission requests and the activity results. 6 leads both
     * callbacks into the camera flow and 7 into the gallery flow, so each code must stay unique
     * within this fragment.
     */
    private static final int TAKE_PICTURE_CAMERA = 6;
    private static final int TAKE_PICTURE_GALLERY = 7;

    /**
     * Base64 of the newest photo. It is set from the last stored photo on load and overwritten by
     * each new capture or pick; isValid will not allow completion while it is empty.
     */
    private String base64Image;
    private EditText etComplaintIssueTire, etDr, etCorrection,
            etEventTireNotes, etEstimatedPriceTireEvent, etMileageHUBReadArrived, etMileageHUBReadComplete,
            etDOTOff, etDOTOn;
    private Spinner spinnerPosition, spinnerFailureReason;
    private TextView tvPhoneNumberTire, tvPointOfContactValue, tvComplaintIssueValue, tvLocationAddress,
            tvLocationCityState, tvImageExtra, tvVinValueTire,tvPointOfContactNumber;
    /**
     * User id as text, read from TinyDB in initView and read again when a request is built. The
     * event-detail, next-status and update-status calls are skipped with a toast when it is empty.
     */
    private String currentUserId;
    private ImageView ivCaptureImageEventTire, ivSpinnerPosition;
    /**
     * Latitude/longitude text read from TinyDB at the moment a request is built, so it reflects
     * the last stored location rather than the one at screen load.
     */
    private String geoCode;
    private BaseActivity baseActivity;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private CompleteTireEventRequest completeTireEventRequest;
    /**
     * Holds the camera's output URI, or the last URI returned by the gallery. It is saved in
     * onSaveInstanceState so a camera result that arrives after the fragment is recreated can
     * still find the file.
     */
    private Uri mCameraUri;
    /**
     * Photos shown and counted by the View Photos link and handed to the gallery screen. Regular
     * events load it from the database; on the find-event path it may be replaced by the
     * activity's updatedList.
     */
    private List<EventPhoto> eventPhotoList;
    /**
     * File extension of the last image, taken from the text after the final dot in its path. It is
     * stored on each new photo and sent with the request.
     */
    private String selectedImageType;
    private String imagePath;
    /**
     * Set only by an event-detail response, so it stays null on the find-event path. Photo
     * preparation checks it before reading customer and unit data.
     */
    private EventDetailModel eventDetailModel;
    private LinearLayout layoutTireMileageHub, layoutTireLocation;
    /**
     * Flags saved across recreation so onActivityCreated can reopen the popup that was showing.
     * Each is set when its popup opens and cleared when a choice is made in it.
     */
    private boolean isPhotoTypePopupShowing = false;
    private boolean isSelectPhotoPopupShowing = false;
    private String selectedPhotoDescription;
    /**
     * Remembers the option picked in the add-photo dialog. The gallery permission result opens the
     * gallery only when this equals OPEN_GALLERY.
     */
    private String userChoosenTask;
    /**
     * Item labels of the add-photo dialog. The dialog's click handler compares the tapped item
     * with these strings, so the label and its branch change together.
     */
    private String TAKE_PHOTO = "Take Photo";
    private String OPEN_GALLERY = "Choose from Library";
    private String VIEW_GALLERY = "View Gallery";
    private FindEventDetailsModel findEventDetailsModel;
    /**
     * Provider id from the arguments, passed unchanged to the event-detail call. It is null when
     * no arguments were given.
     */
    private String getEventProviderId;
    /**
     * Comes from the event detail or from the find-event model. When false, a blank completion
     * mileage is not demanded by isValid and is sent as "0".
     */
    private boolean isCustomerMileageRequired;
    /**
     * Stays "0" until an event-detail response supplies a value. It is sent with every status
     * update.
     */
    private String strBgSyncRequestId = "0";
    private boolean isImageChanged = false;
    /**
     * Is -1 until a photo type is chosen in the type popup. It is stored on each new photo and
     * sent as the request's image id.
     */
    private int selectedPhotoTypeId = -1;
    /**
     * Event number text, read from TinyDB in onActivityCreated. It keys the draft, the photos, the
     * created-event lookup and every status call, and the find-event request builder replaces it.
     */
    private String eventNo;
    /**
     * Copied from the arrived-stage mileage and notes fields on each status-button tap. When the
     * next status becomes Complete, updateMileageHubReadNotes carries them into the completion
     * fields. isValid also reads and overwrites notes.
     */
    private String mileageHubRead = "";
    private String notes = "";
    /**
     * Photos to persist on pause: the list loaded at start plus every newly prepared photo. It is
     * kept apart from eventPhotoList, whose contents may be swapped on the find-event path.
     */
    private List<EventPhoto> photoList = new ArrayList<>();
    /**
     * Record of an event created on this device for this user, or null if there is none. When
     * present it switches the mileage filter, relaxes the correction and notes checks, and lets
     * populateCreatedEventData prefill the form.
     */
    private CreatedEventDataModel createdEventDataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The one request object that both builders fill. Each Complete tap refills this same
        // instance rather than making a new one.
        completeTireEventRequest = new CompleteTireEventRequest();
        if (savedInstanceState != null) {
            // Restores the camera output URI so a capture result delivered after recreation can
            // still resolve its file path.
            mCameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Present only when the screen was opened from a find-event search; otherwise it is
            // null and the event details come from the server.
            findEventDetailsModel = bundle.getParcelable("findEvent");
            getEventProviderId = bundle.getString("eventProviderId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_tire_arrived_fragment,
                container, false);
        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        // Binds the views, sends taps to onClick, fills the position and failure-reason spinners
        // from string-array resources, and sets the price input filter. The mileage filters wait
        // for onActivityCreated because they depend on the created-event lookup.
        LinearLayout layoutTireArrived =  rootView.findViewById(R.id.layoutTireArrived);
        // Touch event on root layout. It will hide the keyboard.
        layoutTireArrived.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                // Returning true consumes the touch on the form background once the keyboard has
                // been hidden.
                return true;
            }
        });
        tvPhoneNumberTire = rootView.findViewById(R.id.tvPointOfContactNumberTire);
        tvPhoneNumberTire.setOnClickListener(this);
        ivSpinnerPosition = rootView.findViewById(R.id.ivSpinnerPositionTire);
        ivSpinnerPosition.setOnClickListener(this);
        spinnerPosition = rootView.findViewById(R.id.spinnerPositionTire);
        spinnerFailureReason = rootView.findViewById(R.id.spinnerFailureReasonTire);
        ImageView ivSpinnerFailureReason = rootView.findViewById(R.id.ivSpinnerFailureReasonTire);
        ivSpinnerFailureReason.setOnClickListener(this);
        // Both spinners hold display text from resources. Drafts store that text and look it up
        // again by value, so renaming an array entry orphans saved values.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.position, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPosition.setAdapter(adapter);
        ArrayAdapter<CharSequence> adapterSpinnerFailureReason = ArrayAdapter.createFromResource(getActivity(),
                R.array.failure_reason, android.R.layout.simple_spinner_item);
        adapterSpinnerFailureReason.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFailureReason.setAdapter(adapterSpinnerFailureReason);
        tvPointOfContactValue = rootView.findViewById(R.id.tvPointOfContactValue);
        tvComplaintIssueValue = rootView.findViewById(R.id.tvComplaintIssueValue);
        etComplaintIssueTire =  rootView.findViewById(R.id.etComplaintIssueTire);
        tvLocationAddress =  rootView.findViewById(R.id.tvLocationAddress);
        tvLocationCityState =  rootView.findViewById(R.id.tvLocationCityState);
        etEventTireNotes =  rootView.findViewById(R.id.etEventTireNotes);
        etEstimatedPriceTireEvent =  rootView.findViewById(R.id.etEstimatedPriceTireEvent);
        tvImageExtra = rootView.findViewById(R.id.tvImageExtra);
        tvVinValueTire = rootView.findViewById(R.id.tvVinValueTire);

        etDOTOff = rootView.findViewById(R.id.etDOTOff);
        etDOTOn = rootView.findViewById(R.id.etDOTOn);

        etDr = rootView.findViewById(R.id.etDr);
        etCorrection = rootView.findViewById(R.id.etCorrection);
        layoutTireMileageHub =  rootView.findViewById(R.id.layoutTireMileageHub);
        layoutTireLocation =  rootView.findViewById(R.id.layoutTireLocation);
        // Read once here for the load calls; the request builders read the id again.
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        ivCaptureImageEventTire = rootView.findViewById(R.id.ivCaptureImageEventTire);
        ivCaptureImageEventTire.setOnClickListener(this);
        tvImageExtra.setOnClickListener(this);
        Button btnMapItTireArrived = rootView.findViewById(R.id.btnMapItTireArrived);
        btnMapItTireArrived.setOnClickListener(this);

        etMileageHUBReadArrived = rootView.findViewById(R.id.etMileageHUBTireArrived);
        etMileageHUBReadComplete = rootView.findViewById(R.id.etMileageHUBReadTireComplete);

        InputFilter inputFilterDecimalCleanse = Utility.getInputFilter(2);
        // The filter is applied only when Utility returns one; otherwise the price field keeps its
        // default filters.
        if (inputFilterDecimalCleanse != null) {
            etEstimatedPriceTireEvent.setFilters(new InputFilter[]{inputFilterDecimalCleanse});
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is needed first: it owns the REST client, the origin flags and the shared
        // updatedList. The flags are restored from saved state before anything else because every
        // later branch depends on them.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.setFragmentBackPressed(this);
        if (savedInstanceState != null) {
            baseActivity.isFromFindEvent = savedInstanceState.getBoolean(IS_FROM_FIND_EVENT);
            baseActivity.isFromUnitDetails = savedInstanceState.getBoolean(IS_FROM_UNIT_DETAILS);
            // Only one popup is reopened; if both flags were saved, the photo-type popup wins.
            if (savedInstanceState.getBoolean("isPhotoTypePopupShowing")) {
                showPhotoTypePopup();
            } else if (savedInstanceState.getBoolean("isSelectPhotoPopupShowing")) {
                showCameraGalleryDialog();
            }
        }
        // Events opened from unit details keep their number under a separate TinyDB key.
        if (!baseActivity.isFromUnitDetails) {
            eventNo = Utility.getTinyDB().getCurrentEventNumber();
        } else {
            eventNo = Utility.getTinyDB().getEventIdForUnitDetailsEvent();
        }

        // Locally saved draft fields for this event number, or null if nothing has been saved yet.
        EventDataModel eventDataModel = DBHelper.instance().getEventData(eventNo);
        // Regular events reload stored photos from the database. Find-event screens keep any list
        // this instance already holds, or start with an empty one.
        if (!baseActivity.isFromFindEvent) {
            eventPhotoList = DBHelper.instance().getEventPhoto(eventNo);
        } else {
            if (eventPhotoList == null) {
                eventPhotoList = new ArrayList<>();
            }
        }
        // DOT and DR values are filled on both paths; the remaining draft fields are restored only
        // for regular events further down.
        if (eventDataModel != null) {
            etDOTOff.setText(eventDataModel.getDotOff());
            etDOTOn.setText(eventDataModel.getDotOn());
            etDr.setText(eventDataModel.getDrNo());
        }

        if (baseActivity.isFromFindEvent) {
            // A non-empty updatedList from the activity replaces the current photos and is then
            // cleared, so each handed-over list is used only once.
            if (!baseActivity.updatedList.isEmpty()) {
                eventPhotoList.clear();
                eventPhotoList.addAll(baseActivity.updatedList);
                baseActivity.updatedList.clear();
                updateEventPhotosForFindEvent(eventPhotoList);
            } else if (eventPhotoList != null) {
                if (!eventPhotoList.isEmpty()) {
                    updateEventPhotosForFindEvent(eventPhotoList);
                }
            }
        }
        // photoList starts from the loaded photos, so the save on pause writes them again together
        // with any new ones.
        photoList.addAll(eventPhotoList);
        if (eventDataModel != null) {
            if (!baseActivity.isFromFindEvent)
                setEventDataAndImage(eventDataModel, eventPhotoList);
        }

        // On the find-event path the header comes from the passed model and the status is fetched
        // directly; without the model neither happens.
        if (baseActivity.isFromFindEvent) {
            if (findEventDetailsModel != null) {
                isCustomerMileageRequired = findEventDetailsModel.getCustomerMileageRequired();
                updateViewForFindEvent();
                callGetNextStatus();
            }
        }
        if (!baseActivity.isFromFindEvent) {
            // Starts the regular load chain: event detail, then customer detail, then next status.
            // Each step is started from onSuccess when the previous response arrives.
            callGetEventDetail();
        }
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            // Both ids must parse as integers. Empty text skips the lookup, but any other
            // non-numeric value throws NumberFormatException.
            createdEventDataModel = DBHelper.instance().
                    getCreatedEventDataByEventNumber(Integer.parseInt(eventNo),
                            Integer.parseInt(currentUserId));
        }
        // Locally created events use a separate mileage filter on both mileage fields
        InputFilter inputFilterRoundDigitsMileage = Utility.getInputFilter(1);
        InputFilter inputFilterRoundDigitsMileageHub = Utility.getInputFilterForCreateEventMileageHub(1);

        if (createdEventDataModel != null) {
            if (inputFilterRoundDigitsMileageHub != null) {
                etMileageHUBReadArrived.setFilters(new InputFilter[]{inputFilterRoundDigitsMileageHub});
                etMileageHUBReadComplete.setFilters(new InputFilter[]{inputFilterRoundDigitsMileageHub});
            }

        } else {
            if (inputFilterRoundDigitsMileage != null) {
                // If Utility returns no filter, both mileage fields keep whatever filters they
                // already had.
                etMileageHUBReadArrived.setFilters(new InputFilter[]{inputFilterRoundDigitsMileage});
                etMileageHUBReadComplete.setFilters(new InputFilter[]{inputFilterRoundDigitsMileage});
            }

        }


    }

    private void checkIsActiveSession() {
        // Asks the server whether the login session is still active; nothing is sent without a
        // network. The answer arrives as GetHasSessionActiveModel in onSuccess, and the callback
        // is set again here so that it is delivered to this fragment.
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.restClient.setiApiCallBack(this);
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(),
                    "YOUR_API_KEY", String.valueOf(Utility.getTinyDB().getUserId()),AppConstants.DEVICE_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the two popup flags, the activity's two origin flags and the camera URI. The URI
        // is read back in onCreate and the rest in onActivityCreated.
        outState.putBoolean("isPhotoTypePopupShowing", isPhotoTypePopupShowing);
        outState.putBoolean("isSelectPhotoPopupShowing", isSelectPhotoPopupShowing);
        outState.putBoolean(IS_FROM_UNIT_DETAILS, baseActivity.isFromUnitDetails);
        outState.putBoolean(IS_FROM_FIND_EVENT, baseActivity.isFromFindEvent);
        outState.putParcelable("cameraUri", mCameraUri);
        super.onSaveInstanceState(outState);
    }

    private void setEventDataAndImage(EventDataModel eventDataModel, List<EventPhoto> eventPhotoList) {
        // Fills the form from the saved draft. Spinner values were stored as display text, so each
        // is turned back into an index with the adapter's getPosition, which gives -1 for text
        // that is not in the array.
        int spinnerSelection = ((ArrayAdapter) spinnerPosition.getAdapter()).getPosition(eventDataModel.getPosition());
        spinnerPosition.setSelection(spinnerSelection);
        // The draft has a single notes value and a single mileage, so each fills both its
        // arrived-stage and completion-stage field, mirroring how saveEventData merges them.
        etCorrection.setText(eventDataModel.getNotes());
        etEventTireNotes.setText(eventDataModel.getNotes());
        etMileageHUBReadArrived.setText(eventDataModel.getMileageHubRead());
        etMileageHUBReadComplete.setText(eventDataModel.getMileageHubRead());
        etEstimatedPriceTireEvent.setText(eventDataModel.getEstimatedPrice());
        etDOTOff.setText(eventDataModel.getDotOff());
        etDOTOn.setText(eventDataModel.getDotOn());
        etDr.setText(eventDataModel.getDrNo());
        int reasonForFailuerPosition = ((ArrayAdapter) spinnerFailureReason.getAdapter()).getPosition(eventDataModel.getReasonForFailure());
        spinnerFailureReason.setSelection(reasonForFailuerPosition);
        // The newest photo, the last in the list, becomes base64Image, so a stored photo already
        // satisfies the photo check in isValid. For example, three stored photos set the link to
        // "View Photos (3)".
        if (eventPhotoList.size() > 0) {
            tvImageExtra.setVisibility(View.VISIBLE);
            String  selectedStrImagePath = eventPhotoList.get(eventPhotoList.size()-1).getPhotoBase64();
            base64Image = selectedStrImagePath;
            tvImageExtra.setText("View Photos" + " (" + eventPhotoList.size() + ")");
        } else if (eventPhotoList.size() == 0) {
            tvImageExtra.setVisibility(View.GONE);
        } else {
            tvImageExtra.setVisibility(View.GONE);
        }
    }

    private void updateEventPhotosForFindEvent(List<EventPhoto> eventPhotoList) {
        // Same photo-link update as in setEventDataAndImage, used on the find-event path where no
        // draft fields are restored.
        if (eventPhotoList.size() > 0) {
            tvImageExtra.setVisibility(View.VISIBLE);

            String selectedStrImagePath = eventPhotoList.get(eventPhotoList.size()-1).getPhotoBase64();
            base64Image = selectedStrImagePath;
            tvImageExtra.setText("View Photos" + " (" + eventPhotoList.size() + ")");
        } else if (eventPhotoList.size() == 0) {
            tvImageExtra.setVisibility(View.GONE);
        } else {
            tvImageExtra.setVisibility(View.GONE);

        }
    }

    private void callGetCustomerDetail(String customerId) {
        // Second step of the load chain. It is started only after a successful event detail that
        // has a customer id, and its response arrives as GetCustomerModel.
        GetCustomerRequest getCustomerRequest = new GetCustomerRequest("YOUR_API_KEY", customerId);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getCustomer(getCustomerRequest);
    }

    private void callGetEventDetail() {
        // First step of the regular load chain. The provider id from the arguments is passed along
        // as is.
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(R.string.please_wait);
            baseActivity.restClient.getEventDetail(eventNo, currentUserId, getEventProviderId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the activity's shared toolbar and registers the back handler each time the
        // screen becomes visible, since onPause clears that handler.
        if (baseActivity != null) {
            setupToolbar();
            baseActivity.setFragmentBackPressed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // For regular events the draft form and the photos are written to the database every time
        // the screen is left; find-event edits are never written. The back handler is then removed
        // so later back presses do not reach this fragment.
        if (!baseActivity.isFromFindEvent) {
            saveEventData();
            saveSelectedImagesToLocalDB();
        }
        baseActivity.setFragmentBackPressed(null);
    }

    private void saveEventData() {
        // Builds a fresh draft record. The form has two mileage fields and two notes fields but
        // the draft keeps one of each, so the arrived mileage is saved when it is not blank and
        // the notes field when it is not empty (spaces count). For example, a blank arrived
        // mileage and a completion mileage of 120450 saves 120450.
        EventDataModel eventDataModel = new EventDataModel();
        eventDataModel.setEventNo(eventNo);
        eventDataModel.setUserID(currentUserId);
        // Spinners are saved as their display text, which setEventDataAndImage later matches back
        // to a position.
        eventDataModel.setPosition(spinnerPosition.getSelectedItem().toString());
        if (!etMileageHUBReadArrived.getText().toString().trim().equalsIgnoreCase(""))
            eventDataModel.setMileageHubRead(etMileageHUBReadArrived.getText().toString());
        else
            eventDataModel.setMileageHubRead(etMileageHUBReadComplete.getText().toString());
        if (!etEventTireNotes.getText().toString().equalsIgnoreCase("")) {
            eventDataModel.setNotes(etEventTireNotes.getText().toString());
        } else {
            eventDataModel.setNotes(etCorrection.getText().toString());
        }
        eventDataModel.setEstimatedPrice(etEstimatedPriceTireEvent.getText().toString());
        eventDataModel.setDotOff(etDOTOff.getText().toString());
        eventDataModel.setDotOn(etDOTOn.getText().toString());
        eventDataModel.setDrNo(etDr.getText().toString());
        eventDataModel.setReasonForFailure(spinnerFailureReason.getSelectedItem().toString());
        DBHelper.instance().saveEventData(eventDataModel);
    }

    private void setupToolbar() {
        // Configures the activity's shared toolbar and event header for this screen and sends the
        // back, lock and status buttons to onClick. The lock button is made visible only for
        // regular events.
        baseActivity.tvTitle.setText(getString(R.string.event_tire_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        if (!baseActivity.isFromFindEvent)
            baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    public boolean isValid() {
        // Checks run in order and stop at the first failure, each with its own message. The
        // spinner's prompt entry equals the select_reasion string, so a match means no reason has
        // been chosen.
        if (spinnerFailureReason.getSelectedItem().toString().equals(getResources().getString(R.string.select_reasion))) {
            Utility.showToast(getResources().getString(R.string.select_reasion));
            return false;
        }
        // A photo is required. base64Image is set by any stored photo or any new capture.
        if (TextUtils.isEmpty(base64Image)) {
            Utility.showToast(getString(R.string.toast_please_select_repair_photo));
            return false;
        }
        // Position is checked only while its spinner is visible, and "Select" is matched without
        // regard to case.
        if (spinnerPosition.getVisibility() == View.VISIBLE)
            if (spinnerPosition.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                Utility.showToast(getString(R.string.msg_select_position));
                return false;
            }
        // The location layout is visible before the next status is Complete. That stage needs
        // notes, plus either an arrived mileage or a recorded reason.
        if (layoutTireLocation.getVisibility() == View.VISIBLE) {
            if (etEventTireNotes.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_notes));
                return false;
            }

            // When the arrived mileage is blank and no reason is recorded, the mileage popup is
            // shown and Utility.reason is copied into reason right away. Validation fails this
            // time; a later tap passes this check once reason holds text.
            if (etMileageHUBReadArrived.getText().toString().trim().isEmpty() && TextUtils.isEmpty(reason)) {
                Utility.showMileageHubReadingPopUpDialog(baseActivity);
                reason= Utility.reason;
                return false;
            }
        } else {
            // Completion stage, shown when the next status is Complete. Mileage is demanded only
            // when the customer requires it, and a DR number is always required.
            if (etMileageHUBReadComplete.getText().toString().trim().isEmpty() && isCustomerMileageRequired) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_mileage_hub));
                return false;
            }
            if (etDr.getText().toString().trim().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_dr));
                return false;
            }
            // Both checks are skipped for locally created events. notes holds the notes field text
            // from the tap and is then replaced by the correction text, so the pair only demands
            // that at least one of the two fields has text. For example, correction "Replaced
            // tire" with blank notes passes both checks.
            if (etCorrection.getText().toString().trim().isEmpty()&& notes.isEmpty()  && createdEventDataModel == null) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_correction));
                return false;
            }
            notes = etCorrection.getText().toString();
            if (etEventTireNotes.getText().toString().trim().isEmpty() && notes.isEmpty() && createdEventDataModel == null) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_notes));
                return false;
            }
            notes = etCorrection.getText().toString();
            // Price must be present and, parsed as a double, must not exceed
            // AppConstants.ESTIMATED_PRICE_LIMIT. Text that does not parse throws here, and
            // onClick's catch then ends the tap with nothing shown.
            if (etEstimatedPriceTireEvent.getText().toString().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_estimated_cost));
                return false;
            }
            if (Double.parseDouble(etEstimatedPriceTireEvent.getText().toString()) > AppConstants.ESTIMATED_PRICE_LIMIT) {
                Utility.showErrorMessagePopup(getActivity(), getString(R.string.estimated_price_validate));
                return false;
            }
        }
        return true;
    }

    private CompleteTireEventRequest createRequestObject() {
        // Fills the shared request object for a regular event. Spinner texts are turned into
        // server codes through Utility, and user id and geo code are read from TinyDB at this
        // moment. The photo fields carry only the newest photo's base64, its extension and the
        // chosen type id, which is -1 if no type was picked in this session.
        completeTireEventRequest.setApiKey("YOUR_API_KEY");

        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        geoCode = Utility.getTinyDB().getLatLong();
        String reasonForFailure = spinnerFailureReason.getSelectedItem().toString();
        String position = spinnerPosition.getSelectedItem().toString();
        // Only the notes field goes into notes; the correction text is sent in its own field.
        String notes = etEventTireNotes.getText().toString();
        completeTireEventRequest.setNotes(notes);
        completeTireEventRequest.setPosition(Utility.getAbbreviationForTirePosition(position));
        completeTireEventRequest.setReasonForFailure(Utility.getCodeForReasonForFailure(reasonForFailure));
        completeTireEventRequest.setEventNo(eventNo);
        completeTireEventRequest.setUserId(currentUserId);
        completeTireEventRequest.setGeoCode(geoCode);
        String estimatesPrice = etEstimatedPriceTireEvent.getText().toString();
        completeTireEventRequest.setDotOn(etDOTOn.getText().toString());
        completeTireEventRequest.setDotOff(etDOTOff.getText().toString());
        completeTireEventRequest.setCorrection(etCorrection.getText().toString());
        completeTireEventRequest.setDrNo(etDr.getText().toString());
        // With optional mileage and a blank completion field, "0" is sent instead of empty text;
        // in every other case the trimmed field text is sent as is.
        if (!isCustomerMileageRequired && etMileageHUBReadComplete.getText().toString().trim().equals(AppConstants.EMPTY)) {
            completeTireEventRequest.setMileageHubRead("0");
        } else {
            completeTireEventRequest.setMileageHubRead(etMileageHUBReadComplete.getText().toString().trim());
        }
        completeTireEventRequest.setNationalAccountNo("12345");
        completeTireEventRequest.setEstimatedPrice(estimatesPrice);
        completeTireEventRequest.setPhotoBase64(base64Image);
        completeTireEventRequest.setPhotoImageType(selectedImageType);
        completeTireEventRequest.setImageId(String.valueOf(selectedPhotoTypeId));
        return completeTireEventRequest;
    }

    private CompleteTireEventRequest createObjectForFindEvent() {
        // Same filling as createRequestObject, except that the event number comes from the
        // find-event model. The eventNo field is overwritten as well, so later status calls from
        // this instance use that number.
        completeTireEventRequest.setApiKey("YOUR_API_KEY");
        eventNo = String.valueOf(findEventDetailsModel.getEventNumber());
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        geoCode = Utility.getTinyDB().getLatLong();
        String reasonForFailure = spinnerFailureReason.getSelectedItem().toString();
        String position = spinnerPosition.getSelectedItem().toString();
        String notes = etEventTireNotes.getText().toString();
        completeTireEventRequest.setNotes(notes);
        completeTireEventRequest.setPosition(Utility.getAbbreviationForTirePosition(position));
        completeTireEventRequest.setReasonForFailure(Utility.getCodeForReasonForFailure(reasonForFailure));
        completeTireEventRequest.setEventNo(eventNo);
        completeTireEventRequest.setUserId(currentUserId);
        completeTireEventRequest.setGeoCode(geoCode);
        String estimatesPrice = etEstimatedPriceTireEvent.getText().toString();
        completeTireEventRequest.setDotOn(etDOTOn.getText().toString());
        completeTireEventRequest.setCorrection(etCorrection.getText().toString());
        completeTireEventRequest.setDotOff(etDOTOff.getText().toString());
        completeTireEventRequest.setDrNo(etDr.getText().toString());
        if (!isCustomerMileageRequired && etMileageHUBReadComplete.getText().toString().trim().equals(AppConstants.EMPTY)) {
            completeTireEventRequest.setMileageHubRead("0");
        } else {
            completeTireEventRequest.setMileageHubRead(etMileageHUBReadComplete.getText().toString().trim());
        }
        completeTireEventRequest.setNationalAccountNo("12345");
        completeTireEventRequest.setEstimatedPrice(estimatesPrice);
        completeTireEventRequest.setPhotoBase64(base64Image);
        completeTireEventRequest.setPhotoImageType(selectedImageType);
        completeTireEventRequest.setImageId(String.valueOf(selectedPhotoTypeId));
        return completeTireEventRequest;
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view registered with this fragment. Any exception thrown in
        // a branch, for example by validation or by starting an activity, is caught here and only
        // printed.
        try {

            Utility.hideKeyboard(v,getActivity());

            switch (v.getId()) {
                case R.id.ivCaptureImageEventTire:
                    Utility.hideKeyboard(getView(), getActivity());
                    showPhotoTypePopup();
                    break;

                case R.id.btnEventArrived:
                    // The arrived-stage mileage and notes are captured before either branch, so a
                    // status update that moves the screen to Complete can copy them into the
                    // completion fields.
                    mileageHubRead = etMileageHUBReadArrived.getText().toString();
                    notes = etEventTireNotes.getText().toString();
                    // The button shows the next status from the server. Only the exact text
                    // "Complete" leads to completion; any other text, including an empty one, asks
                    // for a status update.
                    if (baseActivity.btnEventArrived.getText().equals("Complete")) {
                        if (isValid()) {
                            if (!baseActivity.isFromFindEvent) {
                                CompleteTireEventRequest completeTireEventRequest = createRequestObject();
                                Bundle bundle = new Bundle();
                                UnitReadyToRollFragment unitReadyToRollFragment = new UnitReadyToRollFragment();
                                // Completion continues in UnitReadyToRollFragment, which receives
                                // the filled request in its arguments.
                                bundle.putParcelable(REQUEST_OBJECT_COMPLETE_TIRE, completeTireEventRequest);
                                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_OTHER_EVENT);
                                unitReadyToRollFragment.setArguments(bundle);
                                baseActivity.setFragment(unitReadyToRollFragment, true);
                            } else {
                                CompleteTireEventRequest completeTireEventRequest = createObjectForFindEvent();
                                Bundle bundle = new Bundle();
                                UnitReadyToRollFragment unitReadyToRollFragment = new UnitReadyToRollFragment();
                                bundle.putParcelable(REQUEST_OBJECT_COMPLETE_TIRE, completeTireEventRequest);
                                // The find-event variant also passes the FindEventDetailsModel
                                // under its own key.
                                bundle.putParcelable(REQUEST_OBJECT_COMPLETE_TIRE_FIND_EVENT, findEventDetailsModel);
                                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_OTHER_EVENT);
                                unitReadyToRollFragment.setArguments(bundle);
                                baseActivity.setFragment(unitReadyToRollFragment, true);
                            }
                        }
                    } else {
                        callUpdateStatus();
                    }

                    break;

                case R.id.tvPointOfContactNumberTire:
                    // Opens the dialer prefilled with the URI-encoded contact number rather than
                    // placing a call; a device without a dialer gets a toast instead.
                    if (Utility.isCallingSupported(baseActivity)) {
                        Intent intentPhoneCallTo = new Intent(Intent.ACTION_DIAL);
                        intentPhoneCallTo.setData(Uri.parse("tel:" + Uri.encode(tvPhoneNumberTire.getText().toString().trim())));
                        startActivity(intentPhoneCallTo);
                    } else {
                        Utility.showToast(getString(R.string.no_dialer_error_message));
                    }
                    break;

                // The arrow icons beside each spinner just open that spinner.
                case R.id.ivSpinnerFailureReasonTire:
                    spinnerFailureReason.performClick();
                    break;

                case R.id.ivSpinnerPositionTire:
                    spinnerPosition.performClick();
                    break;

                case R.id.tvImageExtra:
                    showGalleryView();
                    break;

                case R.id.toolbarBtnLock:
                    baseActivity.showPopupMenu(CLASS_TAG);
                    break;

                case R.id.toolbarBtnPause:
                    Utility.loadPauseReasonFragment(baseActivity);
                    break;

                case R.id.tvBtnBackButton:
                    goBackToOpenEvents();
                    break;
                case R.id.btnMapItTireArrived:

                    // Geocodes street plus city/state, joined by a comma, and picks one of three
                    // map queries. Both coordinates non-zero use the coordinates; a result with
                    // either one zero uses the city/state text alone; no result uses the whole
                    // address text. The GeocoderHandler passed in only logs what it receives.
                    String locationAddress = tvLocationAddress.getText().toString().trim();
                    locationAddress = locationAddress + "," + tvLocationCityState.getText().toString().trim();
                    GetLatLongModel getLatLongModel  = new GeoCodingLocation().getAddressFromLocation(locationAddress,
                            App.getContext(),
                            new GeocoderHandler());
                     if(getLatLongModel != null && getLatLongModel.getLat() !=0.0f && getLatLongModel.getLong() !=0.0f){
                         Log.e(CLASS_TAG, getLatLongModel.getLat() + "\n" + getLatLongModel.getLong());
                         String geoUri = "http://maps.google.com/maps?q=" + getLatLongModel.getLat() + "," + getLatLongModel.getLong() + "&iwloc=A&hl=es";
                         Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                 Uri.parse(geoUri));
                         startActivity(intent);
                     }else if(getLatLongModel != null && (getLatLongModel.getLat() ==0.0f || getLatLongModel.getLong() ==0.0f) ){
                         Log.e(CLASS_TAG, "else if");
                         String cityState = tvLocationCityState.getText().toString().trim();
                         String geoUri = "http://maps.google.com/maps?q=" + Uri.encode(cityState) + "&iwloc=A&hl=es";
                         Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                 Uri.parse(geoUri));
                         startActivity(intent);
                     }else {
                         Log.e(CLASS_TAG, "else");
                         String geoUri = "http://maps.google.com/maps?q=" + Uri.encode(locationAddress) + "&iwloc=A&hl=es";
                         Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                 Uri.parse(geoUri));
                         startActivity(intent);
                     }

                    break;

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void handleBackPressed() {
        // The system back key goes through the same routine as the toolbar back button.
        goBackToOpenEvents();
    }

    private void showPhotoTypePopup() {

        // First step of adding a photo. The user picks a photo type, its id is looked up from the
        // description, and then the camera/gallery choice opens. Events from unit details use
        // their own type list and id lookup.
        isPhotoTypePopupShowing = true;

        // dialog and dialogBuilder are fields, so each call replaces the earlier ones. The submit
        // listener dismisses whatever dialog the field holds when it is tapped.
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.photo_type_popup, null);
        dialog.setView(dialogView);
        dialog.setTitle(getString(R.string.photo_type_id_popup_title));
        // Touching outside closes the popup without a type being chosen.
        dialog.setCanceledOnTouchOutside(true);

        final Spinner spinnerPhotoType = dialogView.findViewById(R.id.spinnerPhotoType);
        final ImageView ivSpinnerPhotoType = dialogView.findViewById(R.id.ivSpinnerPhotoType);
        List<String> photoTypeDescriptions = new ArrayList<>();
        if (baseActivity.isFromUnitDetails) {
            photoTypeDescriptions = DBHelper.instance().getPhotoTypesDescriptionForUnitDetailsEvent();
        } else {
            photoTypeDescriptions = DBHelper.instance().getPhotoTypesDescription();
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, photoTypeDescriptions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPhotoType.setAdapter(dataAdapter);
        // "Tire Before" is preselected when the list contains it; getPosition gives -1 otherwise.
        spinnerPhotoType.setSelection(dataAdapter.getPosition("Tire Before"));

        ivSpinnerPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPhotoType.performClick();
            }
        });

        final Button btnSubmitPhotoTypePopup = dialogView.findViewById(R.id.btnSubmitPhotoTypePopup);
        btnSubmitPhotoTypePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPhotoTypePopupShowing = false;
                selectedPhotoDescription = spinnerPhotoType.getSelectedItem().toString();

                if (baseActivity.isFromUnitDetails) {
                    selectedPhotoTypeId = DBHelper.instance().getPhotoTypesIdFromDescriptionForUnitDetailsEvent(selectedPhotoDescription);
                } else {
                    selectedPhotoTypeId = DBHelper.instance().getPhotoTypesIdFromDescription(selectedPhotoDescription);
                }
                Log.e(CLASS_TAG, selectedPhotoTypeId + "");
                dialog.dismiss();
                showCameraGalleryDialog();
            }
        });
        dialog.show();
    }

    private void callGetNextStatus() {
        // Final step of the load chain. Its GetStatusModel response sets the button label, which
        // fields can be edited and the created-event prefill.
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getNextStatus(eventNo, currentUserId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    private void callUpdateStatus() {
        // Advances the event to its next status, sending the sync request id from the event detail
        // ("0" if none has arrived). The response is delivered to onSuccess.
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.updateStatus(eventNo, currentUserId, strBgSyncRequestId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    private void showCameraGalleryDialog() {
        // Second step of adding a photo. Each choice checks its permission first; when a request
        // is needed, the matching case in onRequestPermissionsResult resumes the flow.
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
                    // If permission is already held the camera starts at once; otherwise the
                    // request returns false and the permission result continues.
                    if (isRuntimePermissionGranted())
                        takePicture();

                } else if (items[item].equals(OPEN_GALLERY)) {
                    userChoosenTask = OPEN_GALLERY;
                    if (isStoragePermissionGranted())
                        openGallery();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void showGalleryView() {
        Bundle bundle = new Bundle();
        // Hands the displayed photo list to the gallery screen. On the find-event path the screen
        // type is added so the gallery receives that origin.
        bundle.putParcelableArrayList("selectedPhotoList", (ArrayList<? extends Parcelable>) eventPhotoList);
        if (baseActivity.isFromFindEvent) {
            bundle.putInt(AppConstants.STRING_SCREEN_TYPE, AppConstants.IS_FROM_FIND_EVENT);
        }
        GalleryGridViewFragment galleryGridViewFragment = new GalleryGridViewFragment();
        galleryGridViewFragment.setArguments(bundle);
        baseActivity.setFragment(galleryGridViewFragment, true);
    }

    private boolean isRuntimePermissionGranted() {
        // Below API 23 permissions are granted at install, so true is returned. Otherwise it
        // requests whichever of camera and storage are missing, always under TAKE_PICTURE_CAMERA,
        // and returns false; the camera is then started from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 23)
            return true;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE_CAMERA);
            return false;
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PICTURE_CAMERA);
            return false;
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE_CAMERA);
            return false;
        }
        return true;
    }

    private boolean isStoragePermissionGranted() {
        // Storage check for the gallery. If the permission is missing, it shows the rationale
        // dialog when the platform says one is warranted, or requests directly otherwise; either
        // way the result comes back under TAKE_PICTURE_GALLERY and false is returned.
        if (Build.VERSION.SDK_INT < 23)
            return true;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (shouldShowRequestPermissionRationale(permissions[0])) {
                showExternalStorageDailog(permissions);
            } else {
                requestPermissions(permissions, TAKE_PICTURE_GALLERY);
            }
            return false;
        }
        return true;
    }

    private void showExternalStorageDailog(final String[] permissions) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The rationale text is a format string filled with the storage wording. Tapping OK is
        // what finally asks for the permission.
        builder.setMessage(String.format(getString(R.string.permission_external_storage_rationale), getString(R.string.permission_to_access_storage)));
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permissions, TAKE_PICTURE_GALLERY);
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is examined. A camera request for two permissions therefore
        // goes ahead when the first one listed is granted.
        switch (requestCode) {
            case TAKE_PICTURE_CAMERA:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    takePicture();
                } else {
                    Utility.showToast(getActivity(), getString(R.string.permission_camera_rationale));
                }
                break;
            case TAKE_PICTURE_GALLERY:
                // The gallery opens only if the user had chosen the gallery option; a denial here
                // shows no message.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && userChoosenTask.equals(OPEN_GALLERY)) {
                    openGallery();
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turns a capture or pick into photos. Each accepted image goes to bindImage for
        // base64Image and to preparePhotoListTosave for both photo lists, and the View Photos link
        // is refreshed from eventPhotoList's size afterwards.
        switch (requestCode) {
            case TAKE_PICTURE_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // A single pick arrives as data.getData(), and a multiple pick as ClipData.
                    if (data.getData() != null) {
                        mCameraUri = data.getData();
                        imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            try {
                                File file = new File(imagePath);
                                // Images whose file was last modified more than 8 hours ago are
                                // refused with a popup, and the method returns. For example, 9
                                // hours fails because 8 < 9, while exactly 8 hours is accepted. If
                                // the age cannot be computed, the exception is printed and the
                                // image is accepted.
                                if(8 <
                                        Integer.valueOf(Utility.ConvertedTwoDateDifferenecInHours( file.lastModified()))){
                                    Utility.showErrorMessagePopup(getActivity(),"Please select photo which is not older than 8 hrs");
                                    return;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                                bindImage(imagePath);
                                preparePhotoListTosave(imagePath);
                        }
                    } else if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        ArrayList<String> mArrayUri = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            mCameraUri = clipData.getItemAt(i).getUri();
                            imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                            try {
                                File file = new File(imagePath);
                                // Returning here keeps the items of the selection already added to
                                // the lists, and skips both bindImage and the link refresh.
                                if(8 <
                                        Integer.valueOf(Utility.ConvertedTwoDateDifferenecInHours( file.lastModified()))){
                                    Utility.showErrorMessagePopup(getActivity(),"Please select photo which is not older than 8 hrs");
                                    return;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            mArrayUri.add(imagePath);
                            if (!TextUtils.isEmpty(imagePath)) {
                                selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            }

                            preparePhotoListTosave(imagePath);
                        }
                        // base64Image ends up with the last image of the selection.
                        bindImage(mArrayUri.get(mArrayUri.size() - 1));
                    }
                } else {
                    // A cancelled or empty result clears the URI and path so that nothing from it
                    // remains.
                    mCameraUri = null;
                    imagePath = null;
                }
                if (eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos" + " (" + eventPhotoList.size() + ")");
                }
                break;
            case TAKE_PICTURE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera wrote to the URI chosen in takePicture, so that URI's path is
                        // the file path. Camera photos get no age check.
                        imagePath = mCameraUri.getPath();
                        selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        Log.e(CLASS_TAG, selectedImageType + "");

                            bindImage(imagePath);
                            preparePhotoListTosave(imagePath);
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                } else {
                    mCameraUri = null;
                    imagePath = null;
                }

                if (eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos" + " (" + eventPhotoList.size() + ")");
                }
                break;
        }
    }

    private void bindImage(final String imagePath) {
        // Decoding waits for the next pre-draw, when the image view has been measured, so its
        // height can bound the sample size (width bound 800). The listener removes itself so it
        // runs only once, and returning true lets drawing go on. It only updates base64Image; both
        // it and preparePhotoListTosave end up encoding the same image.
        try {

            if (Utility.isEmpty(imagePath)) {
                return;
            }

            ivCaptureImageEventTire.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ivCaptureImageEventTire.getViewTreeObserver().removeOnPreDrawListener(this);
                    int imageViewHeight = ivCaptureImageEventTire.getMeasuredHeight();
                    Bitmap mBitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, 800, imageViewHeight);
                    if (mBitmap != null) {
                        mBitmap = BitmapUtils.createBitMap(imagePath, mBitmap);
                    }
                    if (mBitmap != null) {
                        base64Image = Utility.convertToBase64String(mBitmap);
                        Log.e(CLASS_TAG, "photo list size =" + photoList.size());
                    }
                    return true;
                }
            });
            isImageChanged = true;
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
    }

    /**
     * Customer and unit values come from eventDetailModel, which is set only by the event-detail
     * response, and are left out while it is absent. Every new photo
     * is appended to both eventPhotoList (shown and counted) and photoList (saved on pause).
     */
    private void preparePhotoListTosave(String imagePath) {
        // The view's measured height is read straight away, unlike in bindImage, so the height
        // bound is whatever has been measured so far.
        Bitmap mBitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, 800, ivCaptureImageEventTire.getMeasuredHeight());
        if (mBitmap != null) {
            mBitmap = BitmapUtils.createBitMap(imagePath, mBitmap);
        }
        // An image that fails to decode is silently not added to either list.
        if (mBitmap != null) {
            base64Image = Utility.convertToBase64String(mBitmap);
            EventPhoto eventPhoto = new EventPhoto();
            eventPhoto.setPhotoBase64(base64Image);
            eventPhoto.setImageType(selectedImageType);
            eventPhoto.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
            eventPhoto.setUserID(currentUserId);
            eventPhoto.setEventNo(eventNo);
            eventPhoto.setFileTypeDescription(selectedPhotoDescription);
            // Only photo types 109 and 110 carry the customer code and name
            if ((selectedPhotoTypeId == 110 || selectedPhotoTypeId == 109) && eventDetailModel != null) {
                eventPhoto.setCustCode(eventDetailModel.getEventDetail().getCustomerCode());
                eventPhoto.setCustName(eventDetailModel.getEventDetail().getCustomerName());
            } else {
                eventPhoto.setCustCode("");
                eventPhoto.setCustName("");
            }
            // The first listed unit number is attached only when the event detail is present and
            // has units.
            if (eventDetailModel != null && !eventDetailModel.getEventDetail().getUnits().isEmpty())
                eventPhoto.setUnitNumber(eventDetailModel.getEventDetail().getUnits().get(0));
            // Vendor code and name come from TinyDB for every photo, whatever the event.
            eventPhoto.setVendorCode(Utility.getTinyDB().getVendorId());
            eventPhoto.setVendorName(Utility.getTinyDB().getVendorName());
            eventPhotoList.add(eventPhoto);
            photoList.add(eventPhoto);
        }
    }

    private void saveSelectedImagesToLocalDB() {
        // Saves every photo in photoList inside one ActiveAndroid transaction, so the writes
        // commit together. Photos loaded at start are saved again with the new ones on each pause.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < photoList.size(); i++) {
            photoList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    private void openGallery() {
        Intent intent = new Intent();
        // The final action is ACTION_GET_CONTENT, with multiple selection allowed, so results may
        // come back as ClipData.
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), TAKE_PICTURE_GALLERY);
    }

    private void takePicture() {
        // The camera writes its full-size output to the URI kept in mCameraUri, which
        // onActivityResult reads back.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraUri = Utility.getPhotoOutputMediaFileUri(getActivity());
        } catch (Exception e) {
            // Without an output file the camera is not started.
            e.printStackTrace();
            return;
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(takePictureIntent, TAKE_PICTURE_CAMERA);
    }

    @Override
    public void onSuccess(Object response) {
        // One callback for every REST response; the response's type picks the branch, and each
        // branch hides the progress dialog its call showed. For an event detail, success needs a
        // detail, a true result and an empty error message. The chain goes on to the customer call
        // only when the detail carries a customer id; otherwise no customer or status is fetched.
        if (response instanceof EventDetailModel) {
            baseActivity.hideProgressDialog();
            eventDetailModel = (EventDetailModel) response;
            if (eventDetailModel.getEventDetail() != null & eventDetailModel.getResult() && eventDetailModel.getErrorMessage().isEmpty()) {
                if (!TextUtils.isEmpty(eventDetailModel.getEventDetail().getCustomerId())) {
                    Utility.getTinyDB().setCustomerName(eventDetailModel.getEventDetail().getCustomerName());
                    isCustomerMileageRequired = eventDetailModel.getEventDetail().getCustomerMileageRequired();
                    strBgSyncRequestId = eventDetailModel.getEventDetail().getBgsyncRequestId();
                    Utility.getTinyDB().setBgSyncReqId(eventDetailModel.getEventDetail().getBgsyncRequestId());
                    callGetCustomerDetail(eventDetailModel.getEventDetail().getCustomerId());
                    // Server codes are mapped back to spinner indexes through Utility and override
                    // any draft values restored earlier.
                    spinnerFailureReason.setSelection(Utility.getPosotionOfReasonForFailureFromCode(eventDetailModel.getEventDetail().getReasonForFailure()));
                    spinnerPosition.setSelection(Utility.getTirePositionFromAbbreviation(eventDetailModel.getEventDetail().getPosition()));

                }
            } else {
                if (eventDetailModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(eventDetailModel.getErrorMessage());
                } else {
                    Utility.showErrorMessagePopup(getActivity(), eventDetailModel.getErrorMessage());
                    // Clearing the button text means a later tap no longer matches "Complete" and
                    // falls through to a status update.
                    baseActivity.btnEventArrived.setText("");
                }
            }
        }
        if (response instanceof GetStatusModel) {
            baseActivity.hideProgressDialog();
            // Every status response also starts the session check, whose answer arrives as
            // GetHasSessionActiveModel. The next status drives the button and the layouts, and the
            // current status drives editability and the created-event prefill.
            checkIsActiveSession();
            GetStatusModel statusModel = (GetStatusModel) response;
            if (statusModel.getResult() && statusModel.getErrorMessage().isEmpty()) {
                updateStatusButtonText(statusModel.getNextStatus());
                updateEditableFeilds(statusModel.getCurrentStatus());
                populateCreatedEventData(statusModel.getCurrentStatus());
            } else {
                if (statusModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(statusModel.getErrorMessage());
                } else {
                    // Errors other than offline show a dialog whose OK leaves the screen through
                    // back handling.
                    showErrorMessageLocalDialog(statusModel.getErrorMessage());
                }
            }
        }
        if (response instanceof GetCustomerModel) {
            baseActivity.hideProgressDialog();
            GetCustomerModel getCustomerModel = (GetCustomerModel) response;
            if (getCustomerModel.getResult()) {
                // Stores the customer's repair-cost approval limit, fills the header from the
                // event detail and then asks for the next status, which ends the load chain.
                Utility.getTinyDB().setMaxRepairCostBeforeApproval(getCustomerModel.getMaxRepairCostBeforeApproval());
                updateView();
                callGetNextStatus();
            } else {
                Utility.showToast(getActivity(), getCustomerModel.getErrorMessage());
            }
        }
        if (response instanceof GetHasSessionActiveModel) {
            baseActivity.hideProgressDialog();
            GetHasSessionActiveModel getHasSessionActiveModel = (GetHasSessionActiveModel) response;
            // An inactive session is the only case acted on; an active one just hides the dialog.
            if (!getHasSessionActiveModel.getResult()) {
                showSessionExpirePopup(getHasSessionActiveModel.getErrorMessage());
            }
        }
    }

    public void showSessionExpirePopup(String googleMapErrorApi) {
        try {
            // Shows the session response's error text. The popup cannot be cancelled, so OK is the
            // only way out.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(googleMapErrorApi)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // OK stops the login-status service, stops the location
                                    // service if it is running, and logs the user out through the
                                    // REST client.
                                    baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                                    if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity()))
                                        baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                                    baseActivity.showProgressDialog(R.string.please_wait);
                                    baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);

                                }
                            });
            builder.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void showErrorMessageLocalDialog(String googleMapErrorApi) {
        try {
            // Uses the framework AlertDialog rather than the AppCompat one used elsewhere. It
            // cannot be cancelled, and OK hands control to the activity's back handling.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setMessage(googleMapErrorApi)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    getActivity().onBackPressed();

                                }
                            });
            builder.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void updateMileageHubReadNotes() {

        // Copies the values captured at the last button tap from the arrived stage into the
        // completion stage; empty values leave the fields as they are. For example, arrived
        // mileage 5000 typed before the tap shows 5000 in the completion mileage once the next
        // status is Complete.
        if (!mileageHubRead.isEmpty()) {
            etMileageHUBReadComplete.setText(mileageHubRead);
        }
        if (!notes.isEmpty()) {
            etCorrection.setText(notes);
            etEventTireNotes.setText(notes);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Any failed call only hides the dialog and shows the message; the load chain stops at the
        // step that failed.
        baseActivity.hideProgressDialog();
        Utility.showToast(errorMessage);
    }

    private void updateView() {
        // Fills the header from the event detail. The zip is appended only when it is non-empty:
        // city "Austin", state "TX" and zip "73301" give "Austin, TX, 73301", and no zip gives
        // "Austin, TX". The VIN row is shown only when a VIN is present.
        tvPointOfContactValue.setText(eventDetailModel.getEventDetail().getEventProvider());
        tvPhoneNumberTire.setText(eventDetailModel.getEventDetail().getPointOfContactPhoneNo());
        tvLocationAddress.setText(eventDetailModel.getEventDetail().getStreet());
        String zip = "";
        if (eventDetailModel.getEventDetail().getZip() != null && !eventDetailModel.getEventDetail().getZip().equalsIgnoreCase("")) {
            zip = ", " + eventDetailModel.getEventDetail().getZip();
        }
        String cityState = eventDetailModel.getEventDetail().getCity() + ", " + eventDetailModel.getEventDetail().getState() + zip;
        tvLocationCityState.setText(cityState);
        if (eventDetailModel.getEventDetail().getVIN() != null && !eventDetailModel.getEventDetail().getVIN().isEmpty()) {
            String vin = String.format(getString(R.string.vin_number_value), eventDetailModel.getEventDetail().getVIN());
            tvVinValueTire.setVisibility(View.VISIBLE);
            tvVinValueTire.setText(vin);
        }

        tvComplaintIssueValue.setText(eventDetailModel.getEventDetail().getAssignment());
        etComplaintIssueTire.setText(eventDetailModel.getEventDetail().getAssignment());
        baseActivity.tvReferenceValue.setText(eventDetailModel.getEventDetail().getEventNo());
        baseActivity.tvEventCompanyName.setText(eventDetailModel.getEventDetail().getCustomerName());
    }

    private void updateViewForFindEvent() {
        // Find-event counterpart of updateView. It always joins city, state and zip with commas
        // and has no VIN row.
        tvPointOfContactValue.setText(findEventDetailsModel.getEventProvider());
        tvPhoneNumberTire.setText(findEventDetailsModel.getPointOfContactPhone());
        tvLocationAddress.setText(findEventDetailsModel.getStreet());
        String cityState = findEventDetailsModel.getCity() + ", " +
                findEventDetailsModel.getState() + ", " + findEventDetailsModel.getZip();
        tvLocationCityState.setText(cityState);
        tvComplaintIssueValue.setText(findEventDetailsModel.getAssignment());
        etComplaintIssueTire.setText(findEventDetailsModel.getAssignment());
        baseActivity.tvReferenceValue.setText(String.valueOf(findEventDetailsModel.getEventNumber()));
        baseActivity.tvEventCompanyName.setText(findEventDetailsModel.getCustomerName());
    }

    private void updateStatusButtonText(String nextStatus) {
        // When the next status is Complete, the location layout is hidden and the mileage-hub
        // layout shown, which also switches isValid to its completion checks; any other status
        // shows the location layout. The button shows the status itself, or nothing when it is
        // empty.
        if (nextStatus.equalsIgnoreCase("Complete")) {
            layoutTireLocation.setVisibility(View.GONE);
            layoutTireMileageHub.setVisibility(View.VISIBLE);
            updateMileageHubReadNotes();
        } else {
            layoutTireLocation.setVisibility(View.VISIBLE);
            layoutTireMileageHub.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nextStatus)) {
            baseActivity.btnEventArrived.setText(nextStatus);
        } else {
            baseActivity.btnEventArrived.setText("");
        }
    }


    private void updateEditableFeilds(String nextStatus) {
        // Photo capture, the position spinner and the mileage, notes, correction and price fields
        // can be edited only while the status passed in is Working or Complete. In any other
        // status they are locked and greyed, and the photo and position taps are unhooked. DOT and
        // DR fields are not touched here.
        if (nextStatus.equalsIgnoreCase("Working") || nextStatus.equalsIgnoreCase("Complete")) {
            ivCaptureImageEventTire.setOnClickListener(this);
            spinnerPosition.setEnabled(true);
            ivSpinnerPosition.setOnClickListener(this);
            etMileageHUBReadArrived.setFocusable(true);
            etMileageHUBReadArrived.setFocusableInTouchMode(true);
            etMileageHUBReadArrived.setClickable(true);
            etMileageHUBReadArrived.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etCorrection.setFocusable(true);
            etCorrection.setFocusableInTouchMode(true);
            etCorrection.setClickable(true);
            etCorrection.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etEventTireNotes.setFocusable(true);
            etEventTireNotes.setFocusableInTouchMode(true);
            etEventTireNotes.setClickable(true);
            etEventTireNotes.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etMileageHUBReadComplete.setFocusable(true);
            etMileageHUBReadComplete.setFocusableInTouchMode(true);
            etMileageHUBReadComplete.setClickable(true);
            etMileageHUBReadComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etEstimatedPriceTireEvent.setFocusable(true);
            etEstimatedPriceTireEvent.setFocusableInTouchMode(true);
            etEstimatedPriceTireEvent.setClickable(true);
            etEstimatedPriceTireEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
        } else {
            ivCaptureImageEventTire.setOnClickListener(null);
            spinnerPosition.setEnabled(false);
            ivSpinnerPosition.setOnClickListener(null);
            etMileageHUBReadArrived.setFocusable(false);
            etMileageHUBReadArrived.setFocusableInTouchMode(false);
            etMileageHUBReadArrived.setClickable(false);
            etMileageHUBReadArrived.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etCorrection.setFocusable(false);
            etCorrection.setFocusableInTouchMode(false);
            etCorrection.setClickable(false);
            etCorrection.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etEventTireNotes.setFocusable(false);
            etEventTireNotes.setFocusableInTouchMode(false);
            etEventTireNotes.setClickable(false);
            etEventTireNotes.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etMileageHUBReadComplete.setFocusable(false);
            etMileageHUBReadComplete.setFocusableInTouchMode(false);
            etMileageHUBReadComplete.setClickable(false);
            etMileageHUBReadComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etEstimatedPriceTireEvent.setFocusable(false);
            etEstimatedPriceTireEvent.setFocusableInTouchMode(false);
            etEstimatedPriceTireEvent.setClickable(false);
            etEstimatedPriceTireEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
        }
    }

    private void populateCreatedEventData(String nextStatus) {
        // For locally created events in Working or Complete status, prefills the form from the
        // created record, overriding earlier values. The failure reason is stored as a spinner
        // index and used directly, while the tire position is text matched through the adapter.
        if (createdEventDataModel != null) {
            if (nextStatus.equalsIgnoreCase("Working") || nextStatus.equalsIgnoreCase("Complete")) {
                etEstimatedPriceTireEvent.setText(createdEventDataModel.getEstimatedPrice());
                etMileageHUBReadComplete.setText(createdEventDataModel.getMileageHubRead());
                etMileageHUBReadArrived.setText(createdEventDataModel.getMileageHubRead());
                etEventTireNotes.setText(createdEventDataModel.getNotes());
                etCorrection.setText(createdEventDataModel.getNotes());
                etDOTOff.setText(createdEventDataModel.getDotOff());
                spinnerFailureReason.setSelection(createdEventDataModel.getReasonForFailure());

                int spinnerSelection = ((ArrayAdapter) spinnerPosition.getAdapter()).getPosition(createdEventDataModel.getTirePosition());
                spinnerPosition.setSelection(spinnerSelection);
            }
        }
    }

    private void goBackToOpenEvents() {
        try {
            // Find-event screens go back normally. Otherwise the back stack is cleared and the
            // open-events list is shown, grouped by yard when TinyDB reports a yards list.
            if (baseActivity.isFromFindEvent) {
                getActivity().onBackPressed();
            } else if (Utility.getTinyDB().getYardsListAvailablity()) {
                baseActivity.clearStack();
                OpenEventsByYardsFragment OpenEventsByYardsFragment = new OpenEventsByYardsFragment();
                baseActivity.setFragment(OpenEventsByYardsFragment, false);
            } else {
                baseActivity.clearStack();
                OpenEventsFragment OpenEventsFragment = new OpenEventsFragment();
                baseActivity.setFragment(OpenEventsFragment, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the geocoder's message. A message with what equal to 1 carries the address under
     * "address", and any other yields null. The result is only logged.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            Log.e(CLASS_TAG,locationAddress+"");
        }
    }

}
