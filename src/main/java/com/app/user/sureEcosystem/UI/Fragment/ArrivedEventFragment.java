/*
 * Shows the detail screen for the current event after arrival and moves the event through its
 * statuses using the host activity's shared REST client. On attach it reads the event number from
 * TinyDB and requests the event detail. A successful detail response starts a session check and a
 * customer request. A successful customer response fills the views and asks for the next status,
 * and a successful status response either relabels the activity's main button or opens
 * ScanUnitFragment. Every response comes back through one onSuccess that branches on the response
 * type, so this fragment must be the client's registered callback, which onActivityCreated and
 * checkIsActiveSession set.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.EventDetailModel;
import com.app.user.sureEcosystem.Model.GetCustomerModel;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.Model.GetStatusModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.GetCustomerRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.App;
import com.app.user.sureEcosystem.gps.GeoCodingLocation;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

/**
 * Implements IApiCallBack so baseActivity.restClient delivers results here, and
 * IFragmentBackPressed so the activity can forward back presses to handleBackPressed.
 */
public class ArrivedEventFragment extends BaseFragment implements IApiCallBack, IFragmentBackPressed {

    public static final String CLASS_TAG = ArrivedEventFragment.class.getSimpleName();
    public static final String CAN_COMPLETE = "canComplete";
    private BaseActivity baseActivity;
    private EventDetailModel eventDetailModel;
    private TextView tvLocationAddress, tvAdditionalInfoValueFirst, tvPointOfContactValue, tvPointOfContactNumber, tvAssignmentValue, tvYardSuperviserNumber,
            tvYardSuperviserName, tvYardSuperviser, tvVinValue, tvLocationCityState, tvPassCode;
    /**
     * Holds the most recent status response, replaced on every GetStatusModel that arrives.
     */
    private GetStatusModel getStatusModel;
    private String eventNo;
    private String customerId;
    /**
     * Stays null until a successful status response; onClick compares it with "Complete" to decide
     * between posting an update and opening the scan screen.
     */
    private String nextEventStatus;
    /**
     * Also null until a successful status response; showPopupMenuForYardCheck reads it to decide
     * whether menu item 2 is shown.
     */
    private String currentEventStatus;
    private String currentUserId;
    /**
     * Starts as "0" and is replaced by the event detail's background sync id on success;
     * callUpdateStatus sends whatever value it holds at that moment.
     */
    private String strBgSyncRequestId = "0";
    /**
     * eventProviderId stays null when no arguments bundle was passed; eventPro holds the ", zip"
     * suffix built in updateView.
     */
    private String eventProviderId, eventPro;
    /**
     * Set when the main button is tapped so that the next successful status response opens the
     * scan screen instead of only relabelling the button.
     */
    private boolean isButtonClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.arrived_event_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before initView so the id is in place when onActivityCreated requests the event
            // detail.
            eventProviderId = bundle.getString("eventProviderId");
        }
        initView(view);

        return view;
    }

    private void initView(View view) {
        tvPointOfContactValue = view.findViewById(R.id.tvPointOfContactValue);
        tvPointOfContactNumber = view.findViewById(R.id.tvPointOfContactNumberArrivedEvent);
        // Clicks on the contact number are routed to onClick, which opens the dialer.
        tvPointOfContactNumber.setOnClickListener(this);
        tvAssignmentValue = view.findViewById(R.id.tvAssignmentValue);
        tvLocationAddress = view.findViewById(R.id.tvLocationAddress);
        tvLocationCityState = view.findViewById(R.id.tvLocationCityState);
        tvPassCode = view.findViewById(R.id.tvPassCode);
        tvAdditionalInfoValueFirst = view.findViewById(R.id.tvAdditionalInfoValueFirst);
        tvYardSuperviserName = view.findViewById(R.id.tvYardSuperviserName);
        tvYardSuperviserNumber = view.findViewById(R.id.tvYardSuperviserNumber);
        tvYardSuperviser = view.findViewById(R.id.tvYardSuperviser);
        tvVinValue = view.findViewById(R.id.tvVinValue);

        Button btnMapIt = view.findViewById(R.id.btnMapIt);
        btnMapIt.setOnClickListener(this);

        /*
         * Getting current userId from tinyDB
         * */
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
    }

    /**
     * Fills the views from eventDetailModel, so it must run only after a successful detail
     * response has set that model; it is called only from the customer-success branch of
     * onSuccess.
     */
    private void updateView() {
        tvPointOfContactValue.setText(eventDetailModel.getEventDetail().getEventProvider());
        tvPointOfContactNumber.setText(eventDetailModel.getEventDetail().getPointOfContactPhoneNo());
        tvAssignmentValue.setText(eventDetailModel.getEventDetail().getAssignment());
        tvLocationAddress.setText(eventDetailModel.getEventDetail().getStreet());
        // Example: city "Austin", state "TX", zip "78701" gives "Austin, TX, 78701"; a null or
        // empty zip gives "Austin, TX".
        if (eventDetailModel.getEventDetail().getZip() != null && !eventDetailModel.getEventDetail().getZip().equalsIgnoreCase("")) {
            eventPro = ", " + eventDetailModel.getEventDetail().getZip();
        } else {
            eventPro = "";
        }
        String locationCityState = eventDetailModel.getEventDetail().getCity() + ", " + eventDetailModel.getEventDetail().getState() + eventPro;
        tvLocationCityState.setText(locationCityState);

        // The VIN view is made visible only when a VIN is present; otherwise its visibility is
        // left as it already is.
        if (eventDetailModel.getEventDetail().getVIN() != null && !eventDetailModel.getEventDetail().getVIN().isEmpty()) {
            String vin = String.format(getString(R.string.vin_number_value), eventDetailModel.getEventDetail().getVIN());
            tvVinValue.setVisibility(View.VISIBLE);
            tvVinValue.setText(vin);
        }

        /*
         * Set value in tinyDB at yard location
         * */
        Utility.getTinyDB().setYardLocation(locationCityState);
        tvPassCode.setText(eventDetailModel.getEventDetail().getNotes().toString());
        // Clears the additional info and supervisor fields on each refresh.
        tvAdditionalInfoValueFirst.setText("");
        tvYardSuperviserName.setText("");
        tvYardSuperviserNumber.setText("");
        tvYardSuperviser.setText("");
        // Writes the event number and customer name into header views owned by the host activity.
        baseActivity.tvReferenceValue.setText(eventDetailModel.getEventDetail().getEventNo());
        baseActivity.tvEventCompanyName.setText(eventDetailModel.getEventDetail().getCustomerName());
    }

    /**
     * Example: "Working" or "Complete" labels the button "Scan Asset" and shows pause; "Arrived"
     * becomes the button label itself and hides pause.
     */
    private void updateStatusButtonText(String nextStatus) {
        if (nextStatus.equalsIgnoreCase("Working") || nextStatus.equalsIgnoreCase("Complete")) {
            baseActivity.btnEventArrived.setText("Scan Asset");
            baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        } else {
            baseActivity.btnEventArrived.setText(nextStatus);
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity; the shared client and the toolbar views used throughout
        // this class are taken from it.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.setFragmentBackPressed(this);

        //get event number from tinyDb
        eventNo = Utility.getTinyDB().getCurrentEventNumber();

        // Without network no detail request is sent, so the views stay empty and none of the
        // chained requests run.
        if (Utility.isNetworkAvailable(getActivity())) {
            callGetEventDetail();
        }

        /*
         * Getting current customerId from tinyDB
         * */
        customerId = Utility.getTinyDB().getCustomerId();
    }

    /*
     * Method is used for calling GetCustomer API
     * */
    private void callGetCustomerDetail(String customerId) {
        // Built with the customerId read from TinyDB in onActivityCreated.
        GetCustomerRequest customerRequest = new GetCustomerRequest("YOUR_API_KEY", customerId);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getCustomer(customerRequest);
    }

    /**
     * Registers this fragment as the callback again and sends the stored login session id, user id
     * and device id; a negative result opens showSessionExpirePopup.
     */
    private void checkIsActiveSession() {
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.restClient.setiApiCallBack(this);
            int sessionId = Utility.getTinyDB().getLoginSessionId();
            baseActivity.restClient.getIsActiveSession(sessionId, "YOUR_API_KEY", String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }

    /*
     * Method is used for calling GetEventDetail API
     * */
    private void callGetEventDetail() {
        // Both the event number and the user id must be non-empty; otherwise only a toast is shown
        // and no request is made.
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(R.string.please_wait);
            baseActivity.restClient.getEventDetail(eventNo, currentUserId, eventProviderId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    /*
     * Method is used for calling GetNextStatus API
     * */
    private void callGetNextStatus() {
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            // Sends the event number read freshly from TinyDB, not the eventNo field checked in
            // the guard above.
            baseActivity.restClient.getNextStatus(Utility.getTinyDB().getCurrentEventNumber(), currentUserId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    /*
     * Method is used for calling UpdateStatus API
     * */
    private void callUpdateStatus() {
        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            // Sends strBgSyncRequestId, which is still "0" if no successful event detail has
            // arrived yet.
            baseActivity.restClient.updateStatus(Utility.getTinyDB().getCurrentEventNumber(), currentUserId, strBgSyncRequestId);
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    @Override
    public void onClick(View v) {
        Utility.hideKeyboard(v, getActivity());
        switch (v.getId()) {
            case R.id.btnEventArrived:
                // Set before any request so that onSuccess can tell a response to a tap from a
                // response to the initial load.
                isButtonClick = true;
                /*
                 * Open the scan screen only when the next status is Complete, otherwise update the status
                 * */
                if (baseActivity.btnEventArrived.getText().equals("Scan Asset") && !"Complete".equalsIgnoreCase(nextEventStatus)) {
                    callUpdateStatus();
                } else if (baseActivity.btnEventArrived.getText().equals("Resume")) {
                    callUpdateStatus();
                } else if ("Complete".equalsIgnoreCase(nextEventStatus)) {
                    isButtonClick = false;
                    ScanUnitFragment scanUnitFragment = new ScanUnitFragment();
                    baseActivity.setFragment(scanUnitFragment, true);
                } else {
                    callUpdateStatus();
                }
                break;
            case R.id.tvPointOfContactNumberArrivedEvent:
                if (Utility.isCallingSupported(baseActivity)) {
                    /*
                     * Dial the number to call
                     * */
                    Intent in = new Intent(Intent.ACTION_DIAL);
                    // The trimmed number is encoded before being put into a tel: URI; ACTION_DIAL
                    // only opens the dialer with the number filled in.
                    in.setData(Uri.parse("tel:" + Uri.encode(tvPointOfContactNumber.getText().toString().trim())));
                    startActivity(in);
                } else {
                    Utility.showToast(getString(R.string.no_dialer_error_message));
                }

                break;
            case R.id.toolbarBtnLock:
                showPopupMenuForYardCheck();
                break;
            case R.id.btnMapIt:
                // Joins the street line and the city/state line into one search string for
                // geocoding.
                String addr = tvLocationAddress.getText().toString().trim() + "," + tvLocationCityState.getText().toString().trim();
                // The coordinates come from the return value; the handler passed in only logs the
                // address it receives.
                GetLatLongModel getLatLong = new GeoCodingLocation().getAddressFromLocation(addr, App.getContext(), new GeocoderHandler());

                // Three cases: both coordinates non-zero opens the map at those coordinates; a
                // result with a zero coordinate searches the city/state text only; no result
                // searches the full address text.
                if (getLatLong != null && getLatLong.getLat() != 0f && getLatLong.getLong() != 0f) {
                    Log.e(CLASS_TAG, getLatLong.getLat() + "\n" + getLatLong.getLong());
                    String uri = "http://maps.google.com/maps?q=" + getLatLong.getLat() + "," + getLatLong.getLong() + "&iwloc=A&hl=es";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                } else if (getLatLong != null && (getLatLong.getLat() == 0f || getLatLong.getLong() == 0f)) {
                    Log.e(CLASS_TAG, "else if");
                    String uri = "http://maps.google.com/maps?q=" + Uri.encode(tvLocationCityState.getText().toString().trim()) + "&iwloc=A&hl=es";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                } else {
                    Log.e(CLASS_TAG, "else");
                    String uri = "http://maps.google.com/maps?q=" + Uri.encode(addr) + "&iwloc=A&hl=es";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }
                break;
            case R.id.toolbarBtnPause:
                Utility.loadPauseReasonFragment(baseActivity);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
        }
    }

    /**
     * Reads the "address" string only for message code 1; for any other code it logs "null".
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
            }
            Log.e(CLASS_TAG, "" + locationAddress);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // baseActivity is null if the fragment stops before onActivityCreated has run.
        if (baseActivity != null) {
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null) {
            // The toolbar is set up again on every resume because its views are shared by all
            // fragments and may have been changed by another one.
            setupToolbar();
        }
    }

    /*
     * Method is used for setting up toolbar
     * */
    private void setupToolbar() {
        // Pause starts hidden here and is shown only when a status response passes "Working" or
        // "Complete" to updateStatusButtonText.
        baseActivity.tvTitle.setText(getString(R.string.event_yard_check_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.btnEventScanAsset.setVisibility(View.GONE);

        /*
         * setting toolbar button click listeners
         * */
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.btnEventArrived.setOnClickListener(this);
    }

    @Override
    public void onSuccess(Object object) {
        // The progress dialog is hidden first for every response type, including the session
        // check, which never showed one.
        baseActivity.hideProgressDialog();
        if (object instanceof GetStatusModel) {
            getStatusModel = (GetStatusModel) object;
            // A response counts as failed when its result is false or its error message is
            // non-empty; the offline status code gets the activity's offline popup instead of a
            // toast.
            if (!getStatusModel.getResult() || !TextUtils.isEmpty(getStatusModel.getErrorMessage())) {
                if (getStatusModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(getStatusModel.getErrorMessage());
                } else {
                    Utility.showToast(getActivity(), getStatusModel.getErrorMessage());
                }
            } else {
                nextEventStatus = getStatusModel.getNextStatus();
                currentEventStatus = getStatusModel.getCurrentStatus();
                // Only a user tap that ends with the button labelled "Scan Asset" navigates; the
                // initial load and other labels just relabel the button.
                if (baseActivity.btnEventArrived.getText().equals("Scan Asset") && isButtonClick) {
                    isButtonClick = false;
                    ScanUnitFragment scanUnitFragment = new ScanUnitFragment();
                    baseActivity.setFragment(scanUnitFragment, true);
                } else {
                    updateStatusButtonText(getStatusModel.getNextStatus());
                }
            }
        }
        if (object instanceof EventDetailModel) {
            // The session check starts on every detail response, whether or not the detail
            // succeeded.
            checkIsActiveSession();
            eventDetailModel = (EventDetailModel) object;

            // Success needs a detail object, a true result and an empty error message; only then
            // does the chain go on to the customer request.
            if (eventDetailModel.getEventDetail() != null && eventDetailModel.getResult() && TextUtils.isEmpty(eventDetailModel.getErrorMessage())) {
                //keep the background sync request id and store it in tinyDb
                strBgSyncRequestId = eventDetailModel.getEventDetail().getBgsyncRequestId();
                callGetCustomerDetail(customerId);
                // The same sync id is stored in TinyDB so it is available outside this fragment.
                Utility.getTinyDB().setBgSyncReqId(eventDetailModel.getEventDetail().getBgsyncRequestId());
            } else {
                if (eventDetailModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(eventDetailModel.getErrorMessage());
                } else {
                    Utility.showErrorMessagePopup(getActivity(), eventDetailModel.getErrorMessage());
                }
            }
        }
        // On success the repair cost limit is stored, the views are filled and the next status is
        // requested, so the button is labelled only after the details are shown.
        if (object instanceof GetCustomerModel) {
            GetCustomerModel getCustomerModel = (GetCustomerModel) object;
            if (getCustomerModel.getResult() && TextUtils.isEmpty(getCustomerModel.getErrorMessage())) {

                /*
                 * Set max repair cost before approval in tinyDb
                 * */
                Utility.getTinyDB().setMaxRepairCostBeforeApproval(getCustomerModel.getMaxRepairCostBeforeApproval());
                updateView();
                callGetNextStatus();
            } else {
                Utility.showToast(getActivity(), getCustomerModel.getErrorMessage());
            }
        }
        if (object instanceof GetHasSessionActiveModel) {
            GetHasSessionActiveModel hasSessionActiveModel = (GetHasSessionActiveModel) object;
            // Only an explicitly false result opens the expiry popup; a true result is ignored.
            if (!hasSessionActiveModel.getResult()) {
                showSessionExpirePopup(hasSessionActiveModel.getErrorMessage());
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out: it stops the login status
     * service, stops the location service if it is running, and then logs the user out. Exceptions
     * while building or showing the dialog are printed, not thrown.
     */
    public void showSessionExpirePopup(String message) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setMessage(message);
            builder1.setTitle(R.string.app_name);
            builder1.setCancelable(false);
            builder1.setPositiveButton(R.string.pop_button_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                            if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                                baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                            }
                            baseActivity.showProgressDialog(R.string.please_wait);
                            baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        // Any request failure hides the dialog and shows the message as a toast; no retry is
        // attempted.
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    @Override
    public void handleBackPressed() {
        // Back navigation pops the activity's back stack instead of using the default handling.
        baseActivity.popBackStack();
    }

    /**
     * Menu items are toggled by position in toolbar_menu. Item 2 is shown only when the current
     * status is Arrived, Working or Complete, item 0 is always hidden and item 3 is always shown.
     */
    private void showPopupMenuForYardCheck() {
        final PopupMenu popup = new PopupMenu(getActivity(), baseActivity.toolbarBtnLock);
        popup.getMenuInflater().inflate(R.menu.toolbar_menu, popup.getMenu());
        if (currentEventStatus != null && (currentEventStatus.equalsIgnoreCase("Arrived") ||
                currentEventStatus.equalsIgnoreCase("Working") ||
                currentEventStatus.equalsIgnoreCase("Complete"))) {
            popup.getMenu().getItem(2).setVisible(true);
        } else {
            popup.getMenu().getItem(2).setVisible(false);
        }
        popup.getMenu().getItem(0).setVisible(false);
        popup.getMenu().getItem(3).setVisible(true);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.itemOpenEvents:
                        // Opens the yards list when TinyDB says one is available; otherwise opens
                        // the plain open events list.
                        if (Utility.getTinyDB().getYardsListAvailablity()) {
                            OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                            baseActivity.setFragment(openEventsByYardsFragment, true);
                        } else {
                            OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                            baseActivity.setFragment(openEventsFragment, true);
                        }
                        break;
                    case R.id.itemScanUnit:
                        ScanUnitFragment scanUnitFragment = new ScanUnitFragment();
                        baseActivity.setFragment(scanUnitFragment, true);
                        break;
                    case R.id.itemPhoneNumbers:
                        PhoneNumbersFragment phoneNumbersFragment = new PhoneNumbersFragment();
                        baseActivity.setFragment(phoneNumbersFragment, true);
                        break;
                    case R.id.itemLogout:
                        Utility.showLogoutPopup(baseActivity, getString(R.string.message_are_you_sure_you_want_to_logout),
                                getString(R.string.logout_popup_dialog_title),
                                getString(R.string.btn_yes), getString(R.string.btn_no));
                        break;
                    case R.id.itemChangePassword:
                        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                        baseActivity.setFragment(changePasswordFragment, true);
                        break;
                }

                // Returns true for every item, including ids not handled above, so the click is
                // always consumed.
                return true;
            }
        });
        popup.show();
    }
}
