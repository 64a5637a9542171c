package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.GetWorkItemsModel;
import com.app.user.sureEcosystem.Model.PhotoTypes;
import com.app.user.sureEcosystem.Model.PhotoTypesForUnitDetailsEvent;
import com.app.user.sureEcosystem.Model.PhotoTypesModel;
import com.app.user.sureEcosystem.Model.StartWorkItemModel;
import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Adapter.UnitDetailsRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Work-item hub of a scanned unit. It lists the unit's open work items, refetched on every
 * resume because the repair, inspection and sign-off screens pop back here, and opens the screen
 * of the tapped item: walk-around, PM/DOT, repair, or another event of the unit.
 */
public class UnitDetailsFragment extends BaseFragment implements IApiCallBack, UnitDetailsRecyclerViewAdapter.ItemClickListener {

    public static final String CLASS_TAG = UnitDetailsFragment.class.getSimpleName();
    private RecyclerView rvUnitDetails;
    /**
     * The tapped item, opened once its start or photo types reply arrives.
     */
    private WorkItem selectedWorkItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unit_details_fragment, container, false);
        TextView tvUnitNo = view.findViewById(R.id.tvUnitNoUnitDetails);
        tvUnitNo.setText(getString(R.string.lbl_unit) + " " + Utility.getTinyDB().getUnitNo());
        showVin(view.findViewById(R.id.tvVinUnitDetails));
        rvUnitDetails = view.findViewById(R.id.rvUnitDetails);
        rvUnitDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /**
     * Shows the VIN or unit number the user entered on the scan screen.
     */
    protected void showVin(TextView tvVin) {
        tvVin.setText(String.format(getString(R.string.vin_number_value), getArguments().getString(ScanUnitFragment.VIN_RESULT)));
    }

    @Override
    public void onResume() {
        super.onResume();
        resetRouting();
        setupToolbar();
        baseActivity.restClient.setiApiCallBack(this);
        callGetWorkItemsApi();
    }

    /**
     * Inspection type 0 outside an ABF inspection makes the repair, pass/fail and sign-off
     * screens return here. The event screens leave unit-details mode when back on the hub.
     */
    protected void resetRouting() {
        Utility.getTinyDB().setInspectionTypeNumber(0);
        Utility.getTinyDB().putBoolean(AppConstants.KEY_IS_FROM_ABF_INSPECTION, false);
        baseActivity.isFromUnitDetails = false;
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.uu_title_unit_details));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    private void callGetWorkItemsApi() {
        String eventNo = Utility.getTinyDB().getCurrentEventNumber();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getWorkItems(eventNo, Utility.getTinyDB().getVIN(), String.valueOf(Utility.getTinyDB().getUserId()),
                DBHelper.instance().getCustomerIdForEventId(eventNo), Utility.getTinyDB().getEventType());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarBtnLock:
                // The shown class's tag, as the ABF hub extends this one.
                baseActivity.showPopupMenu(getClass().getSimpleName());
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
        }
    }

    /**
     * The next screens read the work item id from TinyDB. An item is started on the server once;
     * the stored StartWorkItem row marks it as started.
     */
    @Override
    public void onItemClick(WorkItem workItem) {
        selectedWorkItem = workItem;
        Utility.getTinyDB().setWorkItemId(workItem.getWorkItemId());
        if (DBHelper.instance().isWorkItemIdAlreadyStarted(workItem.getWorkItemId())) {
            openWorkItem(workItem);
        } else {
            baseActivity.showProgressDialog(R.string.please_wait);
            baseActivity.restClient.startWorkItem(workItem.getUnitNo(), workItem.getVinNo(), workItem.getWorkItemId(),
                    String.valueOf(Utility.getTinyDB().getUserId()), "");
        }
    }

    private void openWorkItem(WorkItem workItem) {
        if (workItem.getRepairId() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("repairId", String.valueOf(workItem.getRepairId()));
            bundle.putString("repairType", String.valueOf(workItem.getRepairType()));
            CompleteRepairFragment completeRepairFragment = new CompleteRepairFragment();
            completeRepairFragment.setArguments(bundle);
            baseActivity.setFragment(completeRepairFragment, true);
        } else {
            openOtherItem(workItem);
        }
    }

    /**
     * Opens the screen of a work item that is not a repair.
     */
    protected void openOtherItem(WorkItem workItem) {
        Bundle bundle = new Bundle();
        switch (workItem.getWorkItemType()) {
            case AppConstants.ITEM_WALK_AROUND:
                baseActivity.setFragment(new InspectionWalkAroundFragment1(), true);
                break;
            case AppConstants.ITEM_PM_DOT:
                // The PM/DOT chain ends in a yard check here, not in the ABF sign-off.
                Utility.getTinyDB().putInt(AppConstants.UNIT_ROLL_FOR, AppConstants.ROLL_FOR_YARD_CHAEK);
                bundle.putString("unitNo", workItem.getUnitNo());
                InspectionPMDOTFragment inspectionPMDOTFragment = new InspectionPMDOTFragment();
                inspectionPMDOTFragment.setArguments(bundle);
                baseActivity.setFragment(inspectionPMDOTFragment, true);
                break;
            case AppConstants.ITEM_EVENT:
                // The event screens offer the photo types kept for unit-details events.
                DBHelper.instance().clearPhotoTypesForUnitDetailsEvent();
                baseActivity.showProgressDialog(R.string.please_wait);
                baseActivity.restClient.getPhotoTypes(String.valueOf(workItem.getEventType()));
                break;
        }
    }

    /**
     * Opens the item's event in unit-details mode, so the event screens and the sign-off use its
     * event id instead of the current event number.
     */
    private void openEventScreen(WorkItem workItem) {
        baseActivity.isFromUnitDetails = true;
        Utility.getTinyDB().setEventIdForUnitDetailsEvent(String.valueOf(workItem.getEventId()));
        Bundle bundle = new Bundle();
        bundle.putString("eventProviderId", Utility.getTinyDB().getEventProviderId());
        Fragment fragment;
        switch (String.valueOf(workItem.getEventType())) {
            case "1":
                fragment = new EventTireArrivedFragment();
                break;
            case "2":
                fragment = new EventTowArrivedFragment();
                break;
            default:
                fragment = new EventMechanicalFragment();
                break;
        }
        fragment.setArguments(bundle);
        baseActivity.setFragment(fragment, true);
    }

    /**
     * Replaces the cached work items, which CompleteRepair and InspectionContinue read, and shows
     * them. A null list means no work items are left.
     */
    private void showWorkItems(ArrayList<WorkItem> workItems) {
        DBHelper.instance().clearWorkItems();
        if (workItems == null) {
            workItems = new ArrayList<>();
            Utility.showToast(getString(R.string.error_no_work_items_found));
        }
        for (WorkItem workItem : workItems) {
            workItem.save();
        }
        UnitDetailsRecyclerViewAdapter adapter = new UnitDetailsRecyclerViewAdapter(workItems, getActivity());
        adapter.setItemClickListener(this);
        rvUnitDetails.setAdapter(adapter);
    }

    @Override
    public void onSuccess(Object object) {
        baseActivity.hideProgressDialog();
        if (object instanceof GetWorkItemsModel) {
            GetWorkItemsModel getWorkItemsModel = (GetWorkItemsModel) object;
            if (getWorkItemsModel.getResult() && TextUtils.isEmpty(getWorkItemsModel.getErrorMessage())) {
                showWorkItems(getWorkItemsModel.getWorkItems());
            } else if (getWorkItemsModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(getWorkItemsModel.getErrorMessage());
            } else {
                Utility.showToast(getWorkItemsModel.getErrorMessage());
            }
        }
        if (object instanceof StartWorkItemModel) {
            StartWorkItemModel startWorkItemModel = (StartWorkItemModel) object;
            if (startWorkItemModel.getResult() && TextUtils.isEmpty(startWorkItemModel.getErrorMessage())) {
                startWorkItemModel.save();
                openWorkItem(selectedWorkItem);
            } else if (startWorkItemModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(startWorkItemModel.getErrorMessage());
            } else {
                Utility.showToast(startWorkItemModel.getErrorMessage());
            }
        }
        if (object instanceof PhotoTypesModel) {
            PhotoTypesModel photoTypesModel = (PhotoTypesModel) object;
            if (photoTypesModel.getResult() && photoTypesModel.getPhotoTypes() != null) {
                for (PhotoTypes photoTypes : photoTypesModel.getPhotoTypes()) {
                    PhotoTypesForUnitDetailsEvent photoType = new PhotoTypesForUnitDetailsEvent();
                    photoType.setPhotoTypeId(photoTypes.getPhotoTypeId());
                    photoType.setDescription(photoTypes.getDescription());
                    photoType.save();
                }
                openEventScreen(selectedWorkItem);
            } else {
                Utility.showToast(getString(R.string.string_no_data_found));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }
}
