/*
 * Loads one roadside service request from the server, shows its details, and posts back the
 * provider's answer. onCreate reads the request id from the arguments. onActivityCreated makes
 * this fragment the REST callback and asks for the details. The details response arrives in
 * onSuccess, which stores it, starts a session check and fills the view. Spinner selections set
 * fullfillRequest, requestType and yesNo and show or hide the matching inputs.
 * submitConversationRequest checks those fields and sends the reply, and its result returns to
 * onSuccess, whose dialog closes the host activity.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.NewBgSyncConversationDetails;
import com.app.user.sureEcosystem.Model.SendServiceRequestResponseModel;
import com.app.user.sureEcosystem.Model.ServiceTypeData;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.GetConversationDetailsRequest;
import com.app.user.sureEcosystem.Request.SendServiceRequestResponse;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Activity.ConversationActivity;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;
import com.app.user.sureEcosystem.UI.Adapter.TireJobDetailsAdapter;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

import java.util.ArrayList;
import java.util.List;

/**
 * Every REST result arrives through onSuccess or onFailure, which tell the responses apart by
 * their runtime type. Both spinners report their selections to onItemSelected, and the submit
 * button reports clicks to onClick.
 */
public class NewConversationRequestFragment extends BaseFragment implements IApiCallBack, AdapterView.OnItemSelectedListener, View.OnClickListener {

    public static final String CLASS_TAG = NewConversationRequestFragment.class.getSimpleName();
    /**
     * Set in onActivityCreated and used for the REST client, the shared progress dialog and the
     * toolbar views. The lifecycle runs onActivityCreated before onResume, so setupToolbar always
     * sees it set.
     */
    private BaseActivity baseActivity;
    private TextView tv_accountType, tv_account_number;
    /**
     * Null until a details response with non-null data arrives. bindConversationDetailView and
     * onItemSelected both dereference it, and the spinners only get adapters inside that bind, so
     * neither runs any earlier.
     */
    private NewBgSyncConversationDetails bgSyncConversationDetails;
    private EditText etComplaint, etAdditionalNotes, etPhoneNumber, etNotes;
    private LinearLayout layoutTireRequestDetails, layoutPayment, layoutClientView, layoutTireYesNoSpinner, layoutDestination, etaLayout, phoneNumberLayout, notesLayout;
    private TextView tvCustomerClient;
    private RecyclerView rvTireJobList;
    /**
     * Holds the display text of the chosen answer to the first spinner: hint, yes, no or call-me.
     * It stays null until onItemSelected has run for that spinner, and submitConversationRequest
     * compares it against the same string resources.
     */
    private String fullfillRequest;
    /**
     * Starts empty and changes only when the tire-brand spinner reports a selection. That spinner
     * gets an adapter only for Tire requests, so for every other service type this stays "".
     */
    private String yesNo = "";
    /**
     * Saved by onSaveInstanceState and read back in onActivityCreated. bindConversationDetailView
     * rebuilds both lists whenever details arrive, and the tire list only for Tire requests.
     */
    private ArrayList<String> fullfillRequestList;
    private ArrayList<String> spinnerDoYouHaveThisTireBrandList;
    /**
     * The fragment's own progress dialog, used only for the session check. All other calls use the
     * host activity's dialog.
     */
    public ProgressDialog dialog;
    /**
     * Read from the fragment arguments in onCreate. service_request_id must hold a decimal
     * integer, because initGetServiceRequestDetails parses it with Integer.parseInt.
     */
    private String is_cancel, is_kill, service_provider_id, service_request_id, notification_type, notification_message;
    /**
     * Set to "reply" by every non-hint choice on the first spinner and sent as the response type.
     * Choosing the hint again does not reset it.
     */
    private String requestType;
    private View dividerViewForPhoneNumber;

    /**
     * Bundle keys that pair onSaveInstanceState with the restore step in onActivityCreated.
     */
    private final String FULLFILL_REQUEST_TYPE = "fullfillRequest";
    private final String YES_NO_SPINNER_LIST = "yesNoSpinnerList";

    public NewConversationRequestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps fields such as bgSyncConversationDetails and fullfillRequest
        // across configuration changes, instead of being rebuilt from the arguments.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        if (getArguments() != null) {

