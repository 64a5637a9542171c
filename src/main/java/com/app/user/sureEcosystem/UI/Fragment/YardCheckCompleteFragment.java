/*
 * Shows the summary of a yard check event for the current user, grouping each checked unit's
 * inspections and repairs under a header row, and lets the user complete the event. Each resume
 * sends a summary request through the activity's REST client, and onSuccess tells the responses
 * apart by their type. The summary response fills the list and decides whether the complete button
 * shows. On completion, a save-inspection request passed in the arguments is sent first and leads
 * to the sign-off screen; without one, the event is completed directly and the user returns to an
 * open-events list.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.CompleteEventModel;
import com.app.user.sureEcosystem.Model.InspectionAndRepair;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.SaveInspectionModel;
import com.app.user.sureEcosystem.Model.UnitsChecked;
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.Model.YardCheckSummaryModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteYardCheckEventRequest;
import com.app.user.sureEcosystem.Request.RepairData;
import com.app.user.sureEcosystem.Request.SaveInspectionRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.EventReviewRecyclerViewAdapter;
import com.app.user.sureEcosystem.UI.View.RecyclerViewHeaderView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YardCheckCompleteFragment extends BaseFragment implements IApiCallBack, IFragmentBackPressed {
    private RecyclerView eventReviewRecyclerView;
    BaseActivity baseActivity;
    private EventReviewRecyclerViewAdapter adapter;
    private int userId;
    private String eventNo;
    private ArrayList<InspectionAndRepair> list;
    /**
     * Unit number mapped to that unit's merged inspections and repairs; a LinkedHashMap keeps
     * units in the order they first appear in the response.
     */
    private Map<String, ArrayList<InspectionAndRepair>> yardCheckSummaryMap;
    private List<Object> summaryList;
    private SaveInspectionRequest saveInspectionRequest;
    private YardCheckSummaryModel yardCheckSummaryModel;
    /**
     * Question and answer pairs read from the local database. Each build replaces the list, and
     * the save request then uses it as its inspection data.
     */
    private List<RepairData> listInspectionData;
    private String inspectionType;
    /**
     * Used as both the bundle key and its value, so the sign-off screen only needs to check that
     * the key is present.
     */
    public static final String IS_FROM_YARD_CHECK = "yardCheck";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id and event number are read once here and reused by both the summary request
        // and the completion request.
        userId = Utility.getTinyDB().getUserId();
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        list = new ArrayList();
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Whether this request is present picks the completion path: save the inspection
            // first, or complete the event directly.
            saveInspectionRequest = bundle.getParcelable("saveInspectionData");
            if (saveInspectionRequest != null) {
                inspectionType = saveInspectionRequest.getInspectionType();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_event_review, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        eventReviewRecyclerView = view.findViewById(R.id.event_review_recycler_view);
    }

    /**
     * Called from onSuccess on every summary response, so each refresh builds a new adapter and
     * layout manager instead of updating the old ones.
     */
    private void setAdapter(YardCheckSummaryModel yardCheckSummaryModel) {
        adapter = new EventReviewRecyclerViewAdapter(baseActivity, getListOfSummary(yardCheckSummaryModel));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        eventReviewRecyclerView.setLayoutManager(layoutManager);
        eventReviewRecyclerView.setAdapter(adapter);
    }

    /**
     * Flattens the response into one adapter list, with a header for each unit followed by its
     * rows. For example, units A (two inspections, one repair), B (none) and A again (one
     * inspection) give [header A, i1, i2, r1, i3, header B]. B still gets a header with no rows.
     */
    private List<Object> getListOfSummary(YardCheckSummaryModel yardCheckSummaryModel) {
        yardCheckSummaryMap = new LinkedHashMap<String, ArrayList<InspectionAndRepair>>();
        summaryList = new ArrayList<>();
        if (yardCheckSummaryModel.getUnitsChecked() != null) {
            for (UnitsChecked data : yardCheckSummaryModel.getUnitsChecked()) {
                String title = data.getUnitNo();
                // Repeated unit numbers are merged into one group: the later entry's inspections,
                // then its repairs, are appended to the existing list.
                if (yardCheckSummaryMap.containsKey(title)) {
                    ArrayList<InspectionAndRepair> list = yardCheckSummaryMap.get(title);
                    if (data.getInspections() != null)
                        list.addAll(data.getInspections());
                    if (data.getRepairs() != null)
                        list.addAll(data.getRepairs());
                    yardCheckSummaryMap.put(title, list);
                } else {
                    ArrayList<InspectionAndRepair> list = new ArrayList<>();
                    if (data.getInspections() != null)
                        list.addAll(data.getInspections());
                    if (data.getRepairs() != null)
                        list.addAll(data.getRepairs());
                    yardCheckSummaryMap.put(title, list);
                }
            }
        }
        // Index i follows the map's insertion order because the key set is turned into an array on
        // each pass.
        for (int i = 0; i < yardCheckSummaryMap.size(); i++) {
            String unitNo = (String) yardCheckSummaryMap.keySet().toArray()[i];
            RecyclerViewHeaderView recyclerViewHeaderView = new RecyclerViewHeaderView();
            recyclerViewHeaderView.setHeader(unitNo);
            summaryList.add(recyclerViewHeaderView);
            ArrayList<InspectionAndRepair> list = yardCheckSummaryMap.get(unitNo);
            for (int j = 0; j < list.size(); j++) {
                summaryList.add(list.get(j));
            }
        }

        return summaryList;
    }

    /**
     * The progress dialog stays up until onSuccess or onFailure hides it; the answer arrives there
     * as a YardCheckSummaryModel.
     */
    private void callYardCheckSummaryApi() {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.yardCheckSummary(eventNo, String.valueOf(userId));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before onResume, so baseActivity is set before setupToolbar and the summary request
        // use it.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.setFragmentBackPressed(this);
        // The REST client holds a single callback, so this fragment gets every response until
        // another screen registers itself.
        baseActivity.restClient.setiApiCallBack(this);
    }

    /**
     * Only reached when saveInspectionRequest is non-null, which also makes inspectionType
     * available; any other type value uses the general question and answer table.
     */
    private SaveInspectionRequest createRequestObject() {
        String workItemId = Utility.getTinyDB().getWorkItemId();
        // inspection type "1" is the walk-around inspection
        if (inspectionType.equalsIgnoreCase("1"))
            createInspectionWalkAroundDataObject(workItemId);
        else
            createInspectionDataObject(workItemId);
        // Overwrites whatever inspection data the request carried with the answers just read for
        // the current work item.
        saveInspectionRequest.setInspectionData(listInspectionData);
        return saveInspectionRequest;
    }

    /**
     * Each stored row becomes one RepairData pair in database order; no stored rows give an empty
     * inspection list.
     */
    private void createInspectionDataObject(String workItemId) {
        listInspectionData = new ArrayList<>();
        List<PmDotAllQuestionsAnswers> questionsList = DBHelper.instance().getAllQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < questionsList.size(); i++) {
            String question = questionsList.get(i).getQuestion();
            String answer = questionsList.get(i).getAnswer();
            RepairData repairData = new RepairData(question, answer);
            listInspectionData.add(repairData);
        }
    }

    private void createInspectionWalkAroundDataObject(String workItemId) {
        listInspectionData = new ArrayList<>();
        List<WalkAroundQuestionAnswers> questionsList = DBHelper.instance().getWalkAroundQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < questionsList.size(); i++) {
            String question = questionsList.get(i).getQuestion();
            String answer = questionsList.get(i).getAnswer();
            RepairData repairData = new RepairData(question, answer);
            listInspectionData.add(repairData);
        }
    }

    /**
     * Hides the complete and scan buttons so they do not stay on the shared toolbar after this
     * screen goes away.
     */
    @Override
    public void onStop() {
        super.onStop();
        baseActivity.btnYardCheck.setVisibility(View.GONE);
        baseActivity.btnEventScanAsset.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        baseActivity.setFragmentBackPressed(this);
        // The summary is requested again on every resume, so returning from scanning or sign-off
        // shows fresh data and re-checks whether the event can be completed.
        callYardCheckSummaryApi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the handler while paused stops back presses from reaching this fragment;
        // onResume installs it again.
        baseActivity.fragmentBackPressed = null;
        baseActivity.tvReferenceTitle.setVisibility(View.VISIBLE);
        baseActivity.tvReferenceValue.setVisibility(View.VISIBLE);
    }


    private void setupToolbar() {
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvTitle.setText(getString(R.string.event_summary_fragment_title));
        baseActivity.tvReferenceTitle.setVisibility(View.GONE);
        baseActivity.tvReferenceValue.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.btnEventScanAsset.setVisibility(View.VISIBLE);
        baseActivity.btnEventArrived.setVisibility(View.GONE);
        baseActivity.layoutEventDetails.setVisibility(View.VISIBLE);
        // All of these toolbar controls route to this fragment's onClick, which tells them apart
        // by view id.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.btnEventScanAsset.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.btnYardCheck.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Utility.hideKeyboard(v, getActivity());
        switch (v.getId()) {
            case R.id.btnEventScanAsset:
                // popBackStack reports whether a matching screen was found on the back stack; a
                // new scan screen is pushed only when none exists.
                if (!baseActivity.popBackStack(ScanUnitFragment.CLASS_TAG)) {
                    ScanUnitFragment scanAssetFragment = new ScanUnitFragment();
                    baseActivity.setFragment(scanAssetFragment, true);
                }
                break;
            case R.id.btnYardCheckComplete:
                showCompleteYardCheckConfirmationPopUp();
                break;
            case R.id.toolbarBtnLock:
                this.baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.toolbarBtnPause:
                Utility.loadPauseReasonFragment(baseActivity);
                break;
            case R.id.tvBtnBackButton:
                // The stored yards-list flag picks which open-events list the back button returns
                // to.
                if (Utility.getTinyDB().getYardsListAvailablity())
                    baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG);
                else
                    baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
                break;
            default:
                break;
        }
    }

    private void callSaveInspectionApi() {
        SaveInspectionRequest saveInspectionRequest = createRequestObject();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.saveInspection(saveInspectionRequest);
    }

    private CompleteYardCheckEventRequest createYardCheckRequestObject() {

        CompleteYardCheckEventRequest completeYardCheckEventRequest = new CompleteYardCheckEventRequest();
        completeYardCheckEventRequest.setEventNo(eventNo);
        completeYardCheckEventRequest.setUserId(String.valueOf(userId));
        completeYardCheckEventRequest.setApiKey("YOUR_API_KEY");
        // The stored latitude and longitude go with the completion as its geocode.
        completeYardCheckEventRequest.setGeoCode(Utility.getTinyDB().getLatLong());
        return completeYardCheckEventRequest;
    }

    private void callYardCheckCompleteApi() {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeYardCheckEvent(createYardCheckRequestObject());
    }

    /**
     * All three request types report through this one callback, so the runtime type of the
     * response picks the branch. A response that is none of the three only hides the dialog.
     */
    @Override
    public void onSuccess(Object response) {
        baseActivity.hideProgressDialog();
        if (response instanceof YardCheckSummaryModel) {
            yardCheckSummaryModel = (YardCheckSummaryModel) response;
            // A summary is used only when its result is true and it has no error message;
            // otherwise the list and the button are left as they were.
            if (yardCheckSummaryModel.getResult() && TextUtils.isEmpty(yardCheckSummaryModel.getErrorMessage())) {
                updateYardCheckCompleteButton(yardCheckSummaryModel.getCanCompleteEvent());
                setAdapter(yardCheckSummaryModel);
            }
        }
        if (response instanceof SaveInspectionModel) {
            SaveInspectionModel model = (SaveInspectionModel) response;
            if (model.getResult() && TextUtils.isEmpty(model.getErrorMessage())) {

                // A successful save moves on to sign-off, with the yard-check flag in the
                // arguments.
                EventSignOffFragment eventSignOffFragment = new EventSignOffFragment();
                Bundle bundle = new Bundle();
                bundle.putString(IS_FROM_YARD_CHECK, IS_FROM_YARD_CHECK);
                eventSignOffFragment.setArguments(bundle);
                baseActivity.setFragment(eventSignOffFragment, true);
            } else {
                // status 801 is handled as offline mode
                if (model.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(model.getErrorMessage());
                } else {
                    Utility.showToast(model.getErrorMessage());
                }
            }
        }
        if (response instanceof CompleteEventModel) {
            CompleteEventModel model = (CompleteEventModel) response;
            if (model.getResult() && TextUtils.isEmpty(model.getErrorMessage())) {
                Utility.showToast(getString(R.string.toast_event_yard_check_complete));
                // Because of short-circuiting, the by-yards list is tried only if the open-events
                // list is not on the stack. A new list screen, chosen by the yards-list flag, is
                // pushed only when neither is found.
                if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)
                        && !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
                    if (Utility.getTinyDB().getYardsListAvailablity()) {
                        OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                        baseActivity.setFragment(openEventsByYardsFragment, true);
                    } else {
                        OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                        baseActivity.setFragment(openEventsFragment, true);
                    }
                }
            } else {
                if (model.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(model.getErrorMessage());
                } else {
                    Utility.showToast(model.getErrorMessage());
                }
            }
        }
    }

    /**
     * The complete button shows only when the server reports that the event can be completed.
     */
    private void updateYardCheckCompleteButton(boolean canCompleteEvent) {
        if (canCompleteEvent) {
            baseActivity.btnYardCheck.setVisibility(View.VISIBLE);
        } else {
            baseActivity.btnYardCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Failures dismiss the progress dialog and show the error message as a toast.
     */
    @Override
    public void onFailure(String errorMessage) {
        baseActivity.hideProgressDialog();
        Utility.showToast(errorMessage);
    }

    @Override
    public void handleBackPressed() {
        // Goes back to whichever open-events list is on the back stack, trying the plain list
        // first. If neither pop succeeds, it tries the list chosen by the yards-list flag once
        // more.
        if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)
                && !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
            if (Utility.getTinyDB().getYardsListAvailablity()) {
                baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG);
            } else {
                baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
            }
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must answer yes or no.
     */
    private void showCompleteYardCheckConfirmationPopUp() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(baseActivity);
        builder1.setMessage(getString(R.string.yard_check_complete_confirmation_message));
        builder1.setTitle(getString(R.string.app_name));
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                getString(R.string.btn_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A save-inspection request from the arguments means the inspection
                        // answers must be saved before sign-off; otherwise the event is completed
                        // at once.
                        if (saveInspectionRequest != null) {
                            callSaveInspectionApi();
                        } else {
                            callYardCheckCompleteApi();
                        }
                    }
                });
        builder1.setNegativeButton(
                getString(R.string.btn_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
