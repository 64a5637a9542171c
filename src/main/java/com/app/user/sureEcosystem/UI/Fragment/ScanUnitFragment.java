/*
 * Collects a VIN typed into a text field, checks it locally, then sends it to the server through
 * the host activity's REST client, along with the current event number, the user id and the
 * event's customer id. This fragment is registered as that client's callback, so the reply arrives
 * in onSuccess or onFailure. The Validate button only gets a click listener while the field holds
 * text, so an empty field cannot be submitted. A successful reply with both unit number and VIN
 * set is saved, and the app moves to UnitDetailsFragment. Other replies show an offline or
 * invalid-VIN popup, and the scan button only checks and requests the camera permission.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.VinScanModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

/**
 * Lets the user enter or scan a unit VIN and validates it against the current event.
 */

public class ScanUnitFragment extends BaseFragment implements IApiCallBack {


    /**
     * Passed to the activity's showPopupMenu when the toolbar lock button is clicked.
     */
    public static final String CLASS_TAG =
            ScanUnitFragment.class.getSimpleName();
    /**
     * Request code for the camera permission request; onRequestPermissionsResult only reacts to
     * this code.
     */
    private static final int SCAN_VIN_CAMERA_REQ_CODE = 1;
    public Button btnValidate;
    public EditText etVINCode;
    public Button btnEventStartScan;
    private BaseActivity baseActivity;
    private String vinCode;
    /**
     * Trimmed VIN captured when Validate is clicked; onSuccess forwards this value instead of
     * reading the field, which onPause empties.
     */
    private String enteredVinCode;

    /**
     * Argument key under which UnitDetailsFragment receives the VIN.
     */
    public static final String VIN_RESULT = "vinResult";
    public static final String VIN_CODE = "vinCode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_unit_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        btnValidate = view.findViewById(R.id.btnValidate);
        etVINCode = (EditText) view.findViewById(R.id.etVINCode);
        btnEventStartScan = view.findViewById(R.id.btnEventStartScan);
        // Validate starts with no listener; the text watcher below attaches one only once the
        // field is non-empty.
        btnValidate.setOnClickListener(null);
        btnEventStartScan.setOnClickListener(this);

