/*
 * Runs the engine compartment step of the lift truck preventive maintenance checklist, with
 * questions from group QUE102 and answers held in rbValues keyed by list position. onCreate loads
 * this work item's saved QUE102 answers into the map before the view is built, and the adapter
 * shares the map and the question list. Pass and N/A clicks store an answer directly. Repair
 * Needed opens a details screen, and onActivityCreated records that answer when the activity flag
 * is set. On Next the answers are saved and the fuel system checks screen opens; any other pause
 * saves them too. Next is enabled only once every question is answered.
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

public class InspectionEngineCompartmentQuestionsGeneralFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionEngineCompartmentQuestionsGeneralFragment.class.getSimpleName();
    /**
     * Same screen type as the drive axle screen; the QUE102 code keeps this screen's saved rows
     * separate.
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
     * Position waiting for a Repair Needed answer; onItemClick stores it and onActivityCreated
     * applies it.
     */
    private int position;
    /**
     * Marks an exit through Next, which has already saved, so onPause does not save twice; reset
     * on resume.
     */
    private boolean isFromNext = false;

    /**
     * Maps question position to "Pass", "na" or "Repair Needed"; iteration order is the order
     * answers were first added.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Rows previously saved for this work item under screen type 3 and QUE102, used only to seed
     * rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Loaded before prepareItemList, which reads this list.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE102");

        InspectionEngineCompartmentQuestionsGeneralFragment.this.prepareItemList("QUE102");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inspection_eng_compartment_question_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_safety_recycler_view);

        // Created after prepareItemList has swapped in the loaded question list, and given the
        // same rbValues map that clicks update.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(InspectionEngineCompartmentQuestionsGeneralFragment.this.inspectionItemList, rbValues);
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

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        // This layout's Next button id differs from the drive axle screen's, and onClick matches
        // on it.
        btnNext = (Button) view.findViewById(R.id.btnNextInspectionNewPMDOTSafety);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

    }

    /**
     * Loads the questions for queNum and refills rbValues from the saved rows by stored position.
     * Example: one saved row at position 1 with "Pass" leaves {1="Pass"}.
     */
    private void prepareItemList(String queNum) {

        inspectionItemList.clear();
        rbValues.clear();

        // The field now points to a new list; this happens in onCreate, before initView hands it
        // to the adapter.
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
        // Applies a pending Repair Needed answer to the remembered position, then the cleared flag
        // stops it from being applied again.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Re-arms saving on pause after the user returns to this screen.
        isFromNext = false;
        // Null until onActivityCreated has run, so the toolbar is configured only after that.
        if (baseActivity != null) {
            setupToolbar();
        }
        InspectionEngineCompartmentQuestionsGeneralFragment.this.checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped after Next because that path saved just before navigating.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount() {


        // Next needs as many answered positions as questions, and at least one answer. Example: 4
        // questions and entries {0,1,2,3} enable it; entries {0,1} do not.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {

        baseActivity.tvTitle.setText(getString(R.string.engine_compartment_inspection));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // Toolbar clicks are routed to this fragment's onClick.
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

            case R.id.btnNextInspectionNewPMDOTSafety:
                // Raised first so the pause caused by opening the next screen does not repeat the
                // save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionFuelSystemChecksGeneralFragment inspectionFuelSystemChecksGeneralFragment = new InspectionFuelSystemChecksGeneralFragment();
                baseActivity.setFragment(inspectionFuelSystemChecksGeneralFragment, true);

                break;

        }

    }

    /**
     * Turns each rbValues entry into an answer row tagged with the work item, screen type 3 and
     * QUE102, looking up question text and id by the entry's position. Each key must index an
     * existing question. Example: {0="Pass", 3="Repair Needed"} gives two rows, for positions 0
     * and 3.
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
            tableAnswers.setQueNum("QUE102");
            tableAnswers.setInspectionTypeNumber(1);

            questionAnswerList.add(tableAnswers);

        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // The previous QUE102 rows are removed before the new ones are saved in a single
        // transaction, so saving twice does not duplicate rows.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE102");
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads back only the QUE102 rows just written, for logging.
        ArrayList<PmDotAllQuestionsAnswers> allAnswers = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE102");
        Log.e("List of items", String.valueOf(allAnswers));
    }

    @Override
    public void onItemClick(int position, View view) {

        // Used only when Repair Needed opens the details screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;

            // Opens the repair details for this question and remembers its position; the answer is
            // added to rbValues later, in onActivityCreated.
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
        // Updates the Next button after each click; the count does not change on Repair Needed
        // until that answer is applied.
        InspectionEngineCompartmentQuestionsGeneralFragment.this.checkSelectedItemCount();

    }

}
