/*
 * Shows one arrived event's details and drives its status flow. It chains requests: event detail,
 * then customer, then filling the view and asking for the next status, then, on the first status
 * reply, creating a work item. Every reply arrives in onSuccess, which tells replies apart by
 * model type, so each step starts only after the previous one succeeds. The host activity's shared
 * status button shows the next status. Clicking it either sends a status update or, when the event
 * can be completed, opens the inspection screen chosen by the stored inspection type. The map and
 * phone fields open external apps.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.CreateWorkItemModel;
import com.app.user.sureEcosystem.Model.EventDetailModel;
import com.app.user.sureEcosystem.Model.GetCustomerModel;
import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.Model.GetStatusModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.GetCustomerRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.App;
import com.app.user.sureEcosystem.gps.GeoCodingLocation;

public class ArrivedEventFragmentABF extends BaseFragment implements IApiCallBack, IFragmentBackPressed {

    public static final String CLASS_TAG = ArrivedEventFragmentABF.class.getSimpleName();
    public static final String CAN_COMPLETE = "canComplete";
    private TextView tvPointOfContactValue, tvAssignmentValue, tvLocationAddress, tvLocationCityState, tvPassCode;
    private TextView tvAdditionalInfoValueFirst, tvYardSuperviser;
    private TextView tvYardSuperviserName, tvYardSuperviserNumber, tvPointOfContactNumber, tvVinValueABF;
    /**
     * Sent with every status update; stays "0" until an event detail reply supplies the background
     * sync request id.
     */
    private String strBgSyncRequestId = "0";
    private EventDetailModel eventDetailModel;
    private GetStatusModel getStatusModel;
    private String eventNo, customerId;
    private BaseActivity baseActivity;
    private String eventProviderId;
    private String nextEventStatus;
    private String currentUserId;
    /**
     * Set on a status button click so the next status reply opens the inspection screen instead of
     * only relabelling the button; cleared once that navigation happens.
     */
    private boolean isButtonClick = false;
    private String currentEventStatus;
    /**
     * -1 means no work item exists yet; the status reply handler creates one only while it holds
     * -1, and the create reply overwrites it with the server id.
     */
    private int workItemId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.arrived_event_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments were passed; it is sent along with the event detail
            // request.
            eventProviderId = bundle.getString("eventProviderId");
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvPointOfContactValue = view.findViewById(R.id.tvPointOfContactValue);
        tvPointOfContactNumber = view.findViewById(R.id.tvPointOfContactNumberArrivedEvent);
        tvPointOfContactNumber.setOnClickListener(this);
        tvAssignmentValue = view.findViewById(R.id.tvAssignmentValue);
        tvLocationAddress = view.findViewById(R.id.tvLocationAddress);
        tvLocationCityState = view.findViewById(R.id.tvLocationCityState);
        tvPassCode = view.findViewById(R.id.tvPassCode);
        tvAdditionalInfoValueFirst = view.findViewById(R.id.tvAdditionalInfoValueFirst);
        tvYardSuperviserName = view.findViewById(R.id.tvYardSuperviserName);
        tvYardSuperviserNumber = view.findViewById(R.id.tvYardSuperviserNumber);
        tvYardSuperviser = view.findViewById(R.id.tvYardSuperviser);
        tvVinValueABF = view.findViewById(R.id.tvVinValueABF);
        Button btnMapIt = view.findViewById(R.id.btnMapIt);
        btnMapIt.setOnClickListener(this);
        // The numeric user id is kept as a string so the isEmpty guards before each request can
        // check it.
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());

    }

    private void updateView() {
        tvPointOfContactValue.setText(eventDetailModel.getEventDetail().getEventProvider());
        tvPointOfContactNumber.setText(eventDetailModel.getEventDetail().getPointOfContactPhoneNo());
        tvAssignmentValue.setText(eventDetailModel.getEventDetail().getAssignment());
        tvLocationAddress.setText(eventDetailModel.getEventDetail().getStreet());
        // The zip gets a leading comma only when it is non-empty, e.g. city "Reno", state "NV",
        // zip "89501" gives "Reno, NV, 89501", and an empty zip gives "Reno, NV".
        String zip = eventDetailModel.getEventDetail().getZip() != null && !eventDetailModel.getEventDetail().getZip().equalsIgnoreCase("") ? ", " + eventDetailModel.getEventDetail().getZip() : "";
        String address = eventDetailModel.getEventDetail().getCity() + ", " + eventDetailModel.getEventDetail().getState() + zip;
        tvLocationCityState.setText(address);
        // The VIN label is made visible and filled only for a non-empty VIN; otherwise it keeps
        // the state the layout gave it.
        if (eventDetailModel.getEventDetail().getVIN() != null && !eventDetailModel.getEventDetail().getVIN().isEmpty()) {
            String vinNumber = String.format(getString(R.string.vin_number_value), eventDetailModel.getEventDetail().getVIN());
            tvVinValueABF.setVisibility(View.VISIBLE);
            tvVinValueABF.setText(vinNumber);
        }
        // The same city, state and zip line is saved as the yard location.
        Utility.getTinyDB().setYardLocation(address);
        tvPassCode.setText(eventDetailModel.getEventDetail().getNotes().toString());
        tvAdditionalInfoValueFirst.setText("");
        tvYardSuperviserName.setText("");
        tvYardSuperviserNumber.setText("");
        tvYardSuperviser.setText("");
        // The reference number and company name sit in the host activity's header, not in this
        // fragment's layout.
        baseActivity.tvReferenceValue.setText(eventDetailModel.getEventDetail().getEventNo());
        baseActivity.tvEventCompanyName.setText(eventDetailModel.getEventDetail().getCustomerName());
    }

    private void updateStatusButtonText(String nextStatus) {
        // Both "Working" and "Complete" show the label "Working" with pause visible; onClick then
        // separates them through nextEventStatus. Any other status is shown as is, with pause
        // hidden.
        if (nextStatus.equalsIgnoreCase("Working") || nextStatus.equalsIgnoreCase("Complete")) {
            baseActivity.btnEventArrived.setText("Working");
            baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        } else {
            baseActivity.btnEventArrived.setText(nextStatus); // Pause will be hidden
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity; registering here routes every rest client reply to
        // onSuccess/onFailure and back presses to handleBackPressed.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.setFragmentBackPressed(this);
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        // Starts the chain event detail → customer → next status → work item; each later step is
        // started from onSuccess.
        callGetEventDetail();
        customerId = Utility.getTinyDB().getCustomerId();
    }

    private void callGetCustomerDetail(String customerId) {
        GetCustomerRequest getCustomerRequest = new GetCustomerRequest("YOUR_CLIENT_CODE", customerId);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getCustomer(getCustomerRequest);
    }

    private void callGetEventDetail() {
        // With an empty event number or user id only a toast is shown and no request is sent, so
        // the chain stops here.
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
            return;
        }
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getEventDetail(eventNo, currentUserId, eventProviderId);
    }

    private void callGetNextStatus() {
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
            return;
        }
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        // Reads the event number from TinyDB again instead of using the eventNo field.
        baseActivity.restClient.getNextStatus(Utility.getTinyDB().getCurrentEventNumber(), currentUserId);
    }

    private void callUpdateStatus() {
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
            return;
        }
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        // Sends the background sync id from the event detail reply, or "0" if that reply has not
        // arrived.
        baseActivity.restClient.updateStatus(Utility.getTinyDB().getCurrentEventNumber(), currentUserId, strBgSyncRequestId);
    }

    @Override
    public void onClick(View v) {
        Utility.hideKeyboard(v, getActivity());
        switch (v.getId()) {
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.toolbarBtnPause:
                Utility.loadPauseReasonFragment(baseActivity);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnEventArrived:
                isButtonClick = true;
                // Example: a next status of "Complete" sets the label to "Working", so this test
                // fails and the third branch opens the inspection screen with no request. A next
                // status of "Working" sends an update; if its reply is a status model while the
                // label still reads "Working", onSuccess opens the inspection screen because
                // isButtonClick is true.
                if (baseActivity.btnEventArrived.getText().equals("Working") && !"Complete".equalsIgnoreCase(nextEventStatus)) {
                    callUpdateStatus();
                } else {
                    if (baseActivity.btnEventArrived.getText().equals("Resume")) {
                        callUpdateStatus();
                    } else {
                        if ("Complete".equalsIgnoreCase(nextEventStatus)) {
                            // Cleared here because navigation happens now, so a later status reply
                            // does not navigate again.
                            isButtonClick = false;
                            checkAbfEventsMenu(Utility.getTinyDB().getInspectionTypeNumber());
                        } else {
                            callUpdateStatus();
                        }

                    }
                }
                break;
            case R.id.tvPointOfContactNumberArrivedEvent:
                if (Utility.isCallingSupported(baseActivity)) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // The shown number is trimmed and URI-encoded; ACTION_DIAL only opens the
                    // dialer with the number filled in and does not place the call.
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(tvPointOfContactNumber.getText().toString().trim())));
                    startActivity(callIntent);
                } else {
                    Utility.showToast(getString(R.string.no_dialer_error_message));
                }
                break;
            case R.id.btnMapIt:
                // Street and the city/state/zip line are joined with a comma to form the geocoding
                // query.
                String destinationAddress = tvLocationAddress.getText().toString().trim() + "," + tvLocationCityState.getText().toString().trim();
                // The returned model is used straight away; the handler passed in only logs the
                // address.
                GetLatLongModel getLatLongModel = new GeoCodingLocation().getAddressFromLocation(destinationAddress, App.getContext(), new GeocoderHandler());
                String url;
                // Three query choices: both coordinates non-zero gives a lat,long query; a model
                // with a zero coordinate gives only the city/state line; no model gives the full
                // street address. A zero coordinate is treated as not found.
                if (getLatLongModel != null && getLatLongModel.getLat() != 0 && getLatLongModel.getLong() != 0) {

                    Log.e(CLASS_TAG, getLatLongModel.getLat() + "\n" + getLatLongModel.getLong());
                    String lat = String.valueOf(getLatLongModel.getLat());
                    String lon = String.valueOf(getLatLongModel.getLong());
                    url = "http://maps.google.com/maps?q=" + lat + "," + lon + "&iwloc=A&hl=es";

                } else if (getLatLongModel != null && (getLatLongModel.getLat() == 0 || getLatLongModel.getLong() == 0)) {
                    Log.e(CLASS_TAG, "else if");
                    String address = tvLocationCityState.getText().toString().trim();
                    url = "http://maps.google.com/maps?q=" + Uri.encode(address) + "&iwloc=A&hl=es";

                } else {
                    Log.e(CLASS_TAG, "else");
                    String address = destinationAddress;
                    url = "http://maps.google.com/maps?q=" + Uri.encode(address) + "&iwloc=A&hl=es";

                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));


                break;
        }
    }

    /**
     * Maps inspection types 1 to 5 to the first inspection fragment and records that fragment's
     * tag under "initialInspectionScreen"; type 2 also records the ABF roll-for value. Any other
     * type does nothing.
     */
    private void checkAbfEventsMenu(int inspectionTypeId) {
        switch (inspectionTypeId) {
            case 1: // Safety Questions
                InspectionSafetyQuestionsGeneralFragment safetyQuestionsFragment = new InspectionSafetyQuestionsGeneralFragment();
                Utility.getTinyDB().putString("initialInspectionScreen", InspectionSafetyQuestionsGeneralFragment.CLASS_TAG);
                baseActivity.setFragment(safetyQuestionsFragment, true);
                break;

            case 2: //PM / DOT
                InspectionPMDOTFragment dotFragment = new InspectionPMDOTFragment();
                Utility.getTinyDB().putString("initialInspectionScreen", InspectionPMDOTFragment.CLASS_TAG);
                Utility.getTinyDB().putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
                baseActivity.setFragment(dotFragment, true);
                break;

            case 3: // Inspection General
                InspectionAbfGeneralInspectionFragment abfGeneralInspectionFragment = new InspectionAbfGeneralInspectionFragment();
                Utility.getTinyDB().putString("initialInspectionScreen", InspectionAbfGeneralInspectionFragment.CLASS_TAG);
                baseActivity.setFragment(abfGeneralInspectionFragment, true);
                break;

            case 4: // Inspection In Cab
                InspectionInCabStartupInspectionQuesFragment incabStartupFragment = new InspectionInCabStartupInspectionQuesFragment();
                Utility.getTinyDB().putString("initialInspectionScreen", InspectionInCabStartupInspectionQuesFragment.CLASS_TAG);
                baseActivity.setFragment(incabStartupFragment, true);
                break;

            case 5: // Dolly
                InspectionDollyGeneralFragment dollyGeneralFragment = new InspectionDollyGeneralFragment();
                Utility.getTinyDB().putString("initialInspectionScreen", InspectionDollyGeneralFragment.CLASS_TAG);
                baseActivity.setFragment(dollyGeneralFragment, true);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (baseActivity != null) {
            // The pause button belongs to the host toolbar, so it is hidden when this screen
            // stops.
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset VIN
        Utility.getTinyDB().setVIN("0");

        // baseActivity is assigned in onActivityCreated; each resume reapplies the toolbar setup
        // and makes this fragment the click listener of the shared toolbar controls.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.event_inspection_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setVisibility(View.VISIBLE);
        // Pause starts hidden; updateStatusButtonText shows it once a "Working" or "Complete"
        // status arrives.
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.btnEventScanAsset.setVisibility(View.GONE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.btnEventArrived.setOnClickListener(this);
    }

    @Override
    public void onSuccess(Object object) {
        // The dialog is hidden first for any reply; the instanceof blocks below are independent
        // and each matches one reply type.
        baseActivity.hideProgressDialog();
        if (object instanceof CreateWorkItemModel) {
            CreateWorkItemModel createWorkItemModel = (CreateWorkItemModel) object;
            // Storing the id also stops later status replies from creating another work item.
            workItemId = createWorkItemModel.getWorkItemId();
            Utility.getTinyDB().setWorkItemId(String.valueOf(createWorkItemModel.getWorkItemId()));
        }
        if (object instanceof GetStatusModel) {
            GetStatusModel getStatusModel = (GetStatusModel) object;
            if (getStatusModel.getResult()) {
                nextEventStatus = getStatusModel.getNextStatus();
                currentEventStatus = getStatusModel.getCurrentStatus();
                // Navigation needs both a user click and the "Working" label; the status reply
                // after the first load only relabels the button.
                if (baseActivity.btnEventArrived.getText().equals("Working") && isButtonClick) {
                    isButtonClick = false;
                    checkAbfEventsMenu(Utility.getTinyDB().getInspectionTypeNumber());
                } else {
                    updateStatusButtonText(getStatusModel.getNextStatus());
                }
            } else {
                if (getStatusModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    // Offline mode error
                    baseActivity.showErrorMessagePopupForOfflineMode(getStatusModel.getErrorMessage());
                } else Utility.showToast(getActivity(), getStatusModel.getErrorMessage());
            }
            // Create the work item only once
            if (workItemId == -1) {
                // This sits outside the result check, so a failed status reply still triggers work
                // item creation while no id is stored.
                callCreateWorkItemAPI();
            }
        }
        if (object instanceof EventDetailModel) {
            eventDetailModel = (EventDetailModel) object;
            // Success needs all three: detail present, result true and an empty error message;
            // otherwise an offline popup or an error popup is shown.
            if (eventDetailModel.getEventDetail() != null && eventDetailModel.getResult()
                    && TextUtils.isEmpty(eventDetailModel.getErrorMessage())) {
                if (eventDetailModel.getEventDetail().getUnits().size() > 0){
                    // Only the first unit is stored; callCreateWorkItemAPI later reads it from
                    // TinyDB.
                    Utility.getTinyDB().setUnitNo(eventDetailModel.getEventDetail().getUnits().get(0));
                }
                strBgSyncRequestId = eventDetailModel.getEventDetail().getBgsyncRequestId();
                Utility.getTinyDB().setBgSyncReqId(eventDetailModel.getEventDetail().getBgsyncRequestId());
                // The customer id was read from TinyDB in onActivityCreated.
                callGetCustomerDetail(customerId);
            } else {
                if (eventDetailModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    // Offline mode error
                    baseActivity.showErrorMessagePopupForOfflineMode(eventDetailModel.getErrorMessage());
                } else Utility.showErrorMessagePopup(getActivity(), eventDetailModel.getErrorMessage());
            }
        }
        if (object instanceof GetCustomerModel) {
            GetCustomerModel getCustomerModel = (GetCustomerModel) object;
            if (getCustomerModel.getResult() && TextUtils.isEmpty(getCustomerModel.getErrorMessage())) {
                Utility.getTinyDB().setMaxRepairCostBeforeApproval(getCustomerModel.getMaxRepairCostBeforeApproval());
                updateView();
                // The view is filled only after the customer reply succeeds, and only then is the
                // next status requested.
                callGetNextStatus();
            } else {
                Utility.showToast(getActivity(), getCustomerModel.getErrorMessage());
            }
        }
    }

    private void callCreateWorkItemAPI() {
        baseActivity.showProgressDialog(R.string.please_wait);
        // Sends the unit from the event detail reply, a fixed "0", the work item type derived from
        // the inspection type, the user, the event and the current time.
        baseActivity.restClient.createWorkItem(Utility.getTinyDB().getUnitNo(), "0", Utility.getWorkItemIdForInspectionTypeId(Utility.getTinyDB().getInspectionTypeNumber()),
                currentUserId, eventNo,
                Utility.getCurrentDateAndTime());
    }

    @Override
    public void onFailure(String errorMessage) {
        // A transport failure only shows a toast; the request chain stops and nothing is retried.
        baseActivity.hideProgressDialog();
        Utility.showToast(errorMessage);
    }

    @Override
    public void handleBackPressed() {
        baseActivity.popBackStack();
    }

    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            // A what of 1 carries the address in the bundle; any other value gives null, which is
            // logged as "null".
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            Log.e(CLASS_TAG, locationAddress + "");
        }
    }
}
