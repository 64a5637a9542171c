/*
 * Collects a password, its confirmation and a four-digit recovery PIN to finish a registration
 * started on the previous screen. As the user types, a checkmark or red cross appears beside each
 * password field. Two text watchers keep isValidPassword and isValidConfirmPassword in step with
 * the fields, and isValid combines those flags with its own emptiness, length and match checks. On
 * submit the username and password are stored locally and the user record is requested. When the
 * User arrives it replaces the stored user details and triggers the password update. That
 * BasicResponse then either opens the welcome screen or shows the server's error.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

public class CompleteRegistrationFragment extends BaseFragment implements IFragmentBackPressed, IApiCallBack {

    private EditText etCreatePassword, etConfirmPassword, etPIN;
    private Button btnSubmit;
    private ImageView ivEtCreatePassword, ivEtConfirmPassword;
    private TextView tvUsernameValue;
    private LinearLayout layoutCompleteRegistrationFragment, loadingViewLayout;
    /**
     * Only the text watchers set these flags, and isValid just reads them; both stay false until
     * the user types in the matching field.
     */
    private boolean isValidPassword, isValidConfirmPassword;
    /**
     * Taken from the stored basic user details, not from the fragment arguments, and sent with
     * both getUser and updatePassword.
     */
    private int userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.complete_registration_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvLinkedAccount = view.findViewById(R.id.tvLinkedAccountCompleteRegistration);
        tvUsernameValue = view.findViewById(R.id.tvUsernameValue);
        tvLinkedAccount.setText(Utility.getTinyDB().getVendorName());
        ivEtConfirmPassword = view.findViewById(R.id.ivEtConfirmPassword);
        ivEtCreatePassword = view.findViewById(R.id.ivEtCreatePassword);
        loadingViewLayout = view.findViewById(R.id.loadingViewLayout);
        // Requires arguments holding a non-null "userName", which ContinueRegistrationFragment
        // supplies; an empty name leaves the label's layout text in place.
        String username = getArguments().getString("userName");

        if (!username.equals("")) {
            tvUsernameValue.setText(username);
        }

        layoutCompleteRegistrationFragment = view.findViewById(R.id.layoutCompleteRegistrationFragment);
        // Returning true consumes the touch, so tapping outside a field only hides the keyboard.
        layoutCompleteRegistrationFragment.setOnTouchListener((v, event) -> {
            Utility.hideKeyboard(v, getActivity());
            return true;
        });

        // These details are written by ContinueRegistrationFragment.onSuccess from the createUser
        // response.
        CreateUserModel basicUserDetail = Utility.getTinyDB().getBasicUserDetails();
        String unamePassword = basicUserDetail.userName;
        userId = basicUserDetail.userId;
        if (!unamePassword.equals("")) {
            tvUsernameValue.setText(username);
        }

        btnSubmit = view.findViewById(R.id.btnSubmitCompleteRegistration);
        btnSubmit.setOnClickListener(this);

        etPIN = view.findViewById(R.id.etPasswordRecoveryPIN);
        etCreatePassword = view.findViewById(R.id.etCreatePassword);
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword);

        etCreatePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Accepted when the text has at least eight characters and passes isLegalPassword;
                // for example "Abcdefg1" passes, while "abcdefg1" fails for lack of an uppercase
                // letter.
                if (s.length() >= 8 && isLegalPassword(s.toString())) {
                    ivEtCreatePassword.setImageResource(R.drawable.ic_checkmark);
                    isValidPassword = true;
                    // An empty confirmation is left unmarked; otherwise it is rechecked against
                    // the new text so its icon doesn't go stale after the create field changes.
                    if (!etConfirmPassword.getText().toString().trim().equals("")) {
                        if (etConfirmPassword.getText().toString().trim().equals(s.toString())) {
                            ivEtConfirmPassword.setImageResource(R.drawable.ic_checkmark);
                            isValidConfirmPassword = true;
                        } else {
                            ivEtConfirmPassword.setImageResource(R.drawable.ic_red_cross);
                            isValidConfirmPassword = false;
                        }
                    }
                } else {
                    ivEtCreatePassword.setImageResource(R.drawable.ic_red_cross);
                    isValidPassword = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirmation must meet the same strength rules, and a match against the
                // trimmed create field also marks the create field valid.
                if (s.length() >= 8 && isLegalPassword(s.toString())) {
                    if (etCreatePassword.getText().toString().trim().equals(s.toString())) {
                        ivEtConfirmPassword.setImageResource(R.drawable.ic_checkmark);
                        isValidConfirmPassword = true;
                        ivEtCreatePassword.setImageResource(R.drawable.ic_checkmark);
                        isValidPassword = true;
                    } else {
                        ivEtConfirmPassword.setImageResource(R.drawable.ic_red_cross);
                        isValidConfirmPassword = false;
                    }
                } else {
                    ivEtConfirmPassword.setImageResource(R.drawable.ic_red_cross);
                    isValidConfirmPassword = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Utility.hideKeyboard(getView(), getActivity());
    }

    /**
     * Each pattern needs at least one ASCII uppercase letter, one lowercase letter and one digit
     * anywhere in the text; length is checked by the callers, so "Pass1" passes here but fails the
     * watchers' eight-character rule.
     */
    public boolean isLegalPassword(String password) {
        if (!password.matches(".*[A-Z].*")) {
            return false;
        }
        if (!password.matches(".*[a-z].*")) {
            return false;
        }
        if (!password.matches(".*\\d.*")) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume because onStop clears the activity's back-press
        // handler.
        baseActivity.setFragmentBackPressed(this);
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.complete_registration_screen_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        // Routes the toolbar back button to onClick's tvBtnBackButton case, which asks for
        // confirmation instead of leaving at once.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // baseActivity is assigned here and used by onResume and setupToolbar; the restClient
        // callback set here sends getUser and updatePassword results to onSuccess and onFailure.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.setFragmentBackPressed(this);
        baseActivity.restClient.setiApiCallBack(this);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty password, empty
     * confirmation, empty PIN, PIN length other than four, mismatch, then the watcher flags.
     */
    public boolean isValid() {
        String password = etCreatePassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        String pin = etPIN.getText().toString();

        if (password.isEmpty()) {
            Utility.showToast(baseActivity, getString(R.string.toast_please_enter_password));
            return false;
        }

        if (confirmPassword.isEmpty()) {
            Utility.showToast(baseActivity, getString(R.string.toast_please_enter_confirm_password));
            return false;
        }

        if (pin.isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.error_enter_pin));
            return false;
        }

        if (pin.length() != 4) {
            Utility.showToast(getActivity(), getString(R.string.error_four_digit_pin));
            return false;
        }

        if (!password.equals(confirmPassword)) {
            Utility.showToast(baseActivity, getString(R.string.toast_password_does_not_match));
            return false;
        }

        // Catches passwords that match each other but failed the eight-character or
        // character-class rules, which the checks above don't test.
        if (!isValidPassword || !isValidConfirmPassword) {
            Utility.showToast(baseActivity, getString(R.string.toast_password_incorrect));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitCompleteRegistration:
                if (isValid()) {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        try {
                            showLoadingView();
                            // Credentials are saved before any request, so they remain stored even
                            // if a later request fails; the confirmation text equals the create
                            // text once isValid has passed.
                            storePrefUserNamePassword(tvUsernameValue.getText().toString(), etConfirmPassword.getText().toString());
                            // First of two requests: its User result reaches onSuccess, which then
                            // sends updatePassword.
                            baseActivity.restClient.getUser(String.valueOf(userId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.tvBtnBackButton:
                // Shows the same cancel-registration prompt as a system back press in
                // handleBackPressed.
                Utility.showTwoButtonPopUp(baseActivity, getString(R.string.pop_up_message_cancel_registration),
                        getString(R.string.pop_up_title_cancel_registration), getString(R.string.btn_continue),
                        getString(R.string.btn_cancel));
                break;
        }
    }

    private void storePrefUserNamePassword(String loginUsername, String loginPassword) {
        Utility.getTinyDB().setLoginUsername(loginUsername);
        Utility.getTinyDB().setLoginPassword(loginPassword);
    }

    private void showLoadingView() {
        layoutCompleteRegistrationFragment.setVisibility(View.GONE);
        loadingViewLayout.setVisibility(View.VISIBLE);
        // The back button is hidden while a request is running and becomes visible again in
        // hideLoadingView.
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.tvTitle.setText(getString(R.string.loading));
    }

    /**
     * Called on failure and on the final BasicResponse but not on the intermediate User, so the
     * loading view stays up across both requests.
     */
    private void hideLoadingView() {
        layoutCompleteRegistrationFragment.setVisibility(View.VISIBLE);
        loadingViewLayout.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvTitle.setText(getString(R.string.complete_registration_screen_title));
    }

    @Override
    public void handleBackPressed() {
        Utility.showTwoButtonPopUp(baseActivity, getString(R.string.pop_up_message_cancel_registration),
                getString(R.string.pop_up_title_cancel_registration), getString(R.string.btn_continue),
                getString(R.string.btn_cancel));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Back presses stop reaching this fragment once it is stopped; onResume registers it
        // again.
        baseActivity.fragmentBackPressed = null;
    }

    @Override
    public void onSuccess(Object object) {
        // Responses arrive in two stages: a User from getUser, then a BasicResponse from
        // updatePassword.
        if (object instanceof BasicResponse) {
            hideLoadingView();
            BasicResponse response = (BasicResponse) object;
            // Success needs a true result and an empty error message; otherwise the server's
            // message is toasted and the form is shown again.
            if (response.getResult() && TextUtils.isEmpty(response.getErrorMessage())) {
                WelcomeFragment welcomeFragment = new WelcomeFragment();
                baseActivity.setFragment(welcomeFragment, true);
            } else {
                Utility.showToast(response.getErrorMessage());
            }
        } else if (object instanceof User) {
            User user = (User) object;
            // Stored user details are cleared before the fetched user is saved in their place.
            DBHelper.instance().clearUserDetails();
            user.save();
            // Password and PIN are trimmed here, although isValid compared the untrimmed texts.
            baseActivity.restClient.updatePassword(String.valueOf(userId), etCreatePassword.getText().toString().trim(), etPIN.getText().toString().trim());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A failure of either request restores the form and the toolbar.
        hideLoadingView();
        Utility.showToast(errorMessage);
    }
}
