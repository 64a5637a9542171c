/*
 * Collects first name, last name and phone number for a new account linked to the stored vendor,
 * then sends them with createUser. On every change the phone field reformats itself into
 * dash-separated 3-3-4 groups. isValid's minimum of 12 characters therefore equals ten digits plus
 * two dashes. The CreateUserModel result is saved as the basic user details before its error
 * message is checked. With no error, the session id is stored and CompleteRegistrationFragment
 * opens with the username and id as arguments. Otherwise the error is shown as a popup or a toast,
 * depending on the status code.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.ValidatePin;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import org.json.JSONException;

public class ContinueRegistrationFragment extends BaseFragment implements IApiCallBack {

    public static final String CLASS_TAG = ContinueRegistrationFragment.class.getSimpleName();
    /**
     * Argument keys put into the bundle for CompleteRegistrationFragment, which reads the username
     * under "userName".
     */
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    private EditText etFirstName, etLastName, etPhone;
    private Button btnNextContinueRegistration;
    private LinearLayout layoutContinueRegistrationFragment, loadingViewLayout;
    /**
     * Read from the stored vendor details when the view is built and passed unchanged to
     * createUser.
     */
    private String vendorName, vendorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.continue_register_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        btnNextContinueRegistration = view.findViewById(R.id.btnNextContinueRegistration);
        btnNextContinueRegistration.setOnClickListener(this);
        loadingViewLayout = view.findViewById(R.id.loadingViewLayout);
        TextView tvLinkedAccount = view.findViewById(R.id.tvLinkedAccountContinueRegistration);

        // Assumes vendor details were stored earlier in the flow, since the result is used without
        // a null check.
        ValidatePin vendorDetails = Utility.getTinyDB().getVendorDetails();
        vendorName = vendorDetails.serviceProviderName;
        vendorId = vendorDetails.serviceProviderCode;
        tvLinkedAccount.setText(vendorName);

        layoutContinueRegistrationFragment = view.findViewById(R.id.layoutContinueRegistrationFragment);
        // Consuming the touch hides the keyboard when the user taps outside a field.
        layoutContinueRegistrationFragment.setOnTouchListener((v, event) -> {
            Utility.hideKeyboard(v, getActivity());
            return true;
        });

        etFirstName = view.findViewById(R.id.etFirstNameRegistration);
        etLastName = view.findViewById(R.id.etLastNameRegistration);
        etPhone = view.findViewById(R.id.etPhoneRegistration);

        // Formats the phone number in blocks of 3-3-4 digits separated by dashes
        etPhone.addTextChangedListener(new TextWatcher() {
            // Group sizes. Dashes go only between groups, so once the last group starts every
            // further digit joins it without another dash.
            final int mlblock[] = {3, 3, 4};
            // Last dash-free text seen. Comparing lengths against it stops the setText call below
            // from reformatting again when it fires this listener a second time.
            String mUnformatted = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // DO NOTHING.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Dashes are stripped so typed dashes and inserted dashes count the same.
                s = s.toString().replace("-", "");
                String formatted = "";

                // Equal length means only dashes changed, or the call came from setText; returning
                // here ends that re-entry, and a deleted dash stays deleted until the digit count
                // changes.
                if (mUnformatted.length() == s.length()) {
                    return;
                }
                mUnformatted = s.toString();

                int block = 0;
                int blockIndex = 0;
                int pos = 0;
                // Example: "5551234567" gets a dash before positions 3 and 6, giving
                // "555-123-4567"; "5551" gives "555-1".
                while (pos < mUnformatted.length()) {
                    if (blockIndex < mlblock.length - 1 && block == mlblock[blockIndex]) {
                        formatted += "-";
                        blockIndex++;
                        block = 0;
                    }

                    formatted += mUnformatted.charAt(pos++);
                    ++block;
                }
                etPhone.setText(formatted);
                // The cursor always moves to the end, even when the edit was in the middle.
                etPhone.setSelection(formatted.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // DO NOTHING.
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Utility.hideKeyboard(getView(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set up only when the activity has a title view.
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Sends createUser results to this fragment's onSuccess and onFailure.
        baseActivity.restClient.setiApiCallBack(this);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.continue_registration_screen_title));
        // Unlike the completion screen, back here goes straight to the activity's onBackPressed
        // without a prompt.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextContinueRegistration:
                // Valid input with a network sends the request; invalid input shows a popup; valid
                // input without a network shows a toast.
                if (isValid() && Utility.isNetworkAvailable(getActivity())) {
                    try {
                        baseActivity.restClient.createUser(etFirstName.getText().toString(), etLastName.getText().toString(),
                                etPhone.getText().toString(), vendorName, vendorId);
                        // The loading view appears only after createUser returns, so a
                        // JSONException from the call leaves the form visible.
                        showLoadingView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (!isValid()) {
                    Utility.showOneButtonPopUp(baseActivity, getString(R.string.pop_up_tv_invalid_entry_message),
                            getString(R.string.pop_up_tv_invalid_entry), getString(R.string.pop_up_tv_close));
                } else {
                    Utility.showToast(getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    private void showLoadingView() {
        layoutContinueRegistrationFragment.setVisibility(View.GONE);
        loadingViewLayout.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.tvTitle.setText(getString(R.string.loading));
    }

    private void hideLoadingView() {
        layoutContinueRegistrationFragment.setVisibility(View.VISIBLE);
        loadingViewLayout.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvTitle.setText(getString(R.string.continue_registration_screen_title));
    }

    /**
     * Needs non-blank names and a trimmed phone of at least 12 characters; with the formatter's
     * dashes "555-123-4567" is exactly 12.
     */
    public boolean isValid() {
        if (etFirstName.getText().toString().trim().isEmpty()) {
            return false;
        }

        if (etLastName.getText().toString().trim().isEmpty()) {
            return false;
        }

        if (etPhone.getText().toString().trim().isEmpty()) {
            return false;
        } else return etPhone.getText().toString().trim().length() >= 12;
    }

    @Override
    public void onSuccess(Object object) {
        try {
            hideLoadingView();
            // Any exception in this block, including a failed cast, is caught and printed after
            // the loading view has already been hidden.
            CreateUserModel model = (CreateUserModel) object;
            Utility.getTinyDB().setBasicUserDetails(model);

            // An empty error message means the account was created.
            if (TextUtils.isEmpty(model.getErrorMessage())) {
                Utility.getTinyDB().setLoginSessionId(model.getLoginSessionId());
                CompleteRegistrationFragment completeRegistrationFragment = new CompleteRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putString(USER_NAME, model.getUserName());
                // The id is passed as a string, though CompleteRegistrationFragment reads its id
                // from the stored basic details instead.
                bundle.putString(USER_ID, String.valueOf(model.getUserId()));
                completeRegistrationFragment.setArguments(bundle);
                // The fragment may already be detached when the response arrives.
                if (baseActivity != null)
                    baseActivity.setFragment(completeRegistrationFragment, true);

            } else if (model.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                // The system-offline status gets a popup; every other error gets a toast.
                Utility.showErrorMessagePopup(getActivity(), model.getErrorMessage());
            } else {
                Utility.showToast(getActivity(), model.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        hideLoadingView();
        Utility.showToast(getActivity(), errorMessage);
    }
}
