/*
 * Shows the lift gate periodic inspection questions (question type "QUE109") for the current work
 * item and keeps one answer per question in rbValues, keyed by list position. In onActivityCreated
 * it reloads saved QUE109 answers into that map, hands the map and question list to the adapter,
 * and adds a Repair Needed mark when coming back from the repair details screen. Adapter clicks
 * update the map and re-check whether Next may be enabled. Answers are saved when Next is pressed,
 * which then opens InspectionLiftGateAnnualQuesFragment, or on any other pause, each time
 * replacing the stored QUE109 rows.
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

import androidx.annotation.Nullable;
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

public class InspectionLiftGatePeriodicInspectionQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    // Static final constants
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public static final String CLASS_TAG = InspectionLiftGatePeriodicInspectionQuesFragment.class
            .getSimpleName();
    /**
     * Shared with the annual fragment; the QUE109 question number keeps this fragment's rows apart
     * when saving and deleting.
     */
    public static final int SCREEN_TYPE = 3;

    // UI Members
    BaseActivity baseActivity;
    public RecyclerView inspPmDotVehicleRecyclerView;

    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    /**
     * Written in onItemClick for the repair case; the position marked on return is read from
     * TinyDB instead.
     */
    private int position;
    /**
     * Answer per question index, in insertion order; the same instance is passed to the adapter
     * and drives the Next enable check.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private String workItemID;
    /**
     * Lets onPause skip saving when Next has just saved.
     */
    private boolean isFromNext = false;
    /**
     * Rows saved earlier for QUE109; must be loaded before prepareItemList loops over them.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        // Every query and delete below is limited to this work item id.
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_lift_gate_periodic_inspc_ques_fragment
                , container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        inspPmDotVehicleRecyclerView = (RecyclerView) rootView.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(layoutManager);

        TextView tvUnitNumber = (TextView) rootView.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvInspLabel = (TextView) rootView.findViewById(R.id.tvInspPmDotLabel);
        tvUnitNumber.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        // The label text matches the one sent to the repair details screen in onItemClick.
        tvInspLabel.setText("Dry Van Trailer with Lift Gate - PM");
        TextView tvPoNumber = (TextView) rootView.findViewById(R.id.tvRefPOValue);
        tvPoNumber.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        btnNext = (Button) rootView.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
    }

    private void setAdapter() {
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        // Registers this fragment so row radio clicks reach onItemClick.
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in the QUE109 questions and restores each saved answer at its stored position; a saved
     * row with position 4 and "Pass" becomes rbValues {4=Pass}.
     */
    private void prepareItemList(String questionType) {
        inspectionItemList.clear();
        rbValues.clear();

        // The field is replaced by the list DBHelper returns, so the adapter must be created after
        // this call to see it.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>)
                DBHelper.instance().getInspectionNewQuestion(questionType);

        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int positionState = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(positionState, dbPmdotVehivleData.get(i).getAnswer());
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance()
                .getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE109");

        // Saved rows are fetched first because prepareItemList reads dbPmdotVehivleData.
        prepareItemList("QUE109");
        setAdapter();
        // Returning from the repair details screen: mark the last clicked question
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            // Uses the position stored under "lastPosition", defaulting to 0 when none was stored.
            rbValues.put(Utility.getTinyDB().getInt("lastPosition", 0), "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;

        if (baseActivity != null) {
            setupToolbar();
        }
        // Runs after the toolbar setup so Next reflects both restored answers and any Repair
        // Needed mark.
        checkSelectedItemCount();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Covers leaving this screen any way other than Next, which has already saved.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {

        // Enabled only when the entry count equals the question count and is above zero; 8
        // questions with 7 answers leaves it disabled.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }

    }

    private void setupToolbar() {

        baseActivity.tvTitle.setText(getString(R.string.lift_gate_periodic_inspection));

        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // The activity's toolbar buttons are reassigned to this fragment on each resume, replacing
        // the listener of the previous screen.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        Bundle bundle = null;

        switch (view.getId()) {

            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving so the pause caused by the switch does not save again.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                // Next leads on to the annual questions, whose own Next continues the flow.
                InspectionLiftGateAnnualQuesFragment inspectionLiftGatePeriodicInspectionQuesFragment = new InspectionLiftGateAnnualQuesFragment();
                baseActivity.setFragment(inspectionLiftGatePeriodicInspectionQuesFragment,true);
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

        }

    }

    /**
     * Builds one row per rbValues entry, with question text and id from inspectionItemList at the
     * entry's key, then saves them; a key outside the list's range makes get throw
     * IndexOutOfBoundsException.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {

            // Keys come in insertion order, not sorted: answers given at 3 then 1 produce [3, 1].
            int position = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers pmDotQuestionsAns = new PmDotAllQuestionsAnswers();
            pmDotQuestionsAns.setWorkItemId(workItemID);
            pmDotQuestionsAns.setQuestion(inspectionItemList
                    .get(position)
                    .getQuestion());

            pmDotQuestionsAns.setAnswer(rbValues.get(position));
            pmDotQuestionsAns.setPosition(position);
            pmDotQuestionsAns.setQueId(inspectionItemList
                    .get(position)
                    .getQueId());
            pmDotQuestionsAns.setScreenType(SCREEN_TYPE);
            pmDotQuestionsAns.setQueNum("QUE109");
            pmDotQuestionsAns.setInspectionTypeNumber(3);
            questionAnswerList.add(pmDotQuestionsAns);
        }

        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {

        // Removing the stored QUE109 rows before inserting turns every save into a full
        // replacement of this group.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE109");

        // One transaction covers all inserts, so they are committed together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // The read-back is limited to QUE109 and is only logged.
        ArrayList<PmDotAllQuestionsAnswers> listItems = (ArrayList<PmDotAllQuestionsAnswers>)
                DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE109");
        Log.e("List of items", String.valueOf(listItems));

    }


    @Override
    public void onItemClick(int position, View view) {

        Bundle bundle;

        switch (view.getId()) {
            // The answer is not recorded here; it is put into rbValues when this fragment's
            // onActivityCreated sees isRepairNeeded set after returning.
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle = new Bundle();
                bundle.putString("workItemType",
                        "2");
                bundle.putString(SELECTED_ITEM,
                        inspectionItemList
                                .get(position)
                                .getQuestionType());
                bundle.putString(SELECTED_QUESTION,
                        inspectionItemList
                                .get(position)
                                .getQuestion());
                bundle.putString("screenLabel","Dry Van Trailer with Lift Gate - PM");

                repairNeededDetailsFragment.setArguments(bundle);

                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                // Persisted so the mark can be placed on the right row after the repair screen.
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
            case R.id.rbPass:
                // A repeated click on the same row overwrites its answer, leaving the map size
                // unchanged.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // Re-checked after every row click so Next enables when the last question is answered.
        checkSelectedItemCount();
    }
}
