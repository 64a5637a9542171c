/*
 * Runs a registration screen where the user types a PIN and sends it to the server for checking,
 * or chooses to skip registration or go back to login. The fragment registers itself with the
 * hosting BaseActivity as both the REST callback and the back-press handler in onActivityCreated,
 * and sets the shared toolbar whenever it resumes. A click on Next checks the PIN locally, shows a
 * progress dialog and calls validatePin. The reply arrives in onSuccess or onFailure, which hide
 * the dialog. A good PIN stores the vendor details and opens ContinueRegistrationFragment.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.ValidatePin;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;

import org.json.JSONException;

/**
 * Every view listener in initView, and the toolbar back button, is set to this fragment, so all of
 * their clicks are handled in the one onClick switch by view id.
 */
public class RegisterFragment extends BaseFragment implements IFragmentBackPressed, IApiCallBack {

    public static final String CLASS_TAG = RegisterFragment.class.getSimpleName();
    /**
     * Bundle key under which onSuccess passes the service provider name to
     * ContinueRegistrationFragment.
     */
    public static final String VENDOR_NAME = "vendorName";

    private TextView tvFleetnetContactNumber;
    private EditText etEnterPIN;
    private BaseActivity baseActivity;
    private MainActivity activity;

    public RegisterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(CLASS_TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        initView(view);
        Log.i(CLASS_TAG, "onCreateView");
        return view;
    }

    private void initView(View view) {
        tvFleetnetContactNumber = (TextView) view.findViewById(R.id.tvFleetnetContactNumber);
        tvFleetnetContactNumber.setOnClickListener(this);

        // Touching outside the input fields closes the keyboard
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layoutRegisterFragment);
        // Returning true consumes the touch, so the layout keeps the event after it closes the
        // keyboard.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utility.hideKeyboard(view, getActivity());
                return true;
            }
        });

        Button buttonNext = (Button) view.findViewById(R.id.btnNext);
        buttonNext.setOnClickListener(this);
        etEnterPIN = (EditText) view.findViewById(R.id.etEnterPin);

        Button btnSkipRegistration = (Button) view.findViewById(R.id.btnSkipRegistration);
        btnSkipRegistration.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(CLASS_TAG, "onPause");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity is cast to BaseActivity and kept here, and most later methods
        // dereference it.
        baseActivity = (BaseActivity) getActivity();
        // Registering as the REST callback means the validatePin reply started in onClick comes
        // back to this fragment's onSuccess or onFailure.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.setFragmentBackPressed(this);
        Log.i(CLASS_TAG, "onActivityCreated");
    }

    /**
     * Points the shared toolbar at this screen: a registration title, a back button labelled for
     * login that routes to onClick, and the event details and lock button hidden.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.registration_screen_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.login_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is only assigned in onActivityCreated, so the toolbar is set up only after
        // that has run.
        if (baseActivity != null) {
            setupToolbar();
        }
        Log.i(CLASS_TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(CLASS_TAG, "onStop");
        if (baseActivity != null)
            baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.fragmentBackPressed = null;
        Utility.hideKeyboard(getView(), getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(CLASS_TAG, "onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(CLASS_TAG, "onDestroy");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(CLASS_TAG, "onAttach");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(CLASS_TAG, "onViewCreated");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(CLASS_TAG, "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(CLASS_TAG, "onDestroyView");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.i(CLASS_TAG, "onAttachFragment");
    }

    /**
     * Trims the PIN before both checks. Empty input gives a toast, and any other length than six
     * gives the invalid-PIN popup. For example, " 12345 " trims to length 5 and is rejected, while
     * " 123456 " trims to six characters and passes.
     */
    public boolean isValid() {
        if (etEnterPIN.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.error_enter_pin));
            return false;
        } else if (etEnterPIN.getText().toString().trim().length() != 6) {
            Utility.showOneButtonPopUp(getActivity(),
                    getString(R.string.pop_up_tv_the_pin_you_entered_is_invalid_please_try_again),
                    getString(R.string.pop_up_title_invalid_pin),
                    getString(R.string.pop_up_tv_close));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed first on every click, whichever view was tapped.
        Utility.hideKeyboard(v,getActivity());
        switch (v.getId()) {
            case R.id.tvFleetnetContactNumber:

                if (Utility.isCallingSupported(baseActivity)){
                    // ACTION_DIAL opens the dialer with the shown number filled in and does not
                    // place the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tvFleetnetContactNumber.getText().toString().trim()));
                    startActivity(intent);
                }else {
                    Utility.showToast(getString(R.string.no_dialer_error_message));
                }
                break;
            case R.id.btnNext:
                if (isValid()) {
                    // With no network, nothing is sent and no message is shown.
                    if (Utility.isNetworkAvailable(getActivity())) {
                        try {
                            // The progress dialog opened here is closed in onSuccess or onFailure
                            // when the reply arrives.
                            baseActivity.showProgressDialog(R.string.please_wait);
                            baseActivity.restClient.validatePin("YOUR_API_KEY", etEnterPIN.getText().toString().trim());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utility.printErrorMessage(e.getMessage());
                        }

                    }
                }
                break;
            case R.id.tvBtnBackButton:
                Fragment loginFragment = new LoginFragment();
                // popBackStackImmediate with flag 0 pops down to the entry named
                // LoginFragment.CLASS_TAG and keeps that entry. It returns false when no such
                // entry exists, and only then is a fresh LoginFragment pushed.
                if (!baseActivity.getFragmentManager().popBackStackImmediate(LoginFragment.CLASS_TAG, 0)) {
                    baseActivity.setFragment(loginFragment, true);
                }
                break;
            case R.id.btnSkipRegistration:
                Fragment fragment = new FindEventFragment();
                baseActivity.setFragment(fragment, true);
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // First tries to return to an existing login entry. Failing that, it pops one entry when
        // more than one is stacked, and otherwise finishes the activity.
        if (!baseActivity.getFragmentManager().popBackStackImmediate(LoginFragment.CLASS_TAG, 0)) {
            if (baseActivity.getFragmentManager().getBackStackEntryCount() > 1) {
                baseActivity.getFragmentManager().popBackStackImmediate();
            } else {
                baseActivity.finish();
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the callback registered in onActivityCreated only delivers validatePin
        // replies here.
        final ValidatePin pinResponse = (ValidatePin) response;
        baseActivity.hideProgressDialog();
        // Success needs both a true result and no error text, since TextUtils.isEmpty is true for
        // null as well as "". A true result that carries an error message still shows the
        // invalid-PIN popup.
        if (pinResponse.getResult() && TextUtils.isEmpty(pinResponse.getErrorMessage())) {
            // Vendor details are saved before the next fragment is created, so they are already
            // stored when ContinueRegistrationFragment starts.
            Utility.getTinyDB().setVendorDetails(pinResponse);
            Fragment fragmentContinueRegistration = new ContinueRegistrationFragment();
            Bundle vendorName = new Bundle();
            vendorName.putString(RegisterFragment.VENDOR_NAME, pinResponse.serviceProviderName);
            fragmentContinueRegistration.setArguments(vendorName);
            baseActivity.setFragment(fragmentContinueRegistration, true);
        } else {
            Utility.showOneButtonPopUp(getActivity(), getString(R.string.pop_up_tv_the_pin_you_entered_is_invalid_please_try_again),
                    getString(R.string.pop_up_title_invalid_pin),
                    getString(R.string.pop_up_tv_close));

        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Closes the dialog from onClick and shows the server or client error text as given.
        baseActivity.hideProgressDialog();
        Utility.showErrorMessagePopup(getActivity(), errorMessage);
    }
}
