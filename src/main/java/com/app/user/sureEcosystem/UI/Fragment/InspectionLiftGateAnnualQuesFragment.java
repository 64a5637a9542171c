/*
 * Shows the lift gate annual question list (question type "QUE110") for the current work item and
 * stores one answer per question under screen type 3. Saved answers are read back in
 * onActivityCreated into rbValues, a map from list position to answer text that the adapter, the
 * enable check and the save code all share, so earlier choices reappear. Radio clicks arrive
 * through onItemClick and update that map, and Next stays disabled until every question has an
 * entry. Answers are written when Next is pressed, which then opens InspectionContinueFragment, or
 * on any other pause, and each write replaces the earlier QUE110 rows.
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
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Serves as the adapter's row click listener, and through BaseFragment as the click listener for
 * Next and the toolbar buttons, both handled in onClick.
 */
public class InspectionLiftGateAnnualQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    // Static final constants
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public static final String CLASS_TAG = InspectionLiftGateAnnualQuesFragment.class
            .getSimpleName();
    /**
     * Stored with every saved row; the periodic fragment uses the same value, so the two answer
     * groups are told apart only by their question number.
     */
    public static final int SCREEN_TYPE = 3;

    // UI Members
    BaseActivity baseActivity;
    public RecyclerView inspPmDotVehicleRecyclerView;

    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    /**
     * Set in onItemClick for the repair case; the value read back on return comes from TinyDB
     * "lastPosition", not from this field.
     */
    private int position;
    /**
     * Answer text keyed by zero-based index into inspectionItemList, kept in insertion order; its
     * size against the list size decides whether Next is enabled.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private String workItemID;
    /**
     * Set by the Next button so the onPause that follows the fragment switch does not save a
     * second time; cleared again on each resume.
     */
    private boolean isFromNext = false;
    /**
     * Rows saved earlier for this work item, screen type and QUE110; must be loaded before
     * prepareItemList reads them.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the map exists before onActivityCreated fills it and hands it to the
        // adapter.
        rbValues = new LinkedHashMap<>();
        // Read once; every load, delete and save in this fragment is scoped to this id.
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_liftagate_anunal_question_fragment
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
        // The unit number is looked up by the VIN held in TinyDB.
        tvUnitNumber.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvPoNumber = (TextView) rootView.findViewById(R.id.tvRefPOValue);
        tvPoNumber.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));
        tvInspLabel.setText("Dry Van Trailer with Lift Gate - PM");

        btnNext = (Button) rootView.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
    }

    /**
     * Reloads the question list and rebuilds rbValues from the saved rows. For example, saved rows
     * at positions 0 and 3 with "Pass" and "na" give {0=Pass, 3=na}; with four questions Next
     * stays disabled until 1 and 2 are answered.
     */
    private void prepareItemList(String questionType) {
        inspectionItemList.clear();
        rbValues.clear();

        // The field now refers to the list DBHelper returns, not the one cleared above, which is
        // why setAdapter must run after this method.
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
        // Needed by the toolbar, navigation and the isRepairNeeded check; onResume skips the
        // toolbar while this is still null.
        baseActivity = (BaseActivity) getActivity();

        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance()
                .getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE110");

        prepareItemList("QUE110");

        // The adapter is given the rbValues instance itself, and the Repair Needed mark below is
        // put into that same map afterwards.
        setAdapter();
        // Returning from the repair details screen: mark the last clicked question
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            // Falls back to position 0 if "lastPosition" was never stored; the periodic question
            // fragment writes the same key.
            rbValues.put(Utility.getTinyDB().getInt("lastPosition", 0), "Repair Needed");
        }

    }

    private void setAdapter() {
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        // Routes radio button clicks from each row to onItemClick.
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;

        if (baseActivity != null) {
            setupToolbar();
        }
        // Re-evaluated on every resume so Next reflects restored answers and a Repair Needed mark
        // added on return.
        checkSelectedItemCount();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on leaving by back, the toolbar menu or the app going to the background; Next has
        // already saved, so it is skipped then.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {

        // With 6 questions and 6 entries Next is enabled, with 5 it is not; an empty map keeps it
        // disabled even when the question list is empty too.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }

    }

    private void setupToolbar() {

        baseActivity.tvTitle.setText(getString(R.string.lift_gate_annual_inspection));

        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // Toolbar buttons belong to the activity, so they are pointed at this fragment each time
        // it resumes.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        Bundle bundle = null;

        switch (view.getId()) {

            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving so the onPause caused by the fragment switch does not repeat
                // the save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionContinueFragment inspectionContinueFragment = new InspectionContinueFragment();
                bundle = new Bundle();
                bundle.putString("workItemType",String.valueOf(4));
                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
                inspectionContinueFragment.setArguments(bundle);
                baseActivity.setFragment(inspectionContinueFragment,true);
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
     * Turns each rbValues entry into a PmDotAllQuestionsAnswers row, taking question text and id
     * from inspectionItemList at the entry's key, then passes the rows to saveQuestionAnswers.
     * Each key must be a valid index into that list, or get throws IndexOutOfBoundsException.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {

            // Keys come out in insertion order: answering position 2 and then position 0 gives [2,
            // 0], so i = 0 yields 2. This local hides the position field.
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
            pmDotQuestionsAns.setQueNum("QUE110");
            pmDotQuestionsAns.setInspectionTypeNumber(3);
            questionAnswerList.add(pmDotQuestionsAns);
        }

        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {

        // Deleting the stored QUE110 rows first makes the save a replacement, so an answer changed
        // from Pass to na leaves no old row behind.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE,"QUE110");

        // The loop runs inside one transaction, so the rows are committed together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every row for this work item and screen type, including the periodic QUE109
        // group, only to log them.
        ArrayList<PmDotAllQuestionsAnswers> listItems = (ArrayList<PmDotAllQuestionsAnswers>)
                DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        Log.e("List of items", String.valueOf(listItems));

    }


    @Override
    public void onItemClick(int position, View view) {

        Bundle bundle;

        switch (view.getId()) {
            // Repair Needed is not put into rbValues here; it is added in onActivityCreated when
            // the activity's isRepairNeeded flag is set on return.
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
                // Stored in TinyDB so onActivityCreated can tell which row to mark after the
                // repair screen.
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
            case R.id.rbPass:
                // Putting an existing key replaces the answer without changing the map's size, so
                // switching answers never enables Next on its own.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // Runs after every click, so Next enables as soon as the last unanswered question gets a
        // value.
        checkSelectedItemCount();
    }
}
