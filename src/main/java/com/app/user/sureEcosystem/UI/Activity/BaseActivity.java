/*
 * Base screen that subclasses configure by overriding getContentView and setFragmentContainer.
 * onCreate handles the launch intent, inflates the layout, binds the shared toolbar and
 * event-button views, and keeps the keyboard hidden. Screens are swapped with setFragment, which
 * names each back-stack entry after the fragment's simple class name, so popBackStack(tag) and the
 * menu handlers can return to an earlier screen by that name. The lock-button popup menu shows or
 * hides items by position depending on the calling screen's tag. One progress dialog field is
 * shared by every show and hide call, and the empty IApiCallBack methods are defaults for
 * subclasses to override.
 */
package com.app.user.sureEcosystem.UI.Activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.App;
import com.app.user.sureEcosystem.UI.Fragment.ArrivedEventFragmentABF;
import com.app.user.sureEcosystem.UI.Fragment.ChangePasswordFragment;
import com.app.user.sureEcosystem.UI.Fragment.CompleteRepairFragment;
import com.app.user.sureEcosystem.UI.Fragment.CreateMechEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.CreateTireEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.CreateTowEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventMechanicalFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventSignOffFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTireArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTowArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.FindEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionAbfGeneralInspectionFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionAbfVehicleInspectionFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionBrakeSystemInspectionQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionBrakesQuestionsFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionCargoBoxAreaInspectionQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionCheckAndLubeLinkageQuestionsFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionCouplingDevicesQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionDollyBrakeFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionDollyGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionDollyTireWheelFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionDriveAxleChecksQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionEngineCompartmentQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionEngineQuestionsFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionFinalProcedureQuestionsFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionFuelSystemChecksGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionInCabStartupInspectionQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionLiftGateAnnualQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionLiftGatePeriodicInspectionQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionLiftagateInspectionQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionOperationalChecksQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionOutsideVehicleQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPMDOTFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPmDotBreakFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPmDotTireFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPmDotVehicleFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionReeferStartUpQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionReeferUnitExaminationQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSafeLoadingQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSafetyQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSteerAlexSteerSystemFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSteeringQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionTireAndWheelInspection;
import com.app.user.sureEcosystem.UI.Fragment.InspectionTireBrakesContinueFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionTireORBrakesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionTiresQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionUnderVehicleQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionUprightFrontEndChecksQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.NewRepairDropDownFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsByYardsFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.PhoneNumbersFragment;
import com.app.user.sureEcosystem.UI.Fragment.ScanUnitFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitABFDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitReadyToRollFragment;
import com.app.user.sureEcosystem.UI.Fragment.ValidateTmCareUnitFragment;

import java.util.ArrayList;

/**
 * The base Activity class.
 */
public class BaseActivity extends AppCompatActivity implements IApiCallBack {

    /**
     * The tag for BaseActivity class.
     */
    public static final String CLASS_TAG = BaseActivity.class.getSimpleName();
    /**
     * The Progress dialog.
     */
    public ProgressDialog dialog;
    /**
     * The fragment
     */
    protected Fragment fragment;

    /**
     * Bundle key that carries isDialogShowing across onSaveInstanceState and
     * onRestoreInstanceState.
     */
    public static final String IS_DIALOG_SHOWING = "isDialogShowing";

    /**
     * Static, so one value is shared by every instance of this class and its subclasses; when it
     * is true at save time, the logout popup is shown again after the state is restored.
     */
    public static boolean isDialogShowing = false;

    /**
     * Holds whatever listener was last passed to setFragmentBackPressed; each call replaces the
     * previous one.
     */
    public IFragmentBackPressed fragmentBackPressed;

    /**
     * Assigned in onCreate, after the layout and toolbar are set up.
     */
    private InputMethodManager imm;

    /**
     * The Toolbar.
     */
    public Toolbar toolbar;