            Bundle bundleReceived = getArguments();
            is_cancel = bundleReceived.getString("isCancelled");
            is_kill = bundleReceived.getString("isKilled");
            service_provider_id = bundleReceived.getString("service_provider_id");
            service_request_id = bundleReceived.getString("service_request_id");
            notification_type=bundleReceived.getString("notification_type");
            notification_message=bundleReceived.getString("notification_message");

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(FULLFILL_REQUEST_TYPE, fullfillRequestList);
        outState.putStringArrayList(YES_NO_SPINNER_LIST, spinnerDoYouHaveThisTireBrandList);
    }

    /**
     * Only inflates the layout here. Binding waits for the details response, because
     * bindConversationDetailView needs bgSyncConversationDetails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.new_converastion_request, container, false);
    }


    /**
     * Runs on every details response that has data and a live view. It finds the views, builds
     * both spinner adapters, copies the request fields into the text views, and attaches the phone
     * formatter.
     */
    private void bindConversationDetailView(@NonNull View view) {

        Button btnSubmitConversation = view.findViewById(R.id.btnSubmitConversation);
        btnSubmitConversation.setOnClickListener(this);
        layoutTireRequestDetails = view.findViewById(R.id.layoutTireRequestDetails);
        rvTireJobList = view.findViewById(R.id.rvTireJobList);
        layoutPayment =view.findViewById(R.id.layoutPaymentDetails);
        layoutClientView = view.findViewById(R.id.cust_client_layout_view);

        TextView tv_road_side_service_request = view.findViewById(R.id.tv_road_side_service_request);
        TextView tv_customer_name = view.findViewById(R.id.tv_customer_name);

        tvCustomerClient = view.findViewById(R.id.tv_customer_client);
        TextView tv_service_name = view.findViewById(R.id.tv_service_name);
        TextView tv_vehicle_name = view.findViewById(R.id.tv_vehicle_name);
        tv_accountType = view.findViewById(R.id.tv_accountType);
        tv_account_number = view.findViewById(R.id.tv_account_number);

        TextView tv_location_name = view.findViewById(R.id.tv_location_name);
        TextView tv_destination_name = view.findViewById(R.id.tv_destination_name);
        TextView tv_req_shop_location = view.findViewById(R.id.tv_req_shop_location);
        LinearLayout layoutReqShopLocation = view.findViewById(R.id.layoutReqShopLocation);
        etComplaint = view.findViewById(R.id.etComplaint);
        etAdditionalNotes = view.findViewById(R.id.etAdditionalNotes);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etNotes=view.findViewById(R.id.etNotes);
        phoneNumberLayout=view.findViewById(R.id.phoneNumberLayout);
        notesLayout=view.findViewById(R.id.notesLayout);
        etaLayout=view.findViewById(R.id.etaLayout);
        layoutTireYesNoSpinner = view.findViewById(R.id.layoutTireYesNoSpinner);
        dividerViewForPhoneNumber=view.findViewById(R.id.horizontalDividerForPhoneNumber);



        Spinner requestSpinner = view.findViewById(R.id.can_you_fulfill_service_request_spinner);
        requestSpinner.setOnItemSelectedListener(this);
        Spinner doYouHaveThisTireSpinner = view.findViewById(R.id.spinnerDoYouHaveThisTireBrand);
        doYouHaveThisTireSpinner.setOnItemSelectedListener(this);
        layoutDestination = view.findViewById(R.id.layoutDestination);

        // The options are matched by display text in onItemSelected, not by position, so the order
        // here only sets the order on screen.
        fullfillRequestList = new ArrayList<>();
        fullfillRequestList.add(getString(R.string.hint_select));
        fullfillRequestList.add(getString(R.string.spinner_yes));
        fullfillRequestList.add(getString(R.string.spinner_no));
        fullfillRequestList.add(getString(R.string.spinner_request_call_me));

        ArrayAdapter<String> fullfillArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, fullfillRequestList);
        fullfillArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        requestSpinner.setAdapter(fullfillArrayAdapter);

        // If any getter inside throws, the catch stops the filling at that point and the remaining
        // views keep their layout defaults. The phone formatter below is attached either way.
        if (bgSyncConversationDetails.getData() != null) {

            try {

                // Tire requests show the tire job list and give the tire-brand spinner its three
                // options. Only this branch lets that spinner report selections into yesNo.
                if (bgSyncConversationDetails.getData().getServiceType().equalsIgnoreCase("Tire")) {
                    layoutTireRequestDetails.setVisibility(View.VISIBLE);
                    rvTireJobList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    setTireJobDetailsAdapter(bgSyncConversationDetails.getData().getServiceTypeData());
                    spinnerDoYouHaveThisTireBrandList = new ArrayList<>();
                    spinnerDoYouHaveThisTireBrandList.add(getString(R.string.hint_select));
                    spinnerDoYouHaveThisTireBrandList.add(getString(R.string.spinner_yes));
                    spinnerDoYouHaveThisTireBrandList.add(getString(R.string.spinner_no));
                    doYouHaveThisTireSpinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, spinnerDoYouHaveThisTireBrandList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    doYouHaveThisTireSpinner.setAdapter(arrayAdapter);
                } else {
                    // The spinner is shown here but has no adapter, so it never reports a
                    // selection and yesNo stays "".
                    layoutTireRequestDetails.setVisibility(View.GONE);
                    doYouHaveThisTireSpinner.setVisibility(View.VISIBLE);
                }

                // Only Tow requests show the destination row, compared case-insensitively.
                if (bgSyncConversationDetails.getData().getServiceType().equalsIgnoreCase("Tow")) {
                    layoutDestination.setVisibility(View.VISIBLE);
                } else {
                    layoutDestination.setVisibility(View.GONE);
                }


                if (bgSyncConversationDetails.getData().getServiceType() != null) {
                    tv_road_side_service_request.setText(bgSyncConversationDetails.getData().getServiceType() + " " + "Request");
                }

                // Hides the whole client block when the call provider name is null or empty.
                if (bgSyncConversationDetails.getData().getCallProviderName() == null || bgSyncConversationDetails.getData().getCallProviderName().equals("")) {
                    layoutClientView.setVisibility(View.GONE);
                } else {
                    tv_customer_name.setText(bgSyncConversationDetails.getData().getCallProviderName());
                }

                if (bgSyncConversationDetails.getData().getCustomer_client() != null) {
                    tvCustomerClient.setText(bgSyncConversationDetails.getData().getCustomer_client());
                }

                if (bgSyncConversationDetails.getData().getServiceType() != null) {
                    tv_service_name.setText(bgSyncConversationDetails.getData().getServiceType());
                }

                if (bgSyncConversationDetails.getData().getVehicleData() != null) {

                    // Each part that is present is trimmed and appended after a tab, and the
                    // string starts with a tab. For example, make " A " and model "B" with no year
                    // give "\tA\tB".
                    StringBuilder vehicleString = new StringBuilder("\t");

                    if (bgSyncConversationDetails.getData().getVehicleData().getVehicleMake() != null) {

                        vehicleString.append(bgSyncConversationDetails.getData().getVehicleData().getVehicleMake().trim());

                    }
                    if (bgSyncConversationDetails.getData().getVehicleData().getVehicleModel() != null) {

                        vehicleString.append("\t" + bgSyncConversationDetails.getData().getVehicleData().getVehicleModel().trim());

                    }
                    if (bgSyncConversationDetails.getData().getVehicleData().getVehicleYear() != null) {

                        vehicleString.append("\t" + bgSyncConversationDetails.getData().getVehicleData().getVehicleYear().trim());

                    }

                    tv_vehicle_name.setText(vehicleString);

                }

                if ((bgSyncConversationDetails.getData().getVehicleData() != null) && (bgSyncConversationDetails.getData().getVehicleData().getVehicleLocation() != null)) {
                    tv_location_name.setText(bgSyncConversationDetails.getData().getVehicleData().getVehicleLocation());
                }

                if (bgSyncConversationDetails.getData().getDestination() != null) {
                    tv_destination_name.setText(bgSyncConversationDetails.getData().getDestination());
                }

                if (bgSyncConversationDetails.getData().getRequested_shop_location() != null) {

                    tv_req_shop_location.setText(bgSyncConversationDetails.getData().getRequested_shop_location());

                } else {
                    layoutReqShopLocation.setVisibility(View.GONE);
                }

                if (bgSyncConversationDetails.getData().getComplaint() != null) {
                    etComplaint.setText(bgSyncConversationDetails.getData().getComplaint());
                }

                if (bgSyncConversationDetails.getData().getNotes() != null) {
                    etAdditionalNotes.setText(bgSyncConversationDetails.getData().getNotes());
                }

                // Payment is shown when payment data exists and at least one of the two fields is
                // non-empty. For example, an empty account number with a non-empty account type
                // still shows the block.
                if (bgSyncConversationDetails.getData().getPayment_data() != null && (!bgSyncConversationDetails.getData().getPayment_data().getAccount_number().equals("")
                        || !bgSyncConversationDetails.getData().getPayment_data().getAccount_type().equals(""))) {
                    tv_accountType.setText(bgSyncConversationDetails.getData().getPayment_data().getAccount_type());
                    tv_account_number.setText(bgSyncConversationDetails.getData().getPayment_data().getAccount_number());
                } else
                    layoutPayment.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // phone number formatting

        etPhoneNumber.addTextChangedListener(new TextWatcher() {

            // Digit group sizes for a dash-separated number. A dash goes in only after each of the
            // first two groups, so extra digits run on in the last group. For example,
            // "55512345678" becomes "555-123-45678".
            private final int[] blockCharacterSet = {3, 3, 4};

            // Text as of the last reformat, with the dashes removed. Comparing its length lets the
            // handler skip its own setText call, which fires this watcher again.
            private String mUnformatted = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int sep = 0;
                String inputString = s.toString().replace("-", "");

                // The call made by setText below has the same length without dashes, so it returns
                // here and avoids endless recursion. Deleting only a dash also leaves the length
                // unchanged, so no reformat happens then.
                if (mUnformatted.length() == inputString.length()) {
                    return;
                }

                mUnformatted = inputString;
                StringBuilder stringBuilder = new StringBuilder();

                int pos = 0, offset = 0;
                while (pos < mUnformatted.length()) {
                    // Trace for "5551234": after three digits offset is 3, so a dash goes in.
                    // After three more, another dash goes in, giving "555-123-4".
                    if (sep < blockCharacterSet.length - 1 && offset == blockCharacterSet[sep]) {
                        stringBuilder.append("-");
                        sep++;
                        offset = 0;
                    } else {
                        stringBuilder.append(mUnformatted.charAt(pos));
                        offset++;
                        pos++;
                    }
                }
                etPhoneNumber.setText(stringBuilder.toString());
                // setText moves the cursor back to the start, so this puts it at the end for
                // further typing.
                etPhoneNumber.setSelection(stringBuilder.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }

    /**
     * Builds a new adapter on each bind, so a repeated details response replaces the old list.
     */
    private void setTireJobDetailsAdapter(List<ServiceTypeData> teleJobveDetailList) {

        TireJobDetailsAdapter tireJobDetailsAdapter = new TireJobDetailsAdapter(teleJobveDetailList, getActivity());
        rvTireJobList.setAdapter(tireJobDetailsAdapter);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws. The fragment becomes the REST
        // callback before any request is sent.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);

        if (savedInstanceState != null) {
            fullfillRequestList = savedInstanceState.getStringArrayList(FULLFILL_REQUEST_TYPE);
            spinnerDoYouHaveThisTireBrandList = savedInstanceState.getStringArrayList(YES_NO_SPINNER_LIST);
        }
        // When offline no request is sent, so bgSyncConversationDetails stays null and the view is
        // never bound.
        if (Utility.isNetworkAvailable(getActivity()))
            initGetServiceRequestDetails();

    }


    /**
     * Registers the callback again so the session result reaches this fragment. It shows the
     * fragment's own dialog, which the GetHasSessionActiveModel branch of onSuccess hides.
     */
    private void checkIsActiveSession() {
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.restClient.setiApiCallBack(this);
            showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_API_KEY", String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }

    /**
     * Any dialog already showing is dismissed first, so at most one fragment dialog is on screen.
     * Because setCancelable(false) runs last, neither the back key nor an outside touch closes it.
     * hideProgressDialog does.
     */
    public void showProgressDialog(String message) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage(message);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picks the branch by comparing the chosen item's text with the string resources, so
        // renaming an option only needs the resource to change.
        String selectedString = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.can_you_fulfill_service_request_spinner:
                // Choosing the hint again marks the answer as not given, so
                // submitConversationRequest refuses to send it. It hides only the phone row and
                // leaves the ETA and tire rows as they were.
                if (selectedString.equalsIgnoreCase(getString(R.string.hint_select))) {
                    fullfillRequest = getString(R.string.hint_select);
                    phoneNumberLayout.setVisibility(View.GONE);

                } else if (selectedString.equalsIgnoreCase(getString(R.string.spinner_yes))) {
                    requestType="reply";
                    phoneNumberLayout.setVisibility(View.GONE);
                    etaLayout.setVisibility(View.VISIBLE);
                    if (bgSyncConversationDetails.getData().getServiceType().equalsIgnoreCase(getString(R.string.service_type_tire))) {
                        layoutTireYesNoSpinner.setVisibility(View.VISIBLE);
                    } else {
                        layoutTireYesNoSpinner.setVisibility(View.GONE);
                    }
                    dividerViewForPhoneNumber.setVisibility(View.GONE);
                    fullfillRequest = getString(R.string.spinner_yes);
                } else if (selectedString.equalsIgnoreCase(getString(R.string.spinner_no))) {
                    requestType="reply";
                    phoneNumberLayout.setVisibility(View.GONE);
                    etaLayout.setVisibility(View.GONE);
                    layoutTireYesNoSpinner.setVisibility(View.GONE);
                    dividerViewForPhoneNumber.setVisibility(View.GONE);
                    fullfillRequest = getString(R.string.spinner_no);
                } else {
                    requestType="reply";
                    phoneNumberLayout.setVisibility(View.VISIBLE);
                    etaLayout.setVisibility(View.VISIBLE);
                    if (bgSyncConversationDetails.getData().getServiceType().equalsIgnoreCase(getString(R.string.service_type_tire))) {
                        layoutTireYesNoSpinner.setVisibility(View.VISIBLE);
                    } else {
                        layoutTireYesNoSpinner.setVisibility(View.GONE);
                    }
                    dividerViewForPhoneNumber.setVisibility(View.VISIBLE);
                    fullfillRequest = getString(R.string.spinner_request_call_me);
                    if (bgSyncConversationDetails.getData().getCompanyPhoneNumber() != null) {
                        etPhoneNumber.setText(Utility.getFormatedNumber(Utility.getPlanNumber(bgSyncConversationDetails.getData().getCompanyPhoneNumber(), "-").trim(), "-"));
                    }
                }
                break;

            case R.id.spinnerDoYouHaveThisTireBrand:
                // These three checks are separate ifs. Text that matches none of them leaves yesNo
                // unchanged.
                if (selectedString.equalsIgnoreCase(getString(R.string.hint_select))) {
                    yesNo = getString(R.string.hint_select);
                }
                if (selectedString.equalsIgnoreCase(getString(R.string.spinner_yes))) {
                    yesNo = getString(R.string.spinner_yes);
                }
                if (selectedString.equalsIgnoreCase(getString(R.string.spinner_no))) {
                    yesNo = getString(R.string.spinner_no);
                }
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // tvTitle can be null on hosts without this toolbar. Then setupToolbar is skipped, because
        // it writes into those views.
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.lable_conversation_request));
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        // This line makes the skip button visible, but the last line hides it again, so it ends up
        // hidden.
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.VISIBLE);
        // Both toolbar buttons send clicks to onClick. Only the submit id is handled there, so
        // their clicks go on to the BaseFragment handler.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnSkipRegistrationButton.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutOpenEvents.setVisibility(View.GONE);
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.GONE);
    }

    /**
     * Uses the activity's progress dialog, which the details branch of onSuccess hides. An id that
     * is missing or not a number makes parseInt throw before any request is sent.
     */
    private void initGetServiceRequestDetails() {
        baseActivity.showProgressDialog(R.string.please_wait);
        GetConversationDetailsRequest conversationDetailsRequest = new GetConversationDetailsRequest(Integer.parseInt(service_request_id));
        baseActivity.restClient.initGetNewConversationDetails(conversationDetailsRequest);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the submit button is handled here. Other clicks go only through the BaseFragment
        // handler above.
        switch (v.getId()) {
            case R.id.btnSubmitConversation:
                submitConversationRequest();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Checks run in a fixed order and the first failing one shows a toast and returns: network, an
     * answer chosen, the call-me or yes rules, the tire-brand answer, a note when tires are
     * missing, and a note for a long ETA. Only then is the reply built.
     */
    private void submitConversationRequest() {
        if (!Utility.isNetworkAvailable(getActivity())) {
            Utility.showToast(getActivity(), getString(R.string.no_internet_connection));
            return;
        }

        // The ETA is read from the view at submit time, so the ETA row must be in the inflated
        // layout even when it is hidden.
        String etaValue=((EditText)getView().findViewById(R.id.etEtaValue)).getText().toString();

        if (fullfillRequest.equalsIgnoreCase(getString(R.string.hint_select))) {
            Toast.makeText(getActivity(), getString(R.string.toast_can_u_fulfill), Toast.LENGTH_SHORT).show();
            return;
        }

        String contactNumber = "";
        // Call-me needs a full phone number and an ETA. Yes needs only an ETA. No needs neither
        // and skips the tire-brand question, though the note rules below still apply.
        if (fullfillRequest.equals(getString(R.string.spinner_request_call_me))){
            fullfillRequest = getString(R.string.spinner_request_call_me);
            contactNumber = etPhoneNumber.getText().toString();
            // Twelve characters is ten digits plus the two dashes the phone formatter inserts. For
            // example, "555-123-4567" passes and "555-123-456" is refused.
            if (contactNumber.isEmpty()==true || contactNumber.length() < 12) {
                Toast.makeText(getActivity(), getString(R.string.error_enter_10_digit_number), Toast.LENGTH_SHORT).show();
                return;
            }
            if (etaValue.isEmpty()==true){
                Toast.makeText(getActivity(), getString(R.string.toast_please_enter_eta_value), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else if (fullfillRequest.equals(getString(R.string.spinner_yes))){
            fullfillRequest=getString(R.string.spinner_yes);
            if (etaValue.isEmpty()==true){
                Toast.makeText(getActivity(), getString(R.string.toast_please_enter_eta_value), Toast.LENGTH_SHORT).show();
                return;
            }
        }

         if (fullfillRequest.equals(getString(R.string.spinner_no))){
            fullfillRequest=getString(R.string.spinner_no);
        }

        String notes=etNotes.getText().toString();

        // yesNo only becomes the hint value when the tire-brand spinner has an adapter, which
        // happens only for Tire requests. For other service types it stays empty, and this check
        // never blocks. A No answer hides the question, so it is not asked then.
        if (!fullfillRequest.equals(getString(R.string.spinner_no)) && yesNo.equalsIgnoreCase(getString(R.string.hint_select))) {
            Toast.makeText(getActivity(), getString(R.string.spinner_do_you_have_this_brand_of_tire_available), Toast.LENGTH_SHORT).show();
            return;
        }

        // A tire request answered "no brand available" must say why in the notes.
        if (yesNo.equals(getString(R.string.spinner_no)) && notes.isEmpty()==true){
            Toast.makeText(getActivity(), getString(R.string.toast_please_enter_notes), Toast.LENGTH_SHORT).show();
            return;
        }

        // An ETA above 90 needs a note. For example, "120" with empty notes is refused, while "90"
        // passes.
        if (etaValue.isEmpty()==false && Integer.valueOf(etaValue)>90 && notes.isEmpty()==true){
            Toast.makeText(getActivity(), getString(R.string.toast_please_enter_note_for_greater_eta), Toast.LENGTH_SHORT).show();
            return;
        }

        SendServiceRequestResponse serviceRequestResponse = new SendServiceRequestResponse();
        serviceRequestResponse.setApiKey("YOUR_API_KEY");
        serviceRequestResponse.setServiceRequestId(bgSyncConversationDetails.getData().getServiceRequestId());
        serviceRequestResponse.setDispatchSoftwareProviderId(bgSyncConversationDetails.getData().getDispatchSoftwareProviderId());
        serviceRequestResponse.setBgsyncRequestId(bgSyncConversationDetails.getData().getRequestId());
        // Every reply from this screen sends the served device id 2.
        serviceRequestResponse.setServedDeviceId(2);
         if (contactNumber.isEmpty() && contactNumber ==null){
            serviceRequestResponse.setContactNumber("");
        }else {
            serviceRequestResponse.setContactNumber(contactNumber);
        }
        // Sends the tire answer only when a real yes or no was picked. For other service types,
        // and while the hint is selected, it sends an empty string.
        if (!yesNo.isEmpty() && !yesNo.equalsIgnoreCase(getString(R.string.hint_select))){
            serviceRequestResponse.setTireBrandAvailable(yesNo);
        }else {
            serviceRequestResponse.setTireBrandAvailable("");
        }

        // The ETA is left unset when the field is empty, which is only allowed for a no answer.
        if (!etaValue.isEmpty()) {
            serviceRequestResponse.setEta(Integer.valueOf(etaValue));
        }

        serviceRequestResponse.setRequestResponseType(requestType);
        serviceRequestResponse.setResponse(fullfillRequest);
        serviceRequestResponse.setNotes(etNotes.getText().toString());
        serviceRequestResponse.setServed_user_id(Utility.getTinyDB().getUserId());
        baseActivity.showProgressDialog(R.string.please_wait);
        // The result comes back to onSuccess as a SendServiceRequestResponseModel, or to
        // onFailure.
        baseActivity.restClient.sendServiceRequestResponse(serviceRequestResponse);
    }

    @Override
    public void onSuccess(Object object) {

        // The three instanceof checks are independent, so one object runs at most the branch for
        // its own type.
        if (object instanceof NewBgSyncConversationDetails) {
            baseActivity.hideProgressDialog();
            NewBgSyncConversationDetails bgConversationDetails = (NewBgSyncConversationDetails) object;
            // The session check starts before the data check, so it runs even when the response
            // has no data.
            checkIsActiveSession();

            if (bgConversationDetails.getData() == null) {
                Logger.log(CLASS_TAG, "onSuccess  bgConversationDetails.getData() == null");
                return;
            }
            // Only responses with data replace the stored details. A view that is already gone
            // skips the bind, and nothing binds it later.
            bgSyncConversationDetails = bgConversationDetails;
            if (getView() != null) {
                bindConversationDetailView(getView());
            }

        }

        if (object instanceof SendServiceRequestResponseModel) {
            baseActivity.hideProgressDialog();
            SendServiceRequestResponseModel sendServiceRequestResponseModel = (SendServiceRequestResponseModel) object;

            try {


                // On success the first server message is shown if one is present, otherwise a
                // generic sent message. On failure a dialog appears only when the error list is
                // non-empty. Every dialog shown here closes the activity on OK.
                if (sendServiceRequestResponseModel.getSuccess()) {

                    if (sendServiceRequestResponseModel.getErrorMessage() != null && !sendServiceRequestResponseModel.getErrorMessage().isEmpty()) {
                        showDialogToAlreadyAcknowledged(sendServiceRequestResponseModel.getErrorMessage().get(0).getDescription());
                    } else {
                        showDialogToAlreadyAcknowledged(getString(R.string.message_sent_successfully));
                    }

                    Logger.log(CLASS_TAG, ": Activity finished by web API success");
                } else {
                    if (!sendServiceRequestResponseModel.getErrorMessage().isEmpty()) {
                        showDialogToAlreadyAcknowledged(sendServiceRequestResponseModel.getErrorMessage().get(0).getDescription());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (object instanceof GetHasSessionActiveModel) {
            hideProgressDialog();
            GetHasSessionActiveModel isSessionActiveModel = (GetHasSessionActiveModel) object;
            // A false result means the session is no longer active. The popup then logs the user
            // out.
            if (!isSessionActiveModel.getResult()) {
                showSessionExpirePopup(isSessionActiveModel.getErrorMessage());
            }
        }

    }


    /**
     * Works only on the fragment's own dialog. Before the first showProgressDialog call, dialog is
     * null and the exception is caught here.
     */
    public void hideProgressDialog() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.e(CLASS_TAG, "hide dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showSessionExpirePopup(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok,
                            new DialogInterface.OnClickListener() {
                                // Stops the login status service, and the location service if it
                                // is running, then starts the logout request with the host
                                // activity. The logout result is handled outside this fragment.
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
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for success and error replies alike. Pressing OK always finishes the host activity.
     */
    private void showDialogToAlreadyAcknowledged(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If MainActivity is not alive, it is started on top of a cleared task so the user
                // lands there after this activity finishes.
                if (!MainActivity.isAppAliveFromMainActivity) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                getActivity().finish();

            }
        });

        alertDialogBuilder.show();
    }


    @Override
    public void onFailure(String message) {
        // Hides only the host activity's dialog. The fragment's session-check dialog is not
        // touched here.
        baseActivity.hideProgressDialog();
        Utility.showErrorMessagePopup(getActivity(), message);
    }


    /**
     * Swaps in CanceledRequestFragment with empty arguments. The cast means the host must be a
     * ConversationActivity.
     */
    private void loadCancelKillFragment(){
        CanceledRequestFragment canceledRequestFragment = new CanceledRequestFragment();
        Bundle bundle = new Bundle();
        canceledRequestFragment.setArguments(bundle);
        ((ConversationActivity)getActivity()).replaceFragment(canceledRequestFragment,false);
    }


}
