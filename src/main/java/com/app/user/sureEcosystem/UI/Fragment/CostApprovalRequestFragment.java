/*
 * Collects an estimated repair price, a time to complete and optional notes, and checks that the
 * price and time are filled in. It then sends them to the server through the host activity's rest
 * client, together with the current event, customer, work item, user, unit and VIN. The inspection
 * request arrives as the "saveInspectionData" argument. Once the activity exists, the fragment
 * registers itself as the rest client's callback, so replies come back to onSuccess or onFailure.
 * A successful approval reply opens PmDotPassFailFragment with the same inspection request and a
 * "DID NOT PASS" status, while a successful BasicResponse unwinds to UnitDetailsFragment.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.RequestApprovalModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.SaveInspectionRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

/**
 * Lets the user request approval for the estimated repair cost and time.
 */

public class CostApprovalRequestFragment extends BaseFragment implements IApiCallBack {

    public Button btnSubmitCostApproval;
    private BaseActivity baseActivity;
    /**
     * Read from TinyDB each time a submit passes validation and reused by initHoldRepairRequest,
     * so it stays null until the first such submit.
     */
    private String workItemId;
    private EditText etEstimatedPrice, etTimeRequiredToComplete, etNotesRequestApproval;
    /**
     * Inspection data handed over by the previous screen and passed on unchanged to
     * PmDotPassFailFragment after a successful approval reply.
     */
    private SaveInspectionRequest saveInspectionRequest;
    private String inspectionType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if(arguments!=null){
            // Expects the caller to have stored the request under "saveInspectionData", as
            // CostWithinParametersFragment does.
            saveInspectionRequest = arguments.getParcelable("saveInspectionData");
            inspectionType = saveInspectionRequest.getInspectionType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cost_approval_request_fragment, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        btnSubmitCostApproval = rootView.findViewById(R.id.btnSubmitCostApproval);
        // Clicks from the submit button and the toolbar buttons all go to onClick, which tells
        // them apart by view id.
        btnSubmitCostApproval.setOnClickListener(this);

        etEstimatedPrice = rootView.findViewById(R.id.etEstimatedPrice);
        etTimeRequiredToComplete = rootView.findViewById(R.id.etTimeRequiredToComplete);
        etNotesRequestApproval = rootView.findViewById(R.id.etNotesRequestApproval);

        LinearLayout layoutCostApprovalRequest = rootView.findViewById(R.id.layoutCostApprovalRequest);
        // Touching empty space in the form hides the soft keyboard, and returning true consumes
        // the touch so nothing else reacts to it.
        layoutCostApprovalRequest.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v,getActivity());
                return true;
            }
        });

        // Allows a price with up to 10 digits before and 1 digit after the decimal point
        InputFilter filter = new InputFilter() {

            final int maxDigitsBeforeDecimalPoint=10;
            final int maxDigitsAfterDecimalPoint=1;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Splices the incoming characters into the current text so the whole value after
                // the edit is validated, not just the typed piece.
                StringBuilder builder = new StringBuilder(dest);
                builder.replace(dstart, dend, source.subSequence(start, end).toString());
                // The first digit must be 1-9, so a leading zero is refused. "12" plus "3" gives
                // "123", which matches, while "0" and "0.5" fail. ".5" and an empty field both
                // match because every group is optional, and "12.5" matches but "12.55" does not.
                if (!builder.toString().matches("(([1-9]{1})([0-9]{0,"+(maxDigitsBeforeDecimalPoint-1)+"})?)?(\\.[0-9]{0,"+maxDigitsAfterDecimalPoint+"})?")) {

                    // When a deletion would leave an invalid value, returning the removed text
                    // puts it back and undoes the deletion. For example, deleting the "1" from
                    // "10" would leave "0", so "1" is returned and the field stays "10".
                    if(source.length()==0)
                        return dest.subSequence(dstart, dend);

                    // Drops the typed or pasted characters, leaving the field as it was.
                    return "";
                }

                // Null tells the EditText to accept the edit unchanged.
                return null;

            }
        };
        // Replaces any filters set in the layout with this single one.
        etEstimatedPrice.setFilters(new InputFilter[] {filter});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Registers this fragment on the activity's shared rest client so the costApproval and
        // holdRepairRequest replies reach onSuccess and onFailure here.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is assigned in onActivityCreated, and the toolbar is set up only once it
        // exists.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    /**
     * Takes over the activity's shared toolbar by setting this screen's title, showing the back
     * and lock buttons, hiding pause and the event details bar, and sending back-button clicks to
     * this fragment.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.title_cost_approval_request));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on every click before dispatching by id.
        Utility.hideKeyboard(v,getActivity());
        switch (v.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.btnSubmitCostApproval:
                // Nothing is sent unless both required fields are filled in. isValid shows its own
                // toast when one is empty.
                if (isValid()) {
                    String eventNumber = Utility.getTinyDB().getCurrentEventNumber();
                    // The customer id and unit number are looked up in the local database from the
                    // event number and VIN stored in TinyDB.
                    String customerId = DBHelper.instance().getCustomerIdForEventId(eventNumber);
                    workItemId = Utility.getTinyDB().getWorkItemId();

                    String VIN = Utility.getTinyDB().getVIN();
                    String unitNo = DBHelper.instance().getUnitNoForVin(VIN);
                    String userId = String.valueOf(Utility.getTinyDB().getUserId());
                    String estimatedPrice = etEstimatedPrice.getText().toString();
                    String timeRequired = etTimeRequiredToComplete.getText().toString();
                    String notesforApprovals =  etNotesRequestApproval.getText().toString();

                    // The progress dialog stays up until onSuccess or onFailure hides it.
                    baseActivity.showProgressDialog(R.string.please_wait);
                    baseActivity.restClient.costApproval(customerId, workItemId, userId, estimatedPrice, timeRequired,notesforApprovals, eventNumber, unitNo, VIN);
                }
                break;

            case R.id.toolbarBtnLock:
                Utility.showLogoutPopup(baseActivity);
                break;

        }
    }

    /**
     * Checks the price first and then the time, stopping at the first empty field so only one
     * toast appears. The notes field may be left empty.
     */
    public boolean isValid() {
        if (etEstimatedPrice.getText().toString().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_estimated_cost));
            return false;
        }

        else if (etTimeRequiredToComplete.getText().toString().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_time_required_to_complete));
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(Object result) {
        baseActivity.hideProgressDialog();

        // The two instanceof checks are separate: an approval reply is handled by the first and a
        // BasicResponse by the second.
        if(result instanceof RequestApprovalModel){
            RequestApprovalModel costApprovalModel = (RequestApprovalModel)result;

            // Success needs both a true result and an empty error message. A true result that
            // carries an error text falls through to the offline check or the toast.
            if(costApprovalModel.getResult() && TextUtils.isEmpty(costApprovalModel.getErrorMessage())) {
                Bundle bundle = new Bundle();
                bundle.putString("inspectionStatus", "DID NOT PASS");
                bundle.putParcelable("saveInspectionData",saveInspectionRequest);
                PmDotPassFailFragment pmDotPassFailFragment = new PmDotPassFailFragment();
                pmDotPassFailFragment.setArguments(bundle);
                baseActivity.setFragment(pmDotPassFailFragment,true);
            }
            else if (costApprovalModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(costApprovalModel.getErrorMessage());
            } else {
                Utility.showToast(costApprovalModel.getErrorMessage());
            }
        }

        if(result instanceof BasicResponse){
            BasicResponse startRepairResponseModel=(BasicResponse)result;

            if(startRepairResponseModel.getResult() && TextUtils.isEmpty(startRepairResponseModel.getErrorMessage())){
                // Unwinds the back stack to the unit details screen.
                baseActivity.popBackStack(UnitDetailsFragment.CLASS_TAG);
            }
            else {
                Utility.showToast(startRepairResponseModel.getErrorMessage());
            }
        }
    }

    /**
     * Sends a hold-repair request for the work item stored by the last submit and shows the
     * progress dialog until the reply arrives.
     */
    private void initHoldRepairRequest() {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.holdRepairRequest(workItemId);
    }

    @Override
    public void onFailure(String error) {
        // A failed call only closes the dialog and shows the error text. The form keeps its
        // values, so the user can submit again.
        baseActivity.hideProgressDialog();
        Utility.showToast(error);
    }

}
