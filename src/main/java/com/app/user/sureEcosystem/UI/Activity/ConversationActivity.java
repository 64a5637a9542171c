/*
 * Opens the app's main conversation screen. On first creation only, it caches an FCM registration
 * token, starts the login-status service and picks an initial fragment from the notification
 * extras in the launching intent. Type "6" is routed on isCancelled, isKilled and callNumber.
 * Types "7", "8" and "12" show the session-expire fragment. Any other type shows no fragment from
 * here. The service is stopped in onDestroy unless the activity is only being recreated for a
 * configuration change.
 */
package com.app.user.sureEcosystem.UI.Activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.FCMTokenRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Fragment.CanceledRequestFragment;
import com.app.user.sureEcosystem.UI.Fragment.NewConversationCallNumberFragment;
import com.app.user.sureEcosystem.UI.Fragment.NewConversationRequestFragment;
import com.app.user.sureEcosystem.UI.Fragment.SessionExpireRequestFragment;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.firebase.iid.FirebaseInstanceId;

public class ConversationActivity extends BaseActivity {
    public static final String CLASS_TAG = ConversationActivity.class.getSimpleName();
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(CLASS_TAG, "onCreate");
        // Skipped when restoring, since the fragment manager restores its own fragments and adding
        // them again would duplicate them. The token field is therefore set only on first
        // creation.
        if (savedInstanceState == null) {
            //get registration token
            token = Utility.getTinyDB().getRegistrationToken();
            // The Firebase token is fetched and cached only when none is stored, so later launches
            // reuse the stored one.
            if (Utility.isEmpty(token)) {
                token = FirebaseInstanceId.getInstance().getToken();
                Utility.getTinyDB().setRegistrationToken(token);
            }
            //start send login status
            Log.e(CLASS_TAG,"send login status");
            Intent intent = new Intent(this, SendLoginStatusService.class);
            // Started here and stopped in onDestroy, so the service runs only while this activity
            // exists; a recreation for a configuration change keeps it running.
            startService(intent);

            intent = getIntent();
            Bundle bundle = new Bundle();
            String notification_type = "", notification_message = "", notification_message_detail = "";
            if (intent != null) {
                // getStringExtra returns null for missing extras, so the type checks below use
                // "6".equals(...) and stay safe when the extra is null.
                notification_type = intent.getStringExtra("notification_type");
                notification_message = intent.getStringExtra("notification_message");
                notification_message_detail = intent.getStringExtra("notification_message_detail");

                if ("6".equals(notification_type)) {
                    String service_request_id = intent.getStringExtra("service_request_id"),
                            service_provider_id = intent.getStringExtra("service_provider_id"),
                            isCancelled = intent.getStringExtra("isCancelled"),
                            isKilled = intent.getStringExtra("isKilled"),
                            callNumber = "";

                    // callNumber defaults to an empty string so that the equals check below works
                    // when the extra is absent.
                    if (intent.getStringExtra("callNumber") != null)
                        callNumber = intent.getStringExtra("callNumber");

                    bundle.putString("isCancelled", isCancelled);
                    bundle.putString("isKilled", isKilled);
                    bundle.putString("service_provider_id", service_provider_id);
                    bundle.putString("service_request_id", service_request_id);
                    bundle.putString("notification_type", notification_type);
                    bundle.putString("notification_message", notification_message);
                    bundle.putString("callNumber",callNumber);

                    // Both flags "0" selects the call-number fragment if a number was sent, else
                    // the request fragment. Example: "0"/"0" with callNumber "" gives the request
                    // fragment.
                    if (isCancelled != null && isKilled != null && isCancelled.equals("0") && isKilled.equals("0")) {
                        if (!callNumber.equals("")) {
                            NewConversationCallNumberFragment NewConversationCallNumberFragment = new NewConversationCallNumberFragment();
                            NewConversationCallNumberFragment.setArguments(bundle);
                            replaceFragment(NewConversationCallNumberFragment,false);
                        } else {
                            NewConversationRequestFragment NewConversationRequestFragment = new NewConversationRequestFragment();
                            NewConversationRequestFragment.setArguments(bundle);
                            replaceFragment(NewConversationRequestFragment,false);
                        }

                    }  else if (isCancelled != null && isKilled != null && (isCancelled.equals("1") || isKilled.equals("1"))) {
                        CanceledRequestFragment canceledRequestFragment = new CanceledRequestFragment();
                        canceledRequestFragment.setArguments(bundle);
                        replaceFragment(canceledRequestFragment,false);
                    }

                } else {
                    // Non-"6" types also carry the detail text, which the type "6" bundle leaves
                    // out.
                    bundle.putString("notification_type", notification_type);
                    bundle.putString("notification_message", notification_message);
                    bundle.putString("notification_message_detail", notification_message_detail);

                    //get session expire status
                    if ("7".equals(notification_type) || "8".equals(notification_type) || "12".equals(notification_type)) {
                        SessionExpireRequestFragment SessionExpireRequestFragment = new SessionExpireRequestFragment();
                        SessionExpireRequestFragment.setArguments(bundle);
                        replaceFragment(SessionExpireRequestFragment,false);
                    }
                }

            }
        }
    }



    /**
     * Sends the cached token, the device ID, the literal "2" and the user ID as a string through
     * restClient. It relies on token having been set on first creation.
     */
    private void sendTokenToServer() {
        int userId = Utility.getTinyDB().getUserId();
        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest(
                "YOUR_APP_KEY",
                token,
                AppConstants.DEVICE_ID,
                "2",
                String.valueOf(userId));
        restClient.registerUserDeviceToServer(fcmTokenRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(this, SendLoginStatusService.class);
        // A configuration change recreates the activity without calling onCreate's startup branch
        // again, so stopping the service here would leave it stopped.
        if (!isChangingConfigurations())
            stopService(intent);
    }

    /**
     * Replaces the content of the main container with the given fragment and records it in the
     * inherited fragment field. Exceptions are printed and swallowed, so a failed swap leaves the
     * previous fragment visible.
     */
    public void replaceFragment(Fragment fragment, boolean isPushToBackStack) {
        try {
            if (fragment != null) {
                this.fragment = fragment;
                FragmentManager mgr = getFragmentManager();
                FragmentTransaction transaction = mgr.beginTransaction();

                mgr.getBackStackEntryCount();

                // Enter and exit animations, followed by the pop-enter and pop-exit pair used when
                // going back.
                transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left,
                        R.animator.slide_in_left, R.animator.slide_out_right);

                if (isPushToBackStack)
                    transaction.addToBackStack(fragment.getClass().getSimpleName());

                int container = setFragmentContainer();
                // The fragment is tagged with the container id as a string, so it can be found by
                // that tag.
                transaction.replace(container, fragment, String.valueOf(container));
                // Unlike commit, this does not throw after state is saved; such a change can be
                // lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                // Applies the transaction at once, so the fragment is attached when this method
                // returns.
                mgr.executePendingTransactions();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public int setFragmentContainer() {
        return R.id.main_fragment_container;
    }


}
