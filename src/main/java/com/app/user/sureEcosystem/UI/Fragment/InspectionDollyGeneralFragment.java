/*
 * Runs one checklist screen of the dolly inspection. It loads the questions stored under QUE126
 * and restores the answers already saved for the current work item and screen type 3, then shows
 * them in a RecyclerView with Pass, Repair Needed and NA choices. Answers are kept in rbValues,
 * keyed by question position: the database fills it, onItemClick changes it, and
 * prepareQuestionsStatusToSave writes it back on view set-up, on pause and on Next. Choosing
 * Repair Needed opens a details screen and remembers the position, which is marked when the view
 * is rebuilt with the activity's isRepairNeeded flag set. Next is enabled once every question has
 * an answer, and it saves before opening the tire and wheel screen.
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

public class InspectionDollyGeneralFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    /**
     * Written into every saved row and, together with QUE126 and the work item, used to find and
     * clear this screen's stored answers.
     */
    public static final int SCREEN_TYPE = 3;
    /**
     * Argument keys under which onItemClick passes the question type and the question text to
     * RepairNeededDetailsFragment.
     */
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Stored as the current screen tag in onResume and passed to the activity's popup menu.
     */
    public static final String CLASS_TAG = InspectionDollyGeneralFragment.class.getSimpleName();
    BaseActivity baseActivity;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    public RecyclerView inspPmDotVehicleRecyclerView;

    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;

    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Answer per question, keyed by the question's index in inspectionItemList. Insertion order is
     * the order rows are saved in. It is created once in onCreate and reloaded from the database
     * in prepareItemList.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Index of the question whose Repair Needed choice opened the details screen; read when this
     * view is rebuilt with isRepairNeeded set.
     */
    private int position;
    /**
     * True from a Next click until the next onResume, so the pause caused by leaving, and a view
     * rebuild before resume, skip saving again.
     */
    private boolean isFromNext = false;

    public InspectionDollyGeneralFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        // Read once per fragment instance; every load, clear and save below uses this work item.
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_dolly_general_fragment, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        inspPmDotVehicleRecyclerView = (RecyclerView) rootView.findViewById(R.id.inspection_pmdot_dolly_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);

        TextView tvInspPmDotGeneralUnit = (TextView) rootView.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvRefPOVale = (TextView) rootView.findViewById(R.id.tvRefPOValue);
        TextView tvInspPmDotLabel = (TextView) rootView.findViewById(R.id.tvInspPmDotLabel);

        // The header shows the unit number looked up by the stored VIN, and the current event
        // number as the PO.
        tvInspPmDotGeneralUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvInspPmDotLabel.setText("Dolly Inspection");
        tvRefPOVale.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        btnNext = (Button) rootView.findViewById(R.id.btnNextInspectionNewPMDOTDolly);
        // Next goes to the same onClick as the toolbar buttons.
        btnNext.setOnClickListener(this);
    }

    private void setAdapter() {
        // A new adapter is built after each reload so it is given the list object that
        // prepareItemList just assigned.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();

        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        // Saved answers go back in by their stored position; if two rows share a position, the
        // later one wins. dbPmdotVehivleData must already be loaded, as onActivityCreated does.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // Saved answers must be read before prepareItemList, which copies them into rbValues.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE126");
        prepareItemList("QUE126");
        // Writing the map straight back replaces the stored rows with the same answers in key
        // order. It is skipped when Next has just saved and the view is rebuilt before onResume
        // clears the flag.
        if (!isFromNext)
            prepareQuestionsStatusToSave();

        setAdapter();

        // Back from the repair details screen: mark the question that opened it
        if (baseActivity.isRepairNeeded) {
            // The flag is cleared so the mark is applied only once. It is set after the save
            // above, so it reaches the database at the next pause or Next.
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Clearing the flag here lets the next pause save again after a return from the following
        // screen.
        isFromNext = false;
        // The toolbar belongs to the activity, so each resume takes back its title, buttons and
        // click handlers. baseActivity is null only before onActivityCreated has run.
        if (baseActivity != null) setupToolbar();

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on each pause except the one right after Next, which has already saved.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    /**
     * Compares counts only. Example: with 8 questions, 8 answers enable Next and 7 disable it.
     * With no questions, the empty map keeps it disabled.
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
        int id = v.getId();
        switch (id) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.btnNextInspectionNewPMDOTDolly:
                // The flag is set before saving so that the pause caused by opening the next
                // screen does not save a second time.
                isFromNext =true;
                prepareQuestionsStatusToSave();
                InspectionDollyTireWheelFragment obj = new InspectionDollyTireWheelFragment();
                baseActivity.setFragment(obj, true);
                break;
        }
    }

    /**
     * Each map entry becomes a new answer row, with its question text and id taken from
     * inspectionItemList at the entry's key, so every key must be a valid index into that list.
     * All rows carry screen type 3, QUE126 and inspection type 5.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Keys come in insertion order, so rows follow the order in which questions were first
            // answered or restored.
            int position = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers data = new PmDotAllQuestionsAnswers();
            data.setWorkItemId(workItemID);
            data.setQuestion(inspectionItemList.get(position).getQuestion());
            data.setAnswer(rbValues.get(position));
            data.setPosition(position);
            data.setQueId(inspectionItemList.get(position).getQueId());
            data.setScreenType(SCREEN_TYPE);
            data.setQueNum("QUE126");
            data.setInspectionTypeNumber(5);
            questionAnswerList.add(data);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // The stored rows for this work item, screen type and QUE126 are deleted first so the
        // saved set matches rbValues; an empty map leaves no rows.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE126");

        // The inserts run in one transaction, which is marked successful only after every save
        // call returns.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // The rows are read back only to write them to the error log.
        ArrayList<PmDotAllQuestionsAnswers> testQuestionList = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE126");
        Log.e("List of items", String.valueOf(testQuestionList));
    }

    @Override
    public void onItemClick(int position, View v) {
        Bundle arg = new Bundle();

        switch (v.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                // The details screen receives workItemType 2, the question's type and text, and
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
