/*
 * Shows the final procedure checklist (question group QUE120) for the current work item and
 * persists its answers. onCreate loads the questions and saved answers into rbValues, a map from
 * row position to answer. The adapter is built with that map, and onItemClick updates it.
 * checkSelectedItemCount enables the bottom button only when every question is answered. Answers
 * are saved through prepareQuestionsStatusToSave and saveQuestionAnswers when that button is
 * pressed or in onPause. The button's label and its next screen depend on whether the unit is a
 * tractor.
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

import androidx.annotation.NonNull;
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

public class InspectionFinalProcedureQuestionsFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionFinalProcedureQuestionsFragment.class.getSimpleName();
    /**
     * Stored on every answer record and used, with the group id, to find and clear this screen's
     * saved answers.
     */
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    BaseActivity baseActivity;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Answers keyed by row index in inspectionItemList; a new answer for a row overwrites the old
     * one, so the map size counts answered rows.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Row whose Repair Needed option opened the details screen, answered later in
     * onActivityCreated.
     */
    private int position;
    /**
     * Set when the bottom button has already saved, so the following onPause skips its save;
     * onResume resets it.
     */
    private boolean isFromNext = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Read only by prepareItemList, so it must be loaded before that call.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE120");
        prepareItemList("QUE120");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_final_procedure_question_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);

        // The adapter receives the same rbValues map this fragment updates.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(layoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvInspPmDotGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvInspPmDotLabel = view.findViewById(R.id.tvInspPmDotLabel);
        String unitVin = Utility.getTinyDB().getVIN();
        String unitId = DBHelper.instance().getUnitNoForVin(unitVin);
        tvInspPmDotGeneralUnit.setText("Unit# " + unitId);

        TextView tvRefPO_Value = view.findViewById(R.id.tvRefPOValue);
        tvRefPO_Value.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        boolean isTractor = Utility.getTinyDB().isUnitTyprTractor();
        // Non-tractor units are on page 12 of 14 and show the next label; for tractors this is
        // page 12 of 12 and the button uses the sign-and-submit string.
        if (!isTractor) {
            tvPageNo.setText("12/14");
            btnNext.setText(getString(R.string.button_next));
        } else {
            tvPageNo.setText("12/12");
            btnNext.setText(getString(R.string.button_sign_and_submit));
        }
    }

    /**
     * Both collections are reset before filling, so rbValues holds only saved answers; a saved
     * answer at position 5 becomes key 5.
     */
    private void prepareItemList(String quesId) {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(quesId);
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int pos = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(pos, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after each onCreateView, including on return from the back stack, while rbValues
        // persists because onCreate does not rerun. The flag is cleared first so the Repair Needed
        // answer is applied once, to the stored row.
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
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
        }
        // The question list is not reloaded here; the count uses the list loaded in onCreate.
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving any other way, such as back, the lock menu or the Repair Needed screen, saves
        // here.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
    }

    /**
     * With 6 questions and 5 answered rows the button stays disabled; the sixth answer enables it.
     * An empty map always keeps it disabled.
     */
    public void checkSelectedItemCount() {
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else
            btnNext.setEnabled(false);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.FinalProcedure));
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
        // Filled only on the tractor branch below.
        Bundle bundle = new Bundle();
        int id = v.getId();
        switch (id) {
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                isFromNext = true;
                prepareQuestionsStatusToSave();
                // Non-tractor units continue to the cargo box area questions. Tractors go to
                // InspectionContinueFragment with workItemType "4" and AppConstants.ROLL_FOR_ABF
                // as unitRollFor.
                boolean isTractor = Utility.getTinyDB().isUnitTyprTractor();
                if (!isTractor) {
                    InspectionCargoBoxAreaInspectionQuesFragment inspectionCargoBoxAreaInspectionQuesFragment = new InspectionCargoBoxAreaInspectionQuesFragment();
                    baseActivity.setFragment(inspectionCargoBoxAreaInspectionQuesFragment, true);
                } else {
                    InspectionContinueFragment inspectionContinueFragment = new InspectionContinueFragment();
                    bundle.putString("workItemType", String.valueOf(4));
                    bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
                    inspectionContinueFragment.setArguments(bundle);
                    baseActivity.setFragment(inspectionContinueFragment, true);
                }
                break;
        }
    }

    /**
     * Builds one record per map entry in insertion order; each key is also the index into
     * inspectionItemList, so it must be below the list size or get() throws
     * IndexOutOfBoundsException.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            int pos = (Integer) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmdotQuestionAnswer = new PmDotAllQuestionsAnswers();
            pmdotQuestionAnswer.setWorkItemId(workItemID);
            pmdotQuestionAnswer.setQuestion(inspectionItemList.get(pos).getQuestion());
            pmdotQuestionAnswer.setAnswer(rbValues.get(pos));
            pmdotQuestionAnswer.setPosition(pos);
            pmdotQuestionAnswer.setQueId(inspectionItemList.get(pos).getQueId());
            pmdotQuestionAnswer.setScreenType(SCREEN_TYPE);
            pmdotQuestionAnswer.setQueNum("QUE120");
            pmdotQuestionAnswer.setInspectionTypeNumber(4);
            questionAnswerList.add(pmdotQuestionAnswer);
        }
        saveQuestionAnswers();

    }

    private void saveQuestionAnswers() {
        // Clearing the group's saved rows first makes this save replace the stored set instead of
        // adding duplicates.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE120");
        // All saves commit together in one ActiveAndroid transaction, marked successful before it
        // ends.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads this group's answers back only to log them.
        ArrayList<PmDotAllQuestionsAnswers> pmdotQuestionList = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE120");
        Log.e("List of items", String.valueOf(pmdotQuestionList));

    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                break;
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // A Repair Needed click leaves the count unchanged until its answer is written.
        checkSelectedItemCount();
    }
}
