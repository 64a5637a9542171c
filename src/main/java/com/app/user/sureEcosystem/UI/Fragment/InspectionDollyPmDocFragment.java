/*
 * Runs the QUE132 question screen of the dolly inspection. It restores answers saved for the
 * current work item and screen type 3, and shows them in a RecyclerView with Pass, Repair Needed
 * and NA choices. rbValues holds one answer per question position: the database fills it,
 * onItemClick changes it, and it is written back on view set-up, on pause and when Next is
 * pressed. Repair Needed opens a details screen and remembers the position, which is marked when
 * the view is rebuilt with the activity's isRepairNeeded flag set. Next is enabled only when every
 * question has an answer, and pressing it saves the answers and sets isFromNext.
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

public class InspectionDollyPmDocFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    /**
     * Written into every saved row and, with QUE132 and the work item, used to find and clear this
     * screen's stored answers.
     */
    public static final int SCREEN_TYPE = 3;
    /**
     * Argument keys used by onItemClick to pass the question type and text to
     * RepairNeededDetailsFragment.
     */
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Set as the current screen tag on resume and passed to the activity's popup menu.
     */
    public static final String CLASS_TAG = InspectionDollyPmDocFragment.class.getSimpleName();
    BaseActivity baseActivity;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    public RecyclerView inspPmDotVehicleRecyclerView;

    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;

    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Answer per question, keyed by index in inspectionItemList; insertion order decides the save
     * order. Created once in onCreate and refilled from the database in prepareItemList.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Question index whose Repair Needed choice opened the details screen, used when the view is
     * rebuilt with isRepairNeeded set.
     */
    private int position;
    /**
     * Set by Next after it saves so that the following pause skips saving. onResume and
     * onItemClick clear it.
     */
    private boolean isFromNext = false;

    public InspectionDollyPmDocFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        // Read once per instance; all database reads, clears and saves here use this work item.
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_dolly_pm_doc_fragment, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        inspPmDotVehicleRecyclerView = (RecyclerView) rootView.findViewById(R.id.inspection_dolly_pm_doc_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);

        TextView tvInspPmDotGeneralUnit = (TextView) rootView.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvRefPOVale = (TextView) rootView.findViewById(R.id.tvRefPOValue);
        TextView tvInspPmDotLabel = (TextView) rootView.findViewById(R.id.tvInspPmDotPmDocLabel);

        // The header shows the unit number found by the stored VIN and the current event number as
        // the PO.
        tvInspPmDotGeneralUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvInspPmDotLabel.setText("Dolly Inspection");
        tvRefPOVale.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        btnNext = (Button) rootView.findViewById(R.id.btnNextInspectionNewPMDOTDolly);
        btnNext.setOnClickListener(this);
    }

    private void setAdapter() {
        // A new adapter is built after each reload so it gets the list object that prepareItemList
        // just assigned.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();

        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        // Stored answers are restored by position, and a later row with the same position
        // overwrites an earlier one. The saved rows must be loaded before this runs.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // Saved answers are read before prepareItemList copies them into rbValues.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE132");
        prepareItemList("QUE132");
        // The reloaded map is written straight back, replacing the stored rows in key order,
        // unless Next has saved and onResume has not yet cleared the flag.
        if (!isFromNext)
            prepareQuestionsStatusToSave();

        setAdapter();

        // Back from the repair details screen: mark the question that opened it
        if (baseActivity.isRepairNeeded) {
            // Clearing the flag applies the mark once. It is set after the save above, so it is
            // stored at the next pause or Next.
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Clearing the flag lets the next pause save again.
        isFromNext = false;
        // The toolbar is shared through the activity, so each resume resets its title, button
        // visibility and click handlers to this screen. baseActivity stays null until
        // onActivityCreated.
        if (baseActivity != null) setupToolbar();

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause saves unless Next has already saved since the last resume or answer click.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    /**
     * Only counts are compared. For example, 6 questions with 6 answers enable Next and 5 answers
     * disable it, while no questions keep it disabled.
     */
    public void checkSelectedItemCount() {
        if ((inspectionItemList.size() == rbValues.size()) && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else
            btnNext.setEnabled(false);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.safety_inspection));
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
        Bundle arg = new Bundle();
        int id = v.getId();
        switch (id) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.btnNextInspectionNewPMDOTDolly:
                // The flag is set before saving so the next pause does not save the same answers
                // again.
                isFromNext =true;
                prepareQuestionsStatusToSave();
                break;
        }
    }

    /**
     * Builds one new row per map entry, reading question text and id from inspectionItemList at
     * the entry's key, which must therefore be a valid index. Every row gets screen type 3, QUE132
     * and inspection type 5 before saveQuestionAnswers replaces the stored set.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Keys are taken in insertion order, so rows follow the order in which answers were
            // first put.
            int position = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers data = new PmDotAllQuestionsAnswers();
            data.setWorkItemId(workItemID);
            data.setQuestion(inspectionItemList.get(position).getQuestion());
            data.setAnswer(rbValues.get(position));
            data.setPosition(position);
            data.setQueId(inspectionItemList.get(position).getQueId());
            data.setScreenType(SCREEN_TYPE);
            data.setQueNum("QUE132");
            data.setInspectionTypeNumber(5);
            questionAnswerList.add(data);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deleting this work item's rows for screen type 3 and QUE132 first makes the stored set
        // match rbValues; with an empty map, nothing is left.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE,"QUE132");

        // All inserts share one transaction, marked successful after the last save call returns.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads the rows back only to write them to the error log.
        ArrayList<PmDotAllQuestionsAnswers> testQuestionList = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE132");
        Log.e("List of items", String.valueOf(testQuestionList));
    }

    @Override
    public void onItemClick(int position, View v) {
        Bundle arg = new Bundle();
        // Clearing the flag on any answer click lets the next pause save changes made after Next.
        isFromNext = false;

        // Pass and NA are stored immediately. Repair Needed only records the position and is
        // written when the view is rebuilt with isRepairNeeded set. Unknown ids leave the map
        // unchanged.
        switch (v.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                // The details screen is given workItemType 2, the question's type and text, and
                // the screen label.
                arg.putString("workItemType", "2");
                arg.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                arg.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                arg.putString("screenLabel", "Dolly Inspection");
                repairNeededDetailsFragment.setArguments(arg);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        checkSelectedItemCount();
    }
}
