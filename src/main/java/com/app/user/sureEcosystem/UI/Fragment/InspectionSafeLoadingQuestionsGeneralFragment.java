/*
 * Shows the safety loading checklist (question group "QUE125") for the current work item, keeps
 * one answer per question in a position-keyed map and stores those answers in the database.
 * onCreate loads the questions and stored answers into the map, which the adapter shares. Radio
 * taps come back through onItemClick, which updates the map and recounts so Next is enabled only
 * when every question is answered. Answers are rewritten to the database when Next is tapped, or
 * on pause when Next was not the cause. Next then opens the brakes questions screen.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionSafeLoadingQuestionsGeneralFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    public static final String CLASS_TAG = InspectionSafeLoadingQuestionsGeneralFragment.class.getSimpleName();
    /**
     * Scopes stored rows together with the group "QUE125" when loading, deleting and saving.
     */
    public static final int SCREEN_TYPE = 3;

    public Button btnNext;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    BaseActivity baseActivity;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Maps a question's list position to its answer ("na", "Pass" or "Repair Needed"), in
     * insertion order. Each key must be a valid index into inspectionItemList, because saving
     * looks each key up there.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Set by Next, which has already saved, so onPause skips its save; onResume clears it.
     */
    private boolean isFromNext = false;
    /**
     * Row of the last Repair Needed tap, read by onActivityCreated when this screen is shown
     * again.
     */
    private int position;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();

        workItemID = Utility.getTinyDB().getWorkItemId();
        // Loaded before prepareItemList, which needs this list to fill rbValues.
        dbPmdotVehivleData = (ArrayList) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE125");
        prepareItemList("QUE125");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_safety_loading_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The adapter receives the same rbValues instance that onItemClick and onActivityCreated
        // update.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(linearLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
          TextView  tvInspPmDotGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
          TextView  tvRefPO = view.findViewById(R.id.tvRefPOValue);
          TextView  tvInspPmDotLabel = view.findViewById(R.id.tvInspPmDotLabel);

          String unit = DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN());

        String currentEventNumber = Utility.getTinyDB().getCurrentEventNumber();

        tvInspPmDotGeneralUnit.setText("Unit# "+unit);
        tvRefPO.setText(Html.fromHtml("<b>PO#: </b>"+ currentEventNumber));

        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        // Next, toolbar back and toolbar lock all route to this fragment's onClick, which branches
        // on the view id.
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();
        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        // Page label depends on the unit type: "10/14" when isUnitTyprTractor is false, "10/12"
        // when it is true.
        if(!Utility.getTinyDB().isUnitTyprTractor()){
            tvPageNo.setText("10/14");
        }else{
            tvPageNo.setText("10/12");
        }
    }

    /**
     * Clears the map first, then keys each stored answer by its saved position. For example, a
     * stored row at position 0 with answer "na" gives 0 → "na". A repeated position keeps only the
     * last answer.
     */
    private void prepareItemList(String inspActionType) {

        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList) DBHelper.instance().getInspectionNewQuestion(inspActionType);
        for (int i=0;i<dbPmdotVehivleData.size();i++){
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position,dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Consumes the flag set by the repair details screen and marks the row held in position as
        // "Repair Needed". That position was recorded by onItemClick in this same instance.
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext =false;

        if (baseActivity != null) {
            setupToolbar();
        }

        // Unlike the reefer screen, the question list is not reloaded here, so the count uses the
        // list built in onCreate.
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        /* Prepare data to store into DB to recollect on resume */
        if(!isFromNext) {
            // Leaving by any route other than Next saves the current answers, so they come back
            // when the screen is rebuilt.
            prepareQuestionsStatusToSave();
        }
    }

    /* Check can the next button enabled */
    public void checkSelectedItemCount() {
        // Enabled only with exactly one answer per question. For example, 6 questions and 6 keys
        // enable it, while 5 keys do not. An empty map always keeps it disabled.
        if((inspectionItemList.size() == rbValues.size()) && !rbValues.isEmpty()){
            btnNext.setEnabled(true);
        }else{
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.SafetyLoading));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // The flag is set before saving, so the onPause that follows the fragment change
                // does not save again.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionBrakesQuestionsFragment inspectionBrakesQuestionsFragment = new InspectionBrakesQuestionsFragment();
                baseActivity.setFragment(inspectionBrakesQuestionsFragment, true);
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    /**
     * Creates one row per answered question, in map order. Question text and id come from
     * inspectionItemList at each answer's key.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();

        for (int i = 0; i < rbValues.size(); i++) {
            // Rebuilds the key array on each pass and takes the i-th key in insertion order.
            int mapIndex = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers saveItem = new PmDotAllQuestionsAnswers();
            saveItem.setWorkItemId(workItemID);
            saveItem.setQuestion(inspectionItemList.get(mapIndex).getQuestion());
            saveItem.setAnswer(rbValues.get(mapIndex));
            saveItem.setPosition(mapIndex);
            saveItem.setQueId(inspectionItemList.get(mapIndex).getQueId());
            saveItem.setScreenType(SCREEN_TYPE);
            saveItem.setQueNum("QUE125");
            saveItem.setInspectionTypeNumber(4);

            questionAnswerList.add(saveItem);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deleting this group's old rows first makes the stored set equal to the current map.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE125");

        // All inserts share one transaction. A save that throws skips setTransactionSuccessful, so
        // endTransaction does not commit the inserts.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // This read-back filters only by work item and screen type, so the log also includes rows
        // of other groups stored with screen type 3.
        ArrayList<PmDotAllQuestionsAnswers> qa =(ArrayList)DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        Log.e("List of items", String.valueOf(qa));
    }

    @Override
    public void onItemClick(int pos, View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rbNA:
                rbValues.put(pos, "na");
                break;
            case R.id.rbPass:
                rbValues.put(pos, "Pass");
                break;
            // No answer is stored at this point. The details screen opens, pos is kept in
            // position, and onActivityCreated records "Repair Needed" when the activity flag is
            // set.
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment fragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(pos).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(pos).getQuestion());
                bundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);

                position = pos;
                break;
        }
        // Recounts after each tap, so Next turns on as soon as the last question gets an answer.
        checkSelectedItemCount();
    }
}