    /**
     * These and the other view fields below are bound by setupToolbar through findViewById, so
     * each one is null when the subclass layout lacks that id, or when getContentView returns 0
     * and no layout is set.
     */
    public TextView tvTitle, tvReferenceTitle;

    public ImageView ivAppLogo;
    /**
     * The Tv back button.
     */
    public TextView tvBtnBackButton;
    /**
     * The Tv skip registration button.
     */
    public TextView tvBtnSkipRegistrationButton;

    /**
     * The Red line view.
     */
    public View redLineView;

    /**
     * The Toolbar btn pause.
     */
    public ImageButton toolbarBtnPause;
    /**
     * The Toolbar btn lock.
     */
    public ImageButton toolbarBtnLock;
    /**
     * The Toolbar btn reload.
     */
    public ImageButton toolbarBtnReload;
    /**
     * The Toolbar btn search.
     */
    public ImageButton toolbarBtnSearch;
    /**
     * The Layout event details.
     */
    public LinearLayout layoutEventDetails;

    /**
     * btnEventStatus is bound to the btnToolbarEventStatus id and btnYardCheck to
     * btnYardCheckComplete; the other buttons use ids that match their names.
     */
    public Button btnEventProvider, btnEventArrived, btnEventStart, btnEventStatus, btnYardCheck, btnEventComplete,
            btnEventResume, btnEventLoaded, btnEventAtDrop, btnEventScanAsset;

    /**
     * The Layout open events.
     */
    public LinearLayout layoutOpenEvents;
    /**
     * Bound to the tvEventCompanyName and tvReferenceValue ids in setupToolbar.
     */
    public TextView tvEventCompanyName, tvReferenceValue;
    public EditText etSearchEventToolbar;

    public boolean isRepairNeeded = false;  //flag to identify if the repair is needed or not

    public boolean isAllQuestionsAnswered = false;  //flag to identify if all questions are answered or not

    /**
     * The Rest client.
     */
    public RestClient restClient = new RestClient();

    /**
     * Read by the OK handler of showErrorMessagePopupForOfflineMode: when true, OK returns to the
     * find-event screen instead of an open-events list.
     */
    public boolean isFromFindEvent = false;
    public boolean isFromUnitDetails = false;
    public boolean isFromForgotPassword = false;

    /**
     * Static and rewritten on every showPopupMenu call: true only when the menu was opened from
     * one of the two open-events screens, false for any other screen.
     */
    public static boolean isFromNewRepair=false;
    /**
     * Get the content view of the activity
     *
     * @return The layout resource id.
     */
    protected int getContentView() {
        // The default of 0 makes onCreate skip setContentView; a subclass returns its own layout
        // resource id here.
        return 0;
    }


    /**
     * Handles the intent the activity was started with.
     *
     * @param intent Intent to be handled by this activity.
     */
    protected void onIntent(Intent intent) {
    }

