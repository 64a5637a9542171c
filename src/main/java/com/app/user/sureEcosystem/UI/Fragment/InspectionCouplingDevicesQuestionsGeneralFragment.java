/*
 * Shows the question group QUE118 for the current work item as a list of answer choices, restores
 * earlier answers from the database and writes them back. onCreate loads the stored answers and
 * the questions. initView gives the adapter the question list and the answer map, and onItemClick
 * and onActivityCreated fill that map, keyed by each question's index in the list.
 * checkSelectedItemCount enables Next only when every question has an answer. Answers are saved
 * when the screen pauses, or when Next is pressed, and isFromNext stops a second save in onPause.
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
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionCouplingDevicesQuestionsGeneralFragment extends
        BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionCouplingDevicesQuestionsGeneralFragment.class.getSimpleName();

    public RecyclerView inspPmDotVehicleRecyclerView;

    BaseActivity baseActivity;

    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;

    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    /**
     * Answers keyed by index into inspectionItemList, and the adapter receives this same map.
     * LinkedHashMap keeps keys in the order they were first added, which is the order they are
     * saved in.
     */
    private LinkedHashMap<Integer, String> rbValues;

    private String workItemID;

    public static final int SCREEN_TYPE = 3;

    public Button btnNext;

    /**
     * Answers stored earlier for this work item, screen type and question group; only
     * prepareItemList reads it, to rebuild rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();

    /**
     * Index of the question whose Repair Needed choice was last tapped; onActivityCreated marks
     * this index when the repair screen comes back.
     */
    private int position;
    /**
     * Set when Next is pressed so onPause skips a second save, because onClick has already saved
     * the answers; reset on every resume.
     */
    private boolean isFromNext = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();

        workItemID = Utility.getTinyDB().getWorkItemId();

        // Must run before prepareItemList, which reads this list to restore answers.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance()
                .getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE118");

        prepareItemList("QUE118");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_coupling_devices_questions_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        LinearLayoutManager inspectionListViewLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(inspectionListViewLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvInspPmDotGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvInspPmDotLabel = view.findViewById(R.id.tvInspPmDotLabel);

        // Unit number is looked up from the VIN kept in TinyDB.
        String unitNo = DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN());
        tvInspPmDotGeneralUnit.setText("Unit# " + unitNo);

        TextView tvRefPOType = view.findViewById(R.id.tvRefPOValue);
        tvRefPOType.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        // Page counter text depends on unit type: 9/12 when TinyDB marks the unit as a tractor,
        // 9/14 otherwise.
        if (Utility.getTinyDB().isUnitTyprTractor()) {
            tvPageNo.setText("9/12");

        } else {
            tvPageNo.setText("9/14");
        }
    }

    /**
     * Loads the questions for the given group and rebuilds rbValues from the stored answers,
     * putting each answer under its saved position. For example, a stored answer Pass at position
     * 2 gives rbValues {2=Pass}. If a position is stored twice, the later answer wins.
     */
    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance()
                .getInspectionNewQuestion(queNum);
        for(int i = 0; i < dbPmdotVehivleData.size(); i++){
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // baseActivity is first set here, so setupToolbar and the click handlers rely on this
        // having run.
        baseActivity = (BaseActivity) getActivity();

        // Returning from the repair details screen marks the last selected question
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
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
    }

    /**
     * Next is enabled only when the number of answered positions equals the number of questions
     * and at least one answer exists. With 6 questions and answers at 0..5 it is enabled; with 5
     * answers it is not. A Repair Needed tap counts only after onActivityCreated adds it.
     */
    public void checkSelectedItemCount() {
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.CouplingDevices));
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
            case R.id.btnNextInspectionNewPMDOTVehicle:
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionSafeLoadingQuestionsGeneralFragment inspectionSafeLoadingQuestionsGeneralFragment = new InspectionSafeLoadingQuestionsGeneralFragment();
                baseActivity.setFragment(inspectionSafeLoadingQuestionsGeneralFragment, true);
                break;
            case R.id.tvBtnBackButton:

                baseActivity.onBackPressed();

                break;

            case R.id.toolbarBtnLock:

                baseActivity.showPopupMenu(CLASS_TAG);

                break;
        }

    }

    /**
     * Turns each rbValues entry, in map order, into a new answer row and hands the list to
     * saveQuestionAnswers. The question text and id come from inspectionItemList at the entry's
     * key, so every key must be a valid index there. With rbValues {0=Pass, 3=na}, two rows are
     * built, at positions 0 and 3.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Keys of rbValues are positions in inspectionItemList
            int key = (Integer) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(key).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(key));
            pmDotAllQuestionsAnswers.setPosition(key);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(key).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            pmDotAllQuestionsAnswers.setQueNum("QUE118");
            // Fixed inspection type number stored with every answer from this screen.
            int inspTypeNumber = 4;
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(inspTypeNumber);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }

    /**
     * First deletes every stored row for this work item, screen type and group QUE118, so the
     * saved set matches rbValues exactly and leaves no stale rows. The inserts then run in one
     * transaction.
     */
    private void saveQuestionAnswers() {

        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE118");

        ActiveAndroid.beginTransaction();

        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every answer for the work item and screen type, across all question groups,
        // only to log it.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance()
                .getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        Log.e("List of items", String.valueOf(list));
    }

    /**
     * Called by the adapter when a choice is tapped. NA and Pass are recorded at once. Repair
     * Needed records nothing here: it opens the repair details screen with the question's type and
     * text, remembers the index in position, and leaves the mark to onActivityCreated. The Next
     * state is rechecked after every tap.
     */
    @Override
    public void onItemClick(int position, View itemView) {
        Bundle bundle = new Bundle();
        switch (itemView.getId()) {
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType","2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                break;
        }

        checkSelectedItemCount();
    }
}
