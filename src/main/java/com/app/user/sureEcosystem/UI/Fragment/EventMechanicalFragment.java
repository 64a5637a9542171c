/*
 * Drives the screen where the user records and completes a mechanical or inspection event: cause,
 * correction, mileage/hub reading, estimated price, engine hours, notes and photos. On start it
 * loads the locally saved draft and photos for the current event number, then chains server calls
 * through the IApiCallBack methods: event detail, then customer, then next status, then an
 * active-session check. A find-event entry skips the first two calls and fills the view from the
 * passed FindEventDetailsModel. The status returned sets the action button's label and which
 * fields are editable. Pressing the button either advances the status or, when it reads Complete,
 * validates the form and hands a filled CompleteMechanicalEventRequest to UnitReadyToRollFragment.
 * Photos from the camera or gallery are re-encoded to base64 and added to two lists, and outside
 * find-event mode the form and photos are written to the local database on every pause.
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
import com.app.user.sureEcosystem.Request.CompleteMechanicalEventRequest;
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
 * Implements IApiCallBack so the rest client's responses for this screen reach onSuccess and
 * onFailure, and IFragmentBackPressed so system back runs goBackToOpenEvents. Both are registered
 * on the hosting activity in onActivityCreated, and the back handler is registered again in
 * onResume.
 */
public class EventMechanicalFragment extends BaseFragment implements IApiCallBack, IFragmentBackPressed {

    /**
     * Used as the log tag and passed to the activity's popup menu so the menu knows which screen
     * opened it.
     */
    public static final String CLASS_TAG = EventMechanicalFragment.class.getSimpleName();
    /**
     * Bundle key under which the completed request travels to UnitReadyToRollFragment, in both
     * normal and find-event mode.
     */
    public static final String REQUEST_OBJECT_COMPLETE_MECHANILCAL = "completeMechanical";
    /**
     * Bundle key for the FindEventDetailsModel that goes along with the request, set only in
     * find-event mode.
     */
    public static final String REQUEST_OBJECT_COMPLETE_TIRE_FIND_EVENT = "completeFindEvent";
    /**
     * Saved-state key for baseActivity.isFromFindEvent; onCreate also reads it from the arguments
     * into the local flag.
     */
    public static final String IS_FROM_FIND_EVENT = "isFromFindEvent";
    /**
     * Saved-state key for baseActivity.isFromUnitDetails, which decides where the event number and
     * the photo type list come from.
     */
    public static final String IS_FROM_UNIT_DETAILS = "isFromUnitDetails";

    private BaseActivity baseActivity;

    private CompleteMechanicalEventRequest completeMechanicalEventRequest;
    private TextView tvPointOfContactValue, tvComplaintIssueValue, tvImageExtra, tvPointOfContactNumber;
    private TextView tvLocationAddress, tvLocationCityState;
    private ImageView ivAddPhotosEventMechanical;
    private EditText etEstimatedPriceMechanicalEvent, etNotesCompleteMechanicalEvent, etComplaintIssueMechanical;
    private EditText etEngineHoursMechanicalEvent;

    /**
     * Photos of the current event, counted in the "View Photos" label and handed to the gallery
     * screen. It is loaded from the database, or starts empty in find-event mode, and
     * preparePhotoListTosave adds to it.
     */
    private List<EventPhoto> eventPhotoList;
    /**
     * Photos that saveSelectedImagesToLocalDB writes on pause. It starts with the loaded contents
     * of eventPhotoList and receives each new photo alongside it.
     */
    private List<EventPhoto> photoList = new ArrayList<>();
    /**
     * Both flags go into saved state so that a recreated fragment can reopen whichever photo popup
     * was open.
     */
    private boolean isPhotoTypePopupShowing = false;
    private boolean isSelectPhotoPopupShowing = false;

    private String imagePath;
    private String selectedImageType;
    /**
     * Output location given to the camera intent. onActivityResult reads the file path from this
     * field rather than from the result intent, so it is kept in saved state across recreation.
     */
    private Uri mCameraUri;

    /**
     * Labels that showCameraGalleryDialog compares against the tapped item and stores in
     * userChoosenTask for the permission callback.
     */
    private String TAKE_PHOTO = "Take Photo";
    private String OPEN_GALLERY = "Choose from Library";
    private String VIEW_GALLERY = "View Gallery";

    private String userChoosenTask;
    private AlertDialog dialog;
    /**
     * Base64 of the most recently bound or added photo. isValid requires it to be non-empty, and
     * both request builders send it as the single photo.
     */
    private String base64Image;
    private boolean isImageChanged = false;
    /**
     * Request codes for startActivityForResult. The same numbers 1 and 2 are reused, in a separate
     * namespace, as permission request codes.
     */
    private final static int TAKE_PICTURE_GALLERY = 1;
    private final static int TAKE_PICTURE_CAMERA = 2;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Stays -1 until a type is chosen in the photo type popup. It is stored on each new EventPhoto
     * and sent as the image id.
     */
    private int selectedPhotoTypeId = -1;
    private EventDetailModel eventDetailModel;
    private String currentUserId;
    private String userId;
    private String eventNo;
    /**
     * Local data for this event and user, looked up in onActivityCreated. When present it switches
     * the mileage filter, drops the notes requirement in isValid and supplies prefill values.
     */
    private CreatedEventDataModel createdEventDataModel;
    private EventPhoto eventPhoto;
    private String selectedPhotoDescription;
    private boolean isFromFindEvent = false;
    private FindEventDetailsModel findEventDetailsModel;
    private String geoCode;
    private EditText etCause, etCorrection, etMileageHubRead;
    private LinearLayout layoutMechanicalCorrection;
    private TextView tvVinValueMech, tvEventMechanicalEngineHours;
    /**
     * Comes from the event detail or the find-event model. When false, a blank mileage is sent as
     * "0".
     */
    private boolean isCustomerMileageRequired;
    /**
     * Event type code and description from the arguments; setupToolbar uses them to choose the
     * inspection title.
     */
    private String getEventType = "", getEventTypeDesc = "";
    private boolean getIsFromIspection = false;
    /**
     * Passed to getEventDetail. It starts as "0" but is replaced by the argument value whenever
     * arguments exist.
     */
    private String getEventProviderId = "0";
    private String STRING_EMPTY = "";
    /**
     * Background-sync request id sent with updateStatus. It stays "0" until an event detail
     * response supplies one.
     */
    private String strBgSyncRequestId = "0";

