/*
 * Shows the liftgate questions stored under QUE122 as rows, each answered na, Pass or Repair
 * Needed, and keeps those answers for the current work item. onCreate reads earlier answers and
 * the questions, filling rbValues with answer text keyed by row position. initView builds the
 * adapter over both, and adapter clicks come back through onItemClick. A Repair Needed tap opens a
 * detail screen, and the answer is recorded only when onActivityCreated later finds the activity's
 * isRepairNeeded flag set. Answers are rewritten to the database on onPause or on Next, and Next
 * is enabled only when every row has an answer.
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

public class InspectionLiftagateInspectionQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT
{
    public static final String CLASS_TAG=InspectionLiftagateInspectionQuesFragment.class.getSimpleName();
    /**
     * Screen type 3 is also used by the lift truck checks screen, so saved rows are told apart by
     * the QUE122 code as well.
     */
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM="selectedItem";
    public static final String SELECTED_QUESTION="selectedQuestion";
    public RecyclerView inspPmDotVehicleRecyclerView;
    public Button btnNext;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList=new ArrayList<>();
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    BaseActivity baseActivity;
    /**
     * Maps each zero-based row position in inspectionItemList to its answer text, with one entry
     * per row, so answering a row again replaces its value. LinkedHashMap keeps first-answer
     * order, which is the order rows are saved in.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Rows saved earlier for this work item, screen type and QUE122, read once in onCreate to
     * pre-fill rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Set once Next has saved, so the onPause that follows skips a second save; onResume clears it
     * again.
     */
    private boolean isFromNext = false;
    /**
     * Row whose Repair Needed button was tapped last, kept until onActivityCreated can record that
     * answer.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Must be loaded before prepareItemList, which walks this list to restore earlier answers.
        dbPmdotVehivleData= (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID,SCREEN_TYPE,"QUE122");
        prepareItemList("QUE122");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.inspection_liftagate_question_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView)
    {
        inspPmDotVehicleRecyclerView = rootView.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList,rbValues);
        RecyclerView.LayoutManager eventQueueLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(eventQueueLayoutManager);

        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        TextView tvUnitNumber = rootView.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvPOValue = rootView.findViewById(R.id.tvRefPOValue);
        TextView tvInspPmDotLabel = rootView.findViewById(R.id.tvInspPmDotLabel);
        tvUnitNumber.setText("Unit# "+ DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvPOValue.setText(Html.fromHtml("<b>PO#: </b>"+Utility.getTinyDB().getCurrentEventNumber()));
        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = rootView.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    private void prepareItemList(String queNum)
    {

        inspectionItemList.clear();
        rbValues.clear();
        // The clear above only empties the old list object; this replaces the field with the list
        // read for queNum, and initView later builds the adapter over this new list.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        for(int i=0; i<dbPmdotVehivleData.size();i++){

            // Saved positions become map keys, and prepareQuestionsStatusToSave later uses each
            // key as an index into the question list.
            int pos = dbPmdotVehivleData.get(i).getPosition();

            rbValues.put(pos,dbPmdotVehivleData.get(i).getAnswer());
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Whenever this runs with the flag set, that is taken as the Repair Needed step having
        // finished. Resetting the flag records the answer once, against the row that onItemClick
        // stored in position.
        if (baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded= false;
            rbValues.put(position,"Repair Needed");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;

        if(baseActivity!=null){
            setupToolbar();
        }
        // Runs after onActivityCreated when the view is rebuilt, so a Repair Needed answer added
        // there is counted here.
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause other than the Next path saves the current answers.
        if(!isFromNext){
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount(){
        // Example: with 10 questions, 10 answered rows enable Next and 9 disable it. The isEmpty
        // check keeps Next disabled when both counts are 0.
        if (inspectionItemList.size() ==  rbValues.size() && !rbValues.isEmpty()){
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);

        }
    }
    private void setupToolbar(){
        baseActivity.tvTitle.setText(getString(R.string.Liftagate));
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
        Bundle args = new Bundle();
        switch (v.getId()) {

            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Marks the save as done before the screen change, so the onPause it triggers does
                // not save again.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionContinueFragment inspectionContinueFragment = new InspectionContinueFragment();
                // The next screen receives work item type "4" and the ABF roll value.
                args.putString("workItemType", String.valueOf(4));
                args.putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
                inspectionContinueFragment.setArguments(args);
                baseActivity.setFragment(inspectionContinueFragment, true);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            default:
                break;
        }
    }

    private void prepareQuestionsStatusToSave()
    {   questionAnswerList.clear();

        for (int i = 0; i < rbValues.size(); i++) {
            // keySet().toArray() follows insertion order. With rbValues {3=Pass, 0=na}, row 3 is
            // built first and row 0 second, and each key indexes inspectionItemList for the
            // question text and id.
            int key = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers answer1 = new PmDotAllQuestionsAnswers();
            answer1.setWorkItemId(workItemID);
            answer1.setQuestion(inspectionItemList.get(key).getQuestion());
            answer1.setAnswer(rbValues.get(key));
            answer1.setPosition(key);
            answer1.setQueId(inspectionItemList.get(key).getQueId());
            answer1.setScreenType(SCREEN_TYPE);
            answer1.setQueNum("QUE122");
            answer1.setInspectionTypeNumber(4);
            questionAnswerList.add(answer1);
        }
        saveQuestionAnswers();
    }
    private void saveQuestionAnswers() {
        // Deleting the stored rows first makes each save a full replacement. Saving from both Next
        // and onPause therefore leaves one row per answered position, not duplicates.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,SCREEN_TYPE,"QUE122");
        // All inserts run in one transaction that is marked successful only after every save()
        // returns, so they commit together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i<questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads the rows back only to write them to the log.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID,SCREEN_TYPE,"QUE122");
        Log.e("List of items",String.valueOf(list));

    }

    @Override
    public void onItemClick(int pos, View view){
        Bundle args = new Bundle();
        switch (view.getId()) {

            case R.id.rbNA:
                // na and Pass are recorded at once; Repair Needed is handled below.
                rbValues.put(pos, "na");
                break;
            case R.id.rbPass:
                rbValues.put(pos,"Pass");
                break;
            case R.id.rbRepairNeeded:
                // Repair Needed is not put into rbValues here. The details screen gets the row's
                // question type and text, and pos is kept in position until onActivityCreated
                // records the answer.
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                args.putString("workItemType", String.valueOf(2));
                args.putString(SELECTED_ITEM,inspectionItemList.get(pos).getQuestionType());
                args.putString(SELECTED_QUESTION,inspectionItemList.get(pos).getQuestion());
                args.putString("screenLabel","Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(args);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                position=pos;
            default:
                break;
        }
        // After a Repair Needed tap the map is unchanged at this point, so only na and Pass taps
        // can change the Next state here.
        checkSelectedItemCount();
    }
}
