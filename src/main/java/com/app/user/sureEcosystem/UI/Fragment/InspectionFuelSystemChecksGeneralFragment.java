/*
 * Shows the fuel system checklist for the current work item, lets the user answer each question
 * and stores the answers. onCreate reads the saved answers for this work item under screen type 3
 * and group QUE103, loads the questions and fills rbValues, a map from row position to answer
 * text, before the view exists. Row taps change that map, and checkSelectedItemCount enables Next
 * only once every row has an answer. On Next, and on any pause not caused by Next, the map becomes
 * answer records that replace the stored ones. A Repair Needed tap opens the repair details
 * screen, and that answer is written when this screen comes back with the activity's flag set.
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

public class InspectionFuelSystemChecksGeneralFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionFuelSystemChecksGeneralFragment.class.getSimpleName();
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;
    BaseActivity baseActivity;
    /**
     * Questions in display order; a row's index here is the key used in rbValues and the position
     * saved with each answer.
     */
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Answer per row position, kept in insertion order; a row with no entry counts as unanswered.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String workItemID;
    /**
     * Saved answers read in onCreate, used only to seed rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Scratch list rebuilt on every save.
     */
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<PmDotAllQuestionsAnswers>();
    /**
     * Set by Next so the pause caused by leaving for the next screen does not save a second time;
     * onResume clears it.
     */
    private boolean isFromNext = false;
    /**
     * Row that last opened the repair details screen, read when this screen comes back to record
     * Repair Needed for that row.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Must run before prepareItemList, which reads this list to rebuild rbValues.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, 3,"QUE103");
        prepareItemList("QUE103");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_fuel_system_checks_question_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_safety_recycler_view);
        // The adapter is built from the list and map filled in onCreate, so both are loaded before
        // the view is made.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList,rbValues);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvUnitNo = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = (TextView) view.findViewById(R.id.tvInspPmDotLabel);
        tvUnitNo.setText("Unit# "+DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvLabel.setText("Lift Truck Preventive Maintenance");
        TextView tvPoValue = (TextView) view.findViewById(R.id.tvRefPOValue);
        tvPoValue.setText(Html.fromHtml("<b>PO#: </b>"+Utility.getTinyDB().getCurrentEventNumber()));
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = (Button) view.findViewById(R.id.btnNextInspectionNewPMDOTSafety);
        // Next, and the toolbar back and lock buttons set up later, all route to onClick below.
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    private void prepareItemList(String queType) {
        inspectionItemList.clear();
        rbValues.clear();
        // The field is replaced by a fresh query result, so the old instance is only emptied, not
        // refilled.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queType);
        // Each saved answer goes back under its stored position; with answers saved at positions 0
        // and 2, rbValues gets keys 0 and 2 and rows 1 onward stay unanswered.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int p = dbPmdotVehivleData.get(i).getPosition();
            String ansValue = dbPmdotVehivleData.get(i).getAnswer();
            rbValues.put(p, ansValue);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Back from the repair details screen: mark the question that opened it
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared on each resume so a later pause, such as leaving through Back, saves again.
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
        }
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves when the screen is left by any route except Next, which has already saved.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {
        // Next is enabled only when the answer count equals the question count and is not zero:
        // with 6 questions, 6 answers enable it and 5 do not, and an empty question list keeps it
        // disabled.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.fuel_system));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        // While this screen is shown, back and lock clicks from the shared toolbar are handled by
        // this fragment.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextInspectionNewPMDOTSafety:
                // Flagged before saving so the pause that follows the fragment switch skips a
                // repeat save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionCheckAndLubeLinkageQuestionsFragment preInspectionFragment = new InspectionCheckAndLubeLinkageQuestionsFragment();
                baseActivity.setFragment(preInspectionFragment, true);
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
        for (int i = 0; i < rbValues.size(); i++) {
            // Each key is a row position used as an index into inspectionItemList, so keys must
            // lie within the question list.
            int p = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmdotAns = new PmDotAllQuestionsAnswers();
            pmdotAns.setWorkItemId(workItemID);
            pmdotAns.setQuestion(inspectionItemList.get(p).getQuestion());
            pmdotAns.setAnswer(rbValues.get(p));
            pmdotAns.setPosition(p);
            pmdotAns.setQueId(inspectionItemList.get(p).getQueId());
            // Screen type 3 and group QUE103 match the clear and query calls in
            // saveQuestionAnswers, so a later save replaces these rows.
            pmdotAns.setScreenType(3);
            pmdotAns.setQueNum("QUE103");
            pmdotAns.setInspectionTypeNumber(1);
            questionAnswerList.add(pmdotAns);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // All stored answers for this work item, screen type and group are deleted first, so the
        // table ends up holding just the current map and rows the map has dropped disappear.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,3,"QUE103");
        // The inserts run in one ActiveAndroid transaction so they are committed together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // The saved rows are read back only to be logged.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, 3,"QUE103");
        Log.e("List of items", String.valueOf(list));
    }


    @Override
    public void onItemClick(int position, View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.rbPass:
                // Pass and na are stored at once; Repair Needed is stored only when the repair
                // screen returns, through position and the activity flag.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment detailsFragment = new RepairNeededDetailsFragment();
                mBundle.putString("workItemType", "2");
                // The repair screen gets this question's type and text, the fixed screen label and
                // work item type "2".
                mBundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                mBundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                mBundle.putString("screenLabel", "Lift Truck Preventive Maintenance");
                detailsFragment.setArguments(mBundle);
                baseActivity.setFragment(detailsFragment, true);
                // Remembered for onActivityCreated, which writes Repair Needed at this row on
                // return.
                this.position = position;
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // Rechecked after each tap so Next follows the answer count.
        checkSelectedItemCount();
    }
}
