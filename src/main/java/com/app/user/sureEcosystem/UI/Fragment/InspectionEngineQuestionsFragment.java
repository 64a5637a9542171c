/*
 * Shows the engine checklist (question group QUE116) for the current work item, lets the user
 * answer each row, and persists the answers. onCreate loads the questions and any saved answers
 * into rbValues, a map from row position to answer text. The adapter is built with that map, and
 * the click and edit callbacks update it. checkSelectedItemCount enables Next only when every
 * question has an answer. prepareQuestionsStatusToSave and saveQuestionAnswers write the answers
 * back, either when Next is pressed or in onPause.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionEngineQuestionsFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT, InspectionNewQuestionsAdapter.OnEditListener {

    public static final String CLASS_TAG = InspectionEngineQuestionsFragment.class.getSimpleName();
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
    public String strQuesAns1, strQuesAns2, strQuesAns3;
    public int INDEX_SIZE_ONE = 1, INDEX_SIZE_TWO = 2, INDEX_SIZE_THREE = 3;
    BaseActivity baseActivity;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Answers keyed by row index in inspectionItemList, kept in insertion order; a new answer for
     * a row overwrites the old one, so the map size counts answered rows.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Row whose Repair Needed option opened the details screen; onActivityCreated writes that
     * row's answer when the activity flag is set.
     */
    private int position;
    /**
     * Set when Next has already saved, so the onPause that follows skips a second save; onResume
     * resets it.
     */
    private boolean isFromNext = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE116");
        prepareItemList("QUE116");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_engine_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The adapter receives the same rbValues map this fragment updates, and keeps the list
        // object passed here even after the field is reassigned to a freshly loaded list.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(layoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvInspPmDotGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvInspPmDotLabel = view.findViewById(R.id.tvInspPmDotLabel);
        Utility.getInputFilter(2);
        Utility.getInputFilter(1);
        String unitVin = Utility.getTinyDB().getVIN();
        String unitId = DBHelper.instance().getUnitNoForVin(unitVin);
        tvInspPmDotGeneralUnit.setText("Unit# " + unitId);
        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");

        TextView tvRefPO_Value = view.findViewById(R.id.tvRefPOValue);
        tvRefPO_Value.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.setOnEditListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        inspPmDotVehicleRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                inspectionNewQuestionsAdapter.notifyDataSetChanged();
                return false;
            }
        });

        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        boolean isTractor = Utility.getTinyDB().isUnitTyprTractor();
        // Non-tractor units show page 5 of 14, tractors page 5 of 12.
        if (!isTractor)
            tvPageNo.setText("5/14");
        else
            tvPageNo.setText("5/12");

    }

    /**
     * Both collections are reset first, so rbValues holds only saved answers; a saved Pass at
     * position 3 yields {3=Pass}.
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
        // persists because onCreate does not rerun. The activity flag is cleared before use so the
        // Repair Needed answer is applied once, to the row stored in position.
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
        // Reloads the questions so the count compared with rbValues is current.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE116");
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving by back, the lock menu or the Repair Needed screen saves here; Next has already
        // saved.
        if (!isFromNext) {
            inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE116");
            prepareQuestionsStatusToSave();
        }
    }

    /**
     * With 8 questions and answers at 7 positions, Next stays disabled; the eighth answer enables
     * it. An empty map keeps it disabled even when there are no questions.
     */
    public void checkSelectedItemCount() {
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else
            btnNext.setEnabled(false);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.Engine));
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
        int id = v.getId();
        switch (id) {
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Marks the exit before saving, so onPause does not save again once
                // InspectionTireORBrakesFragment replaces this screen.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionTireORBrakesFragment inspectionTireORBrakesFragment = new InspectionTireORBrakesFragment();
                baseActivity.setFragment(inspectionTireORBrakesFragment, true);
                break;
        }
    }

    /**
     * Builds one record per map entry, in insertion order. The key is both the stored position and
     * the index used for question text and id, so every key must be a valid index into
     * inspectionItemList; a larger one throws IndexOutOfBoundsException. For example, {2=Pass,
     * 0=na} gives records for row 2, then row 0.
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
            pmdotQuestionAnswer.setQueNum("QUE116");
            pmdotQuestionAnswer.setInspectionTypeNumber(4);
            questionAnswerList.add(pmdotQuestionAnswer);
        }
        saveQuestionAnswers();

    }

    private void saveQuestionAnswers() {
        // Deleting the group's old rows first makes the new records replace the saved set, so an
        // answer cleared in onEdit also disappears from storage.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE116");
        // All saves run in one ActiveAndroid transaction, marked successful before it ends so they
        // commit together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every answer for the work item and screen type, across groups, only to log
        // it.
        ArrayList<PmDotAllQuestionsAnswers> pmdotQuestionList = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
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
        // Runs after every click so Next reflects the change; a Repair Needed click leaves the
        // count unchanged until its answer is written.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE116");
        checkSelectedItemCount();
    }

    @Override
    public void onEdit(int position, String value) {
        // An empty value removes the answer for that row, so a cleared field no longer counts.
        if (!value.isEmpty()) {
            rbValues.put(position, value);
        } else {
            rbValues.remove(position);
        }
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE116");
        checkSelectedItemCount();
    }
}