        ImageView imageView = view.findViewById(R.id.ivScanUnitLogo);
        TextView textView = view.findViewById(R.id.tvReferenceTitle);
        // Logo and title clicks also reach onClick, but its switch has no case for their ids, so
        // they only hide the keyboard.
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);

        etVINCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit: typing the first character colours and enables the button,
                // and deleting the last one disables it again. Length counts whitespace, so a
                // field holding only spaces still enables it; onClick trims the text before use.
                if (etVINCode.getText().length() > 0) {
                    btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_enable));
                    btnValidate.setOnClickListener(ScanUnitFragment.this);
                } else {
                    btnValidate.setBackgroundColor(getResources().getColor(R.color.btn_validate_disable));
                    btnValidate.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // baseActivity is only assigned in onActivityCreated, hence the null check here and in
        // onResume.
        if (baseActivity != null) {
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseActivity = (BaseActivity) getActivity();
        // Makes this fragment the REST client's callback, so the vinScan reply comes back to
        // onSuccess and onFailure below.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null) {
            // Reapplied on each resume because the toolbar views belong to the activity, not to
            // this fragment.
            setupToolbar();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Setting empty text also fires the text watcher, which disables Validate again.
        etVINCode.setText("");
    }

    /**
     * Shows back and lock, hides the event details and pause button, and routes lock and back
     * clicks into onClick.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.scan_unit_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click, before the view id is matched.
        Utility.hideKeyboard(view, getActivity());
        switch (view.getId()) {
            case R.id.btnValidate:
                // The trimmed text is what is sent to the server and later passed on.
                enteredVinCode = etVINCode.getText().toString().trim();
                // Nothing is sent when isValidVin rejects the text or when
                // BaseActivity.isFromNewRepair is set; the click then has no visible effect.
                if (isValidVin() && !BaseActivity.isFromNewRepair) {
                    // The customer id comes from the local database for the current event; if it
                    // is empty, no request is made and no message is shown.
                    String customerIdForEventId = DBHelper.instance().getCustomerIdForEventId(Utility.getTinyDB().getCurrentEventNumber());
                    if (!customerIdForEventId.isEmpty()) {
                        // The progress dialog stays up until onSuccess or onFailure hides it.
                        baseActivity.showProgressDialog(R.string.please_wait);
                        baseActivity.restClient.vinScan(Utility.getTinyDB().getCurrentEventNumber(), enteredVinCode, String.valueOf(Utility.getTinyDB().getUserId()), customerIdForEventId);

                    }
                }
                break;
            case R.id.btnEventStartScan:
                isRuntimePermissionGranted();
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
        }
    }

    /**
     * Rejects only the single literal value below, compared after trimming; any other text passes.
     */
    private boolean isValidVin() {
        boolean isValid = true;
        String vinCode = etVINCode.getText().toString().trim();
        if (vinCode.equals("20011")) {
            isValid = false;
        }
        return isValid;
    }

    /*
        Show dialog to redirect unitDetail Fragment
    */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.scan_unit_dialog_text_message))
                .setTitle(getString(R.string.scan_unit_dialog_title));

        //Performing action on button click
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Bundle bundle = new Bundle();
                        bundle.putString(VIN_RESULT, vinCode);
                        UnitDetailsFragment unitDetailsFragment = new UnitDetailsFragment();
                        unitDetailsFragment.setArguments(bundle);
                        baseActivity.setFragment(unitDetailsFragment, true);
                    }
                })
                .setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.dismiss();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Before Android 6.0 permissions are granted at install, so it returns true. Otherwise a
     * missing camera permission is requested and false is returned. When the system says a
     * rationale should be shown, an explanation dialog comes first. The outcome arrives in
     * onRequestPermissionsResult.
     */
    private boolean isRuntimePermissionGranted() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        int cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            String requiredPermission = Manifest.permission.CAMERA;
            String[] permissions = new String[]{requiredPermission};
            boolean isRationaleNeeded = shouldShowRequestPermissionRationale(requiredPermission);
            if (isRationaleNeeded) {
                showDailog(permissions);
            } else
                requestPermissions(permissions, SCAN_VIN_CAMERA_REQ_CODE);

            return false;
        }
        return true;
    }

    /**
     * The OK button is the only path to the request; the builder is cancellable by default, so
     * dismissing the dialog skips it.
     */
    private void showDailog(final String[] permissions) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setMessage(String.format(getString(R.string.permission_camera_rationale), getString(R.string.permission_scan_qr_code)));
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermissions(permissions, SCAN_VIN_CAMERA_REQ_CODE);
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SCAN_VIN_CAMERA_REQ_CODE: {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted; nothing else to do here.
                } else {
                    // Permission denied, tell the user scanning is unavailable.
                    Utility.showToast(getActivity(), getString(R.string.permission_denied_for_scan_qr_code));
                }
                return;
            }
        }
    }


    /**
     * Three outcomes follow. A true result with no error message leads on to unit details, or to a
     * toast if the unit number or VIN is missing. A status code equal to
     * AppConstants.CODE_SYSTEM_OFFLINE shows the offline popup with the server's message. Anything
     * else shows the invalid-VIN popup.
     */
    @Override
    public void onSuccess(Object response) {
        baseActivity.hideProgressDialog();
        VinScanModel vinScanModel = (VinScanModel) response;
        if (vinScanModel.getResult() && TextUtils.isEmpty(vinScanModel.getErrorMessage())) {
            if (vinScanModel.getUnitNo() != null && vinScanModel.getVIN() != null) {

                // The model is saved and its VIN and unit number are stored via TinyDB before the
                // screen changes.
                vinScanModel.save();
                Utility.getTinyDB().setVIN(vinScanModel.getVIN());
                Utility.getTinyDB().setUnitNo(vinScanModel.getUnitNo());
                Bundle bundle = new Bundle();
                bundle.putString(VIN_RESULT, enteredVinCode);
                UnitDetailsFragment unitDetailsFragment = new UnitDetailsFragment();
                unitDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(unitDetailsFragment, true);
            } else
                Utility.showToast(getString(R.string.error_no_work_items_found));
        } else if (vinScanModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
            baseActivity.showErrorMessagePopupForOfflineMode(vinScanModel.getErrorMessage());
        } else {
            // In the new-repair flow both popups are shown; the contact popup is created first,
            // then the one-button popup.
            if (BaseActivity.isFromNewRepair) {
                showContactNumberPopup();
            }
            Utility.showOneButtonPopUp(getActivity(),
                    getString(R.string.invalid_pin_message),
                    getString(R.string.pop_up_title_invalid_vin),
                    getString(R.string.pop_up_tv_close)
            );
       }
    }

    @Override
    public void onFailure(String message) {
        // Closes the dialog opened in onClick and shows the failure text as a toast.
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    /**
     * Any exception while building or showing the dialog is caught and only printed, so the user
     * then sees no popup.
     */
    private void showContactNumberPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setMessage(getString(R.string.invalid_pin_message_new))
                    .setTitle(getString(R.string.app_name))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.invalid_pin_message_number), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // open your call dialer here
                            if (Utility.isCallingSupported(baseActivity)) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" +
                                        Uri.encode(getString(R.string.invalid_pin_message_number))));
                                startActivity(callIntent);
                            } else {
                                Utility.showToast(getString(R.string.no_dialer_error_message));
                            }
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
