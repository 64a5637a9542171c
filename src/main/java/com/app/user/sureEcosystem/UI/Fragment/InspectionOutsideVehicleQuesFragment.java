/*
 * Shows the "QUE113" group of inspection questions as a list of Pass / N/A / Repair Needed
 * choices, and saves the answers for the current work item under screen type 3. onCreate loads
 * saved answers into rbValues, a map from row position to answer text, and onCreateView hands the
 * question list and that map to the adapter. Row taps update the map and enable Next only once
 * every row has an answer. Answers are written back to the database on Next or when the fragment
 * pauses, whichever comes first. A Repair Needed tap opens a details screen and only records the
 * answer when this fragment's activity is created again with the activity's flag set.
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

public class InspectionOutsideVehicleQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public RecyclerView inspPmDotVehicleRecyclerView;
    public static final int SCREEN_TYPE = 3;
    public static final String CLASS_TAG = InspectionOutsideVehicleQuesFragment.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";


    BaseActivity baseActivity;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;


    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    private String workItemID;
    /**
     * Answer per row, keyed by adapter position, which is also the index into inspectionItemList;
     * the map holds one answer per row, so answering a row twice replaces its value.
     */
    private LinkedHashMap<Integer, String> rbValues;
    public Button btnNext;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Set by Next so that onPause does not save a second time after Next has already saved.
     */
    private boolean isFromNext = false;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Row whose Repair Needed button was last tapped; it is used when the fragment's activity is
     * created again.
     */
    private int position;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Earlier answers for this work item are read once here, filtered by both screen type and
        // question group, before the list is built from them.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID,SCREEN_TYPE, "QUE113");
        // Must follow the load above, because prepareItemList reads dbPmdotVehivleData, and must
        // run before onCreateView so the adapter is built with the prepared list and map.
        prepareItemList("QUE113");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_outside_vehicle_ques_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        this.inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager((getActivity().getApplicationContext()));
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvVehicleUnitNumber = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvVehicleHeaderText = view.findViewById(R.id.tvInspPmDotLabel);
        tvVehicleUnitNumber.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvVehicleHeaderText.setText("Power Unit Preventive Maintenance");

        TextView tvReferPOValue = view.findViewById(R.id.tvRefPOValue);
        tvReferPOValue.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
        TextView textView = view.findViewById(R.id.tvPageNo);

        // Page counter: "2/14" when the unit is not a tractor, "2/12" when it is.
        if (!Utility.getTinyDB().isUnitTyprTractor()) {
            textView.setText("2/14");
        } else {
            textView.setText("2/12");
        }

    }


    private void prepareItemList(String overView) {
        inspectionItemList.clear();
        rbValues.clear();
        // The cleared list is replaced by a new list from the database, so anything holding the
        // old reference keeps the emptied list.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(overView);
        // Restores each saved answer at its stored position; for example, a saved row with
        // position 4 and answer "Pass" becomes rbValues[4] = "Pass".
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int key = dbPmdotVehivleData.get(i).getPosition();
            String val = dbPmdotVehivleData.get(i).getAnswer();
            rbValues.put(key, val);
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // When the activity flag is set, the remembered row is marked "Repair Needed"; the flag is
        // cleared first so the mark is applied only once.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Reset on every return to the screen, so leaving by back or menu still saves in onPause.
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();

        }
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }

    }


    public void checkSelectedItemCount() {
        // Next is enabled only when the number of answered rows equals the number of questions;
        // with 8 questions and 7 answers it stays off, and an empty question list keeps it off.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);

        } else {
            btnNext.setEnabled(false);
        }
    }


    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.OutsideVehicle));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // The shared toolbar buttons are pointed at this fragment's onClick each time it resumes,
        // since other screens reassign them.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextInspectionNewPMDOTVehicle:
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionUnderVehicleQuesFragment underVehicleFragment = new InspectionUnderVehicleQuesFragment();
                baseActivity.setFragment(underVehicleFragment, true);
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        // Walks the answer map in insertion order and turns each entry into a row; key 2 takes the
        // question text and id from inspectionItemList item 2.
        for (int i = 0; i < rbValues.size(); i++) {
            int key = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers questionAnswers = new PmDotAllQuestionsAnswers();
            questionAnswers.setWorkItemId(workItemID);
            questionAnswers.setQuestion(inspectionItemList.get(key).getQuestion());
            questionAnswers.setAnswer(rbValues.get(key));
            questionAnswers.setPosition(key);
            questionAnswers.setQueId(inspectionItemList.get(key).getQueId());
            questionAnswers.setScreenType(SCREEN_TYPE);
            questionAnswers.setQueNum("QUE113");
            questionAnswers.setInspectionTypeNumber(4);
            questionAnswerList.add(questionAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deletes the previous rows for this work item, screen type and group before inserting, so
        // saves replace answers rather than pile up duplicates.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE113");

        // All inserts run in one ActiveAndroid transaction, committed by setTransactionSuccessful
        // before endTransaction.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Logs every answer stored for this work item and screen type, read back from the
        // database.
        Log.e("List of items", String.valueOf((ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE)));

    }


    @Override
    public void onItemClick(int position, View view) {
        Bundle dataBundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;

            case R.id.rbNA:
                rbValues.put(position, "na");
                break;

            case R.id.rbRepairNeeded:
                // The details screen gets the work item type, the row's question type and text,
                // and this screen's label through its arguments.
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                dataBundle.putString("workItemType", "2");
                dataBundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                dataBundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                dataBundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(dataBundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);

                // The tapped row is kept so onActivityCreated can mark it later.
                this.position = position;
                break;
        }


        // Rechecked after every tap so Next reflects the current number of answered rows.
        checkSelectedItemCount();
    }

}