    /**
     * Method called on the creation of Base activity
     *
     * @param savedInstanceState The instance when the activity started again
     */
    public void onCreate(Bundle savedInstanceState) {
        // The platform onCreate must run first; it also restores saved fragments.
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so an onIntent override can read the intent but
        // cannot use any of the view fields yet.
        onIntent(getIntent());
        int contentView = getContentView();
        if (contentView != 0) {
            // Must come before setupToolbar, because findViewById can only find views once the
            // layout is inflated.
            setContentView(contentView);
        }

        setupToolbar();

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the window to keep the soft keyboard hidden when it gains focus, even if an
        // EditText takes focus first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Starts as an empty list and an empty string, not null, so code can append to or read them
     * before anything is assigned.
     */
    public ArrayList<EventPhoto> updatedList=new ArrayList<>();
    public String locationAddress = "";

    /**
     * Setup the toolbar.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, which lets the back-stack listener below show the up
        // arrow through getSupportActionBar.
        setSupportActionBar(toolbar);

        ivAppLogo = (ImageView) findViewById(R.id.ivAppLogo);
        tvTitle = (TextView) findViewById(R.id.tvScreenTitle);

        tvBtnBackButton = (TextView) findViewById(R.id.tvBtnBackButton);
        tvBtnSkipRegistrationButton = (TextView) findViewById(R.id.tvBtnSkipRegistrationButton);

        tvReferenceTitle = (TextView) findViewById(R.id.tvReferenceTitle);
        layoutEventDetails = (LinearLayout) findViewById(R.id.layoutEventDetails);
        toolbarBtnPause = (ImageButton) findViewById(R.id.toolbarBtnPause);
        toolbarBtnLock = (ImageButton) findViewById(R.id.toolbarBtnLock);
        toolbarBtnReload = (ImageButton) findViewById(R.id.toolbarBtnReload);
        redLineView = findViewById(R.id.redLineView);
        toolbarBtnSearch =(ImageButton) findViewById(R.id.toolbarBtnSearch);

        btnEventProvider = (Button) findViewById(R.id.btnEventProvider);
        btnEventArrived = (Button) findViewById(R.id.btnEventArrived);
        btnEventStart = (Button) findViewById(R.id.btnEventStart);
        btnEventStatus = (Button) findViewById(R.id.btnToolbarEventStatus);
        btnYardCheck = (Button) findViewById(R.id.btnYardCheckComplete);
        btnEventResume = (Button) findViewById(R.id.btnEventResume);
        btnEventScanAsset = (Button) findViewById(R.id.btnEventScanAsset);
        btnEventComplete = (Button) findViewById(R.id.btnEventComplete);
        btnEventLoaded = (Button) findViewById(R.id.btnEventLoaded);
        btnEventAtDrop = (Button) findViewById(R.id.btnEventAtDrop);

        layoutOpenEvents = (LinearLayout) findViewById(R.id.layoutOpenEvents);
        tvEventCompanyName = (TextView) findViewById(R.id.tvEventCompanyName);
        tvReferenceValue = (TextView) findViewById(R.id.tvReferenceValue);
        etSearchEventToolbar = (EditText) findViewById(R.id.etSearchEventToolbar); //search and event id edittext

        // Runs after every back-stack change; once at least one entry exists it shows the up arrow
        // and sends toolbar navigation clicks to onBackPressed, so the arrow and the device Back
        // key behave the same.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The action bar check avoids a null dereference when no toolbar was found in the
                // layout.
                if (getFragmentManager().getBackStackEntryCount() > 0 &&
                        getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Method which gets called when the device's back button is pressed; pops the fragment back stack,
     * finishing the activity when only one entry is left.
     */

    public void onBackPressed() {

        // Outcomes by count: 0 falls through to the platform back handling with the push-left
        // animation; 1 calls finish() and then still pops, because the braces after that if are a
        // plain block that always runs; 3 pops one entry and the activity stays open.
        int count = getFragmentManager().getBackStackEntryCount();
        Log.e(CLASS_TAG, "count " + count);
        boolean goBack = count > 0;
        if (count == 1) {
          finish();
        }
        {
            if (goBack) {
                getFragmentManager().popBackStackImmediate();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.push_left_out, R.anim.push_left_in);
            }
        }
    }

    /**
     * Pops the back stack till the fragment associated with the specified tag is reached
     *
     * @param tag name of the fragment to be shown
     * @return true if the transition is successful
     */
    public boolean popBackStack(String tag) {
        // Flag 0 pops every entry above the topmost one with this name and leaves that entry in
        // place. The method returns false, popping nothing, when no entry has this name, and the
        // menu handlers use that result to decide whether to push a new fragment. The names come
        // from setFragment, so tag must equal the fragment's simple class name.
        return getFragmentManager().popBackStackImmediate(tag, 0);
    }

    /**
     * Pops the back stack by 1 fragment
     */
    public void popBackStack() {

        // Pops the top entry synchronously; with an empty stack nothing happens.
        getFragmentManager().popBackStackImmediate();
    }

