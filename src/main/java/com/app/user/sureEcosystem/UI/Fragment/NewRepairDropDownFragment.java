/*
 * Lets the user pick a service (a trouble code) for a new repair and then opens the matching
 * create-event screen. Tapping the choose button builds a dialog, asks the rest client for trouble
 * codes, and shows the dialog only once onSuccess returns a non-empty list. Picking an item stores
 * its id, sets the button label and records its service type. Submit then checks that a choice was
 * made and routes by that service type, passing along the unit type from the arguments.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.GetTroubleCodesModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.ChooseServiceAdapter;

import java.util.List;

public class NewRepairDropDownFragment extends BaseFragment implements IApiCallBack, ChooseServiceAdapter.ItemClickListener {

    public static final String CLASS_TAG = NewRepairDropDownFragment.class.getSimpleName();
    public Button btnSubmitNewRepair;
    private BaseActivity baseActivity;
    /**
     * Unit type read from the fragment arguments and forwarded unchanged to whichever create-event
     * screen submit opens.
     */
    private String strUnitType;
    private Button btnChooseService;
    private Dialog dialog;
    private RecyclerView rvServiceList;
    /**
     * Service type of the last picked trouble code; it is set only in onItemClick and read when
     * submit passes validation.
     */
    private String serviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_repair_drop_down_fragment, container, false);
        Bundle bundle = getArguments();
        // Requires the arguments to be set; a bundle without the unitType key yields an empty
        // string.
        strUnitType = bundle.getString("unitType", "");
        initView(view);
        return view;
    }

    private void initView(View view) {
        btnSubmitNewRepair = view.findViewById(R.id.btnSubmitNewRepair);
        btnChooseService = view.findViewById(R.id.btnChooseService);
        btnChooseService.setOnClickListener(this);
        btnSubmitNewRepair.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Registers this fragment as the rest client's callback, so the trouble-code response
        // lands in onSuccess or onFailure here; this runs before any button click can start the
        // request.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is set in onActivityCreated, so the null check skips toolbar setup until
        // then.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.title_choose_service));
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
    }

    @Override
    public void onClick(View v) {
        Utility.hideKeyboard(v, getActivity());
        switch (v.getId()) {
            // This is back button of the toolbar
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            // This is pause button image click
            case R.id.toolbarBtnPause:
                // This will load the pause reason fragment
                Utility.loadPauseReasonFragment(baseActivity);
                break;
            // This will show popup having menu item
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.btnChooseService:
                showChooseServiceDialog(getActivity(), R.style.Theme_Dialog);
                break;
            case R.id.btnSubmitNewRepair:
                if (isValid()) {
                    loadScreenAccordingToServiceType(serviceType);
                }
                break;
        }
    }

    private boolean isValid() {
        // The label keeps its initial text until onItemClick replaces it with a trouble code's
        // name. A match, ignoring case, therefore means nothing was picked, and submit is blocked.
        if (btnChooseService.getText().toString().equalsIgnoreCase("Choose Service")) {
            Utility.showToast("Please select service type.");
            return false;
        }
        return true;
    }

    private void callGetTroubleCodesApi() {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getTroubleCodes();
    }

    public void showChooseServiceDialog(Activity activity, int styleId) {
        // The dialog is built but not shown here; initAdapter shows it after the list arrives. On
        // failure or an empty list, the progress dialog closes and no dialog appears.
        dialog = new Dialog(activity, styleId);
        dialog.setTitle(getString(R.string.title_choose_service));
        dialog.setContentView(R.layout.choose_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        rvServiceList = dialog.findViewById(R.id.rvServiceList);
        callGetTroubleCodesApi();
    }

    private void initAdapter(List<GetTroubleCodesModel.TroubleCode> troubleCodeList) {
        ChooseServiceAdapter chooseServiceAdapter = new ChooseServiceAdapter(getActivity(), this, troubleCodeList);
        // The adapter reports taps back to onItemClick, with this fragment as its listener.
        rvServiceList.setAdapter(chooseServiceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvServiceList.setLayoutManager(linearLayoutManager);
        dialog.show();
    }

    @Override
    public void onSuccess(Object response) {
        baseActivity.hideProgressDialog();
        GetTroubleCodesModel getTroubleCodesModel = (GetTroubleCodesModel) response;
        // The list is shown only when the result flag is true, the error message is empty and at
        // least one code came back; every other response just hides the progress dialog.
        if (getTroubleCodesModel.getResult()) {
            if (TextUtils.isEmpty(getTroubleCodesModel.getErrorMessage())) {
                if (getTroubleCodesModel.getTroubleCodes() != null && !getTroubleCodesModel.getTroubleCodes().isEmpty()) {
                    initAdapter(getTroubleCodesModel.getTroubleCodes());
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        baseActivity.hideProgressDialog();
    }

    @Override
    public void onItemClick(GetTroubleCodesModel.TroubleCode model) {
        btnChooseService.setText(model.getName());
        // Each later tap on the choose button builds a fresh dialog and fetches the codes again,
        // because this one is dismissed after a pick.
        dialog.dismiss();
        // Persists the id as text, so an id of 12 is stored as "12".
        Utility.getTinyDB().setTroubleId(String.valueOf(model.getId()));
        serviceType = model.getServiceType();
    }

    private void loadScreenAccordingToServiceType(String serviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("unitType", strUnitType);
        // Only "Mechanical", "Tow" and "Tire" open a screen, matched case-sensitively; any other
        // value leaves this screen showing. Each target gets the same bundle holding the unit
        // type.
        switch (serviceType) {
            case "Mechanical":
                CreateMechEventFragment mechEventFragment = new CreateMechEventFragment();
                mechEventFragment.setArguments(bundle);
                baseActivity.setFragment(mechEventFragment, true);
                break;
            case "Tow":
                CreateTowEventFragment towEventFragment = new CreateTowEventFragment();
                towEventFragment.setArguments(bundle);
                baseActivity.setFragment(towEventFragment, true);
                break;
            case "Tire":
                CreateTireEventFragment tireEventFragment = new CreateTireEventFragment();
                tireEventFragment.setArguments(bundle);
                baseActivity.setFragment(tireEventFragment, true);
                break;

        }
    }
}
