/*
 * Shows the reefer unit examination checklist (question group "QUE123") for the current work item,
 * keeps one answer per question in a position-keyed map and stores those answers in the database.
 * onCreate loads the questions and any stored answers into the map. The adapter gets that same map
 * and reports radio taps through onItemClick and typed text through onEdit, and each report
 * recounts answers so Next is enabled only when every question has one. Answers are rewritten to
 * the database when Next is tapped, or on pause when Next was not the cause.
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

public class InspectionReeferUnitExaminationQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT, InspectionNewQuestionsAdapter.OnEditListener {


    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    public static final String CLASS_TAG = InspectionReeferUnitExaminationQuesFragment.class.getSimpleName();
    /**
     * Scopes stored rows together with the group "QUE123"; onCreate passes the literal 3, which
     * equals this value.
     */
    public static final int SCREEN_TYPE = 3;

    public Button btnNext;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public TextView tvquestionReeferUnitExams;
    public String strQuesAns;
    public int INDEX_SIZE_ONE = 1;
    BaseActivity baseActivity;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Maps a question's list position to its answer ("na", "Pass", "Repair Needed" or typed text).
     * Insertion order is kept, and that order is the order rows are saved in. Every key must be a
     * valid index into inspectionItemList, because saving looks each key up there.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Set by Next, which has already saved, so onPause does not save a second time; onResume
     * clears it.
     */
    private boolean isFromNext = false;
    /**
     * Row of the last Repair Needed tap, kept so onActivityCreated can store that answer when this
     * screen is shown again.
     */
    private int position;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();

        workItemID = Utility.getTinyDB().getWorkItemId();
        // Must be loaded before prepareItemList, which walks this list to fill rbValues.
        dbPmdotVehivleData = (ArrayList) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, 3, "QUE123");
        prepareItemList("QUE123");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_reefer_unit_examination_question_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The adapter receives the same rbValues instance that this fragment later updates in
        // onItemClick, onEdit and onActivityCreated.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(linearLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        TextView  tvInspPmDotGeneralUnitMain = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView  tvInspPmDotLabelMian = view.findViewById(R.id.tvInspPmDotLabel);
        String unit = "Unit# ";
        unit = unit + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN());


        tvInspPmDotGeneralUnitMain.setText(unit);
        tvInspPmDotLabelMian.setText("Power Unit Preventive Maintenance");
        TextView  tvRefPOValue = view.findViewById(R.id.tvRefPOValue);

        String currentEventNumber = Utility.getTinyDB().getCurrentEventNumber();
        tvRefPOValue.setText(Html.fromHtml("<b>PO#: </b>"+ currentEventNumber));

        // Both adapter callbacks come back to this fragment, which owns the answers map.
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.setOnEditListener(this);

        btnNext = view.findViewById(R.id.btnNextInspectionReeferUnitExams);
        // Next, toolbar back and toolbar lock all route to this fragment's onClick, which branches
        // on the view id.
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        // Returning false leaves the touch unconsumed, so the list still scrolls; the refresh and
        // keyboard hide happen on every touch event.
        inspPmDotVehicleRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                inspectionNewQuestionsAdapter.notifyDataSetChanged();
                Utility.hideKeyboard(view, getActivity());
                return false;
            }
        });

        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        // Page label depends on the unit type: "15/16" when isUnitTyprTractor is false, "13/14"
        // when it is true.
        if(!Utility.getTinyDB().isUnitTyprTractor()){
            tvPageNo.setText("15/16");
        }else{
            tvPageNo.setText("13/14");
        }
    }

    /**
     * Fills rbValues from the stored answers, using each row's saved position as the key. For
     * example, a stored row with position 2 and answer "Pass" becomes the entry 2 → "Pass".
     * Several rows with the same position leave only the last one's answer.
     */
    private void prepareItemList(String queType) {

        inspectionItemList.clear();
        inspectionItemList = (ArrayList) DBHelper.instance().getInspectionNewQuestion(queType);
        for (int i=0;i<dbPmdotVehivleData.size();i++){
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position,dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    /**
     * When the repair details screen has set the activity's isRepairNeeded flag, the flag is
     * consumed and the row held in position is marked "Repair Needed". This uses the position
     * recorded by onItemClick in this same fragment instance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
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

        // The question list is reloaded before the count, so the Next state is compared against
        // the current number of questions.
        inspectionItemList =(ArrayList) DBHelper.instance().getInspectionNewQuestion("QUE123");
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        /* Prepare data to store into DB to recollect on resume */
        if(!isFromNext) {
            // Leaving by any route other than Next saves the current answers, so they come back
            // from the database when the screen is rebuilt.
            inspectionItemList =(ArrayList) DBHelper.instance().getInspectionNewQuestion("QUE123");
            prepareQuestionsStatusToSave();
        }
    }

    /* Check can the next button enabled */
    public void checkSelectedItemCount() {
        // Next is enabled only when there is one answer per question. With 8 questions, 8 keys
        // enable it and 7 do not. The isEmpty check keeps it disabled when both the list and the
        // map are empty.
        if((inspectionItemList.size() == rbValues.size()) && !rbValues.isEmpty()){
            btnNext.setEnabled(true);
        }else{
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.ReeferUnitxamination));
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
            case R.id.btnNextInspectionReeferUnitExams:
                // The flag is set before saving, so the onPause that follows the fragment change
                // skips its own save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionReeferStartUpQuesFragment inspectionReeferStartUpQuesFragment = new InspectionReeferStartUpQuesFragment();
                baseActivity.setFragment(inspectionReeferStartUpQuesFragment, true);
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    /**
     * Builds one row per answered question, in map order. Each row takes its question text and id
     * from inspectionItemList at the answer's key, then all rows are written together.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // The key set is converted to an array on each pass and read at index i, which gives
            // the i-th key in insertion order.
            int mapIndex = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers saveItem = new PmDotAllQuestionsAnswers();
            saveItem.setWorkItemId(workItemID);
            saveItem.setQuestion(inspectionItemList.get(mapIndex).getQuestion());
            saveItem.setAnswer(rbValues.get(mapIndex));
            saveItem.setPosition(mapIndex);
            saveItem.setQueId(inspectionItemList.get(mapIndex).getQueId());
            saveItem.setScreenType(SCREEN_TYPE);
            saveItem.setQueNum("QUE123");
            saveItem.setInspectionTypeNumber(4);

            questionAnswerList.add(saveItem);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Old rows for this work item, screen type and group are deleted first, so the stored set
        // matches the map exactly. An answer removed from the map leaves no row behind.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE123");

        // All inserts happen inside one transaction. If a save throws, setTransactionSuccessful is
        // never reached, and endTransaction then does not commit the inserts.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back the rows just stored for this group and logs them.
        ArrayList<PmDotAllQuestionsAnswers> qa =(ArrayList)DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE123");
        Log.e("List of items", String.valueOf(qa));
    }

    @Override
    public void onItemClick(int pos, View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rbNA:
                rbValues.put(pos,"na");
                break;
            case R.id.rbPass:
                rbValues.put(pos,"Pass");
                break;
            // No answer is stored yet. The details screen opens, pos is remembered in position,
            // and onActivityCreated stores "Repair Needed" once the activity flag is set.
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
        // The list is reloaded after the answer changes, so the count compares against current
        // data.
        inspectionItemList =(ArrayList) DBHelper.instance().getInspectionNewQuestion("QUE123");
        checkSelectedItemCount();

    }


    @Override
    public void onEdit(int pos, String value) {

        // Empty text removes the answer, so a cleared field no longer counts as answered.
        if(!value.isEmpty()) {
            rbValues.put(pos, value);
        } else {
            rbValues.remove(pos);
        }
        inspectionItemList =(ArrayList) DBHelper.instance().getInspectionNewQuestion("QUE123");
        checkSelectedItemCount();
    }
}