    /**
     * Creates the single request object that both builders refill, restores the camera output URI
     * for a camera result that may still arrive, and reads the launch arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        completeMechanicalEventRequest = new CompleteMechanicalEventRequest();
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            findEventDetailsModel = bundle.getParcelable("findEvent");
            isFromFindEvent = bundle.getBoolean(IS_FROM_FIND_EVENT);
            // Concatenating with STRING_EMPTY turns a missing key into the text "null" rather than
            // a null reference, so the later equals calls in setupToolbar cannot throw.
            getEventType = bundle.getString("eventType") + STRING_EMPTY;
            getEventTypeDesc = bundle.getString("EventTypeDesc") + STRING_EMPTY;
            getIsFromIspection = bundle.getBoolean("isFromInspection");
            getEventProviderId = bundle.getString("eventProviderId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.event_mechanical_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds the views and wires clicks for the phone number, the map button and the "View Photos"
     * label. The add-photo button is wired later in updateEditableFeilds, and only when the status
     * allows editing.
     */
    private void initView(View view) {

        LinearLayout layoutEventMechanical = (LinearLayout) view.findViewById(R.id.layoutEventMechanical);
        // Touches on the background hide the keyboard; returning true consumes them.
        layoutEventMechanical.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });

        tvPointOfContactValue = (TextView) view.findViewById(R.id.tvPointOfContactValue);
        tvPointOfContactNumber = (TextView) view.findViewById(R.id.tvPointOfContactNumberMechanical);
        tvPointOfContactNumber.setOnClickListener(this);
        tvComplaintIssueValue = (TextView) view.findViewById(R.id.tvComplaintIssueValue);
        tvImageExtra = (TextView) view.findViewById(R.id.tvImageExtra);
        etComplaintIssueMechanical = (EditText) view.findViewById(R.id.etComplaintIssueMechanical);
        tvLocationAddress = (TextView) view.findViewById(R.id.tvLocationAddress);
        tvLocationCityState = (TextView) view.findViewById(R.id.tvLocationCityState);
        tvVinValueMech = (TextView) view.findViewById(R.id.tvVinValueMech);
        layoutMechanicalCorrection = (LinearLayout) view.findViewById(R.id.layoutMechanicalCorrection);

        // Read here because later steps check it for emptiness and then parse it as an int.
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        etCause = (EditText) view.findViewById(R.id.etCauseNotes);
        etCorrection = (EditText) view.findViewById(R.id.etCorrectionNotes);
        etEstimatedPriceMechanicalEvent = (EditText) view.findViewById(R.id.etEstimatedPriceMechanicalEvent);
        etEngineHoursMechanicalEvent = (EditText) view.findViewById(R.id.etEngineHoursMechanicalEvent);
        tvEventMechanicalEngineHours = (TextView) view.findViewById(R.id.tvEventMechanicalEngineHours);
        ivAddPhotosEventMechanical = (ImageView) view.findViewById(R.id.ivAddPhotosEventMechanical);
        etNotesCompleteMechanicalEvent = (EditText) view.findViewById(R.id.etNotesCompleteMechanicalEvent);
        etMileageHubRead = (EditText) view.findViewById(R.id.etMileageHUBMechanical);

        // The price and engine-hours fields get the filter Utility builds for argument 2, and keep
        // no filter if it returns null.
        InputFilter inputFilter = Utility.getInputFilter(2);
        if (inputFilter != null)
            etEstimatedPriceMechanicalEvent.setFilters(new InputFilter[]{inputFilter});

        InputFilter inputFilter2 = Utility.getInputFilter(2);
        if (inputFilter2 != null)
            etEngineHoursMechanicalEvent.setFilters(new InputFilter[]{inputFilter2});

        Button btnMapIt = (Button) view.findViewById(R.id.btnMapItMechanical);
        btnMapIt.setOnClickListener(this);

        tvImageExtra.setOnClickListener(this);

    }

    /**
     * Stores the popup flags, the two mode flags held by the activity and the camera URI. onCreate
     * and onActivityCreated read them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isPhotoTypePopupShowing", isPhotoTypePopupShowing);
        outState.putBoolean("isSelectPhotoPopupShowing", isSelectPhotoPopupShowing);
        outState.putBoolean(IS_FROM_UNIT_DETAILS, baseActivity.isFromUnitDetails);
        outState.putBoolean(IS_FROM_FIND_EVENT, baseActivity.isFromFindEvent);
        outState.putParcelable("cameraUri", mCameraUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs the startup sequence once the activity exists: register callbacks, restore the popups
     * and mode flags, pick the event number, load photos and the draft, start the server chain,
     * look up created-event data and choose the mileage filter. The mode flags must be restored
     * first because they select the event number and the photo source.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Responses to every request this fragment makes below come back to its onSuccess and
        // onFailure.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.setFragmentBackPressed(this);

        if (savedInstanceState != null) {
            baseActivity.isFromFindEvent = savedInstanceState.getBoolean(IS_FROM_FIND_EVENT);
            baseActivity.isFromUnitDetails = savedInstanceState.getBoolean(IS_FROM_UNIT_DETAILS);
            if (savedInstanceState.getBoolean("isPhotoTypePopupShowing")) {
                showPhotoTypePopup();
            } else if (savedInstanceState.getBoolean("isSelectPhotoPopupShowing")) {
                showCameraGalleryDialog();
            }
        }
        // Unit-details mode reads a separate event id; both ids come from TinyDB.
        if (!baseActivity.isFromUnitDetails) {
            eventNo = Utility.getTinyDB().getCurrentEventNumber();
        } else {
            eventNo = Utility.getTinyDB().getEventIdForUnitDetailsEvent();
        }
        EventDataModel eventDataModel = DBHelper.instance().getEventData(eventNo);
        // Normal mode loads the saved photos from the database. Find-event mode starts with an
        // empty list and does not read stored photos.
        if (!baseActivity.isFromFindEvent) {
            eventPhotoList = DBHelper.instance().getEventPhoto(eventNo);
        } else {
            if (eventPhotoList == null) {
                eventPhotoList = new ArrayList<EventPhoto>();
            }
        }
        // In find-event mode, photos left in baseActivity.updatedList replace the list, and the
        // shared list is cleared so they are applied only once. Otherwise an existing non-empty
        // list just refreshes the label.
        if (baseActivity.isFromFindEvent) {
            if (!baseActivity.updatedList.isEmpty()) {
                eventPhotoList.clear();
                eventPhotoList.addAll(baseActivity.updatedList);
                baseActivity.updatedList.clear();
                updateEventPhotosForFindEvent(eventPhotoList);
            } else if (eventPhotoList != null && !eventPhotoList.isEmpty()) {
                updateEventPhotosForFindEvent(eventPhotoList);
            }
        }
        // Filling photoList from eventPhotoList means the pause-time save writes the loaded photos
        // back along with any new ones.
        photoList.addAll(eventPhotoList);
        // The draft is shown only outside find-event mode. populateCreatedEventData may later
        // overwrite some of these fields once the status arrives.
        if (eventDataModel != null && !baseActivity.isFromFindEvent) {
            setEventDataAndImage(eventDataModel, eventPhotoList);
        }

        // Normal mode starts the chain with the event detail. Find-event mode already has the
        // details and goes straight to the status request.
        if (!baseActivity.isFromFindEvent) {
            callGetEventDetail();
        }
        if (baseActivity.isFromFindEvent) {
            if (findEventDetailsModel != null) {
                isCustomerMileageRequired = findEventDetailsModel.getCustomerMileageRequired();
                // The event number is replaced by the find-event model's number, so the
                // created-event lookup below uses that number.
                eventNo = String.valueOf(findEventDetailsModel.getEventNumber());
                updateViewForFindEvent();
                callGetNextStatus();
            }

        }
        // Both strings are parsed without a guard, so here they must hold integer text.
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            createdEventDataModel = DBHelper.instance().getCreatedEventDataByEventNumber(Integer.parseInt(eventNo),
                    Integer.parseInt(currentUserId));
        }
        InputFilter inputFilter = Utility.getInputFilter(1);
        InputFilter inputFilter2 = Utility.getInputFilterForCreateEventMileageHub(1);

        // With created-event data, the mileage field takes the create-event mileage filter;
        // otherwise it takes the generic filter for argument 1. A null filter leaves the field
        // unfiltered.
        if (createdEventDataModel != null) {
            if (inputFilter2 != null)
                etMileageHubRead.setFilters(new InputFilter[]{inputFilter2});
        } else {
            if (inputFilter != null)
                etMileageHubRead.setFilters(new InputFilter[]{inputFilter});
        }

    }

    /**
     * Asks the server whether the login session is still active. The answer arrives in onSuccess
     * as GetHasSessionActiveModel, which shows the expiry popup on a false result. Without a
     * network nothing is sent and no progress dialog appears.
     */
    private void checkIsActiveSession() {
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.restClient.setiApiCallBack(this);
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_API_KEY",
                    String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }


    /**
     * Fills the form from the locally saved draft. With at least one photo, the last photo's
     * base64 becomes base64Image, so a resumed event passes the photo check in isValid without a
     * new picture. Three stored photos produce the label "View Photos (3)".
     */
    private void setEventDataAndImage(EventDataModel eventDataModel, List<EventPhoto> eventPhotos) {

        etCause.setText(eventDataModel.getCause());
        etCorrection.setText(eventDataModel.getCorrection());
        etMileageHubRead.setText(eventDataModel.getMileageHubRead());
        etNotesCompleteMechanicalEvent.setText(eventDataModel.getNotes());
        etEstimatedPriceMechanicalEvent.setText(eventDataModel.getEstimatedPrice());
        etEngineHoursMechanicalEvent.setText(eventDataModel.getEngineHours());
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
     * Same label and base64Image handling as setEventDataAndImage, without touching the text
     * fields.
     */
    private void updateEventPhotosForFindEvent(List<EventPhoto> eventPhotos) {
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
     * Second step of the chain, called from the event detail response. Its GetCustomerModel reply
     * stores the repair-cost limit, fills the view and requests the next status.
     */
    private void callGetCustomerDetail(String customerId) {
        GetCustomerRequest customerRequest = new GetCustomerRequest("YOUR_API_KEY",
                customerId);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getCustomer(customerRequest);
    }

    /**
     * First step of the normal-mode chain. With an empty event number or user id it only shows a
     * toast, so no later step runs.
     */
    private void callGetEventDetail() {
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(R.string.please_wait);
            baseActivity.restClient.getEventDetail(eventNo, currentUserId, getEventProviderId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    /**
     * Re-registers the back handler that onPause cleared and rebuilds the activity's shared
     * toolbar for this screen. The null check skips both if baseActivity has not been set yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null) {
            setupToolbar();
            baseActivity.setFragmentBackPressed(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        reason = "";
    }

    /**
     * Outside find-event mode, the form and all photos in photoList are saved on every pause.
     * Leaving for the gallery, the camera or the next screen therefore keeps the draft.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!baseActivity.isFromFindEvent) {
            saveEventData();
            saveSelectedImagesToLocalDB();
        }
        // Back presses stop reaching this fragment once it pauses. onResume registers it
        // again.
        baseActivity.setFragmentBackPressed(null);
    }

    /**
     * Writes the current form values as the draft for this event and user. A blank or
     * whitespace-only mileage is stored as "0", so "  " saves as "0" while "125" saves unchanged.
     * The correction is stored even while its layout is hidden.
     */
    private void saveEventData() {
        EventDataModel eventDataModel = new EventDataModel();
        eventDataModel.setEventNo(eventNo);
        eventDataModel.setUserID(currentUserId);
        eventDataModel.setCause(etCause.getText().toString());
        eventDataModel.setCorrection(etCorrection.getText().toString());
        if (!etMileageHubRead.getText().toString().isEmpty() && !etMileageHubRead.getText().toString().trim().equalsIgnoreCase(""))
            eventDataModel.setMileageHubRead(etMileageHubRead.getText().toString());
        else
            eventDataModel.setMileageHubRead("0");
        eventDataModel.setNotes(etNotesCompleteMechanicalEvent.getText().toString());
        eventDataModel.setEstimatedPrice(etEstimatedPriceMechanicalEvent.getText().toString());
        eventDataModel.setEngineHours("" + etEngineHoursMechanicalEvent.getText().toString());
        DBHelper.instance().saveEventData(eventDataModel);
    }

    /**
     * Configures the activity's shared toolbar for this screen and routes the clicks of its
     * buttons to this fragment's onClick.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.event_mechanical_title));

        // && binds tighter than ||. The inspection title therefore shows when the type is "6" and
        // the screen came from an inspection, or when the description alone equals the inspection
        // label. Type "6" without the inspection flag and with any other description keeps the
        // mechanical title.
        if (getEventType.equals("6") && getIsFromIspection || getEventTypeDesc.equals(getString(R.string.label_inspection))) {
            baseActivity.tvTitle.setText(getString(R.string.event_inspection_title));
        }

        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        // The lock button is made visible only outside find-event mode; in find-event mode its
        // visibility is left as it was.
        if (!baseActivity.isFromFindEvent) {
            baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        }

        baseActivity.layoutEventDetails.setVisibility(View.VISIBLE);
        // The action button's label is set later, from the next status in the GetStatusModel
        // response.
        baseActivity.btnEventArrived.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setOnClickListener(this);

        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    /**
     * Handles this fragment's own views and the toolbar buttons claimed in setupToolbar. All
     * branches share one try block, so an exception in any of them is printed and the click does
     * nothing more.
     */
    @Override
    public void onClick(View v) {
        try {
            Utility.hideKeyboard(v, getActivity());
            switch (v.getId()) {
                case R.id.btnMapItMechanical:
                    // The street and the city line are joined with a comma to form the text handed
                    // to the geocoder.
                    String address = tvLocationAddress.getText().toString().trim() + "," + tvLocationCityState.getText()
                            .toString().trim();

                    GeoCodingLocation locationAddress = new GeoCodingLocation();
                    GetLatLongModel latLng = locationAddress.getAddressFromLocation(address, App.getContext(),
                            new GeocoderHandler());

                    // There are three outcomes. If both coordinates are non-zero, the map query
                    // uses them. If a result exists but either coordinate is 0.0, the query is the
                    // city/state text only. If there is no result, the query is the whole address.
                    // Text queries are URI-encoded because they contain spaces and commas.
                    if (latLng != null && latLng.getLat() != 0.0 && latLng.getLong() != 0.0) {
                        Log.e(CLASS_TAG, latLng.getLat() + "\n" + latLng.getLong());
                        String myMapLocUrl = "http://maps.google.com/maps?q=" + latLng.getLat()
                                + "," + latLng.getLong() + "&iwloc=A&hl=es";
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myMapLocUrl));
                        startActivity(mapIntent);
                    } else if (latLng != null && (latLng.getLat() == 0.0 || latLng.getLong() == 0.0)) {
                        Log.e(CLASS_TAG, "else if");
                        String myMapLocUrl = "http://maps.google.com/maps?q="
                                + Uri.encode(tvLocationCityState.getText().toString().trim()) + "&iwloc=A&hl=es";
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myMapLocUrl));
                        startActivity(mapIntent);
                    } else {
                        Log.e(CLASS_TAG, "else");
                        String myMapLocUrl = "http://maps.google.com/maps?q=" + Uri.encode(address) + "&iwloc=A&hl=es";
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myMapLocUrl));
                        startActivity(mapIntent);
                    }

                    break;
                case R.id.btnEventArrived:

                    // The label holds the server's next status. Only when it equals "Complete"
                    // does the press finish the event; any other label asks the server to advance
                    // the event's status.
                    if (baseActivity.btnEventArrived.getText().equals("Complete")) {
                        if (isValid()) {

                            // Both modes open UnitReadyToRollFragment with the other-event roll
                            // type. Find-event mode differs only in using its own builder and in
                            // also passing the FindEventDetailsModel under its own key.
                            if (!baseActivity.isFromFindEvent) {
                                CompleteMechanicalEventRequest completeMechanicalEventRequest =
                                        createRequestObject();
                                Bundle completeBundle = new Bundle();
                                UnitReadyToRollFragment unitReadyToRollFragment = new UnitReadyToRollFragment();
                                completeBundle.putParcelable(EventMechanicalFragment.REQUEST_OBJECT_COMPLETE_MECHANILCAL,
                                        completeMechanicalEventRequest);
                                completeBundle.putInt("unitRollFor", AppConstants.ROLL_FOR_OTHER_EVENT);
                                unitReadyToRollFragment.setArguments(completeBundle);
                                baseActivity.setFragment(unitReadyToRollFragment, true);
                            } else {
                                CompleteMechanicalEventRequest completeMechanicalEventRequest =
                                        createObjectForFindEvent();
                                Bundle completeBundle = new Bundle();
                                UnitReadyToRollFragment unitReadyToRollFragment = new UnitReadyToRollFragment();
                                completeBundle.putParcelable(EventMechanicalFragment.REQUEST_OBJECT_COMPLETE_MECHANILCAL,
                                        completeMechanicalEventRequest);
                                completeBundle.putParcelable(REQUEST_OBJECT_COMPLETE_TIRE_FIND_EVENT,
                                        findEventDetailsModel);
                                completeBundle.putInt("unitRollFor", AppConstants.ROLL_FOR_OTHER_EVENT);
                                unitReadyToRollFragment.setArguments(completeBundle);
                                baseActivity.setFragment(unitReadyToRollFragment, true);
                            }

                        }
                    } else {
                        callUpdateStatus();
                    }
                    break;
                case R.id.tvImageExtra:
                    showGalleryView();
                    break;
                case R.id.ivAddPhotosEventMechanical:
                    Utility.hideKeyboard(getView(), getActivity());
                    showPhotoTypePopup();
                    break;
                case R.id.tvBtnBackButton:
                    goBackToOpenEvents();
                    break;
                case R.id.tvPointOfContactNumberMechanical:
                    // Opens the dialer with the number prefilled instead of placing the call, so
                    // the user still confirms the call.
                    if (Utility.isCallingSupported(baseActivity)) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + Uri.encode(tvPointOfContactNumber.getText()
                                .toString().trim())));
                        startActivity(callIntent);
                    } else {
                        Utility.showToast(getString(R.string.no_dialer_error_message));
                    }
                    break;
                case R.id.toolbarBtnPause:
                    Utility.loadPauseReasonFragment(baseActivity);
                    break;
                case R.id.toolbarBtnLock:
                    baseActivity.showPopupMenu(CLASS_TAG);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * System back behaves like the toolbar back button while this fragment is registered as the
     * handler.
     */
    @Override
    public void handleBackPressed() {
        goBackToOpenEvents();
    }


    /**
     * First step of adding a photo. The user picks a type, whose id and description then apply to
     * every photo added afterwards, and the camera/gallery chooser opens next. The list comes from
     * the unit-details table or the regular table, and the flag lets a recreated fragment reopen
     * this popup.
     */
    private void showPhotoTypePopup() {
        isPhotoTypePopupShowing = true;
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        View view = getActivity().getLayoutInflater().inflate(R.layout.photo_type_popup, null);
        dialog.setView(view);
        dialog.setTitle(getString(R.string.photo_type_id_popup_title));
        dialog.setCanceledOnTouchOutside(false);

        final Spinner spinnerPhotoType = (Spinner) view.findViewById(R.id.spinnerPhotoType);
        ImageView ivSpinnerPhotoType = (ImageView) view.findViewById(R.id.ivSpinnerPhotoType);
        int selectedPhotoType = 0;
        List<String> photoTypesDescription = new ArrayList<>();
        if (baseActivity.isFromUnitDetails) {
            photoTypesDescription = DBHelper.instance().getPhotoTypesDescriptionForUnitDetailsEvent();
        } else {
            photoTypesDescription = DBHelper.instance().getPhotoTypesDescription();
        }

        try {
            if (eventDetailModel != null) {
                // An empty trouble code keeps the list exactly as loaded, Inspection entry
                // included.
                if (!TextUtils.isEmpty(eventDetailModel.getEventDetail().getTroubleCode())) {
                    // Maps the six listed trouble codes to indexes 0 to 5 and every other code to
                    // -1. Only whether the code matched matters below; the index itself is not
                    // used further.
                    switch (eventDetailModel.getEventDetail().getTroubleCode()) {
                        case "023":
                            selectedPhotoType = 0;

                            break;
                        case "024":
                            selectedPhotoType = 1;
                            break;
                        case "025":
                            selectedPhotoType = 2;
                            break;
                        case "23":
                            selectedPhotoType = 3;
                            break;
                        case "24":
                            selectedPhotoType = 4;
                            break;
                        case "25":
                            selectedPhotoType = 5;
                            break;
                        default:
                            selectedPhotoType = -1;
                            break;
                    }
                    // The "Inspection" photo type is offered only for the inspection trouble codes
                    switch (selectedPhotoType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                            break;
                        default:
                            if (photoTypesDescription.contains("Inspection")) {
                                photoTypesDescription.remove("Inspection");
                            }
                            break;
                    }
                }

            } else {
                // Without event detail, as in find-event mode, the Inspection type is removed
                // whenever the list contains it.
                if (photoTypesDescription.contains("Inspection")) {
                    photoTypesDescription.remove("Inspection");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> dataAdapterPhotoType = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, photoTypesDescription);
        dataAdapterPhotoType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPhotoType.setAdapter(dataAdapterPhotoType);
        // Preselects the "Repair Before" entry of the list.
        spinnerPhotoType.setSelection(dataAdapterPhotoType.getPosition("Repair Before"));
        ivSpinnerPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPhotoType.performClick();
            }
        });
        Button btnSubmitPhotoTypePopup = (Button) view.findViewById(R.id.btnSubmitPhotoTypePopup);
        // Clears the flag first so a later state save does not reopen this popup. It then resolves
        // the id for the chosen description from the same table the list came from.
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
                Log.e(CLASS_TAG, "" + selectedPhotoTypeId);
                dialog.dismiss();
                showCameraGalleryDialog();
            }
        });
        dialog.show();
    }

    /**
     * Refills the one request object created in onCreate with the form, the user id, the stored
     * lat/long and the latest photo; repeated calls overwrite that same instance. Mileage becomes
     * "0" only when customer mileage is not required and the entry is blank; otherwise the trimmed
     * text is sent, blank or not. For example, required=false with "" sends "0", while
     * required=true with "" sends "".
     */
    private CompleteMechanicalEventRequest createRequestObject() {
        completeMechanicalEventRequest.setApiKey("YOUR_API_KEY");
        userId = String.valueOf(Utility.getTinyDB().getUserId());
        geoCode = Utility.getTinyDB().getLatLong();
        String estimatedPrice = etEstimatedPriceMechanicalEvent.getText().toString();
        String engineHours = "" + etEngineHoursMechanicalEvent.getText().toString();
        String notes = etNotesCompleteMechanicalEvent.getText().toString();
        completeMechanicalEventRequest.setNotes(notes);
        completeMechanicalEventRequest.setEventNo(eventNo);
        completeMechanicalEventRequest.setUserId(userId);
        completeMechanicalEventRequest.setGeoCode(geoCode);
        completeMechanicalEventRequest.setCause(etCause.getText().toString());
        completeMechanicalEventRequest.setCorrection(etCorrection.getText().toString());
        if (!isCustomerMileageRequired && etMileageHubRead.getText().toString().trim().equals("")) {
            completeMechanicalEventRequest.setMileageHubRead("0");
        } else
            completeMechanicalEventRequest.setMileageHubRead(etMileageHubRead.getText().toString().trim());
        completeMechanicalEventRequest.setEstimatedPrice(estimatedPrice);
        completeMechanicalEventRequest.setEngineHours(engineHours);
        completeMechanicalEventRequest.setPhotoBase64(base64Image);
        completeMechanicalEventRequest.setPhotoImageType(selectedImageType);
        // A type never chosen sends "-1". A description never chosen sends the text "null",
        // because String.valueOf renders a null reference that way.
        completeMechanicalEventRequest.setImageId(String.valueOf(selectedPhotoTypeId));
        completeMechanicalEventRequest.setFileTypeDescription(String.valueOf(selectedPhotoDescription));
        return completeMechanicalEventRequest;
    }

    /**
     * Fills the same fields as createRequestObject, but re-reads the event number from
     * findEventDetailsModel and stores it in eventNo, so that model must be non-null here.
     */
    private CompleteMechanicalEventRequest createObjectForFindEvent() {
        completeMechanicalEventRequest.setApiKey("YOUR_API_KEY");
        userId = String.valueOf(Utility.getTinyDB().getUserId());
        geoCode = Utility.getTinyDB().getLatLong();
        String estimatedPrice = etEstimatedPriceMechanicalEvent.getText().toString();
        String engineHours = etEngineHoursMechanicalEvent.getText().toString();
        String notes = etNotesCompleteMechanicalEvent.getText().toString();
        eventNo = String.valueOf(findEventDetailsModel.getEventNumber());
        completeMechanicalEventRequest.setEventNo(eventNo);
        completeMechanicalEventRequest.setUserId(userId);
        completeMechanicalEventRequest.setGeoCode(geoCode);
        completeMechanicalEventRequest.setCause(etCause.getText().toString());
        completeMechanicalEventRequest.setCorrection(etCorrection.getText().toString());
        if (!isCustomerMileageRequired && etMileageHubRead.getText().toString().trim().equals("")) {
            completeMechanicalEventRequest.setMileageHubRead("0");

        } else
            completeMechanicalEventRequest.setMileageHubRead(etMileageHubRead.getText().toString().trim());
        completeMechanicalEventRequest.setEstimatedPrice(estimatedPrice);
        completeMechanicalEventRequest.setNotes(notes);
        completeMechanicalEventRequest.setEngineHours(engineHours);
        completeMechanicalEventRequest.setPhotoBase64(base64Image);
        completeMechanicalEventRequest.setPhotoImageType(selectedImageType);
        completeMechanicalEventRequest.setImageId(String.valueOf(selectedPhotoTypeId));
        completeMechanicalEventRequest.setFileTypeDescription(String.valueOf(selectedPhotoDescription));
        return completeMechanicalEventRequest;
    }

    /**
     * Requests the event's current and next status. The GetStatusModel reply sets the button
     * label, the editable fields and the created-event prefill.
     */
    private void callGetNextStatus() {
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(R.string.please_wait);
            baseActivity.restClient.getNextStatus(eventNo, currentUserId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    /**
     * Advances the event's status, sending the background-sync id taken from the event detail, or
     * "0" if none arrived, as in find-event mode.
     */
    private void callUpdateStatus() {
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(R.string.please_wait);
            baseActivity.restClient.updateStatus(eventNo, currentUserId, strBgSyncRequestId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    private void saveDetailsToLocalDb() {
        CompleteMechanicalEventRequest completeMechanicalEventRequest = new CompleteMechanicalEventRequest();
        if (!etMileageHubRead.getText().toString().trim().isEmpty() && !etMileageHubRead.getText().toString().equals("")) {
            completeMechanicalEventRequest.setMileageHubRead(etMileageHubRead.getText().toString());
        } else {
            completeMechanicalEventRequest.setMileageHubRead(String.valueOf(0));
        }

        completeMechanicalEventRequest.setCause(etCause.getText().toString());

        if (layoutMechanicalCorrection.getVisibility() == View.VISIBLE) {
            if (!etCorrection.getText().toString().isEmpty()) {
                completeMechanicalEventRequest.setCorrection(etCorrection.getText().toString());
            }
        }
        completeMechanicalEventRequest.setPhotoBase64(base64Image);

        Log.e(CLASS_TAG, "saving data");
        completeMechanicalEventRequest.save();
        Log.e(CLASS_TAG, "data saved");
    }

    /**
     * Second step of adding a photo. The choice is stored in userChoosenTask before the permission
     * check, so onRequestPermissionsResult can resume the chosen action once access is granted.
     * Items are compared with the TAKE_PHOTO and OPEN_GALLERY labels and with the literal
     * "Cancel".
     */
    private void showCameraGalleryDialog() {
        isSelectPhotoPopupShowing = true;
        final CharSequence[] items = {getString(R.string.lbl_take_photo),
                getString(R.string.lbl_choose_from_library), getString(R.string.back_button_text_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                isSelectPhotoPopupShowing = false;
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
     * Passes the current photo list to the gallery screen and marks the screen type as find-event
     * when in that mode.
     */
    private void showGalleryView() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedPhotoList", (ArrayList) eventPhotoList);
        if (baseActivity.isFromFindEvent)
            bundle.putInt(AppConstants.STRING_SCREEN_TYPE, AppConstants.IS_FROM_FIND_EVENT);
        GalleryGridViewFragment galleryGridViewFragment = new GalleryGridViewFragment();
        galleryGridViewFragment.setArguments(bundle);
        baseActivity.setFragment(galleryGridViewFragment, true);
    }

    // for checking does app have permission
    private boolean isStoragePermissionGranted() {
        // On API 23 and above, a missing storage grant returns false and either shows the
        // rationale or requests access directly, both with code 1. The gallery then opens from
        // onRequestPermissionsResult if access is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                final String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showExternalStorageDailog(permission);
                } else {
                    requestPermissions(permission, 1);
                }
                return false;
            } else {
                return true;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    // for showing the camera permission rationale dialog
    private void showCameraDailog(final String[] permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format(getString(R.string.permission_camera_rationale),
                getString(R.string.permission_to_take_photo)));
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permission, 2);
            }
        });
        builder.show();
    }

    // for showing dialog of permission request if denied
    private void showExternalStorageDailog(final String[] permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format(getString(R.string.permission_external_storage_rationale),
                getString(R.string.permission_to_access_storage)));
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses code 1 so that the answer lands in the storage case of
                // onRequestPermissionsResult.
                requestPermissions(permission, 1);
            }
        });
        builder.show();
    }

    // Method to handle user response for granted or denied permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 comes from the gallery path's storage request, and code 2 from the photo path's
        // camera and storage request. Only the first entry of grantResults is examined in either
        // case.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The gallery opens only if the last choice was the library. A denial in this
                    // case shows no message.
                    if (userChoosenTask.equals(OPEN_GALLERY))
                        openGallery();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Utility.showToast(getActivity(), getString(R.string.permission_camera_rationale));
                }
                break;
        }
    }

    /**
     * Receives the gallery or camera result, turns each picked file into an EventPhoto, and then
     * sets the "View Photos" label from the size of eventPhotoList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A single pick arrives as data.getData(). A multiple pick, allowed by
                    // EXTRA_ALLOW_MULTIPLE in openGallery, arrives as ClipData.
                    if (data.getData() != null) {
                        mCameraUri = data.getData();
                        imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            try {
                                File currentFile = new File(imagePath);
                                long currentFileLastModified = currentFile.lastModified();
                                // Files last modified more than 8 hours ago are rejected. An hour
                                // difference of 9 shows the popup and returns before the image is
                                // used or the label refreshed, while 8 passes. If reading the file
                                // or computing the difference throws, the check is skipped and the
                                // photo is accepted.
                                int mediaHours = 8;
                                int fileHours = Integer.valueOf(Utility.ConvertedTwoDateDifferenecInHours(currentFileLastModified));
                                if (mediaHours < fileHours) {
                                    String errorMessage = "Please select photo which is not older than 8 hrs";
                                    Utility.showErrorMessagePopup(getActivity(), errorMessage);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bindImage(imagePath);
                            preparePhotoListTosave(imagePath);
                        }
                    } else if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        List<String> imagePaths = new ArrayList<String>();
                        // Each picked item goes through the same age check. A too-old item returns
                        // at once, so items added before it stay and items after it are dropped.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            mCameraUri = item.getUri();
                            imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                            try {
                                File currentFile = new File(imagePath);
                                long currentFileLastModified = currentFile.lastModified();
                                int mediaHours = 8;
                                int fileHours = Integer.valueOf(Utility.ConvertedTwoDateDifferenecInHours(currentFileLastModified));
                                if (mediaHours < fileHours) {
                                    String errorMessage = "Please select photo which is not older than 8 hrs";
                                    Utility.showErrorMessagePopup(getActivity(), errorMessage);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            imagePaths.add(imagePath);
                            if (!TextUtils.isEmpty(imagePath)) {
                                selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            }
                            preparePhotoListTosave(imagePath);
                        }
                        // Only the last picked image is bound, so once the view draws, base64Image
                        // holds that image.
                        bindImage(imagePaths.get(imagePaths.size() - 1));
                    }
                } else {
                    // A cancelled or empty gallery result clears the stored URI and path.
                    mCameraUri = null;
                    imagePath = null;
                }
                if (eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
                }
                break;
            case TAKE_PICTURE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera wrote to the URI chosen in takePicture, so its path is the
                        // file. The type is the text after the last dot: "/x/IMG_1.jpg" gives
                        // "jpg", while a path with no dot gives the whole path because lastIndexOf
                        // returns -1. A null URI throws here, is caught, and no photo is added.
                        imagePath = mCameraUri.getPath();
                        selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        Log.e(CLASS_TAG, "" + selectedImageType);
                        bindImage(imagePath);
                        preparePhotoListTosave(imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mCameraUri = null;
                    imagePath = null;
                }
                if (eventPhotoList.size() == 0) {
                    tvImageExtra.setVisibility(View.GONE);
                } else {
                    tvImageExtra.setVisibility(View.VISIBLE);
                    tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
                }
                break;
        }
    }

    // To bind image to imageview after its been captured or selected from gallery

    private void bindImage(final String imagePath) {
        try {
            if (Utility.isEmpty(imagePath))
                return;
            ViewTreeObserver vto = ivAddPhotosEventMechanical.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ivAddPhotosEventMechanical.getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = ivAddPhotosEventMechanical.getMeasuredHeight();
                    int width = 800;
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, width, height);
                    if (bitmap != null)
                        bitmap = BitmapUtils.createBitMap(imagePath, bitmap);
                    if (bitmap != null)
                        base64Image = Utility.convertToBase64String(bitmap);
                    return true;
                }
            });
            isImageChanged = true;
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
    }


    /**
     * Decodes the file at the same size as bindImage (800 wide, the view's measured height),
     * encodes it, and wraps it in an EventPhoto with the selected type, the user, the event number
     * and vendor data from TinyDB. If decoding yields no bitmap, the photo is skipped without a
     * message. The new photo goes into eventPhotoList for the label and gallery, and into
     * photoList for the pause-time save.
     */
    private void preparePhotoListTosave(String imagePath) {
        int height = ivAddPhotosEventMechanical.getMeasuredHeight();
        int width = 800;
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, width, height);

        if (bitmap != null) {
            bitmap = BitmapUtils.createBitMap(imagePath, bitmap);
        }
        if (bitmap != null) {
            base64Image = Utility.convertToBase64String(bitmap);
            EventPhoto eventPhoto = new EventPhoto();
            eventPhoto.setPhotoBase64(base64Image);
            eventPhoto.setImageType(selectedImageType);
            eventPhoto.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
            eventPhoto.setUserID(currentUserId);
            eventPhoto.setEventNo(eventNo);
            eventPhoto.setFileTypeDescription(selectedPhotoDescription);

            // Customer details are attached only for photo types 110 and 109
            if ((selectedPhotoTypeId == 110 || selectedPhotoTypeId == 109) && eventDetailModel != null) {
                eventPhoto.setCustCode(eventDetailModel.getEventDetail().getCustomerCode());
                eventPhoto.setCustName(eventDetailModel.getEventDetail().getCustomerName());
            } else {

                eventPhoto.setCustCode("");
                eventPhoto.setCustName("");
            }
            // Only the first unit of the event is recorded. Without event detail, as in find-event
            // mode, no unit number is set.
            if (eventDetailModel != null && !eventDetailModel.getEventDetail().getUnits().isEmpty()) {
                eventPhoto.setUnitNumber(eventDetailModel.getEventDetail().getUnits().get(0));
            }
            eventPhoto.setVendorCode(Utility.getTinyDB().getVendorId());
            eventPhoto.setVendorName(Utility.getTinyDB().getVendorName());
            eventPhotoList.add(eventPhoto);
            photoList.add(eventPhoto);

        }
    }

    /**
     * Saves every photo inside one ActiveAndroid transaction. Marking it successful before
     * endTransaction is what commits all the saves together.
     */
    private void saveSelectedImagesToLocalDB() {
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < photoList.size(); i++) {
            photoList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    private void openGallery() {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI);
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"),
                TAKE_PICTURE_GALLERY);
    }

    /**
     * Creates the output URI first and keeps it in mCameraUri for onActivityResult. If Utility
     * cannot create it, the camera is not started.
     */
    private void takePicture() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraUri = Utility.getPhotoOutputMediaFileUri(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(cameraIntent, TAKE_PICTURE_CAMERA);
    }

    /**
     * Below API 23 this always returns true. Otherwise it requests whichever of camera and storage
     * is missing, both in one request when both are, all with code 2. It then returns false, so
     * takePicture waits for onRequestPermissionsResult.
     */
    private boolean isRuntimePermissionGranted() {
        // for requesting camera permission
        int checkCameraResult = PackageManager.PERMISSION_DENIED;
        int checkStorageResult = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // for checking does app have permission
        checkCameraResult = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA);
        checkStorageResult = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (checkCameraResult != PackageManager.PERMISSION_GRANTED && checkStorageResult != PackageManager
                .PERMISSION_GRANTED
                ) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return false;
        } else if (checkCameraResult != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            return false;
        } else if (checkStorageResult != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Handler given to the geocoder. It only logs the address from a message whose what is 1, and
     * null for any other message. The map button uses the value returned by getAddressFromLocation
     * instead.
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

            Log.e(CLASS_TAG, "" + locationAddress);
        }
    }

    /**
     * Checks in this order and stops at the first failure with a message: a photo (base64Image), a
     * cause, a correction only while its layout is visible, a non-empty price, a price not above
     * AppConstants.ESTIMATED_PRICE_LIMIT, and notes only when no created-event data exists.
     */
    public boolean isValid() {

        if (TextUtils.isEmpty(base64Image)) {
            Utility.showToast(getString(R.string.toast_please_select_repair_photo));
            return false;
        }


        if (etCause.getText().toString().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_cause));
            return false;
        }

        if (layoutMechanicalCorrection.getVisibility() == View.VISIBLE) {
            if (etCorrection.getText().toString().isEmpty()) {
                Utility.showToast(getActivity(), getString(R.string.toast_please_enter_correction));
                return false;
            }
        }

        if (etEstimatedPriceMechanicalEvent.getText().toString().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_estimated_cost));
            return false;
        }

        // The price is parsed as a double. A value equal to the limit passes; only a larger one
        // shows the popup.
        if (Double.parseDouble(etEstimatedPriceMechanicalEvent.getText().toString()) > AppConstants.ESTIMATED_PRICE_LIMIT) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.estimated_price_validate));
            return false;
        }

        if (etNotesCompleteMechanicalEvent.getText().toString().isEmpty() && createdEventDataModel == null) {
            Utility.showToast(getString(R.string.toast_please_enter_notes));
            return false;
        }

        return true;
    }

    /**
     * Dispatches on the response type, and each branch hides the progress dialog its request
     * opened. The normal chain runs EventDetailModel, then GetCustomerModel, then GetStatusModel,
     * which also starts the session check answered by GetHasSessionActiveModel.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof EventDetailModel) {
            try {
                baseActivity.hideProgressDialog();
                eventDetailModel = (EventDetailModel) object;
                // A missing detail or a false result ends the chain with an error popup, using the
                // offline variant for the system-offline status code.
                if (eventDetailModel.getEventDetail() == null || !eventDetailModel.getResult()) {
                    if (eventDetailModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                        baseActivity.showErrorMessagePopupForOfflineMode(eventDetailModel.getErrorMessage());
                    } else {
                        Utility.showErrorMessagePopup(getActivity(), eventDetailModel.getErrorMessage());
                    }
                } else {
                    // The chain continues only when a customer id is present. Without one, no
                    // customer or status request is made, so the button label and field states
                    // stay as they were.
                    if (!TextUtils.isEmpty(eventDetailModel.getEventDetail().getCustomerId())) {
                        Utility.getTinyDB().setCustomerName(eventDetailModel.getEventDetail().getCustomerName());
                        isCustomerMileageRequired = eventDetailModel.getEventDetail().getCustomerMileageRequired();
                        strBgSyncRequestId = eventDetailModel.getEventDetail().getBgsyncRequestId();
                        callGetCustomerDetail(eventDetailModel.getEventDetail().getCustomerId());
                        Utility.getTinyDB().setBgSyncReqId(eventDetailModel.getEventDetail().getBgsyncRequestId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (object instanceof GetStatusModel) {
            baseActivity.hideProgressDialog();
            // The session check runs only for a user id other than 0, and it opens its own
            // progress dialog after this one was hidden.
            if (Utility.getTinyDB().getUserId() != 0) {
                checkIsActiveSession();
            }
            try {
                GetStatusModel getStatusModel = (GetStatusModel) object;
                if (getStatusModel.getResult()) {
                    // The next status labels the button, while the current status decides which
                    // fields are editable and whether the prefill runs.
                    updateStatusButtonText(getStatusModel.getNextStatus());
                    updateEditableFeilds(getStatusModel.getCurrentStatus());
                    populateCreatedEventData(getStatusModel.getCurrentStatus());
                } else {
                    if (getStatusModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                        baseActivity.showErrorMessagePopupForOfflineMode(getStatusModel.getErrorMessage());
                    } else {
                        // Any other failure shows a dialog whose OK leaves the screen through the
                        // activity's back handling.
                        showErrorMessageLocalDialog(getStatusModel.getErrorMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (object instanceof GetCustomerModel) {
            baseActivity.hideProgressDialog();
            GetCustomerModel getCustomerModel = (GetCustomerModel) object;
            if (getCustomerModel.getResult()) {
                // The customer's cost limit is stored in TinyDB before the view is filled and the
                // status is requested.
                Utility.getTinyDB().setMaxRepairCostBeforeApproval(getCustomerModel.getMaxRepairCostBeforeApproval());
                updateView();
                callGetNextStatus();
            } else {
                Utility.showToast(getActivity(), getCustomerModel.getErrorMessage());
            }
        }

        if (object instanceof GetHasSessionActiveModel) {
            baseActivity.hideProgressDialog();
            GetHasSessionActiveModel getHasSessionActiveModel = (GetHasSessionActiveModel) object;
            // A false result means the session is no longer active, and the popup forces a logout.
            if (!getHasSessionActiveModel.getResult()) {
                showSessionExpirePopup(getHasSessionActiveModel.getErrorMessage());
            }
        }
    }

    /**
     * Non-cancelable popup. Its OK stops the login-status service, stops the location service if
     * it is running, and logs the user out through the rest client.
     */
    public void showSessionExpirePopup(String errorMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(
                    errorMessage)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                                    if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                                        baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                                    }
                                    baseActivity.showProgressDialog(R.string.please_wait);
                                    baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);


                                }
                            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the framework AlertDialog rather than the AppCompat one. OK dismisses it and triggers
     * the activity's back press.
     */
    private void showErrorMessageLocalDialog(String errorMessage) {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setMessage(
                    errorMessage)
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
            android.app.AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failed request ends here with a toast; the failed step of the chain is not retried.
     */
    @Override
    public void onFailure(String message) {
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    /**
     * Fills the contact, address, VIN and complaint from the event detail, plus the reference and
     * company fields in the activity header. The zip is appended only when present and non-empty:
     * city "A", state "B" and zip "1" give "A, B, 1", while an empty zip gives "A, B". The VIN
     * line is shown only when a non-empty VIN arrives.
     */
    private void updateView() {
        tvPointOfContactValue.setText(eventDetailModel.getEventDetail().getEventProvider());

        tvPointOfContactNumber.setText(eventDetailModel.getEventDetail().getPointOfContactPhoneNo());
        tvLocationAddress.setText(eventDetailModel.getEventDetail().getStreet());
        String strZip = (((eventDetailModel.getEventDetail().getZip() != null) && (!eventDetailModel.getEventDetail().getZip().equalsIgnoreCase("")))) ? ", " + eventDetailModel.getEventDetail().getZip() : "";
        String location = eventDetailModel.getEventDetail().getCity() + ", " + eventDetailModel.getEventDetail().getState() + strZip;
        tvLocationCityState.setText(location);

        if (eventDetailModel.getEventDetail().getVIN() != null) {
            if (!eventDetailModel.getEventDetail().getVIN().isEmpty()) {
                String vinNumber = String.format(getString(R.string.vin_number_value), eventDetailModel.getEventDetail().getVIN());
                tvVinValueMech.setVisibility(View.VISIBLE);
                tvVinValueMech.setText(vinNumber);
            }
        }

        tvComplaintIssueValue.setText(eventDetailModel.getEventDetail().getAssignment());
        etComplaintIssueMechanical.setText(eventDetailModel.getEventDetail().getAssignment());
        baseActivity.tvReferenceValue.setText(eventDetailModel.getEventDetail().getEventNo());
        baseActivity.tvEventCompanyName.setText(eventDetailModel.getEventDetail().getCustomerName());
    }


    /**
     * Find-event counterpart of updateView. The zip is always appended with its comma, and the VIN
     * line is not touched.
     */
    private void updateViewForFindEvent() {
        tvPointOfContactValue.setText(findEventDetailsModel.getEventProvider());
        tvPointOfContactNumber.setText(findEventDetailsModel.getPointOfContactPhone());
        tvLocationAddress.setText(findEventDetailsModel.getStreet());
        String location = findEventDetailsModel.getCity() + ", " + findEventDetailsModel.getState() + ", " + findEventDetailsModel.getZip();
        tvLocationCityState.setText(location);
        tvComplaintIssueValue.setText(findEventDetailsModel.getAssignment());
        etComplaintIssueMechanical.setText(findEventDetailsModel.getAssignment());
        baseActivity.tvReferenceValue.setText(String.valueOf(findEventDetailsModel.getEventNumber()));
        baseActivity.tvEventCompanyName.setText(findEventDetailsModel.getCustomerName());
    }

    /**
     * Receives the next status. The correction field is shown only when that status is "Complete",
     * which also makes the correction required in isValid.
     */
    private void updateStatusButtonText(String currentStatus) {

        if (currentStatus.equalsIgnoreCase("Complete")) {
            layoutMechanicalCorrection.setVisibility(View.VISIBLE);
        } else {
            layoutMechanicalCorrection.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(currentStatus)) {

            baseActivity.btnEventArrived.setText(currentStatus);

        } else {
            baseActivity.btnEventArrived.setText("");
        }
    }

    /**
     * Working, Arrived and Complete (in any letter case) unlock the photo button and the cause,
     * notes, mileage, price and engine-hours fields with the normal background. Any other status
     * locks them with the gray background. The photo button gets its click listener only here, so
     * photos cannot be added before a status response. The engine-hours views are made visible
     * only in the unlocked case, and the correction field is not touched.
     */
    private void updateEditableFeilds(String status) {

        if (status.equalsIgnoreCase("Working") || status.equalsIgnoreCase("Arrived") ||
                status.equalsIgnoreCase("Complete")) {
            ivAddPhotosEventMechanical.setOnClickListener(this);
            etCause.setFocusable(true);
            etCause.setFocusableInTouchMode(true);
            etCause.setClickable(true);
            etCause.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));

            etNotesCompleteMechanicalEvent.setFocusable(true);
            etNotesCompleteMechanicalEvent.setFocusableInTouchMode(true);
            etNotesCompleteMechanicalEvent.setClickable(true);
            etNotesCompleteMechanicalEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .edit_text_rectangle));

            etMileageHubRead.setFocusable(true);
            etMileageHubRead.setFocusableInTouchMode(true);
            etMileageHubRead.setClickable(true);
            etMileageHubRead.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));

            etEstimatedPriceMechanicalEvent.setFocusable(true);
            etEstimatedPriceMechanicalEvent.setFocusableInTouchMode(true);
            etEstimatedPriceMechanicalEvent.setClickable(true);
            etEstimatedPriceMechanicalEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            tvEventMechanicalEngineHours.setVisibility(View.VISIBLE);
            etEngineHoursMechanicalEvent.setVisibility(View.VISIBLE);
            etEngineHoursMechanicalEvent.setFocusable(true);
            etEngineHoursMechanicalEvent.setFocusableInTouchMode(true);
            etEngineHoursMechanicalEvent.setClickable(true);
            etEngineHoursMechanicalEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
        } else {
            ivAddPhotosEventMechanical.setOnClickListener(null);
            etCause.setFocusable(false);
            etCause.setFocusableInTouchMode(false);
            etCause.setClickable(false);
            etCause.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));

            etNotesCompleteMechanicalEvent.setFocusable(false);
            etNotesCompleteMechanicalEvent.setFocusableInTouchMode(false);
            etNotesCompleteMechanicalEvent.setClickable(false);
            etNotesCompleteMechanicalEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .edit_text_light_gray));

            etMileageHubRead.setFocusable(false);
            etMileageHubRead.setFocusableInTouchMode(false);
            etMileageHubRead.setClickable(false);
            etMileageHubRead.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));

            etEstimatedPriceMechanicalEvent.setFocusable(false);
            etEstimatedPriceMechanicalEvent.setFocusableInTouchMode(false);
            etEstimatedPriceMechanicalEvent.setClickable(false);
            etEstimatedPriceMechanicalEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));

            etEngineHoursMechanicalEvent.setFocusable(false);
            etEngineHoursMechanicalEvent.setFocusableInTouchMode(false);
            etEngineHoursMechanicalEvent.setClickable(false);
            etEngineHoursMechanicalEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));

        }
    }

    /**
     * With created-event data and status Arrived or Working, the fields are filled from that data,
     * with the cause taken from its complaint. On Working, the filled form is saved at once as the
     * local draft.
     */
    private void populateCreatedEventData(String status) {
        if (createdEventDataModel != null) {
            if (status.equalsIgnoreCase("Arrived") || status.equalsIgnoreCase("Working")) {
                etEstimatedPriceMechanicalEvent.setText(createdEventDataModel.getEstimatedPrice());
                etMileageHubRead.setText(createdEventDataModel.getMileageHubRead());
                etNotesCompleteMechanicalEvent.setText(createdEventDataModel.getNotes());
                etEngineHoursMechanicalEvent.setText(createdEventDataModel.getEngineHours());
                etCause.setText(createdEventDataModel.getComplaint());
            }
            if (status.equalsIgnoreCase("Working")) {
                saveEventData();
            }
        }
    }

    /**
     * Find-event mode returns through the activity's back handling. Otherwise the back stack is
     * cleared and OpenEventsByYardsFragment is shown when TinyDB reports yards list availability,
     * or OpenEventsFragment when it does not.
     */
    private void goBackToOpenEvents() {
        try {
            if (baseActivity.isFromFindEvent) {
                getActivity().onBackPressed();
            } else {

                if (Utility.getTinyDB().getYardsListAvailablity()) {
                    baseActivity.clearStack();
                    OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                    baseActivity.setFragment(openEventsByYardsFragment, false);
                } else {
                    baseActivity.clearStack();
                    OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                    baseActivity.setFragment(openEventsFragment, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
