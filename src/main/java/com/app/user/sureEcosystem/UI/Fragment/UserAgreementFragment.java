/*
 * Shows a license agreement in a web view and reveals the accept and decline buttons only once it
 * has been scrolled near its end. Accepting sends the acceptance through the host activity's REST
 * client, and the reply arrives in onSuccess. onSuccess stores the accepted flag, then either
 * opens the open-events screen or first requests a yard list, whose reply also comes back to
 * onSuccess. Declining stores a not-accepted flag and returns to the login screen. onClick and the
 * callbacks depend on baseActivity, which is set in onActivityCreated.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.activeandroid.Model;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.Model.YardsListModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserAgreementFragment extends BaseFragment implements IApiCallBack, View.OnScrollChangeListener {

    /**
     * Public simple class name, usable as a back stack tag in the way onClick uses
     * LoginFragment.CLASS_TAG.
     */
    public static String CLASS_TAG = UserAgreementFragment.class.getSimpleName();
    /**
     * Null until onActivityCreated runs, which is why onResume checks it before touching the
     * toolbar.
     */
    private BaseActivity baseActivity;
    private WebView wvAgreement;
    private Button btnAcceptAgreement, btnDeclineAgreement;
    private LinearLayout bottom_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_agreement_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        wvAgreement = (WebView) view.findViewById(R.id.wvAgreement);
        // onScrollChange is the only code here that makes bottom_layout visible, so this
        // registration is what exposes the buttons.
        wvAgreement.setOnScrollChangeListener(this);
        btnAcceptAgreement = (Button) view.findViewById(R.id.btnAcceptAgreement);
        btnDeclineAgreement = (Button) view.findViewById(R.id.btnDeclineAgreement);
        bottom_layout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        btnAcceptAgreement.setOnClickListener(this);
        btnDeclineAgreement.setOnClickListener(this);
        loadFileContents();
    }

    private void loadFileContents() {
        wvAgreement.getSettings().setJavaScriptEnabled(true);
        wvAgreement.setWebViewClient(new WebViewClient());
        wvAgreement.setWebChromeClient(new WebChromeClient());
        wvAgreement.loadUrl("https://portal.example/Documents/mobileLicenseAgreement.html");
    }

    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Passes every URL to the base implementation unchanged.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Routes the REST client's results for the acceptance request and the yard list request to
        // this fragment's onSuccess and onFailure.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAcceptAgreement:
                callEulaApi();
                break;

            case R.id.btnDeclineAgreement:
                // Stored as the string "False", the counterpart of the "True" string that
                // onSuccess writes.
                Utility.getTinyDB().setEulaAccepted("False");
                // Returns to a LoginFragment already on the back stack; a new one is pushed only
                // when popBackStack reports false.
                if (!baseActivity.popBackStack(LoginFragment.CLASS_TAG)) {
                    LoginFragment fragment = new LoginFragment();
                    baseActivity.setFragment(fragment, true);
                }
                break;
        }
    }

    private void callEulaApi() {
        String licenseAgreem = "True";
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        // The dialog is hidden again in onSuccess or onFailure.
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.acceptLicenceAgreement(userId, licenseAgreem);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.user_agreement_title));
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(Object response) {

        baseActivity.hideProgressDialog();
        if (response instanceof BasicResponse) {
            BasicResponse basicResponse = (BasicResponse) response;
            if (basicResponse.getResult()) {

                Utility.getTinyDB().setEulaAccepted("True");
                // Only the first stored user decides the path; with no stored user the code falls
                // through to the open-events screen below.
                ArrayList<Model> getUserDetails = DBHelper.instance().getUserDetails();
                if (getUserDetails != null && !getUserDetails.isEmpty()) {

                    try {
                        User userDetails = (User) getUserDetails.get(0);
                        // Supervisors skip the yard list and mark it unavailable.
                        if (userDetails.isYardSupervisor) {
                            Utility.getTinyDB().setYardsListAvailablity(false);
                            OpenEventsFragment fragment = new OpenEventsFragment();
                            baseActivity.setFragment(fragment, true);
                            return;
                        } else {
                            // The reply comes back to onSuccess as a YardsListModel and is handled
                            // by the block further down.
                            callGetYardsList("YOUR_API_KEY", userDetails.serviceProviderCode);
                        }
                    } catch (Exception e) {
                        // On a failed cast or read, the method logs the error and returns without
                        // navigating, so the user stays on this screen.
                        e.printStackTrace();
                    }
                    return;
                }
                Utility.getTinyDB().setYardsListAvailablity(false);
                OpenEventsFragment fragment = new OpenEventsFragment();
                baseActivity.setFragment(fragment, true);

            } else {
                Utility.showToast(basicResponse.getErrorMessage());
            }
        }

        if (response instanceof YardsListModel) {
            YardsListModel yardsListModel = (YardsListModel) response;
            List<YardList> yards = yardsListModel.getYards();
            // A null or empty list falls back to the open-events screen with the yard list marked
            // unavailable.
            if (yards != null && yards.size() > 0) {
                for (int i = 0; i < yards.size(); i++) {
                    // Each yard is saved before navigating to the per-yard screen.
                    yards.get(i).save();
                }
                navigateToYardListScreen(yards);
            } else {
                Utility.getTinyDB().setYardsListAvailablity(false);
                OpenEventsFragment fragment = new OpenEventsFragment();
                baseActivity.setFragment(fragment, true);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // A failed request only hides the dialog and shows the error; the buttons stay usable for
        // a retry.
        baseActivity.hideProgressDialog();
        Utility.showToast(error);
    }

    // Shows the accept/decline buttons once the agreement has been scrolled to (near) the bottom.
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Content height is scaled to screen pixels. For example, 2000 × 1.5 gives 3000; with a
        // measured height of 800 and scrollY 2195, the gap is 5.
        long contentHeight = Math.round(wvAgreement.getContentHeight() * wvAgreement.getScale());
        long measuredHeight = wvAgreement.getMeasuredHeight();
        long gap = contentHeight - (measuredHeight + wvAgreement.getScrollY());

        // A gap under 10 pixels counts as the bottom. Nothing here hides the layout again, so once
        // shown the buttons stay visible.
        if (wvAgreement.getScrollY() + measuredHeight >= contentHeight || gap < 10) {
            bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    private void callGetYardsList(String key, String scCode) {
        // The stored yards are cleared before the request, so a failed request leaves none behind.
        DBHelper.instance().clearYardList();
        // Registers this fragment again as the callback, so the yard list reply reaches this
        // onSuccess.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getYardsList(key, scCode);
    }

    private void navigateToYardListScreen(List<YardList> yards) {
        // Set to true only here; every other path in this class sets it to false.
        Utility.getTinyDB().setYardsListAvailablity(true);
        OpenEventsByYardsFragment fragment = new OpenEventsByYardsFragment();
        baseActivity.setFragment(fragment, true);
    }
}
