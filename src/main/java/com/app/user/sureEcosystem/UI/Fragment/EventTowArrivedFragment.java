/*
 * Runs the tow-event screen from the arrived stage onward. It shows the event's contact, pickup
 * and tow destination, lets the user attach photos, edit mileage, notes, correction and price, and
 * either advances the event status or hands a completed request to sign-off. For a normal event,
 * onActivityCreated reads the event number and the saved draft from the local DB. It then starts a
 * chain of REST calls: event detail, then customer, then next status, then a session check. Each
 * response comes back through the single onSuccess callback and is dispatched by its result type.
 * For a find event, the screen is filled from the passed FindEventDetailsModel and only the next
 * status is fetched. Photos flow from camera or gallery into base64Image and two photo lists.
 * Drafts and photos are written back to the DB in onPause.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.app.user.sureEcosystem.Model.TowLocation;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteTowEventRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.GetCustomerRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.BitmapUtils;
import com.app.user.sureEcosystem.Tools.ImageFilePath;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.TowDestinationRecyclerViewAdapter;
import com.app.user.sureEcosystem.UI.App;
import com.app.user.sureEcosystem.gps.GeoCodingLocation;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the REST callback, the tow-destination row click listener and the activity's back-press
 * handler. It also receives every click on its own views and on the shared toolbar through
 * onClick.
 */
public class EventTowArrivedFragment extends BaseFragment implements IApiCallBack, TowDestinationRecyclerViewAdapter.ItemClickListener, IFragmentBackPressed {

    /**
     * Used both as the log tag and as the identifier passed to BaseActivity.showPopupMenu for the
     * lock button.
     */
    public static final String CLASS_TAG = EventTowArrivedFragment.class.getSimpleName();
    /**
     * Bundle key under which the filled CompleteTowEventRequest is handed to EventSignOffFragment.
     */
    public static final String REQUEST_OBJECT_COMPLETE_TOW = "completeTow";
    /**
     * Bundle key for the FindEventDetailsModel, added next to the request only when the screen was
     * opened from find event.
     */
    public static final String REQUEST_OBJECT_COMPLETE_TIRE_FIND_EVENT = "completeFindEvent";
    /**
     * Shared by the camera permission request and the camera activity result, so
     * onRequestPermissionsResult and onActivityResult both branch on it.
     */
    private static final int TAKE_PICTURE_CAMERA = 4;
    /**
     * Shared by the storage permission request and the gallery picker result.
     */
    private static final int TAKE_PICTURE_GALLERY = 5;
    /**
     * Assigned in onActivityCreated and null before it, which is why onResume checks it before
     * touching the toolbar.
     */
    private BaseActivity baseActivity;
    /**
     * Read from the "findEvent" argument in onCreate and used only when
     * BaseActivity.isFromFindEvent is true.
     */
    private FindEventDetailsModel findEventDetailsModel;
    /**
     * Stays null until the event-detail response arrives, so preparePhotoListTosave checks it
     * before copying customer and unit data into a photo.
     */
    private EventDetailModel eventDetailModel;
    /**
     * Taken from TinyDB in onActivityCreated, and replaced by the find-event number when
     * createObjectForFindEvent runs.
     */
    private String eventNo;
    private String eventProviderId;
    private TextView tvPointOfContactValue;
    private TextView tvPointOfContactNumber;
    private TextView tvComplaintIssueValue;
    private EditText etComplaintIssueTowing;
    private TextView tvLocationAddress;
    private TextView tvLocationCityState;
    private TextView tvDestinationAddress;
    private TextView tvDestinationCityState;
    private TextView tvVinValueTow;
    private TextView tvAdditionalInfoValue;
    private Button btnMapItTowDestination, btnMapItTowLocation;
    private EditText etMileageHUB;
    private EditText etNotesCompleteTowEvent;
    private EditText etCorrectionNotes;
    private EditText etEstimatedPriceTowEvent;
    private TowDestinationRecyclerViewAdapter towDestinationRecyclerViewAdapter;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private boolean isPhotoTypePopupShowing = false, isSelectPhotoPopupShowing = false;
    private ImageView ivCaptureImageEventTow;
    /**
     * The dialog labels double as the keys compared in showCameraGalleryDialog and
     * onRequestPermissionsResult, so changing the text changes both at once.
     */
    private String TAKE_PHOTO = "Take Photo";
    private String OPEN_GALLERY = "Choose from Library";
    private String VIEW_GALLERY = "View Gallery";
    /**
     * base64Image always holds the most recently processed photo, and isValid refuses completion
     * while it is empty. strBgSyncRequestId stays "0" until the event-detail response supplies
     * one.
     */
    private String userChoosenTask, imagePath, base64Image = "", selectedImageType = "", currentUserId, strBgSyncRequestId = "0";
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so onActivityResult can still read
     * the camera output location after the fragment is recreated while the camera app was open.
     */
    private Uri mCameraUri;
    /**
     * Every photo on this screen goes here as well as into eventPhotoList, and onPause saves this
     * list to the local DB.
     */
    private List<EventPhoto> photoList = new ArrayList<>();
    /**
     * This is the list whose size drives the "View Photos (n)" label and which is handed to the
     * gallery view.
     */
    private List<EventPhoto> eventPhotoList;
    private CompleteTowEventRequest completeTowEventRequest;
    private String geoCode;
    /**
     * Filled by updateView or updateViewForFindEvent and shared with the destination adapter. Its
     * first entry becomes the tow destination.
     */
    private ArrayList<TowLocation> towLocationArrayList = new ArrayList<>();
    /**
     * Built as "street, stop, city, state, zip" from the first tow location, or " , , , , " when
     * there is none, and sent in the complete request.
     */
    private String towDestination;
    private boolean isImageChanged = false;
    /**
     * Non-null when a locally created event record exists for this event and user. That changes
     * the mileage filter, makes notes optional in isValid, and lets populateCreatedEventData
     * refill the fields.
     */
    private CreatedEventDataModel createdEventDataModel;
    private TextView tvImageExtra;
    /**
     * Stays -1 until a photo type is submitted in showPhotoTypePopup. Type ids 110 and 109 are the
     * ones that attach customer code and name to a photo.
     */
    private int selectedPhotoTypeId = -1;
    private String selectedPhotoDescription;
    private RecyclerView rvTowDestination;
    private LinearLayout layoutMileageHub;
    private View viewMileageHub;
    /**
     * Set from the event detail for normal events, or from the find-event model. When false, an
     * empty mileage is sent as "0".
     */
    private boolean isCustomerMileageRequired;
    private LinearLayout layoutTowCorrection;


