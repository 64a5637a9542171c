/*
 * Shows the check-and-lube-linkage inspection questions (type QUE104) for the current work item in
 * a list and keeps one answer per question in a position-to-answer map. onCreate loads the saved
 * answers and the questions, onCreateView hands both to the adapter, and onActivityCreated applies
 * a pending Repair Needed mark. Pass and na taps write into the map, and Repair Needed opens a
 * details fragment. onResume enables Next only when all questions are answered. The map is written
 * back to the database either on pause or when Next is pressed, but not both.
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

/**
 * Receives row clicks from the question adapter and clicks from Next and the toolbar buttons, all
 * routed through this instance.
 */
public class InspectionCheckAndLubeLinkageQuestionsFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionCheckAndLubeLinkageQuestionsFragment.class.getSimpleName();

    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Used together with "QUE104" as the key for reading, clearing and saving this screen's
     * answers, so all three must use the same pair.
     */
    public static final int SCREEN_TYPE = 3;

    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Maps an index into inspectionItemList to "Pass", "na" or "Repair Needed". Insertion order is
     * kept, and prepareQuestionsStatusToSave walks the map in that order.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();

    BaseActivity baseActivity;

    private String workItemID;
    /**
     * Set by Next so that the onPause which follows the fragment change does not save a second
     * time. onResume resets it.
     */
    private boolean isFromNext = false;

    public RecyclerView inspPmDotVehicleRecyclerView;
    public Button btnNext;
    /**
     * Index of the question whose Repair Needed was tapped. onActivityCreated reads it when this
     * fragment's view is rebuilt. It defaults to 0.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();

        //Get questions and answers from previously persisted list
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE104");

        prepareItemList("QUE104");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.inspection_check_and_lube_linkage_fragment, container, false);

        initView(view);
        return view;
    }

     // Init view
    private void initView(View v) {
        inspPmDotVehicleRecyclerView = (RecyclerView) v.findViewById(R.id.inspection_pmdot_safety_recycler_view);
        // The list and map are passed here, after onCreate has filled both, so the rows start from
        // the saved answers.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList,rbValues);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvUnitNumber = (TextView) v.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvMaintenanceLabel = (TextView) v.findViewById(R.id.tvInspPmDotLabel);
        // The unit number is looked up from the VIN stored in TinyDB.
        tvUnitNumber.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvMaintenanceLabel.setText("Lift Truck Preventive Maintenance");

        TextView tvRefNo = (TextView) v.findViewById(R.id.tvRefPOValue);
        tvRefNo.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        btnNext = (Button) v.findViewById(R.id.btnNextInspectionNewPMDOTSafety);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

     // prepare list
    private void prepareItemList(String QueType) {
        inspectionItemList.clear();
        rbValues.clear();

        // Replaces the list object rather than filling the cleared one. This runs in onCreate,
        // before initView gives the list to the adapter.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(QueType);

        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int position = dbPmdotVehivleData.get(i).getPosition();
            // If two saved rows share a position, the later one wins. For example, rows at
            // positions 0 and 2 give {0:"Pass", 2:"na"}, which has size 2.
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseActivity = (BaseActivity) getActivity();
        // Set when returning from the repair details screen. The remembered position gets "Repair
        // Needed", and the flag is cleared so a later view rebuild does not apply it again.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);

        isFromNext=false;
        // baseActivity is only assigned in onActivityCreated, and the toolbar setup dereferences
        // it.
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

    // Enable the next button only when every question has an answer
    public void checkSelectedItemCount() {
        // Keys are question indices, so the map size counts distinct answered questions. With 5
        // questions and 4 answers the button stays disabled. The isEmpty check keeps it disabled
        // when there are no questions at all.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    // set up toolbar
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.CheckAndLubeLinkage));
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
        int viewId = v.getId();

        switch (viewId) {
            case R.id.btnNextInspectionNewPMDOTSafety:
                // Set before the save and the fragment change, so the onPause that follows skips
                // its own save.
                isFromNext = true;
                prepareQuestionsStatusToSave();

                InspectionSteerAlexSteerSystemFragment inspectionSteerAlexSteerSystemFragment = new InspectionSteerAlexSteerSystemFragment();
                baseActivity.setFragment(inspectionSteerAlexSteerSystemFragment, true);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    // Prepare all the options of one vehicle
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();

        for (int i = 0; i < rbValues.size(); i++) {
            // Converts the key set to an array on every pass to take the i-th key in insertion
            // order. The key is used directly as an index into inspectionItemList, so it must be
            // below that list's size.
            int position = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers model = new PmDotAllQuestionsAnswers();
            model.setWorkItemId(workItemID);
            model.setQuestion(inspectionItemList.get(position).getQuestion());
            model.setAnswer(rbValues.get(position));
            model.setPosition(position);
            model.setQueId(inspectionItemList.get(position).getQueId());
            model.setScreenType(SCREEN_TYPE);
            model.setQueNum("QUE104");
            model.setInspectionTypeNumber(1);
            questionAnswerList.add(model);
        }

        saveQuestionAnswers();
    }

    // Save all the new option values in database
    private void saveQuestionAnswers() {
        // Deletes this work item's QUE104 rows for this screen, then inserts every current answer
        // inside one transaction, so the stored rows match the map. The delete happens before the
        // transaction starts.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE104");
        ActiveAndroid.beginTransaction();

        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads the rows back only to log them.
        ArrayList<PmDotAllQuestionsAnswers> uuu = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE104");
        Log.e("List of items", String.valueOf(uuu));
    }

    // RecyclerView Item Click
    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position,"Pass");
                break;
            case R.id.rbNA:
                // Stored in lowercase, exactly as written here.
                rbValues.put(position,"na");
                break;
            case R.id.rbRepairNeeded:
                // Nothing is put in the map here. "Repair Needed" is recorded only after returning
                // with the activity's isRepairNeeded flag set, using the position saved below.
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Lift Truck Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment,true);
                this.position = position;
                break;
        }

        // Rechecks the Next button after every tap. A Repair Needed tap leaves the map unchanged,
        // so it does not change the count.
        checkSelectedItemCount();
    }
}
