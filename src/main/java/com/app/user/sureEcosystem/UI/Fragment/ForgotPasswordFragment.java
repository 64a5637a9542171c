/*
 * Collects a username and a recovery PIN, checks them locally and sends them through the
 * activity's REST client for validation. The answer returns to onSuccess. On a valid PIN it stores
 * the returned user id, sets the activity's forgot-password flag and opens
 * CompleteRegistrationFragment with the username. An invalid PIN shows a popup. onActivityCreated
 * must run first, since the toolbar, the validation toasts and the callbacks all use baseActivity.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.ValidatePasswordRecoveryPin;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

public class ForgotPasswordFragment extends BaseFragment implements IApiCallBack {

    private EditText etUsernameForgotPassword, etEnterPin;
    /**
     * Argument key under which the entered username is passed to CompleteRegistrationFragment.
     */
    public static final String USER_NAME = "userName";

    public ForgotPasswordFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The activity's REST client calls this fragment back, so the validation answer arrives in
        // onSuccess or onFailure here.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // check if context is null
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        // get the title according to fragment which is loaded
        baseActivity.tvTitle.setText(getString(R.string.forgot_password_fragment_title));

        baseActivity.tvBtnBackButton.setText(getString(R.string.login_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        // INVISIBLE hides the lock button but keeps the space it takes in the toolbar.
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_password_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Button btnSubmit = view.findViewById(R.id.btnSubmitDataForgotFragment);
        btnSubmit.setOnClickListener(this);

        etUsernameForgotPassword = view.findViewById(R.id.etEnterUsernameForgotPasswordFragment);

        RelativeLayout relativeLayout = view.findViewById(R.id.layoutForgotPasswordFragment);
        // Touching empty space hides the keyboard. Returning true consumes the touch.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });

        etEnterPin = view.findViewById(R.id.etEnterPinForgotPasswordFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        Utility.hideKeyboard(getView(), getActivity());
    }

    /**
     * Checks run in order: username, then PIN present, then PIN length. Only a minimum length is
     * checked, so "123" is rejected while "1234" and "12345" pass.
     */
    private boolean isValid() {

        String username = etUsernameForgotPassword.getText().toString();
        String pin = etEnterPin.getText().toString();

        if (username.isEmpty()) {
            Utility.showToast(baseActivity, getString(R.string.error_enter_username));
            return false;
        } else if (pin.isEmpty()) {
            Utility.showToast(baseActivity, getString(R.string.enter_pin));
            return false;
        } else if (pin.length() < 4) {
            Utility.showToast(baseActivity, getString(R.string.error_four_digit_pin));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitDataForgotFragment:
                if (isValid()) {
                    // When no network is reported, the tap does nothing: no dialog and no message.
                    if (Utility.isNetworkAvailable(getActivity())) {
                        baseActivity.showProgressDialog(R.string.please_wait);
                        try {
                            baseActivity.restClient.validatePasswordRecoveryPin(etUsernameForgotPassword.getText().toString(),
                                    etEnterPin.getText().toString());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Utility.printErrorMessage(exception.getMessage());
                            // An exception thrown while sending goes to onFailure, which hides the
                            // progress dialog and shows the error popup.
                            onFailure(exception.getMessage());
                        }
                    }
                }
                break;
            case R.id.tvBtnBackButton:
              // The toolbar back button takes the activity's normal back-press path.
              baseActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(Object response) {
        baseActivity.hideProgressDialog();

        // The cast assumes that every answer reaching this callback is a PIN validation result.
        ValidatePasswordRecoveryPin model = (ValidatePasswordRecoveryPin) response;

        if (model.getResult() && TextUtils.isEmpty(model.getErrorMessage())) {
            // The user id arrives as a string and is parsed to an int before it is stored.
            Utility.getTinyDB().setUserId(Integer.parseInt(model.getUserId()));
            CompleteRegistrationFragment fragment = new CompleteRegistrationFragment();
            if (baseActivity != null){
                Bundle bundle = new Bundle();
                // The flag and the username argument let the next screen handle the
                // forgot-password case.
                baseActivity.isFromForgotPassword = true;
                bundle.putString(USER_NAME, etUsernameForgotPassword.getText().toString());
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
            }
        } else {
            // Any answer that is not a success is treated as an invalid PIN.
            Utility.showOneButtonPopUp(getActivity(),
                    getString(R.string.pop_up_tv_the_pin_you_entered_is_invalid_please_try_again),
                    getString(R.string.pop_up_title_invalid_credentials),
                    getString(R.string.pop_up_tv_close));
        }
    }

    @Override
    public void onFailure(String exceptionMsg) {
        if (baseActivity != null) {
            baseActivity.hideProgressDialog();
        }
        // The error popup is shown even when baseActivity is null.
        Utility.showErrorMessagePopup(getActivity(), exceptionMsg);
    }
}
