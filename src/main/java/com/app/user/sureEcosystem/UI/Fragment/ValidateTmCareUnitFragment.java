/*
 * Lets a technician validate a customer unit before opening a new repair: a yard is picked from a
 * list fetched on each resume, a unit number is typed, and a VIN can be typed or scanned with the
 * camera. Every network reply arrives through the single onSuccess callback, which branches on the
 * reply's type: yards, session check, customers or unit validation. A yards reply also saves the
 * yards locally and then checks whether the login session is still active. An expired session
 * brings up a popup that stops background services and logs the user out. A valid unit that allows
 * event creation has its details stored in TinyDB, then the fragment opens
 * NewRepairDropDownFragment.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.GetVendorCustomerModel;
import com.app.user.sureEcosystem.Model.ValidateTmCareUnitModel;
import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.Model.YardsListModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.ChooseYardsAdapter;
import com.app.user.sureEcosystem.UI.Adapter.SelectCustomerAdapter;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

/**
 * Acts as the click listener for its own views and the toolbar, the item listener for both dialog
 * adapters, and the rest client's callback target.
 */
public class ValidateTmCareUnitFragment extends BaseFragment implements IApiCallBack,
        SelectCustomerAdapter.ItemClickListener, ChooseYardsAdapter.ItemClickListener {

    public static final String CLASS_TAG = ValidateTmCareUnitFragment.class.getSimpleName();

    /**
     * Used both for the camera permission request and to recognise its answer in
     * onRequestPermissionsResult.
     */
    private static final int SCAN_VIN_CAMERA_REQ_CODE = 1;

    public EditText etVINCode;
    public Button btnValidate;
    public TextView tvScanVin;
    public EditText etUnitNo;
    public Button btnSelectCustomer;

    private BaseActivity baseActivity;
    private RecyclerView rvServiceList;
    private Dialog dialog;
    private Button btnChooseYards;
    /**
     * An empty yard name means no yard has been chosen yet; the button watchers and isValid both
     * test it, and the yard code is what verifyCustomerUnit receives.
     */
    private String strGetYardName = "";
    private String strGetYardCode = "";
    /**
     * Set once any yards reply arrives, even one with no yards in it.
     */
    private boolean isYardsAvailable = false;
    private RecyclerView rvYardList;
    /**
     * Stays null until the first yards reply arrives; the choose-yard dialog shows whatever list
     * it holds at that moment.
     */
    private List<YardList> yardLists;
    private String customerCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.validate_tm_care_unit_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Sets up the view lookups and click listeners, and attaches watchers that switch the Validate
     * button between enabled and disabled as the fields change.
     */
    private void initView(View view) {
        etVINCode = (EditText) view.findViewById(R.id.etVINCode);
        etUnitNo = (EditText) view.findViewById(R.id.etUnitNo);
        btnValidate = (Button) view.findViewById(R.id.btnValidate);
        tvScanVin = (TextView) view.findViewById(R.id.tvScanVin);
        tvScanVin.setOnClickListener(this);
        btnChooseYards = (Button) view.findViewById(R.id.btnChooseYards);
        btnSelectCustomer = (Button) view.findViewById(R.id.btnSelectCustomer);
        btnSelectCustomer.setOnClickListener(this);
        btnChooseYards.setOnClickListener(this);

        // Keeps the layout from resizing or panning when the keyboard opens; this applies to the
        // whole activity window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_NOTHING);

        etVINCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In this watcher the button turns on when either field has text and a yard is
                // chosen. For example, a VIN of "1234" plus a yard enables it even with no unit
                // number, and isValid then stops the call with a prompt for the unit.
                if ((etVINCode.getText().length() > 0 || etUnitNo.getText().length() > 0)
                        && !strGetYardName.isEmpty()) {
                    // Enabling means both the colour and a click listener. A disabled button has
                    // its listener removed, so taps on it do nothing at all.
                    btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_enable));
                    btnValidate.setOnClickListener(ValidateTmCareUnitFragment.this);
                } else {
                    btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_disable));
                    btnValidate.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Validate button is enabled once a unit number is entered together with a VIN code or a chosen yard
        etUnitNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etUnitNo.getText().length() > 0 && !etVINCode.getText().toString().isEmpty()
                        || !etUnitNo.getText().toString().isEmpty() && !strGetYardName.isEmpty()) {
                    btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_enable));
                    btnValidate.setOnClickListener(ValidateTmCareUnitFragment.this);
                } else {
                    btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_disable));
                    btnValidate.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before any API call here, since the rest client lives on the host activity and
        // its callback has to point at this fragment.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
    }

    /**
     * Only runs when the network is up. The session reply comes back as a GetHasSessionActiveModel
     * in onSuccess.
     */
    private void checkIsActiveSession() {
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.restClient.setiApiCallBack(this);
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_API_KEY",
                    String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar is only set up once onActivityCreated has stored the activity. The yards
        // request below goes out on every resume, so the list is always refreshed.
        if (baseActivity != null)
            setupToolbar();

        //To show different yards for customer
        callGetYardsList("YOUR_API_KEY", DBHelper.instance().getServiceProviderId());
    }

    private void callGetYardsList(String code, String vendorId) {
        // Clears the locally stored yards first, so that the save loop in onSuccess leaves only
        // the latest list.
        DBHelper.instance().clearYardList();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getYardsListWithFlag(code, vendorId, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both fields fires the watchers. The last one to run sees an empty unit number
        // and leaves the Validate button disabled on return.
        etVINCode.setText("");
        etUnitNo.setText("");
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.validate_unit_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
    }

    /**
     * The keyboard is hidden before the switch for every click.
     */
    @Override
    public void onClick(View view) {
        Utility.hideKeyboard(view, getActivity());
        switch (view.getId()) {

            case R.id.btnChooseYards:
                showChooseYardListDialog(getActivity(), R.style.Theme_Dialog);
                break;

            case R.id.btnSelectCustomer:
                showSelectCustomerDialog(getActivity(), R.style.Theme_Dialog);
                break;

            case R.id.btnValidate:
                // The request goes out only when a yard is chosen and a unit number is entered.
                if (isValid()) {
                    callValidateTmCareUnitApi();
                }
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

            case R.id.tvScanVin:
                // When the permission is missing, scanning starts later from
                // onRequestPermissionsResult rather than here.
                if (isRuntimePermissionGranted()) {
                    scanBarcode();
                }
                break;
        }
    }

    public void showChooseYardListDialog(Activity activity, int themeResId) {
        // The same dialog field is reused for both pickers, so an item click always dismisses
        // whichever dialog was opened last.
        dialog = new Dialog(activity, themeResId);
        dialog.setTitle(getString(R.string.title_choose_yard));
        dialog.setContentView(R.layout.choose_yards_dialog);
        dialog.setCanceledOnTouchOutside(true);
        rvYardList = (RecyclerView) dialog.findViewById(R.id.rvServiceList);
        initAdapterYardList(yardLists);
    }

    private void initAdapterYardList(List<YardList> list) {
        rvYardList.setAdapter(new ChooseYardsAdapter(getActivity(), this, list));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvYardList.setLayoutManager(layoutManager);
        dialog.show();

    }

    public void showSelectCustomerDialog(Activity activity, int themeResId) {
        dialog = new Dialog(activity, themeResId);
        dialog.setContentView(R.layout.select_customer_layout);
        dialog.setCanceledOnTouchOutside(true);
        rvServiceList = (RecyclerView) dialog.findViewById(R.id.rvSelectCustomer);
        // The dialog is built here but only shown by initAdapter, which runs when the customer
        // reply has a non-empty list. An empty list or an error never shows it.
        callGetVendorCustomerApi();
    }

    private void initAdapter(List<GetVendorCustomerModel.Customer> list) {
        rvServiceList.setAdapter(new SelectCustomerAdapter(getActivity(), this, list));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvServiceList.setLayoutManager(layoutManager);
        dialog.show();

    }

    public void callGetVendorCustomerApi() {
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getVendorCustomer(Utility.getTinyDB().getVendorId());

    }

    /**
     * Before Android M, permissions are granted at install time. On later versions this returns
     * false while a request is pending, and it first shows a rationale dialog when the system asks
     * for one.
     */
    private boolean isRuntimePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int SelfPermissionCamera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (SelfPermissionCamera != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = {Manifest.permission.CAMERA};
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showDailog(permissions);
                } else {
                    requestPermissions(permissions, SCAN_VIN_CAMERA_REQ_CODE);
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The rationale dialog's OK button repeats the same permission request with the same request
     * code.
     */
    private void showDailog(final String[] permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message = String.format(getString(R.string.permission_camera_rationale), getString(R.string.permission_scan_qr_code));

        builder.setMessage(message);
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permissions, SCAN_VIN_CAMERA_REQ_CODE);
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case SCAN_VIN_CAMERA_REQ_CODE:
                // An interrupted request yields an empty grant array, which is handled the same as
                // a denial.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We have permission, do the thing!
                    scanBarcode();
                } else {
                    // Notify user they have denied this REQUIRED request
                    Utility.showToast(getActivity(), getString(R.string.permission_denied_for_scan_qr_code));
                }
        }
    }

    private void scanBarcode() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setPrompt(getString(R.string.view_finder_prompt));
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.setOrientationLocked(false);
        // The scanner screen closes by itself after 20 seconds without a read.
        integrator.setTimeout(20000);  // Milliseconds
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        startActivityForResult(integrator.createScanIntent(), IntentIntegrator.REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for request codes other than the scanner's, and those are passed on to
        // super. A cancelled scan gives empty contents and shows the invalid-VIN toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String contents = result.getContents();
            if (!TextUtils.isEmpty(contents)) {
                // Only the last 8 characters of the scan fill the VIN field, and setting the text
                // also fires the VIN watcher.
                etVINCode.setText(getLast8DigitsOfScannedVIN(contents));
            } else {
                Utility.showToast(getString(R.string.error_not_valid_vin));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isValid() {

        // The yard is checked before the unit number, so when both are missing only the yard
        // message shows.
        if (TextUtils.isEmpty(strGetYardName.trim())) {
            Utility.showToast(getResources().getString(R.string.label_message_choose_yard));
            return false;
        } else if (TextUtils.isEmpty(etUnitNo.getText().toString().trim())) {
            Utility.showToast(getString(R.string.please_enter_unit));
            return false;
        }
        return true;
    }

    private void loadNewRepairFragment(Bundle bundle) {
        final NewRepairDropDownFragment newRepairDropDownFragment = new NewRepairDropDownFragment();
        newRepairDropDownFragment.setArguments(bundle);
        baseActivity.setFragment(newRepairDropDownFragment, true);
    }

    private void callValidateTmCareUnitApi() {
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            // Only the yard code and the trimmed unit number are sent; the VIN is stored locally
            // after a successful reply but is not part of this request.
            baseActivity.restClient.verifyCustomerUnit(strGetYardCode, etUnitNo.getText().toString().trim());
        } else {
            Utility.showToast(getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccess(Object response) {
        // Each branch is a separate if rather than an else-if; a reply matching none of these
        // types is ignored.
        if (response instanceof ValidateTmCareUnitModel) {
            baseActivity.hideProgressDialog();
            ValidateTmCareUnitModel validateTmCareUnitModel = (ValidateTmCareUnitModel) response;
            // Success needs both a true result flag and an empty error message; otherwise the
            // server's message is shown as a toast.
            if (validateTmCareUnitModel.getResult() && TextUtils.isEmpty(validateTmCareUnitModel.getErrorMessage())) {
                if (validateTmCareUnitModel.getIsValidUnit()) {
                    if (validateTmCareUnitModel.getAllowEventCreation()) {
                        // These values are written to TinyDB before navigation so later repair
                        // screens can read them. The VIN and unit number are saved untrimmed, as
                        // typed or scanned.
                        Utility.getTinyDB().setCustomerId(validateTmCareUnitModel.getCustId());
                        Utility.getTinyDB().setVINForTmCare(etVINCode.getText().toString());
                        Utility.getTinyDB().setUnitNoForTmCare(etUnitNo.getText().toString());
                        Utility.getTinyDB().setCustomerMaxRepaireLimit(validateTmCareUnitModel.getCustomerMaxRepairLimit());
                        Bundle bundle = new Bundle();
                        bundle.putString("unitType", validateTmCareUnitModel.getUnitType());
                        loadNewRepairFragment(bundle);
                    } else {
                        Utility.showOneButtonPopUp(baseActivity, getString(R.string.error_event_creation), getString(R.string.app_name), getString(R.string.pop_button_ok));
                    }
                } else {
                    Utility.showOneButtonPopUp(baseActivity, getString(R.string.invalid_tmvare_unit), getString(R.string.app_name), getString(R.string.pop_button_ok));
                }
            } else {
                Utility.showToast(validateTmCareUnitModel.getErrorMessage());
            }
        }
        if (response instanceof GetVendorCustomerModel) {
            baseActivity.hideProgressDialog();
            GetVendorCustomerModel getVendorCustomerModel = (GetVendorCustomerModel) response;
            if (getVendorCustomerModel.getResult() && TextUtils.isEmpty(getVendorCustomerModel.getErrorMessage())) {

                if (getVendorCustomerModel.getCustomers() != null && !getVendorCustomerModel.getCustomers().isEmpty()) {
                    initAdapter(getVendorCustomerModel.getCustomers());
                }
            } else {
                Utility.showToast(getVendorCustomerModel.getErrorMessage());
            }
        }
        if (response instanceof YardsListModel) {
            baseActivity.hideProgressDialog();
            YardsListModel yardsListModel = (YardsListModel) response;
            isYardsAvailable = true;
            // The session check is chained after every yards reply, so each resume leads to one
            // yards request followed by one session request.
            if (Utility.isNetworkAvailable(getActivity())) {
                checkIsActiveSession();
            }
            yardLists = yardsListModel.getYards();

            if (yardLists != null && yardLists.size() > 0) {
                for (int i = 0; i < yardLists.size(); i++) {
                    // Each yard is saved one at a time into the local table that callGetYardsList
                    // emptied.
                    yardLists.get(i).save();
                }
            } else {
                Utility.showToast(getActivity(), "No Yards available !!");
            }
        }

        if (response instanceof GetHasSessionActiveModel) {
            GetHasSessionActiveModel model = (GetHasSessionActiveModel) response;
            // A false result means the session is no longer active, and the server's message is
            // shown in a popup that cannot be cancelled.
            if (!model.getResult()) {
                showSessionExpirePopup(model.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Used for every request type; it hides the progress dialog and shows the message as a
        // toast.
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    public void showSessionExpirePopup(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok,
                            new DialogInterface.OnClickListener() {
                                // Stops the login-status service always and the location service
                                // only if it is running, then asks the server to log the user out
                                // while the progress dialog shows.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                                    if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                                        baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                                    }
                                    baseActivity.showProgressDialog(R.string.please_wait);
                                    baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()),baseActivity);

                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * For example, "ABCDEFGHJ12345678" (17 characters) gives substring(9) = "12345678". Input of 8
     * characters or fewer is returned unchanged.
     */
    private String getLast8DigitsOfScannedVIN(String vin) {
        return vin.length() > 8 ? vin.substring(vin.length() - 8) : vin;
    }

    @Override
    public void onItemClick(GetVendorCustomerModel.Customer customer) {
        btnSelectCustomer.setText(customer.getName());
        dialog.dismiss();
        // Customer picking is separate from the yard and button rules; it only sets the button
        // label and this code.
        customerCode = customer.getCustomerCode();

    }

    @Override
    public void onItemClick(YardList yardList) {
        btnChooseYards.setText(yardList.getName());
        strGetYardName = yardList.getName();
        strGetYardCode = yardList.getCode();
        // The button state is recalculated here because picking a yard fires no text watcher.
        dialog.dismiss();
        // Picking a yard can complete either the VIN-and-yard pair or the unit-and-yard pair.
        if ((etVINCode.getText().length() > 0 || etUnitNo.getText().length() > 0)
                && !strGetYardName.isEmpty()) {
            btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_enable));
            btnValidate.setOnClickListener(this);
        } else {
            btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_disable));
            btnValidate.setOnClickListener(null);
        }
    }
}