    /**
     * Replaces the fragment container with the given fragment.
     *
     * @param fragment       fragment to be shown
     * @param isAddtoBackStack <code>true</code> if fragment to be added to back stack,
     *                       else <code>false</code>
     */
    public void setFragment(Fragment fragment, boolean isAddtoBackStack) {
        // A null fragment is ignored and no transaction is started.
        if (fragment != null) {
            try {
                // Keeps a reference to the latest fragment requested, for subclasses to read.
                this.fragment = fragment;
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Log.e("Count Add", String.valueOf(fragmentManager.getBackStackEntryCount()));
                // The four animators are, in order, enter, exit, pop-enter and pop-exit, so going
                // back plays the reverse slide.
                fragmentTransaction.setCustomAnimations(R.animator.slide_in_left,
                        R.animator.slide_out_right,
                        R.animator.slide_in_right,
                        R.animator.slide_out_left);

                if (isAddtoBackStack) {
                    // Uses the simple class name as the entry name. A second push of the same
                    // class adds another entry with the same name, and popBackStack(tag) then
                    // stops at the newer one.
                    fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
                }

                // The base setFragmentContainer returns 0, which is not a usable container id, so
                // every subclass that navigates must override it.
                int containerId = setFragmentContainer();

                // The fragment tag is the container id as a string, so
                // findFragmentByTag(String.valueOf(id)) returns whatever fragment currently fills
                // that container.
                fragmentTransaction.replace(containerId, fragment, String.valueOf(containerId));

                // Allows committing after onSaveInstanceState without an IllegalStateException, at
                // the cost of losing this change if the activity is later rebuilt from saved
                // state. The commit runs later on the main thread, not right away.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                // Any failure is only printed; the caller gets no signal that the screen did not
                // change.
                e.printStackTrace();
            }
        }
    }

    /**
     * clear all the back stacks and do not add in stack
     */
    public void clearStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE removes every entry. The pop is queued rather
        // than immediate, so getBackStackEntryCount can still be nonzero right after this call.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Despite the name it only returns an id; setFragment uses it as the container for every
     * replace.
     */
    public int setFragmentContainer()
    {
        return 0;
    }

