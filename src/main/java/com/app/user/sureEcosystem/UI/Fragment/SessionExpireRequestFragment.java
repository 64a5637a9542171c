/*
 * Shows a session notice whose buttons depend on the notification type in the fragment arguments:
 * type "8" offers continue and log out, while type "7" offers only log in. Continue asks the
 * server to keep the login session. Log in and log out stop background status services and call
 * userLogout. All three requests go through the activity's REST client, with this fragment
 * registered as its callback in onResume. A continue-session reply restarts MainActivity with
 * isFromNotification set and finishes the current activity; a service-request reply shows a dialog
 * whose OK does the same.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.GetContinueLoginSessionResponseModel;
import com.app.user.sureEcosystem.Model.SendServiceRequestResponseModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

public class SessionExpireRequestFragment extends BaseFragment implements IApiCallBack, View.OnClickListener {

    private Button btnSessionContinue;
    private Button btnSessionLogOut;
    private Button btnSessionLogIn;
    private TextView txtSessionDescription;

    /**
     * Filled from the arguments in onCreate and left null when no arguments are given.
     */
    private String notification_message;
    private String notification_type;
    private String notification_message_details;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is retained across configuration changes, so these fields keep
        // their values after rotation.
        setRetainInstance(true);
        setHasOptionsMenu(false);
        Bundle bundle = getArguments();

        if (bundle != null) {

            // Keys must match what the sender put in the bundle; the detail text uses the key
            // notification_message_detail.
            notification_type = bundle.getString("notification_type");
            notification_message = bundle.getString("notification_message");
            notification_message_details = bundle.getString("notification_message_detail");

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_expire_fragment, container, false);
        initView(view);
        return view;
    }


    private void initView(View v) {
        txtSessionDescription = (TextView) v.findViewById(R.id.txtSessionDescription);
        btnSessionContinue = (Button) v.findViewById(R.id.btnSessionContinue);
        btnSessionLogOut = (Button) v.findViewById(R.id.btnSessionLogOut);
        btnSessionLogIn = (Button) v.findViewById(R.id.btnSessionLogIn);

        btnSessionLogIn.setOnClickListener(this);
        btnSessionLogOut.setOnClickListener(this);
        btnSessionContinue.setOnClickListener(this);

        // Any type other than "8" or "7" leaves all three buttons at their layout visibility.
        if (notification_type.equals("8")) {
            btnSessionContinue.setVisibility(View.VISIBLE);
            btnSessionLogOut.setVisibility(View.VISIBLE);
            btnSessionLogIn.setVisibility(View.GONE);
        }
        if (notification_type.equals("7")) {
            btnSessionContinue.setVisibility(View.GONE);
            btnSessionLogOut.setVisibility(View.GONE);
            btnSessionLogIn.setVisibility(View.VISIBLE);

        }

        // The displayed text is the detail message, not notification_message.
        txtSessionDescription.setText(notification_message_details);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity.tvTitle != null) {
            baseActivity = ((BaseActivity) getActivity());
            // Registered on each resume, so later REST replies reach onSuccess and onFailure in
            // this fragment.
            baseActivity.restClient.setiApiCallBack(this);
            setupToolbar();
        }
    }

    /**
     * Leaves only the title visible: back, pause, lock, event details and open events are all
     * hidden.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.label_sesion_expired));
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnSkipRegistrationButton.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutOpenEvents.setVisibility(View.GONE);
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnSessionContinue:
                // Each action checks connectivity first; when offline it only shows a toast, and
                // no request is made and no service is stopped.
                if (Utility.isNetworkAvailable(getContext())) {
                    baseActivity.showProgressDialog(R.string.please_wait);
                    // Sends the stored login session id, an app id string, the user id and a fixed
                    // 1; onSuccess handles the reply as GetContinueLoginSessionResponseModel.
                    baseActivity.restClient.getContinueLoginSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_APP_ID"
                            , String.valueOf(Utility.getTinyDB().getUserId()), 1);
                } else {
                    Utility.showToast(getResources().getString(R.string.no_internet_connection));
                }
                break;
            case R.id.btnSessionLogIn:
                if (Utility.isNetworkAvailable(getContext())) {
                    // Unlike log out, log in also stops SendLocationStatusService when Utility
                    // reports it running.
                    baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                    if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                        baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                    }
                    baseActivity.showProgressDialog(R.string.please_wait);
                    baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                } else {

                    Utility.showToast(getResources().getString(R.string.no_internet_connection));
                }
                break;
            case R.id.btnSessionLogOut:
                if (Utility.isNetworkAvailable(getContext())) {
                    baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                    baseActivity.showProgressDialog(R.string.please_wait);
                    baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);


                } else {
                    Utility.showToast(getResources().getString(R.string.no_internet_connection));
                }

        }

    }

    @Override
    public void onSuccess(Object response) {
        // Replies are told apart by type, and each branch hides the progress dialog itself.
        if (response instanceof SendServiceRequestResponseModel) {
            baseActivity.hideProgressDialog();
            SendServiceRequestResponseModel requestResponseModel = (SendServiceRequestResponseModel) response;
            if (requestResponseModel.getSuccess()) {
                showDialogToAlreadyAcknowledged(getString(R.string.message_sent_successfully));
                Logger.log(CLASS_TAG, ": Activity finished by web API success");
            } else if (!requestResponseModel.getErrorMessage().isEmpty()) {
                showDialogToAlreadyAcknowledged(requestResponseModel.getErrorMessage().get(0).getDescription());
            }
        }

        if (response instanceof GetContinueLoginSessionResponseModel) {
            baseActivity.hideProgressDialog();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromNotification", true);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity, and finish() closes the
            // current activity, so back does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);

            getActivity().finish();

        }
    }

    /**
     * Not cancellable, so OK is the only way out, and it goes to MainActivity the same way a
     * continue-session reply does.
     */
    private void showDialogToAlreadyAcknowledged(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setTitle(getString(R.string.app_name));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromNotification", true);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);

                getActivity().finish();

            }
        });
        builder.show();
    }

    @Override
    public void onFailure(String message) {
        // Failures are shown in a popup rather than a toast, after the progress dialog is hidden.
        baseActivity.hideProgressDialog();
        Utility.showErrorMessagePopup(getActivity(), message);
    }


}
