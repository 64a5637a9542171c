/*
 * Runs the steering checklist, question type "QUE115", for the current work item and saves one
 * answer per row under screen type 3. onCreate loads earlier answers into rbValues, keyed by row
 * position, and the adapter gets that same map to show and change. Radio taps and text edits come
 * back through onItemClick and onEdit; both update the map and recheck whether every question has
 * an answer, and Next is enabled only then. Answers are written on Next, before the engine
 * questions open, or in onPause when the screen is left another way, and isFromNext keeps onPause
 * from saving a second time. Tapping Repair Needed opens a details screen and remembers the row,
 * which onActivityCreated marks once it finds the activity's isRepairNeeded flag set.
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

public class InspectionSteeringQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT , InspectionNewQuestionsAdapter.OnEditListener {

    public static final String CLASS_TAG = InspectionSteeringQuesFragment.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Stored with every saved answer and passed to the load, clear and read-back queries, so this
     * screen's rows are found and replaced as one set.
     */
    public static final int SCREEN_TYPE = 3;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public String edtDbValue;
    public int INDEX_SIZE_ONE = 1;
    BaseActivity baseActivity;
    /**
     * Maps row position to answer text: "na", "Pass", "Repair Needed" or edited text.
     * LinkedHashMap keeps insertion order, which becomes the order answers are saved in.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Row whose Repair Needed button was tapped last; onActivityCreated reads it to know which row
     * to mark.
     */
    private int position;
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList();
    /**
     * Set by Next so that the onPause that follows skips its own save of the same answers.
     */
    private boolean isFromNext = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();

        // Must be loaded before prepareItemList, which copies these saved answers into rbValues.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper
                .instance()
                .getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID,
                        SCREEN_TYPE, "QUE115");
        prepareItemList("QUE115");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.inspection_steering_inspec_ques_fragment, container, false);

        initView(v);
        return v;
    }

    private void initView(View v) {

        inspPmDotVehicleRecyclerView = v.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);

        // The adapter receives the same rbValues instance, so entries added here or in the
        // callbacks show in the rows after a notifyDataSetChanged.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager inspPmDotEngineLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(inspPmDotEngineLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvGeneralUnit = v.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = v.findViewById(R.id.tvInspPmDotLabel);

        tvGeneralUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvLabel.setText("Power Unit Preventive Maintenance");
        TextView tvRefPOValue = v.findViewById(R.id.tvRefPOValue);
        tvRefPOValue.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        inspectionNewQuestionsAdapter.setOnEditListener(this);
        btnNext = v.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        // Each touch redraws the rows and hides the keyboard; returning false leaves the event
        // unconsumed, so scrolling and row clicks still work.
        inspPmDotVehicleRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inspectionNewQuestionsAdapter.notifyDataSetChanged();
                Utility.hideKeyboard(v, getActivity());
                return false;
            }
        });

        TextView tvPageNo = v.findViewById(R.id.tvPageNo);
        // The total page count shown depends on whether the unit is a tractor.
        if (!Utility.getTinyDB().isUnitTyprTractor())
            tvPageNo.setText("4/14");
        else
            tvPageNo.setText("4/12");

    }

    private void prepareItemList(String questionType) {
        inspectionItemList.clear();
        // Rebuilt from the saved rows: each answer goes in at its stored position, and if two rows
        // share a position the later one wins.
        rbValues.clear();

        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(questionType);

        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseActivity = (BaseActivity) getActivity();

        // The flag is cleared so the Repair Needed mark is applied only once, to the row saved in
        // position by onItemClick.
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
        if (baseActivity != null)
            setupToolbar();
        // Reloading the questions before the count check lets Next reflect any answers restored
        // since the screen was last shown.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE115");

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When Next already saved the answers, this path is skipped.
        if (!isFromNext) {
            inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE115");
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount() {
        // With 5 questions, 5 answers enable Next and 4 disable it; an empty question list with an
        // empty map also disables it because of the isEmpty check.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {

        baseActivity.tvTitle.setText(getString(R.string.Steering));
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
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving so the onPause that follows the screen change does not save
                // again.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionEngineQuestionsFragment inspectionEngineQuestionsFragment = new InspectionEngineQuestionsFragment();
                baseActivity.setFragment(inspectionEngineQuestionsFragment, true);
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {

        questionAnswerList.clear();

        // rbValues keys are question positions in inspectionItemList
        for (int i = 0; i < rbValues.size(); i++) {
            // Takes the i-th key in insertion order; if rows 2 then 0 were answered, row 2 is
            // saved first, then row 0.
            int position = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers answers = new PmDotAllQuestionsAnswers();
            answers.setWorkItemId(workItemID);
            // The key is used as an index into the question list, so each answered position must
            // be within that list's range.
            answers.setQuestion(inspectionItemList.get(position).getQuestion());
            answers.setAnswer(rbValues.get(position));
            answers.setPosition(position);
            answers.setQueId(inspectionItemList.get(position).getQueId());
            answers.setScreenType(SCREEN_TYPE);
            answers.setQueNum("QUE115");
            // Every answer from this screen is stored with inspection type number 4.
            answers.setInspectionTypeNumber(4);
            questionAnswerList.add(answers);
        }

        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Old rows for this work item, screen and question type are deleted first, so a removed
        // answer does not linger and saving again does not duplicate rows.
        DBHelper
                .instance()
                .clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,
                        SCREEN_TYPE, "QUE115");

        // All saves run in one transaction; setTransactionSuccessful must come before
        // endTransaction for the writes to be kept.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every answer for this work item and screen type and logs it.
        ArrayList<?> items = (ArrayList<?>) DBHelper
                .instance().getQuestionAnswersForWorkItemIdAndType(
                        workItemID, SCREEN_TYPE);

        Log.e("List of items", String.valueOf(items));

    }

    @Override
    public void onItemClick(int position, View v) {
        Bundle bundle = null;
        switch (v.getId()) {

            case R.id.rbNA:
                // NA and Pass are stored straight away; Repair Needed is only recorded later, in
                // onActivityCreated.
                rbValues.put(position, "na");
                break;
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle = new Bundle();
                // The details screen receives the work item type, the question's type and text,
                // and the screen label through these arguments.
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                // Remembered so the mark can be placed on this row once the repair details screen
                // is done.
                this.position = position;
                break;
        }
        // Reloaded before the count check so the enable state of Next matches the current list and
        // answers.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE115");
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
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE115");
        checkSelectedItemCount();
    }
}
