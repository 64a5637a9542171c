/*
 * Lets the signed-in user change their password. The new and confirm fields are checked as the
 * user types, and check or cross icons reflect the result in the isValidPassword and
 * isValidConfirmPassword flags. On submit, isValid rechecks the fields and the flags before the
 * old and new passwords are sent. When the activity is created, the fragment registers as the REST
 * callback and asks whether the login session is still active, so onSuccess handles both reply
 * types. A successful change saves pendingNewPassword as the stored login password and pops back.
 * An inactive session leads to a popup that stops the status services and logs out.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.ChangePasswordRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

public class ChangePasswordFragment extends BaseFragment implements IApiCallBack {

    public static final String CLASS_TAG = ChangePasswordFragment.class.getSimpleName();

    private EditText etNewPassword, etConfirmPassword, etOldPassword;
    private Button btnSubmit;
    /**
     * Set only by the two text watchers. isValid refuses to submit unless both are true.
     */
    private boolean isValidPassword, isValidConfirmPassword;
    private ImageView ivEtConfirmPassword, ivEtNewPassword;
    private LinearLayout layoutChangePassword;
    /**
     * Taken from the stored basic user details in initView.
     */
    private int userId;
    /**
     * Captured at submit time so the trimmed new password can be saved when the success reply
     * arrives.
     */
    private String pendingNewPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.change_password_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        ivEtConfirmPassword = view.findViewById(R.id.ivEtConfirmPasswordChangePassword);
        ivEtNewPassword = view.findViewById(R.id.ivEtNewPassword);

        layoutChangePassword = view.findViewById(R.id.layoutChangePassword);
        // Touching the background hides the keyboard. Returning true consumes the touch.
        layoutChangePassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });

        TextView tvUsername = view.findViewById(R.id.tvUsernameValueChangePassword);
        CreateUserModel createUserModel = Utility.getTinyDB().getBasicUserDetails();
        String userName = createUserModel.userName;
        userId = createUserModel.userId;

        // userName must be non-null here, since equals is called on it. An empty name leaves the
        // layout's own text.
        if (!userName.equals(""))
            tvUsername.setText(userName);

        btnSubmit = view.findViewById(R.id.btnSubmitChangePassword);
        btnSubmit.setOnClickListener(this);

        etOldPassword = view.findViewById(R.id.etOldPassword);
        etNewPassword = view.findViewById(R.id.etNewPassword);
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword);

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The new password is valid at 8 or more characters that pass isLegalPassword. A
                // valid new password also marks the confirmation valid when the trimmed confirm
                // text equals it and is not empty. This watcher never clears
                // isValidConfirmPassword, so after the new password is edited away from the
                // confirmation, it is isValid's equality check that rejects the pair.
                if (s.length() >= 8 && isLegalPassword(s.toString())) {
                    ivEtNewPassword.setImageResource(R.drawable.ic_checkmark);
                    isValidPassword = true;
                    if (etConfirmPassword.getText().toString().trim().equals(s.toString()) && !etConfirmPassword.getText().toString().equals("")) {
                        ivEtConfirmPassword.setImageResource(R.drawable.ic_checkmark);
                        isValidConfirmPassword = true;
                    }

                } else {
                    ivEtNewPassword.setImageResource(R.drawable.ic_red_cross);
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

                // The confirmation must meet the same length and character rules and equal the
                // trimmed new password. Example: new "Abcdefg1" and confirm "Abcdefg1" give a
                // check; confirm "Abcdefg2" gives a cross.
                if ((s.length() >= 8) && (isLegalPassword(s.toString()) && etNewPassword.getText().toString().trim().equals(s.toString()))) {
                    ivEtConfirmPassword.setImageResource(R.drawable.ic_checkmark);
                    isValidConfirmPassword = true;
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
        // Clearing the fields fires both watchers with empty text, which resets both flags to
        // false and shows the cross icons.
        etNewPassword.setText("");
        etConfirmPassword.setText("");
        etOldPassword.setText("");
        Utility.hideKeyboard(getView(), getActivity());
    }

    /**
     * Checks character classes only; callers enforce the 8-character minimum. Example: "Passw0rd"
     * passes, while "password1" fails for lacking an uppercase letter.
     */
    public boolean isLegalPassword(String pass) {
        // must contain one uppercase character
        if (!pass.matches(".*[A-Z].*"))
            return false;
        // must contain one lowercase character
        if (!pass.matches(".*[a-z].*"))
            return false;
        // must contain one digit from 0-9
        if (!pass.matches(".*\\d.*")) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set up only when the host activity exposes a title view.
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.change_password_screen_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback is registered before the session check so that its reply reaches onSuccess.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
        if (Utility.isNetworkAvailable(getActivity())) {
            checkIsActiveSession();
        }
    }

    private void checkIsActiveSession() {
        if (Utility.isNetworkAvailable(getActivity())) {

            baseActivity.restClient.setiApiCallBack(this);
            // onSuccess hides this progress dialog when the session reply arrives, and onFailure
            // hides it on failure.
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            String apiKey = "YOUR_API_KEY";
            int userId = Utility.getTinyDB().getUserId();
            String deviceId = AppConstants.DEVICE_ID;

            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), apiKey, String.valueOf(userId), deviceId);
        }
    }

    /**
     * Checks run in order: new empty, confirm empty, old empty, mismatch, then the watcher flags.
     * The first failure shows its toast and returns false. Example: new "Abcdefg1" with confirm
     * "Abcdefg2" stops at the mismatch toast. The comparison here uses untrimmed text, while the
     * request sends trimmed values.
     */
    public boolean isValid() {
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        String oldPassword = etOldPassword.getText().toString();

        if (newPassword.isEmpty()) {
            Utility.showToast(baseActivity, getString(R.string.toast_please_enter_password));
            return false;
        }
        if (confirmPassword.isEmpty()) {
            Utility.showToast(baseActivity, getString(R.string.toast_please_enter_confirm_password));
            return false;
        }
        if (oldPassword.isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.error_enter_old_password));
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            Utility.showToast(baseActivity, getString(R.string.toast_password_does_not_match));
            return false;
        }

        if (!isValidPassword || !isValidConfirmPassword) {
            Utility.showToast(baseActivity, getString(R.string.toast_password_incorrect));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.btnSubmitChangePassword:
                // Without a network connection the click does nothing. An exception while building
                // or sending the request is only printed.
                if (isValid()) {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        try {
                            ChangePasswordRequest changePasswordRequest = createChangePasswordRequest();
                            // Set before the request goes out so that onSuccess can persist
                            // exactly what was sent.
                            pendingNewPassword = etNewPassword.getText().toString().trim();
                            baseActivity.showProgressDialog(getString(R.string.please_wait));
                            baseActivity.restClient.changePassword(changePasswordRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the trimmed old and new passwords. The user id is read from TinyDB at this moment
     * rather than taken from the userId field.
     */
    private ChangePasswordRequest createChangePasswordRequest() {
        int userId = Utility.getTinyDB().getUserId();
        return new ChangePasswordRequest(
                "YOUR_API_KEY",
                String.valueOf(userId),
                etOldPassword.getText().toString().trim(),
                etNewPassword.getText().toString().trim(),
                AppConstants.DEVICE_ID
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the activity's fragmentBackPressed reference when this fragment stops.
        baseActivity.fragmentBackPressed = null;
    }

    @Override
    public void onSuccess(Object object) {
        // The progress dialog is hidden first for either reply type.
        baseActivity.hideProgressDialog();
        if (object instanceof BasicResponse) {
            BasicResponse basicResponse = (BasicResponse) object;
            // Success requires a true result and an empty error message. Otherwise an empty error
            // message falls back to "Old password not matched"; for example, result false with
            // error "" shows that text.
            if (basicResponse.getResult() && TextUtils.isEmpty(basicResponse.getErrorMessage())) {
                // Keeps the locally stored login password in step with the server after the
                // change.
                Utility.getTinyDB().setLoginPassword(pendingNewPassword);
                baseActivity.popBackStack();
                Utility.showToast("Password Reset Successfully");
            } else {
                if (basicResponse.getErrorMessage().isEmpty())
                    Utility.showToast("Old password not matched");
                else
                    Utility.showToast(basicResponse.getErrorMessage());
            }
        }
        if (object instanceof GetHasSessionActiveModel) {
            GetHasSessionActiveModel resModel = (GetHasSessionActiveModel) object;
            // Only an inactive session (result false) triggers the popup, which shows the server's
            // error message.
            if (!resModel.getResult()) {
                showSessionExpirePopup(resModel.getErrorMessage());
            }
        }
    }

    /**
     * The popup cannot be cancelled, so OK is the only way forward. OK always stops
     * SendLoginStatusService, stops SendLocationStatusService only when it is running, then shows
     * progress and requests logout for the stored user id.
     */
    public void showSessionExpirePopup(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(msg)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                            if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                                baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                            }
                            baseActivity.showProgressDialog(getString(R.string.please_wait));
                            baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Used for failures of both the session check and the password change.
        baseActivity.hideProgressDialog();
        Utility.showToast(msg);
    }
}
