package com.app.user.sureEcosystem.UI.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.CreateRepairModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.services.UploadRepairPhotoService;

import java.util.ArrayList;

/**
 * "Not at this time" on the repair decision: collects why the repair can't be done now and
 * creates the repair with that reason. As for a repair done now, a successful create stores the
 * photos locally, starts their upload and returns to the inspection screen.
 */
public class RepairUnableReasonFragment extends BaseFragment implements IApiCallBack {

    public static final String CLASS_TAG = RepairUnableReasonFragment.class.getSimpleName();
    private CreateRepairRequest createRepairRequest;
    private ArrayList<EventPhoto> eventPhotoList;
    private EditText etRepairUnableReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RepairNeededDecisionFragment has set canRepair "False", today's completion date and
        // empty hours on the request.
        createRepairRequest = getArguments().getParcelable("createRepairRequest");
        eventPhotoList = getArguments().getParcelableArrayList("saveMultipleRepairRequest");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.repair_unable_reason_fragment, container, false);
        etRepairUnableReason = view.findViewById(R.id.etRepairUnableReason);
        view.findViewById(R.id.btnSubmitRepairUnableReason).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        baseActivity.tvTitle.setText(getString(R.string.uu_title_repair_unable_reason));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Utility.hideKeyboard(v, getActivity());
        switch (v.getId()) {
            case R.id.btnSubmitRepairUnableReason:
                String reason = etRepairUnableReason.getText().toString().trim();
                if (reason.isEmpty()) {
                    Utility.showToast(getString(R.string.uu_error_enter_repair_unable_reason));
                } else {
                    callCreateRepairApi(reason);
                }
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.toolbarBtnPause:
                Utility.loadPauseReasonFragment(baseActivity);
                break;
        }
    }

    private void callCreateRepairApi(String reason) {
        createRepairRequest.setReasonUnableToRepair(reason);
        // As on the decision screen, an empty unit number takes the stored unit number and VIN.
        if (createRepairRequest.getUnitNo() != null && createRepairRequest.getUnitNo().isEmpty()) {
            createRepairRequest.setUnitNo(Utility.getTinyDB().getUnitNo());
            createRepairRequest.setVIN(Utility.getTinyDB().getVIN());
        }
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.createRepair(createRepairRequest);
    }

    @Override
    public void onSuccess(Object responseObject) {
        baseActivity.hideProgressDialog();
        if (responseObject instanceof CreateRepairModel) {
            CreateRepairModel createRepairModel = (CreateRepairModel) responseObject;
            if (createRepairModel.getResult() && TextUtils.isEmpty(createRepairModel.getErrorMessage())) {
                createRepairRequest.setRepairId(createRepairModel.getRepairId());
                createRepairRequest.save();
                // Code "1" is the tire repair type.
                if (createRepairRequest.getRepairType().equalsIgnoreCase("1"))
                    Utility.getTinyDB().setIsTireRepairPopUpShow(true);
                Utility.getTinyDB().setIsNewRepairCreated(true);
                // Stored before the photos are saved, which tag them with it.
                Utility.getTinyDB().setRepairId(createRepairModel.getRepairId());
                Intent intent = new Intent(baseActivity, UploadRepairPhotoService.class);
                intent.putExtra("repairId", createRepairModel.getRepairId());
                saveSelectedImagesToLocalDB();
                baseActivity.startService(intent);
                // Back to the inspection screen that asked for the repair. Its screen tag is its
                // back stack name; it reads isRepairNeeded to mark the answer.
                baseActivity.isRepairNeeded = true;
                baseActivity.popBackStack(Utility.getTinyDB().getScreenTag());
            } else if (createRepairModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(createRepairModel.getErrorMessage());
            } else {
                Utility.showToast(createRepairModel.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        baseActivity.hideProgressDialog();
        Utility.showToast(errorMessage);
    }

    /**
     * Replaces the photos stored for the repair id with the photos taken for this repair.
     */
    private void saveSelectedImagesToLocalDB() {
        DBHelper.instance().deleteRepairPhotosForRepairId(Utility.getTinyDB().getRepairId());
        ActiveAndroid.beginTransaction();
        if (eventPhotoList != null) {
            for (EventPhoto eventPhoto : eventPhotoList) {
                eventPhoto.setRepairId(Utility.getTinyDB().getRepairId());
                eventPhoto.setWorkItemId(Utility.getTinyDB().getWorkItemId());
                eventPhoto.save();
            }
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }
}
