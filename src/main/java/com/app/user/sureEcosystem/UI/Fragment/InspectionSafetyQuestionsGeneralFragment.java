/*
 * Shows the QUE100 group of inspection questions for the current work item and stores the answers
 * as PmDotAllQuestionsAnswers rows under screen type 3. The position-keyed map rbValues is the
 * shared state. It is filled from saved rows in onActivityCreated, changed by the adapter
 * callbacks onItemClick and onEdit, and turned into database rows by prepareQuestionsStatusToSave
 * and saveQuestionAnswers. Saving happens on activity creation, on pause and on Next, and
 * isFromNext stops the pause after Next from saving twice. Next is enabled only when the map holds
 * as many entries as there are question rows.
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

public class InspectionSafetyQuestionsGeneralFragment extends BaseFragment implements  InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT,InspectionNewQuestionsAdapter.OnEditListener {

    public static final String CLASS_TAG = InspectionSafetyQuestionsGeneralFragment.class.getSimpleName();
    BaseActivity baseActivity;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Answers keyed by the row's index in inspectionItemList; insertion order is kept and sets the
     * order rows are saved in. Each key must be a valid index into inspectionItemList, because
     * saving looks the question up by that key.
     */
    private LinkedHashMap<Integer, String> rbValues;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Row whose Repair Needed option was tapped last; onActivityCreated writes "Repair Needed" at
     * this index when the activity's isRepairNeeded flag is set.
     */
    private int position;
    private String workItemID;
    public static final int SCREEN_TYPE = 3;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    public Button btnNext;
    /**
     * Set just before Next saves and navigates, so the onPause that follows skips a second save;
     * onResume clears it again.
     */
    private boolean isFromNext=false;
    /**
     * Saved answers for this work item, screen type and QUE100, loaded in onActivityCreated;
     * prepareItemList reads it, so it must be loaded first.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();
        workItemID= Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inspection_pmdot_safety_question_fragment, container, false);

        initView(view);
        return view;
    }
    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_safety_recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);



        // Touching the list hides the soft keyboard and redraws the rows; returning false leaves
        // the touch to the RecyclerView so scrolling still works. The adapter is only created in
        // onActivityCreated, so that must have run before the first touch.
        inspPmDotVehicleRecyclerView.setOnTouchListener(new RecyclerView.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utility.hideKeyboard(view,getActivity());
                inspectionNewQuestionsAdapter.notifyDataSetChanged();
                return false;
            }
        });

        TextView tvUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvRefPO = view.findViewById(R.id.tvRefPOValue);
        TextView tvTitles = view.findViewById(R.id.tvInspPmDotLabel);

        tvUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvTitles.setText("Lift Truck Preventive Maintenance");
        tvRefPO.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTSafety);
        btnNext.setOnClickListener(this);
    }

    private void setAdapter() {
        // The adapter gets this fragment's question list and answer map, and its item-click and
        // edit callbacks come back to onItemClick and onEdit.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList,rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.setOnEditListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();    }
    private void prepareItemList(String queNum) {
      // Clears the old list and map before reloading, so answers from an earlier pass never mix
      // with the stored ones. Each saved row puts its answer at its stored position, e.g. saved
      // rows (0, "Pass") and (3, "na") give {0=Pass, 3=na}; a later row with the same position
      // overwrites the earlier one.
      inspectionItemList.clear();
      rbValues.clear();
        inspectionItemList = (ArrayList) DBHelper.instance().getInspectionNewQuestion(queNum);
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int questionPosition = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(questionPosition,dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Stored answers are loaded before prepareItemList, which puts them into rbValues.
        dbPmdotVehivleData = (ArrayList) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE100");
        prepareItemList("QUE100");
        // Unless coming back from Next, the reloaded answers are written straight back, replacing
        // the stored rows for this group with the current map.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
        setAdapter();
        // Coming back from the Repair Needed screen with the activity flag set, the flag is
        // cleared so it acts once and the remembered row is marked. This runs after the adapter is
        // built and is saved at the next pause or Next.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext=false;
        if (baseActivity != null) {
            setupToolbar();
        }
        checkSelectedItemCount();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving by Next has already saved, so only other exits save here.
        if (!isFromNext)
        prepareQuestionsStatusToSave();
    }
    public void checkSelectedItemCount()
    {
        // Compares counts only: e.g. 8 question rows and 8 answers enable Next, 7 answers disable
        // it, and an empty map disables it even when there are no questions.
        if ((inspectionItemList.size() == rbValues.size()) && !rbValues.isEmpty())
        {
            btnNext.setEnabled(true);
        }
        else
        {
            btnNext.setEnabled(false);
        }
    }
    private void setupToolbar() {
        // Sets up the activity's shared toolbar for this screen and routes its Back and Lock
        // buttons to onClick.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.btnNextInspectionNewPMDOTSafety:
                // Set before saving so the onPause caused by the fragment change does not save
                // again.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionOperationalChecksQuestionsGeneralFragment inspectionOperationalChecksQuestionsGeneralFragment = new InspectionOperationalChecksQuestionsGeneralFragment();
                baseActivity.setFragment(inspectionOperationalChecksQuestionsGeneralFragment, true);
                break;
        }
    }
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        int selectedPos;
        // Builds one answer row per map entry in insertion order. For example, {2=Pass, 0=na}
        // yields rows for index 2 then 0, each taking question text and ID from that index of
        // inspectionItemList, so a key outside the list throws IndexOutOfBoundsException.
        for (int i = 0; i < rbValues.size(); i++) {
            selectedPos = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(selectedPos).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(selectedPos));
            pmDotAllQuestionsAnswers.setPosition(selectedPos);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(selectedPos).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            pmDotAllQuestionsAnswers.setQueNum("QUE100");
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(1);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }
    private void saveQuestionAnswers() {
        // Stored rows for this work item, screen type and group are deleted first, so the save
        // replaces rather than appends and an answer removed from the map also disappears from
        // storage.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,SCREEN_TYPE,"QUE100");
        // All inserts run in one ActiveAndroid transaction; marking it successful before
        // endTransaction makes it commit.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads the rows back only for logging; this local hides the field of the same name, which
        // keeps its earlier value.
        ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData = (ArrayList) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE100");
        Log.e("List of items",String.valueOf(dbPmdotVehivleData));
    }

    @Override
    public void onItemClick(int position, View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // NA and Pass store their answer at once; Repair Needed stores nothing here and opens
            // the details screen instead.
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            case R.id.rbPass:
                rbValues.put(position, "Pass");

                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel","Lift Truck Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                // Remembered so onActivityCreated can mark this row once the details screen
                // returns with isRepairNeeded set.
                this.position = position;
                break;
            default:
                break;
        }
        checkSelectedItemCount();

    }

    /**
     * Called by the adapter when a row's text changes; editedText must not be null, since isEmpty
     * is called on it.
     */
    @Override
    public void onEdit(int position,String editedText) {
        // Blank text removes the answer for the row, so a cleared field no longer counts.
        if (!editedText.isEmpty()) {
            rbValues.put(position, editedText);
        } else {
            rbValues.remove(position);
        }
        // Reloads the QUE100 questions so the count check and later saves index fresh rows.
        inspectionItemList = (ArrayList) DBHelper.instance().getInspectionNewQuestion("QUE100");
        checkSelectedItemCount();
    }
}
