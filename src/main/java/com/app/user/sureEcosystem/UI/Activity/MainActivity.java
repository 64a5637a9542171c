package com.app.user.sureEcosystem.UI.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.activeandroid.Model;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.GetStartViewModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.GeoLocationService;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.TopExceptionHandler;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Fragment.FindEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.IdentifyUserFragment;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.RegisterFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitABFDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitDetailsFragment;
import com.app.user.sureEcosystem.gps.GPSLocationManager;

import java.util.ArrayList;

/**
 * Launcher activity. The server chooses the first screen for this device; without a network or a
 * reply, a stored user is asked to identify, otherwise the login screen is shown.
 */
public class MainActivity extends BaseActivity {
    public static final String CLASS_TAG = MainActivity.class.getSimpleName();
    /**
     * True from onCreate until onDestroy. The conversation screens restart this activity when it
     * is false.
     */
    public static boolean isAppAliveFromMainActivity = false;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private boolean isFromNotification = false;
    /**
     * Set while the start view request is pending, so onFailure knows to fall back.
     */
    private boolean isStartViewRequested = false;
    /**
     * The default handler before the first TopExceptionHandler; each new one passes crashes on to it.
     */
    private static Thread.UncaughtExceptionHandler platformExceptionHandler;

    @Override
    protected void onIntent(Intent intent) {
        // Runs before setContentView, so only the extra is read here.
        if (intent != null) {
            isFromNotification = intent.getBooleanExtra(AppConstants.FIELD_IS_FROM_NOTIFICATION, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(CLASS_TAG, "onCreate");
        isAppAliveFromMainActivity = true;
        // Crash reports are written by this handler; a report kept from an earlier crash is offered
        // again here. The handler of an earlier MainActivity is replaced, not chained to, so that one
        // crash is reported once.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof TopExceptionHandler)) {
            platformExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(platformExceptionHandler);
        TopExceptionHandler topExceptionHandler = new TopExceptionHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(topExceptionHandler);
        topExceptionHandler.sendDebugReportToAuthor();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, GeoLocationService.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }

        // After a recreation the FragmentManager restores the screen.
        if (savedInstanceState == null) {
            if (Utility.isNetworkAvailable(this)) {
                isStartViewRequested = true;
                restClient.setiApiCallBack(this);
                showProgressDialog(R.string.please_wait);
                restClient.getStartView();
            } else {
                showStoredUserView();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AbfEventSignOffFragment asks for the location through this activity with the same code.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, GeoLocationService.class));
            GPSLocationManager.getInstance(getApplicationContext()).setLocationUpdateModeForeground(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null listener lets the manager store each fix in TinyDB itself.
        GPSLocationManager gpsLocationManager = GPSLocationManager.getInstance(getApplicationContext());
        gpsLocationManager.registerGPSObserver();
        gpsLocationManager.setLocationUpdateModeForeground(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GPSLocationManager.getInstance(getApplicationContext()).setLocationUpdateModeBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GPSLocationManager.getInstance(getApplicationContext()).unregisterGPSObserver();
        isAppAliveFromMainActivity = false;
    }

    @Override
    public void onBackPressed() {
        // A fragment that registered a handler decides what back does on its screen.
        if (fragmentBackPressed != null) {
            fragmentBackPressed.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void showStartView(String viewId) {
        switch (viewId) {
            case AppConstants.VIEW_ID_REGISTER:
                setFragment(new RegisterFragment(), true);
                break;
            case AppConstants.VIEW_ID_IDENTIFY_USER:
                showIdentifyUser(DBHelper.instance().getUserDetails());
                break;
            case AppConstants.VIEW_ID_LOGIN:
                setFragment(new LoginFragment(), true);
                break;
            case AppConstants.VIEW_ID_FIND_EVENT:
                setFragment(new FindEventFragment(), true);
                break;
            default:
                // VIEW_ID_NOT_FOUND or an unknown value.
                showStoredUserView();
                break;
        }
    }

    /**
     * Used when the server gives no start view.
     */
    private void showStoredUserView() {
        ArrayList<Model> users = DBHelper.instance().getUserDetails();
        if (users != null && users.size() > 0) {
            showIdentifyUser(users);
        } else {
            setFragment(new LoginFragment(), true);
        }
    }

    /**
     * Without a stored user the names stay "", and IdentifyUserFragment moves on to FindEventFragment.
     */
    private void showIdentifyUser(ArrayList<Model> users) {
        String firstName = "", lastName = "", vendorName = "";
        if (users != null && users.size() > 0) {
            User user = (User) users.get(0);
            firstName = user.firstName;
            lastName = user.lastName;
            vendorName = user.serviceProviderName;
        }
        Bundle bundle = new Bundle();
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("vendorName", vendorName);
        bundle.putBoolean(AppConstants.FIELD_IS_FROM_NOTIFICATION, isFromNotification);
        IdentifyUserFragment identifyUserFragment = new IdentifyUserFragment();
        identifyUserFragment.setArguments(bundle);
        setFragment(identifyUserFragment, true);
    }

    @Override
    public void onSuccess(Object response) {
        hideProgressDialog();
        if (response instanceof GetStartViewModel) {
            isStartViewRequested = false;
            showStartView(String.valueOf(((GetStartViewModel) response).viewId));
        }
        // Reply to the repair list menu item (BaseActivity.callStartRepairsApi).
        if (response instanceof BasicResponse) {
            BasicResponse model = (BasicResponse) response;
            if (model.getResult() && TextUtils.isEmpty(model.getErrorMessage())) {
                if (Utility.getTinyDB().getInspectionTypeNumber() != 0) {
                    if (!popBackStack(UnitABFDetailsFragment.CLASS_TAG)) {
                        setFragment(new UnitABFDetailsFragment(), true);
                    }
                } else {
                    popBackStack(UnitDetailsFragment.CLASS_TAG);
                }
            } else {
                Utility.showToast(model.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String error) {
        hideProgressDialog();
        if (isStartViewRequested) {
            isStartViewRequested = false;
            showStoredUserView();
        } else {
            Utility.showToast(error);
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
