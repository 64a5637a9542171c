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
import com.app.user.sureEcosystem.Model.StartWorkItemModel;
import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Adapter.UnitDetailsRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Work-item hub of the unit of an ABF inspection event. It lists the event's open work items,
 * refetched on every resume because the repair and sign-off screens pop back here. A repair opens
 * the complete-repair screen; the inspection item returns to the inspection's first screen. The
 * inspection type number and the ABF flag stay as the event set them, so those screens route back
 * here.
 */
public class UnitABFDetailsFragment extends BaseFragment implements IApiCallBack, UnitDetailsRecyclerViewAdapter.ItemClickListener {

    public static final String CLASS_TAG = UnitABFDetailsFragment.class.getSimpleName();
    private RecyclerView rvUnitAbfDetails;
    /**
     * The tapped item, opened once its start reply arrives.
     */
    private WorkItem selectedWorkItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unit_abf_details_fragment, container, false);
        TextView tvUnitNo = view.findViewById(R.id.tvUnitNoUnitAbfDetails);
        tvUnitNo.setText(getString(R.string.lbl_unit) + " " + Utility.getTinyDB().getUnitNo());
        rvUnitAbfDetails = view.findViewById(R.id.rvUnitAbfDetails);
        rvUnitAbfDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        baseActivity.restClient.setiApiCallBack(this);
        callGetWorkItemsApi();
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
                baseActivity.showPopupMenu(CLASS_TAG);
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
            // ArrivedEventFragmentABF recorded the inspection's first screen by its tag, which is
            // also its back stack name and its class name in this package.
            String screen = Utility.getTinyDB().getString(AppConstants.KEY_INITIAL_INSPECTION_SCREEN, "");
            if (!screen.isEmpty() && !baseActivity.popBackStack(screen)) {
                baseActivity.setFragment(Fragment.instantiate(getActivity(), getClass().getPackage().getName() + "." + screen), true);
            }
        }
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
        rvUnitAbfDetails.setAdapter(adapter);
    }

    @Override
    public void onSuccess(Object object) {
        baseActivity.hideProgressDialog();
        if (object instanceof GetWorkItemsModel) {
            GetWorkItemsModel getWorkItemsModel = (GetWorkItemsModel) object;
            if (getWorkItemsModel.getResult() && TextUtils.isEmpty(getWorkItemsModel.getErrorMessage())) {
                showWorkItems(getWorkItemsModel.getWorkItems());
            } else if (getWorkItemsModel.getStatusCode() == 801) {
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
            } else if (startWorkItemModel.getStatusCode() == 801) {
                baseActivity.showErrorMessagePopupForOfflineMode(startWorkItemModel.getErrorMessage());
            } else {
                Utility.showToast(startWorkItemModel.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }
}