    /**
     * Find the current visible fragment.
     *
     * @return Visible fragment
     */
    Fragment getCurrentFragment() {
        // Looks up the fixed main_fragment_container id rather than setFragmentContainer(), so it
        // only finds a fragment when a subclass uses that id as its container.
        return getFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    public void setFragmentBackPressed(IFragmentBackPressed backPressed) {
        this.fragmentBackPressed =  backPressed;
        Log.e("","set frag back pressed");
    }

    public void showProgressDialog(int message) {
        // Resolves the string resource through the application context, then delegates to the
        // String overload.
        String name = App.getContext().getResources().getString(message);
        Log.e(CLASS_TAG, "show dialog");
        showProgressDialog(name);
    }

    /**
     * Method to hide the keyboard on call of this method.
     *
     * @param mContext    the m context
     * @param windowToken the window token
     */
    public static void hideSoftKeyboard(Context mContext, IBinder windowToken) {
        // Static, so it works with any context; flag 0 sets no extra hide conditions. Any
        // exception, such as one from a null context, is printed and ignored.
        try {
            InputMethodManager inputManager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(windowToken,
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Show progress dialog.
     *
     * @param message the message
     */
    public void showProgressDialog(final String message) {
        // Posting to the UI thread lets API callbacks on background threads call this; a show
        // followed by a hide from the same thread run in that order.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // A new dialog is made on every call and replaces the stored one; an earlier
                    // one still showing is dismissed first.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new ProgressDialog(BaseActivity.this);
                    dialog.setMessage(message);
                    // Keeps the screen on while the dialog's window is showing.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    dialog.setIndeterminate(true);
                    dialog.setCanceledOnTouchOutside(true);
                    // setCancelable(false) runs last, so the Back key does not close the dialog;
                    // hideProgressDialog dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hide progress dialog.
     */
    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Only the dialog currently stored in the field is dismissed. Before any show
                    // call the field is null, the check throws, and the catch absorbs it, so
                    // calling this first has no visible effect.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e(CLASS_TAG, "hide dialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Method to show popup menu.
     *
     * @param CLASS_TAG the class tag of the current fragment used to handle the visibility of menu item.
     */
    public void showPopupMenu(String CLASS_TAG) {
        // The menu is anchored to the lock button. The parameter hides the class constant of the
        // same name, so every check below compares the caller's tag. A null tag throws at the
        // first equals call.
        PopupMenu popupMenu = new PopupMenu(BaseActivity.this, toolbarBtnLock);


        // All visibility rules below pick items by position 0 to 5 in toolbar_menu, so reordering
        // that resource changes which item each rule affects. For example, the OpenEventsFragment
        // tag shows items 0, 3 and 5 and hides 1, 2 and 4, while the ChangePasswordFragment tag
        // shows only item 1.
        popupMenu.getMenuInflater().inflate(R.menu.toolbar_menu, popupMenu.getMenu());

        // Item 4 is shown only for the inspection question screens and the unit details screen in
        // this list, and hidden everywhere else.
        if (CLASS_TAG.equals(InspectionPMDOTFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionPmDotBreakFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionPmDotVehicleFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionPmDotTireFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSafetyQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionOperationalChecksQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionEngineCompartmentQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionFuelSystemChecksGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionCheckAndLubeLinkageQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSteerAlexSteerSystemFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDriveAxleChecksQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionUprightFrontEndChecksQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionInCabStartupInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionOutsideVehicleQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionUnderVehicleQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSteeringQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionEngineQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTireORBrakesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTireBrakesContinueFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTiresQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionAbfGeneralInspectionFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionCouplingDevicesQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSafeLoadingQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionBrakesQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionFinalProcedureQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionCargoBoxAreaInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionLiftagateInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionReeferUnitExaminationQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionReeferStartUpQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionLiftGatePeriodicInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionLiftGateAnnualQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionBrakeSystemInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionAbfVehicleInspectionFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTireAndWheelInspection.CLASS_TAG) ||
                CLASS_TAG.equals(UnitABFDetailsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDollyGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDollyTireWheelFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDollyBrakeFragment.CLASS_TAG)

        ) {
            popupMenu.getMenu().getItem(4).setVisible(true);
        } else {
            popupMenu.getMenu().getItem(4).setVisible(false);
        }


        // Items 0 and 1 swap: on either open-events screen item 0 is shown and item 1 hidden, and
        // on any other screen it is the reverse.
        if (CLASS_TAG.equals(OpenEventsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(OpenEventsByYardsFragment.CLASS_TAG)) {
            popupMenu.getMenu().getItem(1).setVisible(false);
            popupMenu.getMenu().getItem(0).setVisible(true);

        } else {
            popupMenu.getMenu().getItem(1).setVisible(true);
            popupMenu.getMenu().getItem(0).setVisible(false);
        }

        if (CLASS_TAG.equals(ScanUnitFragment.CLASS_TAG) || CLASS_TAG.equals(CompleteRepairFragment.CLASS_TAG)
                || CLASS_TAG.equals(EventTireArrivedFragment.CLASS_TAG) || CLASS_TAG.equals(EventTowArrivedFragment.CLASS_TAG)
                || CLASS_TAG.equals(EventMechanicalFragment.CLASS_TAG) || CLASS_TAG.equals(EventSignOffFragment.CLASS_TAG)
                || CLASS_TAG.equals(OpenEventsFragment.CLASS_TAG) || CLASS_TAG.equals(OpenEventsByYardsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(ArrivedEventFragmentABF.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSafetyQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionOperationalChecksQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionEngineCompartmentQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionFuelSystemChecksGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionCheckAndLubeLinkageQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSteerAlexSteerSystemFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDriveAxleChecksQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionUprightFrontEndChecksQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionInCabStartupInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionOutsideVehicleQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionUnderVehicleQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSteeringQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionEngineQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTireORBrakesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTireBrakesContinueFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTiresQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionCouplingDevicesQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionSafeLoadingQuestionsGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionBrakesQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionFinalProcedureQuestionsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionCargoBoxAreaInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionLiftagateInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionReeferUnitExaminationQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionReeferStartUpQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionLiftGatePeriodicInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionLiftGateAnnualQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionBrakeSystemInspectionQuesFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionAbfGeneralInspectionFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionAbfVehicleInspectionFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionTireAndWheelInspection.CLASS_TAG) ||
                CLASS_TAG.equals(UnitABFDetailsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDollyGeneralFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDollyTireWheelFragment.CLASS_TAG) ||
                CLASS_TAG.equals(InspectionDollyBrakeFragment.CLASS_TAG)||
                CLASS_TAG.equals(UnitReadyToRollFragment.CLASS_TAG) || CLASS_TAG.equals(ValidateTmCareUnitFragment.CLASS_TAG)
                || CLASS_TAG.equals(NewRepairDropDownFragment.CLASS_TAG) || CLASS_TAG.equals(CreateTireEventFragment.CLASS_TAG)
                || CLASS_TAG.equals(CreateMechEventFragment.CLASS_TAG) || CLASS_TAG.equals(ChangePasswordFragment.CLASS_TAG)
                || CLASS_TAG.equals(CreateTowEventFragment.CLASS_TAG)) {
            // Item 2 is hidden on every screen in the long list above and shown on all others.
            popupMenu.getMenu().getItem(2).setVisible(false);
        } else {
            popupMenu.getMenu().getItem(2).setVisible(true);
        }

        if (CLASS_TAG.equals(ChangePasswordFragment.CLASS_TAG)) {
            // Item 3 is hidden only on the change-password screen.
            popupMenu.getMenu().getItem(3).setVisible(false);
        } else {
            popupMenu.getMenu().getItem(3).setVisible(true);
        }

        if (CLASS_TAG.equals(OpenEventsFragment.CLASS_TAG) ||
                CLASS_TAG.equals(OpenEventsByYardsFragment.CLASS_TAG))
        {
            // Item 5 appears only on the open-events screens, and the static flag records that the
            // menu was opened from there.
            popupMenu.getMenu().getItem(5).setVisible(true);
            isFromNewRepair=true;
        }
        else {
            popupMenu.getMenu().getItem(5).setVisible(false);
            isFromNewRepair=false;
        }


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Clicks are matched by item id, not by position, so reordering the menu resource
                // leaves this switch working.
                switch (item.getItemId()) {
                    case R.id.itemOpenEvents:
                        // The stored yard-list flag decides which open-events screen to open; a
                        // new instance is always pushed, even if one is already on the stack.
                        if (Utility.getTinyDB().getYardsListAvailablity()) {
                            OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                            setFragment(openEventsByYardsFragment, true);
                        } else {
                            OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                            setFragment(openEventsFragment, true);
                        }
                        break;

                    case R.id.itemScanUnit:
                        ScanUnitFragment scanUnitFragment = new ScanUnitFragment();
                        // Returns to an existing scan screen when one is on the back stack; the
                        // new instance is used only when popping finds no such entry.
                        if (!popBackStack(ScanUnitFragment.CLASS_TAG))
                            setFragment(scanUnitFragment, true);
                        break;
                    case R.id.itemNewRepair:
                        if (!popBackStack(ValidateTmCareUnitFragment.CLASS_TAG)) {
                            ValidateTmCareUnitFragment validateTmCareUnitFragment = new ValidateTmCareUnitFragment();
                            setFragment(validateTmCareUnitFragment, true);
                        }

                        // Set whether the validate screen was reused or newly pushed.
                        Utility.getTinyDB().setIsCallGetOpenEvents(true);
                        break;
                    case R.id.itemPhoneNumbers:
                        Utility.getTinyDB().setIsCallGetOpenEvents(true);
                        PhoneNumbersFragment phoneNumbersFragment = new PhoneNumbersFragment();
                        setFragment(phoneNumbersFragment, true);
                        break;
                    case R.id.itemChangePassword:
                        Utility.getTinyDB().setIsCallGetOpenEvents(true);
                        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                        setFragment(changePasswordFragment, true);
                        break;
                    case R.id.itemLogout:
                        Utility.showLogoutPopup(BaseActivity.this, getString(R.string.message_are_you_sure_you_want_to_logout),
                                getString(R.string.logout_popup_dialog_title), getString(R.string.btn_yes),
                                getString(R.string.btn_no));

                        break;

                    case R.id.itemRepairList:
                        // Loads the repairs saved locally for the current work item id; the cast
                        // assumes the helper returns an ArrayList.
                        ArrayList<CreateRepairRequest> localDBRepairList = (ArrayList<CreateRepairRequest>) DBHelper.instance().
                                getRepairDataFromWorkItemId(Utility.getTinyDB().getWorkItemId());
                        // A null or empty result shows a toast and makes no API call.
                        if (localDBRepairList != null && localDBRepairList.size() > 0) {
                            Utility.getTinyDB().setIsNewRepairCreated(false);  //Shouldn't consider as new repair
                            callStartRepairsApi();
                        } else {
                            Utility.showToast(getString(R.string.msg_currently_there_no_repairs));  // Show toast if there is no line item available in database
                        }
                        break;
                }

                // Returning true marks every click as consumed, including ids not matched above.
                return true;
            }
        });

        popupMenu.show();
    }


    private void callStartRepairsApi() {
        // Order matters: the dialog is shown first, then this activity is registered as the
        // callback before the request starts, so the response reaches onSuccess or onFailure. In
        // this class those do nothing, so a subclass that overrides them must also call
        // hideProgressDialog to remove the dialog.
        showProgressDialog(R.string.please_wait);
        restClient.setiApiCallBack(this);
        restClient.startRepairs(Utility.getTinyDB().getWorkItemId(),
                String.valueOf(Utility.getTinyDB().getUserId()));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the shared static flag so a restored activity knows whether the logout popup was
        // up.
        outState.putBoolean(IS_DIALOG_SHOWING, isDialogShowing);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // When the saved flag is true, the logout confirmation is rebuilt, because dialogs are not
        // restored with the activity.
        if (savedInstanceState != null && savedInstanceState.getBoolean(IS_DIALOG_SHOWING)) {
            Utility.showLogoutPopup(BaseActivity.this, getString(R.string.message_are_you_sure_you_want_to_logout),
                    getString(R.string.logout_popup_dialog_title), getString(R.string.btn_yes),
                    getString(R.string.btn_no));
        }
    }


    /**
     * Show error message popup for offline mode.
     *
     * @param strErrorMessage The error message to be displayed
     */
    public void showErrorMessagePopupForOfflineMode(String strErrorMessage) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // Non-cancelable, so OK is the only way to close the popup, and it always tries to
            // navigate back first.
            alertDialogBuilder.setMessage(strErrorMessage)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Coming from find-event returns there. Otherwise it returns to
                            // whichever open-events screen the stored yard flag selects, the same
                            // choice the menu makes. A missing entry makes the pop return false
                            // and the screen stays put.
                            if (isFromFindEvent) {
                                popBackStack(FindEventFragment.CLASS_TAG);
                            } else {
                                if (Utility.getTinyDB().getYardsListAvailablity()) {
                                    popBackStack(OpenEventsByYardsFragment.CLASS_TAG);
                                } else {
                                    popBackStack(OpenEventsFragment.CLASS_TAG);
                                }
                            }
                            dialogInterface.dismiss();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty default; subclasses that make API calls with this activity as callback override it to
     * handle the response.
     */
    @Override
    public void onSuccess(Object object) {

    }

    /**
     * Empty default for the failure path; an override is where the error string should be handled.
     */
    @Override
    public void onFailure(String error) {

    }
}
