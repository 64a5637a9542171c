/*
 * Shows the signed-in user's first name, last name and service provider, then moves on either when
 * Continue is tapped or when a 3-second timer fires. Both paths make the same choice. After a
 * password reset with the EULA already accepted, they go to the events screen (by yards when the
 * yards flag is set); otherwise they go to the user agreement. The Continue path cancels the timer
 * and reuses an events screen already on the back stack.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

public class WelcomeFragment extends BaseFragment implements IFragmentBackPressed {
    private Handler handler;
    private Runnable runnable;
    private String isEulaAccepted;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The retained instance survives configuration changes, so the handler and runnable fields
        // carry over with it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Button btnProceed = (Button) view.findViewById(R.id.btnContinueWelcomeFragment);
        btnProceed.setOnClickListener(this);
        TextView tvFirstName = (TextView) view.findViewById(R.id.tvFirstNameWelcomeFragment);
        TextView tvLastName = (TextView) view.findViewById(R.id.tvLastNameWelcomeFragment);
        TextView tvVendorName = (TextView) view.findViewById(R.id.tvVendorNameWelcomeFragment);
        // Reads the first stored user row; the display assumes at least one row exists.
        final User user = (User) DBHelper.instance().getUserDetails().get(0);
        tvFirstName.setText(user.firstName);
        tvLastName.setText(user.lastName);
        tvVendorName.setText(user.serviceProviderName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The EULA flag is read once here, and both the timer and Continue compare it to "True"
        // ignoring case.
        isEulaAccepted = Utility.getTinyDB().getEulaAccepted();
        initHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is only set up once the activity's title view exists.
        if (baseActivity.tvTitle != null)
            setupToolbar();
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.welcome_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock45x45));
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinueWelcomeFragment:
                // Cancelling the timer first stops the timed navigation from pushing a second
                // fragment after the tap.
                handler.removeCallbacks(runnable);
                try {
                    // For a return from a password reset with the EULA already accepted, the
                    // events screen is popped back to when it is on the back stack, else opened
                    // new, as the timer path does.
                    if (baseActivity.isFromForgotPassword && isEulaAccepted.equalsIgnoreCase("True")) {
                        baseActivity.isFromForgotPassword = false;
                        if (  Utility.getTinyDB().getYardsListAvailablity()) {
                            if (!baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
                                baseActivity.setFragment(new OpenEventsByYardsFragment(), true);
                            }
                        } else if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)) {
                            baseActivity.setFragment(new OpenEventsFragment(), true);
                        }
                    } else {
                        UserAgreementFragment fragment = new UserAgreementFragment();
                        baseActivity.setFragment(fragment, true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.toolbarBtnLock:
                Utility.showLogoutPopup(baseActivity);
                break;
        }
    }

    /**
     * Any pending runnable is removed before a new handler is made, so a repeat call leaves only
     * one timer running.
     */
    public void initHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (baseActivity.isFromForgotPassword && isEulaAccepted.equalsIgnoreCase("True")) {
                    baseActivity.isFromForgotPassword = false;
                    if (  Utility.getTinyDB().getYardsListAvailablity()) {
                        OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                        baseActivity.setFragment(openEventsByYardsFragment, true);
                    } else {
                        OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                        baseActivity.setFragment(openEventsFragment, true);
                    }
                } else {
                    UserAgreementFragment fragment = new UserAgreementFragment();
                    baseActivity.setFragment(fragment, true);
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Puts back the menu icon that setupToolbar swapped for the lock icon, so later screens do
        // not inherit it.
        baseActivity.toolbarBtnLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_menu));

    }

    @Override
    public void onDestroy() {
        // Stops a pending timer from navigating after the fragment is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    @Override
    public void handleBackPressed() {
        // When this is the only back-stack entry, the activity is closed instead of leaving an
        // empty screen.
        if (baseActivity.getFragmentManager().getBackStackEntryCount() == 1) {
            getActivity().finish();
        } else {
            baseActivity.getFragmentManager().popBackStackImmediate();
        }
    }
}
