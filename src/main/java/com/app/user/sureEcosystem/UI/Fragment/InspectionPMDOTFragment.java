/*
 * Shows the general preventive-maintenance question list as Pass / N/A / Repair Needed choices and
 * saves the answers for the current work item under screen type 1. onActivityCreated loads saved
 * answers, rebuilds rbValues (row position to answer) and then creates the adapter. Row taps
 * update the map, and Next is enabled only once every question has an answer. Answers are saved on
 * Next or when the fragment pauses. A Repair Needed tap opens a details screen and records the
 * answer only when this fragment's activity is created again with the activity's flag set.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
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
import com.app.user.sureEcosystem.Model.GeneralPmDotQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionPMDOTAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionPMDOTFragment extends BaseFragment implements InspectionPMDOTAdapter.ItemClickListenerPMDOT {

    private RecyclerView inspectionRecyclerView;


    public static final String CLASS_TAG = InspectionPMDOTFragment.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    private BaseActivity baseActivity;
    private InspectionPMDOTAdapter inspectionPMDOTAdapter;
    private Button btnNext;
    private ArrayList<GeneralPmDotQuestionTable> inspectionItemList = new ArrayList<>();

    public static final int SCREEN_TYPE = 1;
    private String workItemID;
    /**
     * Answer per row keyed by adapter position, which is also the index into inspectionItemList;
     * each row holds at most one answer.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String eventNo;
    private String unitNo;
    /**
     * Set by Next so that onPause does not repeat the save Next has already done.
     */
    private boolean isFromNext = false;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Row of the last Repair Needed tap, read in onActivityCreated.
     */
    private int position;

    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotData;
    /**
     * Mirrors whether Next is enabled; it is set in checkSelectedItemCount.
     */
    private boolean isAllQuestionsAnswered;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();

        // The unit number is read from the arguments only when a bundle was passed.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            unitNo = bundle.getString("unitNo");
        }

        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_pmdot_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspectionRecyclerView = view.findViewById(R.id.inspection_pmdot_recycler_view);
        // Only the layout manager is set here; the adapter is attached in onActivityCreated once
        // the data is loaded.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager((getActivity().getApplicationContext()));
        inspectionRecyclerView.setLayoutManager(mLayoutManager);

        TextView tvUnitNoPMDOT = view.findViewById(R.id.tvInspPmDotGeneralUnit);

        tvUnitNoPMDOT.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        btnNext = view.findViewById(R.id.btnNextInspectionPMDOT);
        btnNext.setOnClickListener(this);
    }

    private void setAdapter() {
        // The adapter receives the question list, the answer map and the work item id built just
        // before it.
        inspectionPMDOTAdapter = new InspectionPMDOTAdapter(inspectionItemList, rbValues, workItemID);
        inspectionPMDOTAdapter.setOnItemClickListener(this);
        inspectionRecyclerView.setAdapter(inspectionPMDOTAdapter);
        inspectionPMDOTAdapter.notifyDataSetChanged();
    }


    private void prepareItemList() {
        inspectionItemList.clear();
        rbValues.clear();
        // The cleared list is replaced by a fresh database list, which is why the adapter is
        // created only after this call.
        inspectionItemList = (ArrayList<GeneralPmDotQuestionTable>) DBHelper.instance().getGeneralPmDotQuestions();
        // Each saved answer goes back to its stored position; a saved row with position 0 and "na"
        // gives rbValues[0] = "na".
        for (int i = 0; i < dbPmdotData.size(); i++) {
            int key = dbPmdotData.get(i).getPosition();
            String val = dbPmdotData.get(i).getAnswer();
            rbValues.put(key, val);

        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        // Order matters: answers must be loaded before prepareItemList reads them, and setAdapter
        // relies on the RecyclerView found in onCreateView, which runs earlier.
        dbPmdotData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);

        prepareItemList();
        setAdapter();
        // When the activity flag is set, the remembered row is marked "Repair Needed" and the flag
        // is cleared so this happens once.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
            // The activity-wide answered flag is reset on each resume; this fragment keeps its own
            // copy in isAllQuestionsAnswered.
            baseActivity.isAllQuestionsAnswered = false;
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

        Log.e("Map size", String.valueOf(rbValues.size()));
        // Next is enabled only when every question has an answer; for example, 12 questions with
        // 12 answers turn it on, and an empty map keeps it off.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
            isAllQuestionsAnswered = true;
        } else {
            btnNext.setEnabled(false);
            isAllQuestionsAnswered = false;
        }
    }


    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.inspection_pmdot_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // The shared toolbar buttons are pointed at this fragment's onClick on each resume.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btnNextInspectionPMDOT:
                isFromNext = true;
                prepareQuestionsStatusToSave();

                InspectionPmDotBreakFragment pmDotBreakFragment = new InspectionPmDotBreakFragment();
                baseActivity.setFragment(pmDotBreakFragment, true);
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
        Log.e(CLASS_TAG, "adding to db");
        questionAnswerList.clear();
        // Builds one row per map entry in insertion order, taking the question text and id from
        // the list item at that key.
        for (int i = 0; i < rbValues.size(); i++) {
            int key = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers questionAnswers = new PmDotAllQuestionsAnswers();
            questionAnswers.setWorkItemId(workItemID);
            questionAnswers.setQuestion(inspectionItemList.get(key).getQuestion());
            questionAnswers.setAnswer(rbValues.get(key));
            questionAnswers.setPosition(key);
            questionAnswers.setQueId(inspectionItemList.get(key).getQueId());
            questionAnswers.setScreenType(SCREEN_TYPE);
            questionAnswers.setInspectionTypeNumber(2);
            questionAnswerList.add(questionAnswers);
        }

        saveQuestionAnswers();

    }

    private void saveQuestionAnswers() {
        // Clears this work item's rows for screen type 1 before inserting, so a save replaces the
        // earlier answers.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);

        // All rows are saved in a single ActiveAndroid transaction that commits at endTransaction.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();

        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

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

                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                dataBundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                dataBundle.putString("workItemType", "2");

                dataBundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                repairNeededDetailsFragment.setArguments(dataBundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);

                // Remembered so onActivityCreated can mark this row when the activity's flag is
                // set.
                this.position = position;
                break;
        }

        // Runs after every tap so Next follows the count of answered rows.
        checkSelectedItemCount();
    }

}
