/*
 * Shows the question group "QUE114" (screen type 3) for the current work item and collects one
 * answer per row: Pass, "na" or Repair Needed. onCreate loads the saved answers into rbValues, a
 * position-to-answer map, before the view is built. initView passes the question list and that map
 * to the adapter. Row clicks update the map and decide whether Next is enabled. Answers are
 * written on Next, or on any other pause, by deleting the group's stored rows and inserting one
 * per answered position. Next then opens InspectionSteeringQuesFragment.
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

public class InspectionUnderVehicleQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionUnderVehicleQuesFragment.class.getSimpleName();
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Questions loaded for the group. Adapter positions and rbValues keys are indexes into this
     * list.
     */
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;
    BaseActivity baseActivity;
    private String workItemID;
    /**
     * Rebuilt on every save from rbValues, then handed to saveQuestionAnswers.
     */
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Stored answers fetched in onCreate, used only to fill rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Answer per row position. Insertion order is kept, so records are built in first-answered
     * order. Re-answering a row overwrites its text in place.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * True only after a Next click, so the following onPause does not save again.
     */
    private boolean isFromNext = false;
    /**
     * Position of the latest Repair Needed click. It defaults to 0 and is consumed in
     * onActivityCreated.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Loaded before prepareItemList, which iterates this list to seed the answers.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE114");
        prepareItemList("QUE114");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_under_vehicle_ques_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // Receives the fragment's own list and map objects, already filled by onCreate.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.VERTICAL, false);
        inspPmDotVehicleRecyclerView.setLayoutManager(linearLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView Unit = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        final TextView textView = (TextView) view.findViewById(R.id.tvInspPmDotLabel);
        Unit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvRefPoLabel = (TextView) view.findViewById(R.id.tvRefPOValue);
        tvRefPoLabel.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));
        textView.setText("Power Unit Preventive Maintenance");

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
        // Page label picked by the tractor flag: "3/12" when it is set, otherwise "3/14".
        TextView tvPageNo = (TextView) view.findViewById(R.id.tvPageNo);
        if (Utility.getTinyDB().isUnitTyprTractor())
            tvPageNo.setText("3/12");
        else
            tvPageNo.setText("3/14");

    }

    private void prepareItemList(String queNum) {
        // clear() affects the list held at that moment; the query result then becomes the new
        // list. The adapter is created afterwards in initView and gets the new one.
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);

        // Seeds each stored answer under its saved position. A repeated position keeps the last
        // answer read.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int postion = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(postion, dbPmdotVehivleData.get(i).getAnswer());

        }
    }

    /**
     * The host must be a BaseActivity. If its isRepairNeeded flag is set, the flag is cleared and
     * "Repair Needed" is recorded for the remembered row, since onItemClick only stores the
     * position for that choice.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        if (baseActivity.isRepairNeeded) {
            //Reset to false
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Reset on resume so pauses that don't come from Next save the answers.
        isFromNext = false;
        // Null until onActivityCreated runs. Without it, the toolbar setup is skipped.
        if (baseActivity != null)
            setupToolbar();
        // Re-run on return so an answer added in onActivityCreated is counted.
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on back, on the lock menu or when the app goes to the background. The Next path
        // has already saved.
        if (isFromNext == false)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {
        // Enables Next when there are as many answers as questions and at least one answer.
        // Example: 4 questions with 4 answers enables it, 3 does not, and an empty list with no
        // answers stays disabled. Positions themselves are not checked.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.UnderVehicle));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // The host's back and lock buttons now report to this fragment, so onClick handles their
        // ids as well.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Must be set before the save and navigation, so the onPause caused by leaving
                // skips a duplicate save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionSteeringQuesFragment inspectionSteeringQuesFragment = new InspectionSteeringQuesFragment();
                // Next leads to InspectionSteeringQuesFragment.
                baseActivity.setFragment(inspectionSteeringQuesFragment, true);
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
        questionAnswerList.clear();
        // Only answered rows become records, in the map's insertion order. Every key has to be a
        // valid index into inspectionItemList, because the question text and id are taken from
        // that index.
        for (int i = 0; i < rbValues.size(); i++) {
            int postion = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(postion).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(postion));
            pmDotAllQuestionsAnswers.setPosition(postion);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(postion).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            pmDotAllQuestionsAnswers.setQueNum("QUE114");
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(4);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }


    private void saveQuestionAnswers() {
        // Removing the stored rows for this work item, screen type and group first turns the save
        // into a replacement rather than an append. The inserts then share one ActiveAndroid
        // transaction.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE114");
        ActiveAndroid.beginTransaction();
        for (int j = 0; j < questionAnswerList.size(); j++) {
            questionAnswerList.get(j).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every stored answer for this work item and screen type, across all groups,
        // only to log them.
        final ArrayList<PmDotAllQuestionsAnswers> filteredData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        Log.e("List of items", String.valueOf(filteredData));
    }

    @Override
    public void onItemClick(int position, View view) {
        // Pass and NA write their answer immediately. Repair Needed opens the details screen with
        // the question's type and text and keeps only the position. The answer itself is filled in
        // by onActivityCreated when the host flags it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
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
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // After a Repair Needed click nothing was stored yet, so the Next state does not change
        // here.
        checkSelectedItemCount();
    }
}
