/*
 * Shows one lift truck preventive maintenance checklist screen, with questions from group QUE106,
 * and keeps each answer in rbValues keyed by the question's list position. onCreate loads the
 * saved answers for the current work item into that map before onCreateView builds the adapter
 * over the same map and question list, so earlier answers reappear. Pass and N/A clicks write the
 * map at once. Repair Needed opens a details screen, and the answer is written in
 * onActivityCreated once the activity flag is set. Answers are rewritten to the database on Next
 * or on pause, and Next stays disabled until every question has an answer.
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

public class InspectionDriveAxleChecksQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionDriveAxleChecksQuesFragment.class.getSimpleName();
    /**
     * The engine compartment screen uses the same screen type, so saved rows are told apart by the
     * QUE code passed along with it.
     */
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    BaseActivity baseActivity;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    private String workItemID;
    /**
     * The question position whose Repair Needed answer is still pending; onItemClick sets it and
     * onActivityCreated uses it.
     */
    private int position;
    /**
     * True while leaving through Next, which has already saved, so onPause skips a second save;
     * onResume resets it.
     */
    private boolean isFromNext = false;

    /**
     * Answer per question position: "Pass", "na" or "Repair Needed". Insertion order is kept, and
     * save rows are built in that order.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Saved answers for this work item, screen type 3 and QUE106, read once in onCreate to seed
     * rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // This must be loaded before prepareItemList runs, because that method loops over it.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE106");

        InspectionDriveAxleChecksQuesFragment.this.prepareItemList("QUE106");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inspection_drive_axle_checks_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {


        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);

        // Built after onCreate has replaced inspectionItemList, so the adapter gets the loaded
        // questions together with the shared answer map.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(InspectionDriveAxleChecksQuesFragment.this.inspectionItemList, rbValues);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager2);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvGeneralUnit = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvHeaderLabel = (TextView) view.findViewById(R.id.tvInspPmDotLabel);

        tvGeneralUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvHeaderLabel.setText("Lift Truck Preventive Maintenance");

        TextView tvRefPO = (TextView) view.findViewById(R.id.tvRefPOValue);
        String poText = "<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber();
        tvRefPO.setText(Html.fromHtml(poText));

        // Adapter row clicks arrive in onItemClick, and button clicks arrive in onClick.
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        btnNext = (Button) view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

    }

    /**
     * Replaces the question list for queNum and rebuilds rbValues from the saved rows, keyed by
     * each row's stored position. Example: saved rows (position 0, "Pass") and (position 3, "na")
     * give {0="Pass", 3="na"}.
     */
    private void prepareItemList(String queNum) {

        inspectionItemList.clear();
        rbValues.clear();

        // Assigns a new list object rather than filling the old one; this runs in onCreate, before
        // any adapter holds a reference.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // When the activity flag is set, the position remembered from the Repair Needed click gets
        // "Repair Needed". The flag is cleared first so that a later pass through here does not
        // repeat it.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared so that a pause after coming back to this screen saves again.
        isFromNext = false;
        // baseActivity is assigned only in onActivityCreated, so toolbar setup is skipped while it
        // is null.
        if (baseActivity != null) {
            setupToolbar();
        }
        InspectionDriveAxleChecksQuesFragment.this.checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Next saves before navigating, so only pauses not caused by Next save here.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount() {


        // Enables Next only when the number of answered positions equals the number of questions
        // and at least one answer exists. Example: 6 questions with 6 entries enables it. 5
        // entries, or no questions and no answers, disables it.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.DriveAxleChecks));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // The same onClick handles these toolbar buttons as well as btnNext.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.btnNextInspectionNewPMDOTVehicle:

                // Set before saving and navigating so that the onPause that follows does not save
                // again.
                isFromNext = true;
                prepareQuestionsStatusToSave();

                InspectionUprightFrontEndChecksQuesFragment inspectionUprightFrontEndChecksQuesFragment = new InspectionUprightFrontEndChecksQuesFragment();
                baseActivity.setFragment(inspectionUprightFrontEndChecksQuesFragment, true);
                break;

        }

    }

    /**
     * Builds one answer row per rbValues entry in map order, using each key as an index into
     * inspectionItemList for the question text and id, so every key must be a valid index.
     * Example: {2="Pass", 0="na"} gives rows for position 2 and then position 0, both tagged
     * QUE106 with screen type 3.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            int position = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers tableAnswers = new PmDotAllQuestionsAnswers();
            tableAnswers.setWorkItemId(workItemID);
            tableAnswers.setQuestion(inspectionItemList.get(position).getQuestion());
            tableAnswers.setAnswer(rbValues.get(position));
            tableAnswers.setPosition(position);
            tableAnswers.setQueId(inspectionItemList.get(position).getQueId());
            tableAnswers.setScreenType(SCREEN_TYPE);
            tableAnswers.setQueNum("QUE106");
            tableAnswers.setInspectionTypeNumber(1);
            questionAnswerList.add(tableAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deletes this group's stored rows, then saves all current rows in one transaction, so the
        // stored set matches rbValues instead of gaining duplicates.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE106");
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads back every answer for this work item and screen type, across all QUE codes, only
        // to log it.
        ArrayList<PmDotAllQuestionsAnswers> allAnswers = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        Log.e("List of items", String.valueOf(allAnswers));
    }

    @Override
    public void onItemClick(int position, View view) {

        // Only the Repair Needed branch fills this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");

                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;

            // Nothing is written to rbValues here. The position is remembered, and
            // onActivityCreated records the answer once the activity flag is set.
            case R.id.rbRepairNeeded:

                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Lift Truck Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;

                break;

            default:

                break;
        }
        // Rechecked after every click. A Repair Needed click leaves the count unchanged until that
        // answer is recorded.
        InspectionDriveAxleChecksQuesFragment.this.checkSelectedItemCount();


    }


}