    /**
     * Creates the request object once, so that createRequestObject and createObjectForFindEvent
     * can fill the same instance on every Complete tap. Also restores the camera URI and reads the
     * fragment arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        completeTowEventRequest = new CompleteTowEventRequest();
        // Restored here, before any result is delivered, because onActivityResult reads mCameraUri
        // to locate the captured file.
        if (savedInstanceState != null)
            mCameraUri = savedInstanceState.getParcelable("cameraUri");
        Bundle arguments = getArguments();
        if (arguments != null) {
            findEventDetailsModel = arguments.getParcelable("findEvent");
            eventProviderId = arguments.getString("eventProviderId");
        }
    }

    /**
     * Inflates the layout and binds every view before onActivityCreated, which relies on those
     * references to restore drafts and apply filters.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_tow_arrived_fragment, container, false);
        initView(view);
        return view;
    }


    /**
     * Looks up every view this fragment writes to later and routes clicks on the phone number, map
     * buttons, photo image and photo-count label to onClick. It also sets the price field's input
     * filter.
     */
    private void initView(View view) {
        LinearLayout layoutTowArrived = view.findViewById(R.id.layoutTowArrived);
        // The root layout's touch listener hides the keyboard and returns true, so taps on empty
        // space are consumed instead of reaching the layout.
        layoutTowArrived.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });
        tvPointOfContactValue = view.findViewById(R.id.tvPointOfContactValue);
        tvPointOfContactNumber = view.findViewById(R.id.tvPointOfContactNumberTow);
        tvPointOfContactNumber.setOnClickListener(this);
        tvComplaintIssueValue = view.findViewById(R.id.tvComplaintIssueValue);
        etComplaintIssueTowing = view.findViewById(R.id.etComplaintIssueTowing);
        tvLocationAddress = view.findViewById(R.id.tvLocationAddress);
        tvImageExtra = view.findViewById(R.id.tvImageExtra);
        tvLocationCityState = view.findViewById(R.id.tvLocationCityState);
        tvDestinationAddress = view.findViewById(R.id.tvDestinationAddress);
        tvDestinationCityState = view.findViewById(R.id.tvDestinationCityState);
        tvVinValueTow = view.findViewById(R.id.tvVinValueTow);
        tvAdditionalInfoValue = view.findViewById(R.id.tvAdditionalInfoValue);
        btnMapItTowLocation = view.findViewById(R.id.btnMapItTowLocation);
        btnMapItTowDestination = view.findViewById(R.id.btnMapItTowDestination);
        layoutMileageHub = view.findViewById(R.id.layoutMileageHub);

        etNotesCompleteTowEvent = view.findViewById(R.id.etNotesCompleteTowEvent);
        etEstimatedPriceTowEvent = view.findViewById(R.id.etEstimatedPriceTowEvent);
        etCorrectionNotes = view.findViewById(R.id.etCorrectionNotes);
        layoutTowCorrection = view.findViewById(R.id.layoutTowCorrection);
        viewMileageHub = view.findViewById(R.id.viewMileageHub);

        // Stored as text, because the empty checks and Integer.parseInt calls later in the class
        // work on this string form.
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());

        btnMapItTowLocation.setOnClickListener(this);
        btnMapItTowDestination.setOnClickListener(this);

        rvTowDestination = view.findViewById(R.id.rvTowDestination);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvTowDestination.setLayoutManager(linearLayoutManager);

        etMileageHUB = view.findViewById(R.id.etMileageHUBTow);
        // Only the price field is filtered here. The mileage field's filter is chosen in
        // onActivityCreated, because it depends on whether a created-event record exists. If
        // getInputFilter returns null, the price field keeps its default filters.
        InputFilter filter = Utility.getInputFilter(2);
        if (filter != null) {
            etEstimatedPriceTowEvent.setFilters(new InputFilter[]{filter});
        }

        ivCaptureImageEventTow = view.findViewById(R.id.ivCaptureImageEventTow);
        // This listener can later be removed by updateEditableFeilds when the current status does
        // not allow edits, which disables adding photos.
        ivCaptureImageEventTow.setOnClickListener(this);
        tvImageExtra.setOnClickListener(this);
    }

    /**
     * Stores the two popup flags and BaseActivity's two source flags. onActivityCreated restores
     * the flags and reopens the popup that was showing. baseActivity must already be assigned when
     * this runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isPhotoTypePopupShowing", isPhotoTypePopupShowing);
        outState.putBoolean("isSelectPhotoPopupShowing", isSelectPhotoPopupShowing);
        outState.putBoolean("isFromUnitDetails", baseActivity.isFromUnitDetails);
        outState.putBoolean("isFromFindEvent", baseActivity.isFromFindEvent);
        outState.putParcelable("cameraUri", mCameraUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates a fresh adapter over the shared towLocationArrayList on each call. It must run
     * before updateStatusButtonText, which calls notifyDataSetChanged on this adapter.
     */
    private void setAdapter() {
        towDestinationRecyclerViewAdapter = new TowDestinationRecyclerViewAdapter(towLocationArrayList, baseActivity);
        rvTowDestination.setAdapter(towDestinationRecyclerViewAdapter);
        towDestinationRecyclerViewAdapter.setOnItemClickListener(this);
        towDestinationRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Wires this fragment to BaseActivity, restores state, picks the event number, and loads the
     * photos and draft. It then starts either the normal REST chain or the find-event path, and
     * finally chooses the mileage input filter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = ((BaseActivity) getActivity());
        // From here on, every REST response, including the ones started by later steps, is
        // delivered to this fragment's onSuccess or onFailure.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.setFragmentBackPressed(this);
        /*
         * Restore state if any
         * */
        if (savedInstanceState != null) {
            // The source flags are restored before they are read below, so a recreated screen
            // follows the same normal or find-event path as before.
            baseActivity.isFromFindEvent = savedInstanceState.getBoolean("isFromFindEvent");
            baseActivity.isFromUnitDetails = savedInstanceState.getBoolean("isFromUnitDetails");
            // Only one popup is reopened, and the photo-type popup wins if both flags were saved
            // as true.
            if (savedInstanceState.getBoolean("isPhotoTypePopupShowing"))
                showPhotoTypePopup();
            else if (savedInstanceState.getBoolean("isSelectPhotoPopupShowing"))
                showCameraGalleryDialog();
        }
        // Unit-details events keep their number under a separate TinyDB entry from the current
        // event.
        if (!baseActivity.isFromUnitDetails) {
            eventNo = Utility.getTinyDB().getCurrentEventNumber();
        } else {
            eventNo = Utility.getTinyDB().getEventIdForUnitDetailsEvent();
        }

        EventDataModel eventDataModel = DBHelper.instance().getEventData(eventNo);
        // Normal events always reload photos from the DB. A find event keeps the list this
        // instance already holds and only creates an empty one when there is none, because its
        // photos are not stored locally.
        if (!baseActivity.isFromFindEvent)
            eventPhotoList = DBHelper.instance().getEventPhoto(eventNo);
        else if (eventPhotoList == null) {
            eventPhotoList = new ArrayList<>();
        }

        if (baseActivity.isFromFindEvent) {
            // A non-empty updatedList on BaseActivity replaces this screen's photos. It is cleared
            // right after copying, so the same update is applied only once.
            if (!baseActivity.updatedList.isEmpty()) {
                eventPhotoList.clear();
                eventPhotoList.addAll(baseActivity.updatedList);
                baseActivity.updatedList.clear();
                updateEventPhotosForFindEvent(eventPhotoList);
            } else {
                if (eventPhotoList != null && !eventPhotoList.isEmpty())
                    updateEventPhotosForFindEvent(eventPhotoList);
            }
        }
        // Copies the current photos into photoList, so that saveSelectedImagesToLocalDB in onPause
        // writes them along with any new ones.
        photoList.addAll(eventPhotoList);
        // The saved draft is restored only for normal events, since onPause saves drafts only for
        // them.
        if (eventDataModel != null && !baseActivity.isFromFindEvent)
            setEventDataAndImage(eventDataModel, eventPhotoList);
        // Normal events start the chain event detail → customer → next status. Each step is
        // triggered from onSuccess when the previous response succeeds.
        if (!baseActivity.isFromFindEvent)
            callGetEventDetail();
        // A find event needs no detail or customer request. The view is filled from the passed
        // model, and only the next status is requested.
        if (baseActivity.isFromFindEvent && findEventDetailsModel != null) {
            isCustomerMileageRequired = findEventDetailsModel.getCustomerMileageRequired();
            updateViewForFindEvent();
            callGetNextStatus();
        }

        // The lookup is skipped when either id is empty. Otherwise both must be numeric, because
        // parseInt throws on non-numeric text. A non-null record changes three things: which mileage filter is used,
        // whether notes are required, and whether the stored values are shown again for later
        // statuses.
        if (!TextUtils.isEmpty(eventNo) && !TextUtils.isEmpty(currentUserId))
            createdEventDataModel = DBHelper.instance().getCreatedEventDataByEventNumber(Integer.parseInt(eventNo), Integer.parseInt(currentUserId));

        //editText filter
        InputFilter filterValue = Utility.getInputFilter(1);
        // If the chosen builder returns null, the mileage field keeps whatever filters it already
        // has.
        InputFilter filterMileageHub = Utility.getInputFilterForCreateEventMileageHub(1);
        if (createdEventDataModel != null) {
            if (filterMileageHub != null) {
               etMileageHUB.setFilters(new InputFilter[]{filterMileageHub});
            }
        } else {
            if (filterValue != null) {
                etMileageHUB.setFilters(new InputFilter[]{filterValue});
            }
        }
    }


    /**
     * Asks the server whether the login session is still active, but only when a network is
     * available. The callback is registered again first, so the GetHasSessionActiveModel reply is
     * dispatched here. An inactive result opens showSessionExpirePopup.
     */
    private void checkIsActiveSession() {
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.restClient.setiApiCallBack(this);
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_API_KEY", String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }

    /**
     * Refills the editable fields from the saved draft. When photos exist, base64Image is set to
     * the last photo, so isValid can pass without a new capture. For example, three photos give
     * the label "View Photos (3)" and the base64 of the photo at index 2.
     */
    private void setEventDataAndImage(EventDataModel eventDataModel, List<EventPhoto> eventPhotoList) {
        etMileageHUB.setText(eventDataModel.getMileageHubRead());
        etNotesCompleteTowEvent.setText(eventDataModel.getNotes());
        etEstimatedPriceTowEvent.setText(eventDataModel.getEstimatedPrice());
        etCorrectionNotes.setText(eventDataModel.getCorrection());
        if (eventPhotoList.size() > 0) {
            tvImageExtra.setVisibility(View.VISIBLE);
            base64Image = eventPhotoList.get(eventPhotoList.size() - 1).getPhotoBase64();
            tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
        } else if (eventPhotoList.size() == 0) {
            tvImageExtra.setVisibility(View.GONE);
        } else {
            tvImageExtra.setVisibility(View.GONE);
        }

    }


    /**
     * Does the photo part of setEventDataAndImage for find events. With a non-empty list, the last
     * photo becomes base64Image and the label shows the count. With an empty list, the label is
     * hidden.
     */
    private void updateEventPhotosForFindEvent(List<EventPhoto> eventPhotoList) {
        if (eventPhotoList.size() > 0) {
            tvImageExtra.setVisibility(View.VISIBLE);
            base64Image = eventPhotoList.get(eventPhotoList.size() - 1).getPhotoBase64();
            tvImageExtra.setText("View Photos (" + eventPhotoList.size() + ")");
        } else if (eventPhotoList.size() == 0) {
            tvImageExtra.setVisibility(View.GONE);
        } else {
            tvImageExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog and requests the customer record. The GetCustomerModel reply hides
     * the dialog in onSuccess and, on success, continues the chain with callGetNextStatus.
     */
    private void callGetCustomerDetail(String customerId) {
        final GetCustomerRequest getCustomerRequest = new GetCustomerRequest("YOUR_API_KEY", customerId);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getCustomer(getCustomerRequest);
    }

    /**
     * Stops with a toast when the event number or user id is empty, since the request needs both.
     * Otherwise the EventDetailModel reply arrives in onSuccess.
     */
    private void callGetEventDetail() {
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
            return;
        }
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getEventDetail(eventNo, currentUserId, eventProviderId);
    }


    /**
     * Reapplies the shared toolbar and back handler on every resume, because other fragments shown
     * in the same activity configure those shared views for themselves.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null) {
            setupToolbar();
            baseActivity.setFragmentBackPressed(this);
        }
    }

    /**
     * Normal events save the draft fields and every photo in photoList each time the screen
     * pauses. The back handler is cleared so presses no longer route here while another screen is
     * in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!baseActivity.isFromFindEvent) {
            saveEventData();
            saveSelectedImagesToLocalDB();
        }
        baseActivity.setFragmentBackPressed(null);
    }

    /**
     * Captures the four editable fields into a new EventDataModel for this event and user.
     * setEventDataAndImage reads it back the next time the screen opens.
     */
    private void saveEventData() {
        EventDataModel eventDataModel = new EventDataModel();
        eventDataModel.setEventNo(eventNo);
        eventDataModel.setUserID(currentUserId);
        eventDataModel.setCorrection(etCorrectionNotes.getText().toString());
        eventDataModel.setMileageHubRead(etMileageHUB.getText().toString());
        eventDataModel.setNotes(etNotesCompleteTowEvent.getText().toString());
        eventDataModel.setEstimatedPrice(etEstimatedPriceTowEvent.getText().toString());
        if (layoutTowCorrection.getVisibility() == View.VISIBLE && !etCorrectionNotes.getText().toString().isEmpty())
            eventDataModel.setCorrection(etCorrectionNotes.getText().toString());
        DBHelper.instance().saveEventData(eventDataModel);
    }

    /**
     * Configures the activity's shared toolbar for this screen. Pause is hidden, and lock is shown
     * only for normal events. The fragment also becomes the click listener for back, lock and the
     * status button.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.event_tow_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        if (!baseActivity.isFromFindEvent)
            baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.btnEventArrived.setOnClickListener(this);
    }

    /**
     * Checks the completion inputs in a fixed order and stops at the first failure with its own
     * message. The order is: photo, mileage (when the customer requires it), correction (when its
     * layout is visible), notes (when no created-event record exists), a non-empty price, and
     * finally the price against ESTIMATED_PRICE_LIMIT.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(base64Image)) {
            Utility.showToast(getString(R.string.toast_please_select_repair_photo));
            return false;
        } else if (etMileageHUB.getText().toString().isEmpty() && isCustomerMileageRequired) {
            Utility.showToast(getString(R.string.toast_please_enter_mileage_hub));
            return false;
        } else if (layoutTowCorrection.getVisibility() == View.VISIBLE && etCorrectionNotes.getText().toString().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_correction));
            return false;
        } else if (etNotesCompleteTowEvent.getText().toString().isEmpty() && createdEventDataModel == null) {
            Utility.showToast(getString(R.string.toast_please_enter_notes));
            return false;
        } else if (etEstimatedPriceTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_estimated_cost));
            return false;
        }

        else if (Double.parseDouble(etEstimatedPriceTowEvent.getText().toString()) > AppConstants.ESTIMATED_PRICE_LIMIT) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.estimated_price_validate));
            return false;
        }
        return true;

    }

    /**
     * Dispatches every click this fragment listens to by view id, hiding the keyboard first. Any
     * exception thrown by a branch is printed and the click is otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            Utility.hideKeyboard(v, getActivity());
            switch (v.getId()) {
                case R.id.btnEventArrived:
                    // updateStatusButtonText writes "Complete" when completion is the next status.
                    // Any other text, including the empty text set after a failed detail load,
                    // sends a status update instead.
                    if (baseActivity.btnEventArrived.getText().equals("Complete")) {
                        if (isValid()) {
                            EventSignOffFragment eventSignOffFragment = new EventSignOffFragment();
                            Bundle bundle;
                            // The same request instance is refilled from the current fields on
                            // each tap, so values from a previous attempt are overwritten.
                            completeTowEventRequest = createRequestObject();
                            if (!baseActivity.isFromFindEvent) {
                                if (completeTowEventRequest != null) {
                                    // Both paths open sign-off with the unit marked not ready to
                                    // roll and an empty reason.
                                    completeTowEventRequest.setUnitReadyToRoll(false);
                                    completeTowEventRequest.setReasonNotReadyToRoll("");
                                    bundle = new Bundle();
                                    bundle.putParcelable(REQUEST_OBJECT_COMPLETE_TOW, completeTowEventRequest);
                                    eventSignOffFragment.setArguments(bundle);
                                    baseActivity.setFragment(eventSignOffFragment, true);
                                }
                            } else { //from find event
                                if (completeTowEventRequest != null) {
                                    completeTowEventRequest.setUnitReadyToRoll(false);
                                    completeTowEventRequest.setReasonNotReadyToRoll("");
                                    bundle = new Bundle();
                                    bundle.putParcelable(REQUEST_OBJECT_COMPLETE_TOW, completeTowEventRequest);
                                    if (findEventDetailsModel != null) {
                                        // Find-event sign-off also receives the find-event model,
                                        // alongside the request, under its own key.
                                        bundle.putParcelable(REQUEST_OBJECT_COMPLETE_TIRE_FIND_EVENT, findEventDetailsModel);
                                    }
                                    eventSignOffFragment.setArguments(bundle);
                                    baseActivity.setFragment(eventSignOffFragment, true);
                                }
                            }

                        }
                    } else {
                        callUpdateStatus();
                    }
                    break;
                case R.id.btnMapItTowDestination:
                    String destinationAddress = tvDestinationAddress.getText().toString().trim() + "," + tvDestinationCityState.getText().toString().trim();
                    if (!destinationAddress.isEmpty()) {
                        // Geocodes the joined destination text. When no coordinates come back,
                        // nothing is opened.
                        LatLng latLng = Utility.getLatLongFromAddress(destinationAddress);
                        if (latLng != null) {
                            Double lat = latLng.latitude;
                            Double lng = latLng.longitude;
                            Log.e(CLASS_TAG, "lat " + lat + "lng " + lng);
                            String uri = "http://maps.google.com/maps?q=" + lat + "," + lng + "&iwloc=A&hl=es";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.btnMapItTowLocation:
                    String locAddress = tvLocationAddress.getText().toString().trim() + "," + tvLocationCityState.getText().toString().trim();
                    // Geocodes the pickup address and opens a maps URL in one of three ways. Both
                    // coordinates non-zero give a coordinate query. A result with a zero
                    // coordinate falls back to a query on the city and state text alone. A null
                    // result falls back to a query on the full address text.
                    GetLatLongModel getLatLongModel = new GeoCodingLocation().getAddressFromLocation(locAddress, App.getContext(), new GeocoderHandler());
                    if (getLatLongModel != null && getLatLongModel.getLat() != 0 && getLatLongModel.getLong() != 0) {
                        Log.e(CLASS_TAG, getLatLongModel.getLat() + "\n" + getLatLongModel.getLong());
                        String uri = "http://maps.google.com/maps?q=" + getLatLongModel.getLat() + "," + getLatLongModel.getLong() + "&iwloc=A&hl=es";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } else if (getLatLongModel != null && (getLatLongModel.getLat() == 0 || getLatLongModel.getLong() == 0)) {
                        Log.e(CLASS_TAG, "else if");
                        String uri = "http://maps.google.com/maps?q=" + Uri.encode(tvLocationCityState.getText().toString().trim()) + "&iwloc=A&hl=es";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } else {
                        Log.e(CLASS_TAG, "else");
                        String uri = "http://maps.google.com/maps?q=" + Uri.encode(locAddress) + "&iwloc=A&hl=es";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    }
                    break;
                case R.id.toolbarBtnPause:
                    Utility.loadPauseReasonFragment(baseActivity);
                    break;
                case R.id.toolbarBtnLock:
                    baseActivity.showPopupMenu(CLASS_TAG);
                    break;
                case R.id.tvBtnBackButton:
                    goBackToOpenEvents();
                    break;
                case R.id.tvPointOfContactNumberTow:
                    // Dials only when the device reports calling support. The number is
                    // URI-encoded so spaces and symbols survive the tel: URI.
                    if (Utility.isCallingSupported(baseActivity)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(tvPointOfContactNumber.getText().toString().trim())));
                        startActivity(intent);
                    } else
                        Utility.showToast(getString(R.string.no_dialer_error_message));
                    break;
                case R.id.tvImageExtra:
                    // Opens the photo grid with the current photos.
                    showGalleryView();
                    break;

                case R.id.ivCaptureImageEventTow:
                    Utility.hideKeyboard(getView(), getActivity());
                    showPhotoTypePopup();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a tap on a tow destination row with the same three-way fallback as the pickup map
     * button. When a coordinate is zero, it falls back to the state text passed by the adapter.
     */
    @Override
    public void onItemClick(String street, String state) {
        String locationAddress = street.trim() + "," + state.trim();
        GetLatLongModel getLatLongModel = new GeoCodingLocation().getAddressFromLocation(locationAddress, App.getContext(), new GeocoderHandler());
        if (getLatLongModel != null && getLatLongModel.getLat() != 0 && getLatLongModel.getLong() != 0) {
            Log.e(CLASS_TAG, getLatLongModel.getLat() + "\n" + getLatLongModel.getLong());
            String uri = "http://maps.google.com/maps?q=" + getLatLongModel.getLat() + "," + getLatLongModel.getLong() + "&iwloc=A&hl=es";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } else if (getLatLongModel != null && (getLatLongModel.getLat() == 0 || getLatLongModel.getLong() == 0)) {
            Log.e(CLASS_TAG, "else if");
            String uri = "http://maps.google.com/maps?q=" + Uri.encode(state.trim()) + "&iwloc=A&hl=es";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } else {
            Log.e(CLASS_TAG, "else");
            String uri = "http://maps.google.com/maps?q=" + Uri.encode(locationAddress) + "&iwloc=A&hl=es";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        }
    }

    /**
     * Called through IFragmentBackPressed, which onActivityCreated and onResume register on
     * BaseActivity.
     */
    @Override
    public void handleBackPressed() {
        goBackToOpenEvents();
    }

    /**
     * Shows a dialog for picking a photo type before capture. The flag lets onSaveInstanceState
     * and onActivityCreated reopen it after recreation. Unit-details events use their own type
     * list. "Repair Before" is preselected when the adapter contains it. Submitting maps the
     * chosen description to its type id, closes this dialog and opens the camera/gallery choice.
     */
    private void showPhotoTypePopup() {
        isPhotoTypePopupShowing = true;
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        LayoutInflater inflater = ((BaseActivity) getActivity()).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.photo_type_popup, null);
        dialog.setView(dialogView);
        dialog.setTitle(getString(R.string.photo_type_id_popup_title));
        dialog.setCanceledOnTouchOutside(true);
        final Spinner spinnerPhotoType = dialogView.findViewById(R.id.spinnerPhotoType);
        ImageView ivSpinnerPhotoType = dialogView.findViewById(R.id.ivSpinnerPhotoType);
        final ArrayList<String> photoTypeList = new ArrayList<>();
        ArrayList<String> photoTypesDescriptionList;
        if (baseActivity.isFromUnitDetails)
            photoTypesDescriptionList = DBHelper.instance().getPhotoTypesDescriptionForUnitDetailsEvent();
        else
            photoTypesDescriptionList = DBHelper.instance().getPhotoTypesDescription();
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, photoTypesDescriptionList);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPhotoType.setAdapter(mAdapter);
        ivSpinnerPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPhotoType.performClick();
            }
        });
        // getPosition searches the adapter's descriptions for this exact text.
        spinnerPhotoType.setSelection(mAdapter.getPosition("Repair Before"));
        ivSpinnerPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerPhotoType.performClick();
            }
        });
        Button btnSubmitPhotoTypePopup = dialogView.findViewById(R.id.btnSubmitPhotoTypePopup);
        btnSubmitPhotoTypePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared here on submit, before the next dialog sets its own flag.
                isPhotoTypePopupShowing = false;
                selectedPhotoDescription = spinnerPhotoType.getSelectedItem().toString();
                if (baseActivity.isFromUnitDetails)
                    selectedPhotoTypeId = DBHelper.instance().getPhotoTypesIdFromDescriptionForUnitDetailsEvent(selectedPhotoDescription);
                else
                    selectedPhotoTypeId = DBHelper.instance().getPhotoTypesIdFromDescription(selectedPhotoDescription);
                Log.e(CLASS_TAG, "" + selectedPhotoTypeId);
                dialog.dismiss();
                showCameraGalleryDialog();
            }
        });
        dialog.show();
    }

    /**
     * Fills the shared request from the current screen state and returns it. Mileage becomes "0"
     * when the customer does not require it and the field is blank; otherwise the trimmed text is
     * sent. The photo is the latest base64Image, and the image id is selectedPhotoTypeId as text,
     * so "-1" if no type was submitted during this screen's life.
     */
    private CompleteTowEventRequest createRequestObject() {
        completeTowEventRequest.setApiKey("YOUR_API_KEY");
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        geoCode = Utility.getTinyDB().getLatLong();
        String estimatedCost = etEstimatedPriceTowEvent.getText().toString();
        String notes = etNotesCompleteTowEvent.getText().toString();
        completeTowEventRequest.setNotes(notes);
        completeTowEventRequest.setEventNo(eventNo);
        completeTowEventRequest.setUserId(currentUserId);
        completeTowEventRequest.setGeoCode(geoCode);
        completeTowEventRequest.setCorrection(etCorrectionNotes.getText().toString());
        completeTowEventRequest.setTowDestination(towDestination);
        // For example, with mileage not required and an empty field, "0" is sent. With mileage
        // required and an empty field, isValid has already blocked the tap.
        if (!isCustomerMileageRequired && etMileageHUB.getText().toString().trim().equals(AppConstants.EMPTY))
            completeTowEventRequest.setMileageHubRead("0");
        else
            completeTowEventRequest.setMileageHubRead(etMileageHUB.getText().toString().trim().trim());
        completeTowEventRequest.setEstimatedPrice(estimatedCost);
        completeTowEventRequest.setPhotoBase64(base64Image);
        completeTowEventRequest.setPhotoImageType(selectedImageType);
        completeTowEventRequest.setImageId(String.valueOf(selectedPhotoTypeId));
        return completeTowEventRequest;
    }

    /**
     * Fills the request the same way as createRequestObject, but takes the event number from the
     * find-event model and also stores it in eventNo.
     */
    private CompleteTowEventRequest createObjectForFindEvent() {
        completeTowEventRequest.setApiKey("YOUR_API_KEY");
        eventNo = String.valueOf(findEventDetailsModel.getEventNumber());
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        geoCode = Utility.getTinyDB().getLatLong();
        String estimatedCost = etEstimatedPriceTowEvent.getText().toString();
        String notes = etNotesCompleteTowEvent.getText().toString();
        completeTowEventRequest.setEventNo(eventNo);
        completeTowEventRequest.setUserId(currentUserId);
        completeTowEventRequest.setGeoCode(geoCode);
        completeTowEventRequest.setCorrection(etCorrectionNotes.getText().toString());
        completeTowEventRequest.setTowDestination(towDestination);
        if (!isCustomerMileageRequired && etMileageHUB.getText().toString().trim().equals(AppConstants.EMPTY))
            completeTowEventRequest.setMileageHubRead("0");
        else
            completeTowEventRequest.setMileageHubRead(etMileageHUB.getText().toString().trim());
        completeTowEventRequest.setEstimatedPrice(estimatedCost);
        completeTowEventRequest.setNotes(notes);
        completeTowEventRequest.setPhotoBase64(base64Image);
        completeTowEventRequest.setPhotoImageType(selectedImageType);
        completeTowEventRequest.setImageId(String.valueOf(selectedPhotoTypeId));
        return completeTowEventRequest;
    }


    /**
     * Requests the next and current status for the event. The GetStatusModel reply drives the
     * button text, editable fields and refilled values in onSuccess.
     */
    private void callGetNextStatus() {
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
            return;
        }
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getNextStatus(eventNo, currentUserId);
    }

    /**
     * Advances the event's status on the server, passing the background-sync id taken from the
     * event detail ("0" if none arrived). The reply is handled in onSuccess.
     */
    private void callUpdateStatus() {
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
            return;
        }
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.updateStatus(eventNo, currentUserId, strBgSyncRequestId);
    }


    /**
     * Offers camera, gallery or cancel. The chosen task is stored in userChoosenTask, so that when
     * a permission request interrupts the flow, onRequestPermissionsResult can resume the right
     * action.
     */
    private void showCameraGalleryDialog() {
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

    /**
     * Hands the current photo list to GalleryGridViewFragment. For find events, it also marks the
     * screen type, since those photos are not backed by the local DB.
     */
    private void showGalleryView() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedPhotoList", (ArrayList<? extends Parcelable>) eventPhotoList);
        if (baseActivity.isFromFindEvent)
            bundle.putInt(AppConstants.STRING_SCREEN_TYPE, AppConstants.IS_FROM_FIND_EVENT);
        GalleryGridViewFragment galleryGridViewFragment = new GalleryGridViewFragment();
        galleryGridViewFragment.setArguments(bundle);
        baseActivity.setFragment(galleryGridViewFragment, true);
    }

    /**
     * Check permissions at runtime
     */
    private boolean isRuntimePermissionGranted() {
        // Runtime permissions apply from API 23; below that, permissions are granted at install
        // time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Marshmallow Permission
            return true;
        }
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        int writeExternalStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Requests only the missing permissions, all under the camera request code. Returning
        // false tells the caller to wait, and the capture then starts from
        // onRequestPermissionsResult.
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED && writeExternalStorage != PackageManager.PERMISSION_GRANTED) { // Check and Request multiple permissions at once
            String[] Permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(Permissions, TAKE_PICTURE_CAMERA);
            return false;
        } else if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PICTURE_CAMERA);
            return false;
        } else if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TAKE_PICTURE_CAMERA);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check permissions at runtime for storage
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // Marshmallow Permission
            return true;
        }
        // When the system says a rationale should be shown, the explanation dialog asks again
        // after OK. Otherwise, the request is made directly under the gallery code. Both paths
        // return false so the gallery opens later from the permission result.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showExternalStorageDailog(permissions);
                return false;
            } else {
                requestPermissions(permissions, TAKE_PICTURE_GALLERY);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Explains why storage access is needed, then asks for it again.
     */
    private void showExternalStorageDailog(final String[] permissions) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setMessage(String.format(getString(R.string.permission_external_storage_rationale), getString(R.string.permission_to_access_storage)));
        alertBuilder.setTitle(getString(R.string.app_name));
        alertBuilder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reuses the gallery request code, so the grant is handled by the same
                        // branch in onRequestPermissionsResult.
                        requestPermissions(permissions, TAKE_PICTURE_GALLERY);
                    }
                });
        alertBuilder.show();
    }

    /**
     * Continues the action that was waiting on a permission. Only the first grant result is
     * checked. When camera and storage are requested together, index 0 is the camera permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case TAKE_PICTURE_CAMERA:              // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Utility.showToast(getActivity(), getString(R.string.permission_camera_rationale));
                }
                return;
            case TAKE_PICTURE_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The gallery opens only if the stored choice is still the gallery option. A
                    // denial here shows no message.
                    if (userChoosenTask.equals(OPEN_GALLERY)) {
                        openGallery();
                    }
                }
                return;
        }
    }

    /**
     * Turns a camera or gallery result into photos. Each accepted image goes through bindImage and
     * preparePhotoListTosave, and the photo-count label is refreshed afterwards. A cancelled or
     * failed result clears the camera URI and path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        imagePath = mCameraUri.getPath();
                        // The image type is the text after the last dot. For example,
                        // ".../IMG_1.jpg" gives "jpg". A path with no dot gives the whole path,
                        // since lastIndexOf returns -1.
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

            case TAKE_PICTURE_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A single picked image arrives as getData. Several images arrive as ClipData,
                    // so both shapes are handled.
                    if (data.getData() != null) {
                        mCameraUri = data.getData();
                        imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            try {
                                File file = new File(imagePath);
                                // Rejects photos whose file was last modified more than 8 hours
                                // ago. For example, 9 hours fails because 8 < 9, while exactly 8
                                // hours is accepted. If the age check throws, the error is printed
                                // and the photo is still used.
                                int hoursDifference = Integer.valueOf(Utility.ConvertedTwoDateDifferenecInHours(file.lastModified()));
                                String maxPhotoAgeHours = "8";
                                if (Integer.valueOf((maxPhotoAgeHours)) < hoursDifference) {
                                    Utility.showErrorMessagePopup(getActivity(), "Please select photo which is not older than 8 hrs");
                                    // Returning here also skips the photo-count refresh at the end
                                    // of this method.
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bindImage(imagePath);
                            preparePhotoListTosave(imagePath);
                        }
                    } else if (data.getClipData() != null) {//MULTIPLE Images SELECTION start
                        ClipData mClipData = data.getClipData();
                        ArrayList<String> mArrayUri = new ArrayList<>();
                        // Each selected image is processed in order. An image that fails the age
                        // check returns from the method, so the images before it are already added
                        // and the ones after it are dropped.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            mCameraUri = item.getUri();
                            imagePath = ImageFilePath.getPath(getActivity(), mCameraUri);
                            try {
                                File file = new File(imagePath);
                                int hoursDifference = Integer.valueOf(Utility.ConvertedTwoDateDifferenecInHours(file.lastModified()));
                                String maxPhotoAgeHours = "8";
                                if (Integer.valueOf((maxPhotoAgeHours)) < hoursDifference) {
                                    Utility.showErrorMessagePopup(getActivity(), "Please select photo which is not older than 8 hrs");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mArrayUri.add(imagePath);
                            if (!TextUtils.isEmpty(imagePath)) {
                                selectedImageType = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                            }
                            preparePhotoListTosave(imagePath);
                        }
                        // The last image of the selection is passed to bindImage, so its base64
                        // ends up in base64Image.
                        bindImage(mArrayUri.get((mArrayUri.size() - 1)));
                    }//MULTIPLE Images SELECTION end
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
            default:
                break;
        }
    }

    /**
     * Waits until the image view is about to draw, so its measured height is known. It then
     * decodes the file scaled to width 800 and that height, and stores the base64 of the result in
     * base64Image. An empty path returns immediately, and any exception is only logged.
     */
    private void bindImage(final String imagePath) {
        try {
            if (Utility.isEmpty(imagePath)) {
                return;
            }

            ViewTreeObserver vto = ivCaptureImageEventTow.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the decode runs once per call rather
                    // than on every frame.
                    ivCaptureImageEventTow.getViewTreeObserver().removeOnPreDrawListener(this);
                    int finalHeight = ivCaptureImageEventTow.getMeasuredHeight();

                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, 800, finalHeight);

                    if (bitmap != null)
                        bitmap = BitmapUtils.createBitMap(imagePath, bitmap);

                    if (bitmap != null) {
                        base64Image = Utility.convertToBase64String(bitmap);
                    }
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
            isImageChanged = true;
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
    }

    /**
     * this method is used to create list of all the photo taken by user
     */

    private void preparePhotoListTosave(String imagePath) {
        // Decodes with the view's current measured height and builds one EventPhoto from the
        // current type, user, event and vendor. The photo is appended to both lists. If decoding
        // yields no bitmap, nothing is added and base64Image is left unchanged.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, 800, ivCaptureImageEventTow.getMeasuredHeight());
        if (bitmap != null)
            bitmap = BitmapUtils.createBitMap(imagePath, bitmap);
        if (bitmap != null) {
            base64Image = Utility.convertToBase64String(bitmap);
            EventPhoto eventPhoto = new EventPhoto();
            eventPhoto.setPhotoBase64(base64Image);
            eventPhoto.setImageType(selectedImageType);
            eventPhoto.setPhotoTypeId(String.valueOf(selectedPhotoTypeId));
            eventPhoto.setUserID(currentUserId);
            eventPhoto.setEventNo(eventNo);
            eventPhoto.setFileTypeDescription(selectedPhotoDescription);
            // Customer code and name are attached only for photo type ids 110 and 109, and only
            // once the event detail has loaded. All other photos carry empty strings.
            if ((selectedPhotoTypeId == 110 || selectedPhotoTypeId == 109) && eventDetailModel != null) {
                eventPhoto.setCustCode(eventDetailModel.getEventDetail().getCustomerCode());
                eventPhoto.setCustName(eventDetailModel.getEventDetail().getCustomerName());
            } else {
                eventPhoto.setCustCode("");
                eventPhoto.setCustName("");
            }
            // Only the first unit of the event is recorded on the photo.
            if (eventDetailModel != null && !eventDetailModel.getEventDetail().getUnits().isEmpty())
                eventPhoto.setUnitNumber(eventDetailModel.getEventDetail().getUnits().get(0));
            eventPhoto.setVendorCode(Utility.getTinyDB().getVendorId());
            eventPhoto.setVendorName(Utility.getTinyDB().getVendorName());
            eventPhotoList.add(eventPhoto);
            photoList.add(eventPhoto);
        }
    }

    private void saveSelectedImagesToLocalDB() {
        // Saves every photo inside one ActiveAndroid transaction. Marking it successful before
        // endTransaction is what commits the saves.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < photoList.size(); i++) {
            photoList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    /**
     * Opens Gallery.
     */
    private void openGallery() {
        Intent intent = new Intent();
        // The later setAction replaces ACTION_PICK, so the chooser is built for
        // ACTION_GET_CONTENT. With multiple selection allowed, several images come back as
        // ClipData.
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), TAKE_PICTURE_GALLERY);
    }

    private void takePicture() {
        // The output URI is kept in mCameraUri, because the camera writes the full image there and
        // onActivityResult reads the file path from it.
        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraUri = Utility.getPhotoOutputMediaFileUri(getActivity());
        } catch (Exception e) {
            // Without an output file the camera is not started.
            e.printStackTrace();
            return;
        }
        callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(callCameraApplicationIntent, TAKE_PICTURE_CAMERA);
    }

    /**
     * Dispatches each REST reply by its type, and each branch hides the progress dialog. The event
     * detail reply requests the customer. The customer reply fills the view and requests the next
     * status. The status reply checks the session and updates the screen. The session reply can
     * force logout.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof EventDetailModel) {
            baseActivity.hideProgressDialog();
            eventDetailModel = (EventDetailModel) object;
            // Success needs a detail object, a true result and an empty error message. A detail
            // with an empty customer id ends the chain here, with the dialog already hidden.
            if (eventDetailModel.getEventDetail() != null && eventDetailModel.getResult() && eventDetailModel.getErrorMessage().isEmpty()) {
                if (!TextUtils.isEmpty(eventDetailModel.getEventDetail().getCustomerId())) {
                    Utility.getTinyDB().setCustomerName(eventDetailModel.getEventDetail().getCustomerName());
                    isCustomerMileageRequired = eventDetailModel.getEventDetail().getCustomerMileageRequired();
                    // Kept both in this field for callUpdateStatus and in TinyDB.
                    strBgSyncRequestId = eventDetailModel.getEventDetail().getBgsyncRequestId();
                    Utility.getTinyDB().setBgSyncReqId(eventDetailModel.getEventDetail().getBgsyncRequestId());
                    callGetCustomerDetail(eventDetailModel.getEventDetail().getCustomerId());
                }
            } else if (eventDetailModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(eventDetailModel.getErrorMessage());
            } else {
                Utility.showErrorMessagePopup(getActivity(), eventDetailModel.getErrorMessage());
                // Clearing the button text makes the next tap on it call callUpdateStatus, since
                // the text is no longer "Complete".
                baseActivity.btnEventArrived.setText("");
            }
        }

        if (object instanceof GetStatusModel) {
            baseActivity.hideProgressDialog();
            checkIsActiveSession();
            GetStatusModel getStatusModel = (GetStatusModel) object;
            if (getStatusModel.getResult()) {
                // These run only after updateView or updateViewForFindEvent has created the
                // destination adapter, which updateStatusButtonText notifies.
                updateStatusButtonText(getStatusModel.getNextStatus(), getStatusModel.getCurrentStatus());
                updateEditableFeilds(getStatusModel.getCurrentStatus());
                populateCreatedEventData(getStatusModel.getCurrentStatus());
            } else if (getStatusModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(getStatusModel.getErrorMessage());
            } else
                showErrorMessageLocalDialog(getStatusModel.getErrorMessage());
        }

        if (object instanceof GetCustomerModel) {
            baseActivity.hideProgressDialog();
            GetCustomerModel getCustomerModel = (GetCustomerModel) object;
            if (getCustomerModel.getResult() && TextUtils.isEmpty(getCustomerModel.getErrorMessage())) {
                Utility.getTinyDB().setMaxRepairCostBeforeApproval(getCustomerModel.getMaxRepairCostBeforeApproval());
                // The view is filled before the status request, so the adapter and destination
                // text exist when the status reply arrives.
                updateView();
                callGetNextStatus();
            } else {
                Utility.showToast(getActivity(), getCustomerModel.getErrorMessage());
            }
        }
        if (object instanceof GetHasSessionActiveModel) {
            baseActivity.hideProgressDialog();
            GetHasSessionActiveModel getHasSessionActiveModel = (GetHasSessionActiveModel) object;
            // Only an inactive session is acted on; an active one just closes the dialog.
            if (!getHasSessionActiveModel.getResult())
                showSessionExpirePopup(getHasSessionActiveModel.getErrorMessage());
        }
    }

    /*
     *  this method is used to send show alert dialog to user when user session is disabled
     * */
    public void showSessionExpirePopup(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message).setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                            if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity()))
                                baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                            baseActivity.showProgressDialog(R.string.please_wait);
                            baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the framework AlertDialog rather than the AppCompat one. Confirming triggers the
     * activity's back press, leaving this screen.
     */
    private void showErrorMessageLocalDialog(String errorMessage) {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setMessage(errorMessage).setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
     * Any request failure hides the progress dialog and shows the error text as a toast. The call
     * chain stops there.
     */
    @Override
    public void onFailure(String error) {
        baseActivity.hideProgressDialog();
        Utility.showToast(error);
    }

    /**
     * Copies the loaded event detail into the views. For example, city "Dallas", state "TX" and
     * zip "75001" give "Dallas, TX, 75001", and an empty or null zip gives "Dallas, TX". Any
     * exception stops the remaining steps and is only printed.
     */
    private void updateView() {
        try {
            tvPointOfContactValue.setText(eventDetailModel.getEventDetail().getEventProvider());
            tvPointOfContactNumber.setText(eventDetailModel.getEventDetail().getPointOfContactPhoneNo());
            tvLocationAddress.setText(eventDetailModel.getEventDetail().getStreet());
            String zip = eventDetailModel.getEventDetail().getZip() == null || eventDetailModel.getEventDetail().getZip().equalsIgnoreCase("") ? "" : ", " + eventDetailModel.getEventDetail().getZip();
            String city_state = eventDetailModel.getEventDetail().getCity() + ", " + eventDetailModel.getEventDetail().getState() + zip;
            tvLocationCityState.setText(city_state);
            tvComplaintIssueValue.setText(eventDetailModel.getEventDetail().getAssignment());
            etComplaintIssueTowing.setText(eventDetailModel.getEventDetail().getAssignment());
            if (eventDetailModel.getEventDetail().getTowLocations() != null && eventDetailModel.getEventDetail().getTowLocations().size() > 0) {
                // Locations are appended, not replaced, onto the list the adapter shares.
                towLocationArrayList.addAll(eventDetailModel.getEventDetail().getTowLocations());
            }
            if (towLocationArrayList != null && towLocationArrayList.size() > 0) {
                TowLocation localtion = towLocationArrayList.get(0);
                // The first tow location becomes the destination sent with the complete request
                // and shown in the destination fields.
                towDestination = localtion.getStreet() + ", " + localtion.getStopNumber() + ", " + localtion.getCity() + ", " + localtion.getState() + ", " + localtion.getZip();
                tvDestinationAddress.setText(localtion.getStreet());
                tvDestinationCityState.setText(localtion.getCity() + ", " + localtion.getState() + ", " + localtion.getZip());
            } else {
                towDestination = " , , , , ";
            }
            // The VIN row is shown only when a VIN is present; otherwise the row keeps its layout
            // visibility.
            if (eventDetailModel.getEventDetail().getVIN() != null && !eventDetailModel.getEventDetail().getVIN().isEmpty()) {
                String vin = String.format(getString(R.string.vin_number_value), eventDetailModel.getEventDetail().getVIN());
                tvVinValueTow.setVisibility(View.VISIBLE);
                tvVinValueTow.setText(vin);
            }
            setAdapter();
            tvAdditionalInfoValue.setText(eventDetailModel.getEventDetail().getNotes().toString());
            baseActivity.tvReferenceValue.setText(eventDetailModel.getEventDetail().getEventNo());
            baseActivity.tvEventCompanyName.setText(eventDetailModel.getEventDetail().getCustomerName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the views from the find-event model. Here the state is optional as well as the zip, so
     * city "Reno" with an empty state and zip "89501" gives "Reno, 89501". The additional-info
     * text is cleared because this model supplies none.
     */
    private void updateViewForFindEvent() {
        try {
            tvPointOfContactValue.setText(findEventDetailsModel.getEventProvider());
            tvPointOfContactNumber.setText(findEventDetailsModel.getPointOfContactPhone());
            tvLocationAddress.setText(findEventDetailsModel.getStreet());
            String state = (findEventDetailsModel.getState() == null) || (findEventDetailsModel.getState().equalsIgnoreCase("")) ? "" : ", " + findEventDetailsModel.getState();
            String zip = (findEventDetailsModel.getZip() == null) || (findEventDetailsModel.getZip().equalsIgnoreCase("")) ? "" : ", " + findEventDetailsModel.getZip();
            String city_state = findEventDetailsModel.getCity() + state + zip;
            tvLocationCityState.setText(city_state);
            tvComplaintIssueValue.setText(findEventDetailsModel.getAssignment());
            etComplaintIssueTowing.setText(findEventDetailsModel.getAssignment());
            if (findEventDetailsModel.getTowLocations() != null && findEventDetailsModel.getTowLocations().size() > 0) {
                towLocationArrayList.addAll(findEventDetailsModel.getTowLocations());
            }
            if (towLocationArrayList != null && towLocationArrayList.size() > 0) {
                TowLocation localtion = towLocationArrayList.get(0);
                towDestination = localtion.getStreet() + ", " + localtion.getStopNumber() + ", " + localtion.getCity() + ", " + localtion.getState() + ", " + localtion.getZip();
                tvDestinationAddress.setText(localtion.getStreet());
                tvDestinationCityState.setText(localtion.getCity() + ", " + localtion.getState() + ", " + localtion.getZip());
            } else {
                towDestination = " , , , , ";
            }
            setAdapter();
            tvAdditionalInfoValue.setText("");
            tvComplaintIssueValue.setText(findEventDetailsModel.getAssignment());
            etComplaintIssueTowing.setText(findEventDetailsModel.getAssignment());
            baseActivity.tvReferenceValue.setText(String.valueOf(findEventDetailsModel.getEventNumber()));
            baseActivity.tvEventCompanyName.setText(findEventDetailsModel.getCustomerName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts the screen to the next status. Correction shows only before Complete. Mileage hides
     * only when the next status is Arrived. The pickup map button shows for Acknowledge, En Route
     * and Arrived, and the destination map button for Loaded and At Drop. The button text becomes
     * the next status.
     */
    private void updateStatusButtonText(String nextStatus, String currentStatus) {
        if (nextStatus.equalsIgnoreCase("Complete"))
            layoutTowCorrection.setVisibility(View.VISIBLE);
        else
            layoutTowCorrection.setVisibility(View.GONE);
        if (nextStatus.equalsIgnoreCase("Arrived")) {
            layoutMileageHub.setVisibility(View.GONE);
            viewMileageHub.setVisibility(View.GONE);
        } else {
            layoutMileageHub.setVisibility(View.VISIBLE);
            viewMileageHub.setVisibility(View.VISIBLE);
        }
        if (nextStatus.equalsIgnoreCase("Acknowledge") || nextStatus.equalsIgnoreCase("En Route") || nextStatus.equalsIgnoreCase("Arrived")) {
            btnMapItTowLocation.setVisibility(View.VISIBLE);
            btnMapItTowDestination.setVisibility(View.GONE);
        } else if (nextStatus.equalsIgnoreCase("Loaded") || nextStatus.equalsIgnoreCase("At Drop")) {
            btnMapItTowLocation.setVisibility(View.GONE);
            btnMapItTowDestination.setVisibility(View.VISIBLE);
            // With no destination text, the destination map button is shown greyed and disabled
            // instead of hidden.
            if (tvDestinationAddress != null && tvDestinationAddress.getText().toString().isEmpty()) {
                btnMapItTowDestination.setBackground(getResources().getDrawable(R.drawable.edit_text_rectangle));
                btnMapItTowDestination.setEnabled(false);
            }
        } else {
            btnMapItTowLocation.setVisibility(View.GONE);
            btnMapItTowDestination.setVisibility(View.GONE);
        }
        if (nextStatus.equalsIgnoreCase("Complete"))
            baseActivity.btnEventArrived.setText("Complete");
        else {
            baseActivity.btnEventArrived.setText(nextStatus);
        }
        towDestinationRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Makes photo capture and the four inputs editable when the current status is Arrived, Loaded,
     * At Drop or Working. For any other status, the photo tap listener is removed and the inputs
     * become non-focusable with a grey background.
     */
    private void updateEditableFeilds(String currentStatus) {
        if (currentStatus.equalsIgnoreCase("Arrived") || currentStatus.equalsIgnoreCase("Loaded") || currentStatus.equalsIgnoreCase("At Drop") || currentStatus.equalsIgnoreCase("Working")) {
            ivCaptureImageEventTow.setOnClickListener(this);
            etMileageHUB.setFocusable(true);
            etMileageHUB.setFocusableInTouchMode(true);
            etMileageHUB.setClickable(true);
            etMileageHUB.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etNotesCompleteTowEvent.setFocusable(true);
            etNotesCompleteTowEvent.setFocusableInTouchMode(true);
            etNotesCompleteTowEvent.setClickable(true);
            etNotesCompleteTowEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etEstimatedPriceTowEvent.setFocusable(true);
            etEstimatedPriceTowEvent.setFocusableInTouchMode(true);
            etEstimatedPriceTowEvent.setClickable(true);
            etEstimatedPriceTowEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
            etCorrectionNotes.setFocusable(true);
            etCorrectionNotes.setFocusableInTouchMode(true);
            etCorrectionNotes.setClickable(true);
            etCorrectionNotes.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_rectangle));
        } else {
            ivCaptureImageEventTow.setOnClickListener(null);
            etMileageHUB.setFocusable(false);
            etMileageHUB.setFocusableInTouchMode(false);
            etMileageHUB.setClickable(false);
            etMileageHUB.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etNotesCompleteTowEvent.setFocusable(false);
            etNotesCompleteTowEvent.setFocusableInTouchMode(false);
            etNotesCompleteTowEvent.setClickable(false);
            etNotesCompleteTowEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etEstimatedPriceTowEvent.setFocusable(false);
            etEstimatedPriceTowEvent.setFocusableInTouchMode(false);
            etEstimatedPriceTowEvent.setClickable(false);
            etEstimatedPriceTowEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
            etCorrectionNotes.setFocusable(false);
            etCorrectionNotes.setFocusableInTouchMode(false);
            etCorrectionNotes.setClickable(false);
            etCorrectionNotes.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_light_gray));
        }
    }

    /**
     * For Working, Complete, Loaded or At Drop, and only when a created-event record exists, the
     * price, mileage and notes fields are overwritten with the stored values.
     */
    private void populateCreatedEventData(String currentStatus) {
        if (createdEventDataModel != null && (currentStatus.equalsIgnoreCase("Working") || currentStatus.equalsIgnoreCase("Complete") || currentStatus.equalsIgnoreCase("Loaded") || currentStatus.equalsIgnoreCase("At Drop"))) {
            etEstimatedPriceTowEvent.setText(createdEventDataModel.getEstimatedPrice());
            etMileageHUB.setText(createdEventDataModel.getMileageHubRead());
            etNotesCompleteTowEvent.setText(createdEventDataModel.getNotes());
        }
    }

    /**
     * Find events simply pop back. Normal events clear the back stack and show the open-events
     * list, using the yards variant when TinyDB says a yards list is available. Errors are printed
     * and ignored.
     */
    private void goBackToOpenEvents() {
        try {
            if (baseActivity.isFromFindEvent)
                getActivity().onBackPressed();
            else {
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

    /**
     * Receives the geocoder's asynchronous reply only to log it. The map buttons use the value
     * returned synchronously by getAddressFromLocation instead.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                // A message with what equal to 1 carries the address in its bundle under
                // "address"; any other value is logged as null.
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
}
