/*
 * Shows the upright front-end check questions (question type QUE107) for the current work item as
 * a list with Pass, Repair Needed and N/A choices, and stores the answers as question-answer rows
 * with screen type 3. onCreate reads the saved answers and the question list before any view
 * exists, and initView hands both to the adapter. Answers live in rbValues, keyed by list
 * position; the adapter reads the map and onItemClick writes to it. Next is enabled only when
 * every question has an answer. Answers are written to the database when Next is pressed or when
 * the fragment pauses.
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
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionUprightFrontEndChecksQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionUprightFrontEndChecksQuesFragment.class.getSimpleName();
    /**
     * Bundle keys under which the repair details screen receives the item category and question
     * text.
     */
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public static final String SELECTED_ITEM = "selectedItem";
    /**
     * Written into every saved row. The clear done before each save uses this same value, and the
     * load in onCreate uses the literal 3, so the rows read back are the ones written here.
     */
    public static final int SCREEN_TYPE = 3;
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    BaseActivity baseActivity;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Answer for each question, keyed by the question's index in inspectionItemList. LinkedHashMap
     * keeps the order in which positions were first answered, and rows are saved in that order.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * True when Next has already saved the answers, so the onPause caused by the screen change
     * does not save a second time. onResume clears it.
     */
    private boolean isFromNext = false;
    public Button btnNext;
    /**
     * Index of the question whose Repair Needed choice opened the repair screen. It is read when
     * this fragment's view is built again after returning.
     */
    private int position;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    public InspectionUprightFrontEndChecksQuesFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();

        // The saved answers must be loaded before prepareItemList, which copies them into
        // rbValues.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID,3, "QUE107");
        prepareItemList("QUE107");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_upright_front_end_checks_ques_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {

        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);

        // The adapter gets the same list and map instances, so answers put into rbValues by this
        // fragment are what it shows.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        TextView tvGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = view.findViewById(R.id.tvInspPmDotLabel);

        String vin = Utility.getTinyDB().getVIN();
        String unitNo = DBHelper.instance().getUnitNoForVin(vin);
        tvGeneralUnit.setText("Unit# "+unitNo);
        tvLabel.setText("Lift Truck Preventive Maintenance");

        final TextView tvRefPOValue = view.findViewById(R.id.tvRefPOValue);
        final String currentEventNumber = Utility.getTinyDB().getCurrentEventNumber();
        tvRefPOValue.setText(Html.fromHtml("<b>PO#: </b>" + currentEventNumber));
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        // Next, toolbar back and toolbar lock all route to onClick below.
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();

    }

    private void prepareItemList(String queType) {
        inspectionItemList.clear();
        rbValues.clear();
        // Replaces the list object, which is why initView, running after onCreate, is the place
        // that hands the list to the adapter.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queType);
        // Restores each saved answer at its stored position. For example, a saved row with
        // position 4 and answer "Pass" becomes the rbValues entry 4 → "Pass".
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int pos = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(pos, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // Coming back from the repair details screen marks the selected question as needing repair
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            // Relies on position still holding the index saved in onItemClick. onResume then calls
            // checkSelectedItemCount, which can enable Next now that this question is answered.
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared so that leaving this screen in any way other than Next saves the answers in
        // onPause.
        isFromNext = false;

        if (baseActivity != null) {
            setupToolbar();
        }

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {
        // Compares counts, not which positions are filled. For example, 12 questions with 11
        // answers leaves Next disabled. The empty check keeps Next disabled when no questions were
        // loaded.
        if ((inspectionItemList.size() == rbValues.size()) && (!rbValues.isEmpty())) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.UprightFrontEndChecks));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        // Pause is hidden with INVISIBLE, so it keeps its space in the toolbar. Only back and lock
        // are wired to this fragment.
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Utility.hideKeyboard(v, getActivity());
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving so the onPause caused by replacing this fragment skips a
                // second save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionContinueFragment fragment = new InspectionContinueFragment();
                bundle.putString("workItemType", "3");
                bundle.putInt("unitRollFor",AppConstants.ROLL_FOR_ABF);
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }


    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        // Keys are taken by index from the key set, so rows follow the map's insertion order. Each
        // key j is a question index, used to copy that question's text and id. For example,
        // rbValues {5:"Pass", 2:"na"} produces rows for position 5, then position 2.
        for (int i = 0; i < rbValues.size(); i++) {
            int j = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers questionAnswers = new PmDotAllQuestionsAnswers();
            questionAnswers.setWorkItemId(workItemID);
            questionAnswers.setQuestion(inspectionItemList.get(j).getQuestion());
            questionAnswers.setAnswer(rbValues.get(j));
            questionAnswers.setPosition(j);
            questionAnswers.setQueId(inspectionItemList.get(j).getQueId());
            questionAnswers.setScreenType(SCREEN_TYPE);
            questionAnswers.setQueNum("QUE107");
            questionAnswers.setInspectionTypeNumber(1);
            questionAnswerList.add(questionAnswers);
        }

        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Earlier rows for this work item, screen type and QUE107 are deleted first, so each save
        // replaces them with exactly the current answers. The delete runs before the transaction
        // and is not part of it.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,SCREEN_TYPE,"QUE107");

        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every row for this work item with type 3, only to log it.
        ArrayList<PmDotAllQuestionsAnswers> inspectionvehicleQuestionList = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID,3);
        Log.e("List of items",inspectionvehicleQuestionList+"");
    }


    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                // Pass and N/A are stored directly. The checkSelectedItemCount call at the end may
                // then enable Next.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                // Repair Needed is not stored here. The repair screen opens, and onActivityCreated
                // records the answer on return when baseActivity.isRepairNeeded is set, using the
                // position saved below.
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Lift Truck Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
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
