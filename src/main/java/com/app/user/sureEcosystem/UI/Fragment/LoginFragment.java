/*
 * Runs the login screen: it sends the typed username and password to validateUser through the
 * activity's shared REST client, and reads each reply in onSuccess by its type. A
 * ValidateUserModel stores the user id, credentials and session id, then asks for the full User. A
 * User is saved, the device token is sent when it was newly fetched, and the login status service
 * is started; the screen then opens the user agreement, the open events list, or a yards list
 * request. A YardsListModel stores the yards and picks the next screen. onActivityCreated must run
 * before any request, because it registers this fragment as the client's callback.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Model.ValidateUserModel;
import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.Model.YardsListModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.FCMTokenRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.List;

public class LoginFragment extends BaseFragment implements IFragmentBackPressed, IApiCallBack {

    private EditText etUsername, etPassword;
    private BaseActivity baseActivity;
    /**
     * Filled from the saved state in onCreate and copied into the fields in initView, which runs
     * later, so typed text comes back after recreation.
     */
    private String strUserName = "", strPassword = "";
    private Bundle bundle;
    private String token;
    /**
     * Set to false when no token was stored and one had to be fetched in onCreate; onSuccess then
     * sends that token once a User arrives.
     */
    private boolean isDeviceRegistered = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.getCurrentDateAndTime();
        // Reuses the stored registration token; only when it is empty is a new one fetched from
        // FirebaseInstanceId and saved, and that token can be null, which sendTokenToServer checks
        // for.
        token = Utility.getTinyDB().getRegistrationToken();
        if (!Utility.isEmpty(token)) {
            Logger.log(CLASS_TAG + " onCreate ", token);
        } else {
            token = FirebaseInstanceId.getInstance().getToken();
            Utility.getTinyDB().setRegistrationToken(token);
            Logger.log(CLASS_TAG + " on create get token ", "" + token);
            isDeviceRegistered = false;
        }

        if (savedInstanceState != null) {
            strUserName = savedInstanceState.getString("userName");
            strPassword = savedInstanceState.getString("password");

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        baseActivity.setFragmentBackPressed(this);
        // The client is shared by the activity, so replies reach whichever fragment registered
        // last; this fragment registers again here and in callGetYardsList.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the typed username and password in the state bundle; onCreate reads them back
        // under the same keys.
        outState.putString("userName", etUsername.getText().toString());
        outState.putString("password", etPassword.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the skip button that setupToolbar shows, so it appears only while this screen is
        // active.
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.GONE);
        Utility.hideKeyboard(getView(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
        // Each resume resets the session id to 0, so a first submit sends 0; a validate reply with
        // a user id then stores the server's id, which the continue-session retry sends.
        Utility.getTinyDB().setLoginSessionId(0);

    }

    /**
     * Sets up the shared toolbar for this screen: the back button is labelled with the
     * registration title and, through onClick, opens RegisterFragment. It also clears the
     * yards-available flag and any stored yard and event details.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.login_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnSkipRegistrationButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setText(getString(R.string.registration_screen_title));
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutOpenEvents.setVisibility(View.GONE);
        Utility.getTinyDB().setYardsListAvailablity(false);
        clearYardAndEventDetails();
    }

    /**
     * Blanks the stored yard and event selection; onSuccess calls it again after a validate reply
     * that carries a user id.
     */
    private void clearYardAndEventDetails() {
        Utility.getTinyDB().setYardName("");
        Utility.getTinyDB().setYardCode("");
        Utility.getTinyDB().setEventName("");
        Utility.getTinyDB().setEventId(0);
        Utility.getTinyDB().setEventProviderName("");
        Utility.getTinyDB().setBgSyncReqId("0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        Button btnSubmitLoginFragment = (Button) rootView.findViewById(R.id.btnSubmitLoginFragment);
        btnSubmitLoginFragment.setOnClickListener(this);
        etUsername = (EditText) rootView.findViewById(R.id.etUsernameLoginFragment);
        etPassword = (EditText) rootView.findViewById(R.id.etPasswordLoginFragment);
        etPassword.setTypeface(Typeface.SANS_SERIF);
        // The transformation masks the typed characters, and the sans serif typeface keeps the
        // font the same as in the username field.
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        LinearLayout layoutLoginFragment = (LinearLayout) rootView.findViewById(R.id.layoutLoginFragment);
        // Any touch on the background layout hides the keyboard; returning true consumes the
        // touch.
        layoutLoginFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });


        /* set previously stored credentials on GUI */
        etUsername.setText(strUserName);
        etPassword.setText(strPassword);

        TextView tvForgotPasswordLoginFragment = (TextView) rootView.findViewById(R.id.tvForgotPasswordLoginFragment);
        tvForgotPasswordLoginFragment.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bundle != null) {
            bundle.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // This fragment listens to its own submit button and forgot-password text, and to the
        // toolbar back and skip buttons set in setupToolbar.
        switch (v.getId()) {
            case R.id.btnSubmitLoginFragment:
                // The request goes out only when both fields hold non-blank text and the network
                // check passes; isValid shows the toast that explains a failed check.
                if (isValid() && Utility.isNetworkAvailable(getActivity())) {
                    try {
                        baseActivity.showProgressDialog(getString(R.string.please_wait));
                        // Sends the untrimmed field text with false as the third argument, while
                        // the continue-session retry sends true; the last four values are the app
                        // version string, device maker, device model and OS name.
                        baseActivity.restClient.validateUser(etUsername.getText().toString(), etPassword.getText().toString(), false, Utility.getTinyDB().getLoginSessionId(), "2.1.0", Build.MANUFACTURER, Build.MODEL, getOsVersionName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tvBtnBackButton:
                RegisterFragment registerFragment = new RegisterFragment();
                baseActivity.setFragment(registerFragment, true);
                break;
            case R.id.tvForgotPasswordLoginFragment:
                ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
                baseActivity.setFragment(forgotPasswordFragment, true);
                break;
            case R.id.tvBtnSkipRegistrationButton:
                FindEventFragment findEventFragment = new FindEventFragment();
                baseActivity.setFragment(findEventFragment, true);
                break;
        }
    }

    /**
     * Checks the trimmed text, so whitespace counts as empty. For example, username "  " with
     * password "x" shows only the enter-username toast.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (etUsername.getText().toString().trim().isEmpty()
                && etPassword.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_username_and_password));
        } else if (etUsername.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_username));
        } else if (etPassword.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_password));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void handleBackPressed() {
        // With one back stack entry left, popping would leave an empty container, so the activity
        // is finished instead.
        if (baseActivity.getFragmentManager().getBackStackEntryCount() == 1) {
            getActivity().finish();
        } else {
            baseActivity.getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onSuccess(Object object) {
        //Remove progress dialog here when get response
        baseActivity.hideProgressDialog();
        // Replies are told apart by their runtime type, and each one continues the chain started
        // by the previous request.
        try {
            if (object instanceof ValidateUserModel) {
                ValidateUserModel validateUserModel = (ValidateUserModel) object;
                CreateUserModel createUserModel = new CreateUserModel();
                // set user id and username in preferences
                if (validateUserModel.getUserId() != 0) {
                    createUserModel.userId = validateUserModel.getUserId();
                    createUserModel.userName = etUsername.getText().toString();
                    storePrefUserNamePassword(etUsername.getText().toString(), etPassword.getText().toString());

                    Utility.getTinyDB().setBasicUserDetails(createUserModel);
                    Utility.getTinyDB().setLoginSessionId(validateUserModel.getLoginSessionId());
                    clearYardAndEventDetails();
                }

                // Success needs a true result and an empty error message; the EULA values are
                // stored only when present, then the User is requested. A failed reply is checked
                // first for the offline code, then for a full session limit, then for an error
                // message; a reply that matches no branch shows nothing.
                if (validateUserModel.getResult() && (TextUtils.isEmpty(validateUserModel.getErrorMessage()))) {
                    if (validateUserModel.getEulaAccepted() != null) {
                        Utility.getTinyDB().setEulaAccepted(validateUserModel.getEulaAccepted());
                        Utility.getTinyDB().setEulaURL(validateUserModel.getEulaURL());
                    }
                    callGetUserApi(validateUserModel.getUserId());
                } else if (validateUserModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    Utility.showErrorMessagePopup(getActivity(), validateUserModel.getErrorMessage());
                } else if (validateUserModel.isSessionLimitFull()) {
                    showDialogToContinueSession(validateUserModel.getErrorMessage());
                } else if (!TextUtils.isEmpty(validateUserModel.getErrorMessage()) && !validateUserModel.getResult()) {
                    Utility.showOneButtonPopUp(getActivity(), getString(R.string.login_error_popup_message), getString(R.string.pop_up_title_invalid_credentials), getString(R.string.pop_up_tv_close));
                }
            } else if (object instanceof User) {
                User user = (User) object;
                // Stored user details are cleared before saving, so only the user who just logged
                // in stays in the database.
                DBHelper.instance().clearUserDetails();
                user.save();
                if (!isDeviceRegistered) {
                    sendTokenToServer();
                }
                Log.e(CLASS_TAG, "send login status");
                // The login status service starts for every User reply, before its result is
                // checked.
                Intent i = new Intent(getActivity(), SendLoginStatusService.class);
                getActivity().startService(i);

                if (user.getResult()) {
                    if ((user.getServiceProviderCode() != null) && (!user.getServiceProviderCode().isEmpty())) {
                        Utility.getTinyDB().setVendorId(user.getServiceProviderCode());
                    }
                    // The EULA flag is compared without regard to case with "True"; any other
                    // value, including one never set by a validate reply, leads to the user
                    // agreement screen.
                    if (Utility.getTinyDB().getEulaAccepted().equalsIgnoreCase("True")) {
                        etUsername.setText("");
                        etPassword.setText("");

                        try {
                            // popBackStack returns false when open events is not already on the
                            // back stack, and only then is a new fragment added.
                            if (user.isYardSupervisor) {
                                Utility.getTinyDB().setYardsListAvailablity(false);
                                if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)) {
                                    OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                                    baseActivity.setFragment(openEventsFragment, true);
                                }
                            } else {
                                // Users who are not yard supervisors get a yards list request, and
                                // its reply comes back to this same method as a YardsListModel.
                                callGetYardsList("YOUR_API_KEY", DBHelper.instance().getServiceProviderId());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        UserAgreementFragment userAgreementFragment = new UserAgreementFragment();
                        baseActivity.setFragment(userAgreementFragment, true);
                    }
                }
            }

            // A non-empty list saves every yard, sets the yards-available flag and opens the yards
            // screen. A null or empty list clears the flag and falls back to open events, as for a
            // supervisor.
            if (object instanceof YardsListModel) {
                YardsListModel currentYardsList = (YardsListModel) object;
                List<YardList> currentYardList = currentYardsList.getYards();
                if(currentYardList!=null && currentYardList.size()>0){
                    for(int i=0;i<currentYardList.size();i++){
                        currentYardList.get(i).save();
                    }
                    Utility.getTinyDB().setYardsListAvailablity(true);
                    navigateToYardListScreen(currentYardList);
                }else {
                    Utility.getTinyDB().setYardsListAvailablity(false);
                    if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)) {
                        OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                        baseActivity.setFragment(openEventsFragment, true);
                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The name of the Build.VERSION_CODES field for this SDK level, or the release when none
     * matches. IdentifyUserFragment sends the same value.
     */
    static String getOsVersionName() {
        // Reads each public constant of VERSION_CODES and returns the name of the first one equal
        // to the SDK level. For example, on level 29 the constant Q holds 29, so "Q" is returned.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (Exception e) {
                // not an int constant, skip it
            }
        }
        // Used when no constant matches, for example a release string such as "10".
        return Build.VERSION.RELEASE;
    }

    /**
     * Stores the username and password as given, in preferences; the parameters hide the fields
     * that have the same names.
     */
    private void storePrefUserNamePassword(String etUsername, String etPassword) {
        Utility.getTinyDB().setLoginUsername(etUsername);
        Utility.getTinyDB().setLoginPassword(etPassword);
    }

    /**
     * The dialog cannot be dismissed without a button. Continue resends the login with true as the
     * third argument and the session id stored from the previous reply, and Cancel only closes the
     * dialog.
     */
    private void showDialogToContinueSession(String message) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(getString(R.string.app_name));
        dlgAlert.setCancelable(false);
        dlgAlert.setPositiveButton(getString(R.string.lable_button_continue), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                getView();
                baseActivity.showProgressDialog(getString(R.string.please_wait));
                baseActivity.restClient.validateUser(etUsername.getText().toString(), etPassword.getText().toString(), true, Utility.getTinyDB().getLoginSessionId(), "2.1.0", Build.MANUFACTURER, Build.MODEL, getOsVersionName());
            }

        });
        dlgAlert.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dlgAlert.show();
    }

    /**
     * Goes back to the yards screen if it is on the back stack, and otherwise adds a new one.
     */
    private void navigateToYardListScreen(List<YardList> yardList) {
        if(!baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)){
            OpenEventsByYardsFragment openEventsFragment = new OpenEventsByYardsFragment();
            baseActivity.setFragment(openEventsFragment, true);
        }
    }

    /**
     * Skips sending when no token was obtained; otherwise it sends the token with the user id read
     * from preferences.
     */
    private void sendTokenToServer() {
        if (token != null) {
            Logger.log(CLASS_TAG + " sendTokenToServer ", token);
            int userId = Utility.getTinyDB().getUserId();
            FCMTokenRequest fcmToken = new FCMTokenRequest("YOUR_API_KEY", token, AppConstants.DEVICE_ID, "2", String.valueOf(userId));
            baseActivity.restClient.registerUserDeviceToServer(fcmToken);
        }

    }

    /**
     * Shows the progress dialog again because onSuccess hid it when the validate reply arrived.
     */
    private void callGetUserApi(int userId){
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getUser(String.valueOf(userId));
    }
    @Override
    public void onFailure(String message) {
        //Remove progress dialog here when get response
        baseActivity.hideProgressDialog();
        Utility.showErrorMessagePopup(getActivity(), message);
    }

    /**
     * Clears stored yards first, so after the reply the database holds only the new list; the
     * callback is registered again so the reply reaches this fragment.
     */
    private void callGetYardsList(String apiKey,String serviceProdiverId){
        DBHelper.instance().clearYardList();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getYardsList(apiKey, serviceProdiverId);
    }
}
