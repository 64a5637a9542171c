/*
 * Asks whether the estimated repair cost is within parameters and routes on the answer: yes opens
 * PmDotPassFailFragment with a "DID NOT PASS" status, and no opens CostApprovalRequestFragment.
 * Both screens receive the inspection request that came in as "saveInspectionData". The fragment
 * can also build a save-inspection request by turning the locally stored question and answer pairs
 * for the current work item into RepairData, taking walk-around or PmDot answers depending on the
 * inspection type. It sends that request through the host activity's rest client and registers
 * itself as the client's callback in onActivityCreated, so the save reply arrives in onSuccess or
 * onFailure.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.SaveInspectionModel;
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.RepairData;
import com.app.user.sureEcosystem.Request.SaveInspectionRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks whether the repair cost is within parameters and continues accordingly.
 */

public class CostWithinParametersFragment extends BaseFragment implements IApiCallBack {

    private SaveInspectionRequest saveInspectionRequest;
    private String inspectionType;
    /**
     * Rebuilt from scratch on every createRequestObject call and then attached to
     * saveInspectionRequest.
     */
    private List<RepairData> listInspectionData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if(arguments!=null){
            saveInspectionRequest = arguments.getParcelable("saveInspectionData");
            // The inspection type decides which answer table createRequestObject reads.
            inspectionType = saveInspectionRequest.getInspectionType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cost_within_parameters_fragment, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        TextView tvEstimatedPrice = rootView.findViewById(R.id.tvEstimatedPrice);

        Button btnYesCostWithinParameters, btnNoCostWithinParameters;
        btnYesCostWithinParameters = rootView.findViewById(R.id.btnYesCostWithinParameters);
        btnYesCostWithinParameters.setOnClickListener(this);

        btnNoCostWithinParameters = rootView.findViewById(R.id.btnNoCostWithinParameters);
        btnNoCostWithinParameters.setOnClickListener(this);


    }

    /**
     * Modifies and returns the same saveInspectionRequest received as an argument, so the attached
     * inspection data also travels with that object to any screen it is later passed to.
     */
    private SaveInspectionRequest createRequestObject() {

        String workItemId = Utility.getTinyDB().getWorkItemId();
        // Inspection type "1" uses the walk-around answers
        if (inspectionType.equalsIgnoreCase("1")){
            createInspectionWalkAroundDataObject(workItemId);
        }else {
            // Any type other than "1", compared without regard to case, reads the PmDot answers.
            createInspectionDataObject(workItemId);
        }
        saveInspectionRequest.setInspectionData(listInspectionData);

        return saveInspectionRequest;
    }

    private void createInspectionDataObject(String workItemId) {
        listInspectionData = new ArrayList<>();
        ArrayList<PmDotAllQuestionsAnswers> list;
        // The database result is cast to ArrayList. Each stored pair becomes one RepairData in the
        // same order, and no rows give an empty list.
        list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getAllQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < list.size(); i++){
            String question = list.get(i).getQuestion();
            String answer = list.get(i).getAnswer();

            RepairData repairData=new RepairData(question,answer);

            listInspectionData.add(repairData);
        }
    }

    private void createInspectionWalkAroundDataObject(String workItemId) {
        listInspectionData = new ArrayList<>();
        ArrayList<WalkAroundQuestionAnswers> list;
        // Same conversion as createInspectionDataObject, but reading the walk-around answers.
        list = (ArrayList<WalkAroundQuestionAnswers>) DBHelper.instance().getWalkAroundQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < list.size(); i++){
            String question = list.get(i).getQuestion();
            String answer = list.get(i).getAnswer();

            RepairData repairData=new RepairData(question,answer);

            listInspectionData.add(repairData);
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Registers this fragment on the activity's shared rest client so the saveInspection reply
        // is delivered here.
        baseActivity.restClient.setiApiCallBack(this);
    }

    private void callSaveInspectionApi(){
        // Builds the request right before sending, so it reflects the answers stored at that
        // moment.
        SaveInspectionRequest SaveInspectionRequest = createRequestObject();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.saveInspection(SaveInspectionRequest);
    }

    /**
     * This method is used to set up the toolbar
     * */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.cost_within_parameters_fragment_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        // The back and lock buttons both send clicks here, and onClick tells them apart by id.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is set in onActivityCreated, and the toolbar is configured only once it
        // exists.
        if(baseActivity!=null){
            setupToolbar();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.btnYesCostWithinParameters:

                // Yes skips the approval request and opens the pass/fail screen with a fixed "DID
                // NOT PASS" status.
                Bundle bundle = new Bundle();
                bundle.putString("inspectionStatus", "DID NOT PASS");
                bundle.putParcelable("saveInspectionData",saveInspectionRequest );
                PmDotPassFailFragment pmDotPassFailFragment = new PmDotPassFailFragment();
                pmDotPassFailFragment.setArguments(bundle);
                baseActivity.setFragment(pmDotPassFailFragment,true);
                break;

            case R.id.btnNoCostWithinParameters:
                // No opens the approval request screen, whose onCreate reads only
                // "saveInspectionData", so the "inspectionStatus" entry is not used there.
                Bundle args = new Bundle();
                CostApprovalRequestFragment costApprovalRequestFragment = new CostApprovalRequestFragment();
                args.putString("inspectionStatus", "DID NOT PASS");
                args.putParcelable("saveInspectionData",saveInspectionRequest );
                costApprovalRequestFragment.setArguments(args);
                baseActivity.setFragment(costApprovalRequestFragment,true);
                break;


            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;


        }
    }

    @Override
    public void onSuccess(Object result) {
        baseActivity.hideProgressDialog();
        // Treats the reply as the save-inspection result.
        SaveInspectionModel saveInspectionModel = (SaveInspectionModel)result;
        // Success needs a true result with an empty error message and then unwinds to the unit
        // details screen. An offline status code shows the offline popup, and anything else shows
        // the error as a toast.
        if(saveInspectionModel.getResult() && TextUtils.isEmpty(saveInspectionModel.getErrorMessage())){
            baseActivity.popBackStack(UnitDetailsFragment.CLASS_TAG);
        }
        else if (saveInspectionModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
            baseActivity.showErrorMessagePopupForOfflineMode(saveInspectionModel.getErrorMessage());
        } else {
            Utility.showToast(saveInspectionModel.getErrorMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // A failed call closes the dialog and shows the error text, leaving the user on this
        // screen.
        baseActivity.hideProgressDialog();
        Utility.showToast(error);
    }



}
