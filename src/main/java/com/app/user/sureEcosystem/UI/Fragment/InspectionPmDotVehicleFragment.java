/*
 * Shows the PM/DOT vehicle question list for the current work item, keeps each row's answer in a
 * map from row index to answer, and saves that map as question-answer rows. onCreate loads this
 * screen's saved answers (inspection type 2) into the map, and the adapter is handed the same map.
 * The adapter reports radio clicks back through onItemClick, and checkSelectedItemCount enables
 * Next once every question has an answer. A Repair Needed click opens the repair details screen
 * and remembers the row; onActivityCreated writes that answer when it finds the activity flag set
 * on return. Answers are saved by Next before it moves to the tire screen, or by onPause when the
 * screen is left any other way.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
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
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.VehiclePmDotQuestionTable;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionPmDotVehicleAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionPmDotVehicleFragment extends BaseFragment implements
        InspectionPmDotVehicleAdapter.ItemClickListenerPMDOT{

    //tag for the class, used during launching another view or fragment from another fragment
    public static final String CLASS_TAG = InspectionPmDotVehicleFragment.class.getSimpleName();

    //BaseActivity instance to access base activity elements like toolbar
    BaseActivity baseActivity;

    //pmdot recycler view
    public RecyclerView inspPmDotVehicleRecyclerView;

    //pmdot adapter
    public InspectionPmDotVehicleAdapter inspectionPmDotVehicleAdapter;

    //questions shown in the recycler view
    public ArrayList<VehiclePmDotQuestionTable> inspectionItemList = new ArrayList<>();

    //Btn next
    public Button btnNext;

    //Hashmap to hold position and value of the selected recycler view item
    private LinkedHashMap<Integer, String> rbValues;

    //bundle keys passed to the repair needed screen
    public static final String SELECTED_ITEM = "selectedItem";

    public static final String SELECTED_QUESTION = "selectedQuestion";

    /**
     * Work item whose answers are loaded and saved; read once in onCreate from the stored work
     * item id.
     */
    private String workItemID;

    /**
     * Saved rows for this work item and SCREEN_TYPE, read in onCreate before prepareItemList
     * rebuilds the answer map from them.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    /**
     * Row index of the last Repair Needed click, kept so that onActivityCreated can record that
     * answer when the repair screen returns here.
     */
    private int position;

    /**
     * Buffer of rows rebuilt from rbValues on each save; it is cleared first so that one save
     * never carries rows from an earlier one.
     */
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Screen type written on every saved row and used to query and clear rows; the reefer start-up
     * screen uses the same value.
     */
    public static final int SCREEN_TYPE = 3;
    /**
     * True while Next is leaving the screen; Next saves by itself, so onPause skips its own save,
     * and onResume resets the flag.
     */
    private boolean isFromNext =  false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is created before prepareItemList so the saved answers have somewhere to go;
        // initView later gives this same map to the adapter.
        rbValues = new LinkedHashMap<Integer, String>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        prepareItemList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_pmdot_vehicle_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        inspectionPmDotVehicleAdapter = new InspectionPmDotVehicleAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(layoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionPmDotVehicleAdapter);

        TextView vehicleUnitNumber = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        vehicleUnitNumber.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));

        inspectionPmDotVehicleAdapter.setOnItemClickListener(this);

        btnNext = (Button) view.findViewById(R.id.btnNextInspectionPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionPmDotVehicleAdapter.notifyDataSetChanged();
    }

    private void prepareItemList() {
        inspectionItemList.clear();
        rbValues.clear();
        // The question list is replaced rather than filled, so the clear above only empties the
        // list being discarded; row indices in rbValues refer to the order of this new list.
        inspectionItemList = (ArrayList<VehiclePmDotQuestionTable>) DBHelper.instance().getVehiclePmDotQuestions();
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            // Rows saved by the reefer screen share SCREEN_TYPE but carry another inspection type.
            if (dbPmdotVehivleData.get(i).getInspectionTypeNumber() != 2) {
                continue;
            }
            // The saved position is the row index, so an answer saved for row 4 is shown again on
            // row 4 as long as the database returns the questions in the same order.
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The flag is read and reset here so a Repair Needed result is applied once: the row
        // stored by onItemClick gets "Repair Needed", and the check in onResume then counts it as
        // answered.
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;
        // baseActivity is set in onActivityCreated, which runs before onResume, so the toolbar is
        // set up only once the activity reference exists.
        if (baseActivity != null) {
            setupToolbar();
        }
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isFromNext){
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount() {
        //enable the next button only when all the PMDOT vehicle items are answered
        if( inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty())
            btnNext.setEnabled(true);
        else
            btnNext.setEnabled(false);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.inspection_pmdot_title));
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
            case R.id.btnNextInspectionPMDOTVehicle:
                // The flag is set before saving so that the onPause following the fragment switch
                // does not save the same answers a second time.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionPmDotTireFragment inspectionPmDotTireFragment = new InspectionPmDotTireFragment();
                baseActivity.setFragment(inspectionPmDotTireFragment, true);
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            default:
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        // Keys come out in the LinkedHashMap's insertion order, and each key is used as an index
        // into inspectionItemList, so every key must be a row that exists in the current question
        // list.
        for (int i = 0; i < rbValues.size(); i++) {
            int intValue = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(intValue).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(intValue));
            pmDotAllQuestionsAnswers.setPosition(intValue);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(intValue).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            // Type 2 marks these rows as this screen's; prepareItemList filters on it when
            // loading, and the clear in saveQuestionAnswers removes only rows with it.
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(2);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        DBHelper dbHelper = DBHelper.instance();

        // Old rows are removed first, so the saved set replaces the earlier one rather than
        // merging with it. The reefer screens' rows, which share SCREEN_TYPE, stay.
        dbHelper.clearQuestionAnswersForWorkItemIdAndTypeAndInspectionType(workItemID,SCREEN_TYPE,2);

        // All rows are written in one transaction that is committed by setTransactionSuccessful
        // before endTransaction; the read-back afterwards only logs what is stored for the screen
        // type.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) dbHelper.getQuestionAnswersForWorkItemIdAndType(workItemID,SCREEN_TYPE);
        Log.e("List of items", String.valueOf(list));
    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Pass and N/A are stored at once under the row index, replacing any earlier answer
            // for that row.
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            // Repair Needed stores nothing yet; the row index is kept in the position field, and
            // onActivityCreated adds the answer when this screen is shown again.
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                break;
            default:
                break;
        }
        // Runs after every click, so choosing Pass on the last unanswered row enables Next right
        // away.
        checkSelectedItemCount();
    }
}
