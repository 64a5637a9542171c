/*
 * Runs one screen of a tire inspection: a RecyclerView of questions, each answered Pass, NA or
 * Repair Needed, plus sixteen text fields of tire air pressure figures. onCreate loads the
 * questions and any saved answers for the current work item into a position-to-answer map that the
 * adapter also reads, and item clicks write into that map. Next is enabled only when every
 * question has an answer; tapping it checks the pressure fields, saves the answers and opens the
 * continue screen. On pause, answers and pressure figures are written back, each save first
 * clearing the rows stored for this work item and screen type.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotTireAirPressureDataModel;
import com.app.user.sureEcosystem.Model.TirePmDotQuestionTable;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionPmDotTireAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Registers itself both as the adapter's item listener and as the click listener for the Next
 * button and the toolbar's back and lock buttons, so one onClick and one onItemClick handle all
 * user input on this screen.
 */
public class InspectionPmDotTireFragment extends BaseFragment implements InspectionPmDotTireAdapter.ItemClickListenerPMDOT {
    public static final String CLASS_TAG = InspectionPmDotTireFragment.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    /**
     * Screen type key under which both the question answers and the air pressure row are stored
     * and cleared for a work item.
     */
    public static final int SCREEN_TYPE = 4;
    public InspectionPmDotTireAdapter inspectionPmDotTireAdapter;
    public RecyclerView inspectionRecyclerView;
    public ArrayList<TirePmDotQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Maps a question's list position to its answer text ("Pass", "na" or "Repair Needed"). It is
     * the same map instance handed to the adapter. Keys are unique, so answering a question twice
     * replaces the answer and does not raise the count.
     */
    private LinkedHashMap<Integer, String> rbValues;
    public Button btnNext;
    BaseActivity baseActivity;
    /**
     * Position of the question whose Repair Needed button was tapped last. It is kept so that the
     * answer can be recorded when control comes back from the repair details screen.
     */
    private int position;
    private String workItemID;
    /**
     * Answers already saved for this work item and screen type. They are read once in onCreate and
     * used only to seed rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotTireData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Set when Next has already saved the answers, so that the pause which follows the navigation
     * does not save them a second time. It is reset on every resume.
     */
    private boolean isFromNext = false;

    // Tire Air Pressure Views//
    private EditText etFrontMin1, etFrontMin2, etFrontMax1, etFrontMax2, etRearMin1, etRearMin2, etRearMax1, etRearMax2;
    private EditText etFrontLow1, etFrontLow2, etFrontHigh1, etFrontHigh2, etRearLow1, etRearLow2, etRearHigh1, etRearHigh2;


    /**
     * Last air pressure row read from the database for this screen; null when none has been saved
     * yet.
     */
    private PmDotTireAirPressureDataModel pmDotTireAirPressureDataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Must be loaded before prepareItemList, which copies these saved answers into rbValues.
        dbPmdotTireData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        // Runs before onCreateView so that initView hands the adapter the final question list.
        // Reassigning inspectionItemList after the adapter is built would leave the adapter
        // holding the old list.
        prepareItemList();
        pmDotTireAirPressureDataModel = DBHelper.instance().getTireAirPressureData(workItemID, SCREEN_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_pmdot_tire_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspectionRecyclerView = view.findViewById(R.id.inspection_pmdot_tire_recycler_view);
        // The adapter gets the live list and map, so answers put into rbValues here show up after
        // the next data change notification.
        inspectionPmDotTireAdapter = new InspectionPmDotTireAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        inspectionRecyclerView.setLayoutManager(mLayoutManager);
        inspectionRecyclerView.setAdapter(inspectionPmDotTireAdapter);

        TextView tvInspPmDotTireUnit = view.findViewById(R.id.tvInspPmDotTireUnit);
        tvInspPmDotTireUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        inspectionPmDotTireAdapter.setOnItemClickListener(this);

        btnNext = view.findViewById(R.id.btnNextInspectionPMDOTTire);
        btnNext.setOnClickListener(this);
        // Refreshes the rows in case rbValues was already filled from saved answers in onCreate.
        inspectionPmDotTireAdapter.notifyDataSetChanged();

        etFrontMin1 = view.findViewById(R.id.etFrontMin1);
        etFrontMin2 = view.findViewById(R.id.etFrontMin2);
        etFrontMax1 = view.findViewById(R.id.etFrontMax1);
        etFrontMax2 = view.findViewById(R.id.etFrontMax2);
        etRearMin1 = view.findViewById(R.id.etRearMin1);
        etRearMin2 = view.findViewById(R.id.etRearMin2);
        etRearMax1 = view.findViewById(R.id.etRearMax1);
        etRearMax2 = view.findViewById(R.id.etRearMax2);

        etFrontLow1 = view.findViewById(R.id.etFrontLow1);
        etFrontLow2 = view.findViewById(R.id.etFrontLow2);
        etFrontHigh1 = view.findViewById(R.id.etFrontHigh1);
        etFrontHigh2 = view.findViewById(R.id.etFrontHigh2);
        etRearLow1 = view.findViewById(R.id.etRearLow1);
        etRearLow2 = view.findViewById(R.id.etRearLow2);
        etRearHigh1 = view.findViewById(R.id.etRearHigh1);
        etRearHigh2 = view.findViewById(R.id.etRearHigh2);
    }

    private void prepareItemList() {
        // This clears the previous list object before the field is pointed at the fresh list from
        // the database.
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<TirePmDotQuestionTable>) DBHelper.instance().getTirePmDotQuestions();
        // Each saved answer goes in under its stored position. With saved rows at positions 0 and
        // 3, rbValues holds two keys, and Next stays disabled until the other questions are
        // answered.
        for (int index = 0; index < dbPmdotTireData.size(); index++) {
            int position = dbPmdotTireData.get(index).getPosition();
            rbValues.put(position , dbPmdotTireData.get(index).getAnswer());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Repair Needed does not write an answer when tapped. It records the position and opens
        // the details screen. The answer is recorded here, once the activity's isRepairNeeded flag
        // shows that the details were completed.
        baseActivity = (BaseActivity) getActivity();
        if (baseActivity.isRepairNeeded) {
            // The flag is cleared first so that a later call does not mark the same question
            // again.
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;
        // baseActivity is assigned in onActivityCreated; the toolbar is set up only once that
        // reference exists.
        if (baseActivity != null) {
            setupToolbar();
        }
        // Recomputes the Next button state on every resume, so that an answer recorded on return
        // from the repair details screen is counted.
        checkSelectedItemCount();
        // Restores the fields from the model last saved for this screen.
        pmDotTireAirPressureDataModel = DBHelper.instance().getTireAirPressureData(workItemID, SCREEN_TYPE);
        // Fields keep whatever they already show when no row has been saved for this work item and
        // screen.
        if (pmDotTireAirPressureDataModel != null) setTireAirPressureData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // When leaving through Next the answers were just saved by onClick, so only other exits
        // save them here.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
        // Pressure figures are saved on every pause, whether or not Next was used.
        saveTireAirPressureData();
    }

    private void saveTireAirPressureData() {
        // Removes the previous row first so that each work item and screen type keeps a single air
        // pressure row. The save below is not inside a transaction, so a failure after this line
        // leaves no row stored.
        DBHelper.instance().clearTireAirPressureData(workItemID, SCREEN_TYPE);
        PmDotTireAirPressureDataModel pmDotTireAirData = new PmDotTireAirPressureDataModel();



        pmDotTireAirData.setWorkItemId(workItemID);
        pmDotTireAirData.setScreenType(SCREEN_TYPE);
        // Raw field text is stored without trimming; an empty field is saved as an empty string.
        pmDotTireAirData.setTireFrontMin1(etFrontMin1.getText().toString());
        pmDotTireAirData.setTireFrontMin2(etFrontMin2.getText().toString());
        pmDotTireAirData.setTireFrontMax1(etFrontMax1.getText().toString());
        pmDotTireAirData.setTireFrontMax2(etFrontMax2.getText().toString());
        pmDotTireAirData.setTireRearMin1(etRearMin1.getText().toString());
        pmDotTireAirData.setTireRearMin2(etRearMin2.getText().toString());
        pmDotTireAirData.setTireRearMax1(etRearMax1.getText().toString());
        pmDotTireAirData.setTireRearMax2(etRearMax2.getText().toString());

        pmDotTireAirData.setTireFrontLow1(etFrontLow1.getText().toString());
        pmDotTireAirData.setTireFrontLow2(etFrontLow2.getText().toString());
        pmDotTireAirData.setTireFrontHigh1(etFrontHigh1.getText().toString());
        pmDotTireAirData.setTireFrontHigh2(etFrontHigh2.getText().toString());
        pmDotTireAirData.setTireRearLow1(etRearLow1.getText().toString());
        pmDotTireAirData.setTireRearLow2(etRearLow2.getText().toString());
        pmDotTireAirData.setTireRearHigh1(etRearHigh1.getText().toString());
        pmDotTireAirData.setTireRearHigh2(etRearHigh2.getText().toString());


        pmDotTireAirData.save();
    }

    /**
     * Requires a non-null model and views already bound by initView; onResume checks the model
     * before calling this.
     */
    private void setTireAirPressureData() {
        etFrontMin1.setText(pmDotTireAirPressureDataModel.getTireFrontMin1());
        etFrontMin2.setText(pmDotTireAirPressureDataModel.getTireFrontMin2());
        etFrontMax1.setText(pmDotTireAirPressureDataModel.getTireFrontMax1());
        etFrontMax2.setText(pmDotTireAirPressureDataModel.getTireFrontMax2());
        etRearMin1.setText(pmDotTireAirPressureDataModel.getTireRearMin1());
        etRearMin2.setText(pmDotTireAirPressureDataModel.getTireRearMin2());
        etRearMax1.setText(pmDotTireAirPressureDataModel.getTireRearMax1());
        etRearMax2.setText(pmDotTireAirPressureDataModel.getTireRearMax2());

        etFrontLow1.setText(pmDotTireAirPressureDataModel.getTireFrontLow1());
        etFrontLow2.setText(pmDotTireAirPressureDataModel.getTireFrontLow2());
        etFrontHigh1.setText(pmDotTireAirPressureDataModel.getTireFrontHigh1());
        etFrontHigh2.setText(pmDotTireAirPressureDataModel.getTireFrontHigh2());
        etRearLow1.setText(pmDotTireAirPressureDataModel.getTireRearLow1());
        etRearLow2.setText(pmDotTireAirPressureDataModel.getTireRearLow2());
        etRearHigh1.setText(pmDotTireAirPressureDataModel.getTireRearHigh1());
        etRearHigh2.setText(pmDotTireAirPressureDataModel.getTireRearHigh2());

    }

    // Enables Next only when every question in the list has an answer //
    public void checkSelectedItemCount() {
        // Compares the number of answered positions with the number of questions. With 12
        // questions and 12 distinct keys Next is enabled; with 11 it is disabled. The isEmpty test
        // keeps Next disabled when the question list itself is empty. The result is also published
        // to the activity as isAllQuestionsAnswered.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
            baseActivity.isAllQuestionsAnswered = true;
        } else {
            btnNext.setEnabled(false);
            baseActivity.isAllQuestionsAnswered = false;
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.inspection_pmdot_tire_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // The toolbar buttons belong to the activity, so this fragment takes over their clicks
        // each time it is resumed.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click before the view id is inspected.
        Utility.hideKeyboard(view, getActivity());
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnNextInspectionPMDOTTire:
                if(isValid()) {
                    // Set before saving so that the onPause triggered by the fragment change skips
                    // its duplicate answer save.
                    isFromNext = true;
                    prepareQuestionsStatusToSave();
                    InspectionContinueFragment continueFragment = new InspectionContinueFragment();
                    bundle.putString("workItemType", "2");
                    // The roll-for flag is passed on only when the value stored in TinyDB equals
                    // the ABF constant. A missing value reads as 0 and adds nothing to the bundle.
                    if(Utility.getTinyDB().getInt("unitRollFor", 0) == AppConstants.ROLL_FOR_ABF) {
                        bundle.putInt("unitRollFor",AppConstants.ROLL_FOR_ABF);
                    }
                    continueFragment.setArguments(bundle);
                    baseActivity.setFragment(continueFragment, true);
                }
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.tvBtnBackButton:

                baseActivity.onBackPressed();
                break;

            default:
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        // Walks rbValues in insertion order. Each key is a question position and is used directly
        // as an index into inspectionItemList, so every key must be a valid index into the current
        // list.
        for (int index = 0; index < rbValues.size(); index++) {
            int keyIndex = (int) rbValues.keySet().toArray()[index];

            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(keyIndex).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(keyIndex));
            pmDotAllQuestionsAnswers.setPosition(keyIndex);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(keyIndex).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            // Every answer from this screen is stored with inspection type number 2, matching the
            // "workItemType" value of "2" passed to the next fragments.
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(2);

            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Existing rows are deleted outside the transaction, and the new rows are then saved
        // together in one transaction. An empty answer list therefore just removes what was
        // stored.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        ActiveAndroid.beginTransaction();
        for (int index = 0; index < questionAnswerList.size(); index++) {
            PmDotAllQuestionsAnswers questionAnswers = questionAnswerList.get(index);
            questionAnswers.save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads the rows back and logs them, which shows what actually ended up in the database.
        Log.e("List of items", String.valueOf((ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE)));
    }

    @Override
    public void onItemClick(final int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:     // For Pass Click
                // The stored answer strings differ in case ("Pass", "na", "Repair Needed"), and
                // other code reading these rows sees them exactly as written.
                rbValues.put(position, "Pass");
                break;

            case R.id.rbNA:     // For NA Click
                rbValues.put(position, "na");
                break;

            case R.id.rbRepairNeeded:     // For Repair Needed Click
                RepairNeededDetailsFragment fragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                // The details screen receives the question's type and text through the bundle keys
                // declared at the top of the class.
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
                // The position is kept so that onActivityCreated can mark this question once the
                // repair details are done.
                this.position = position;
                break;
        }
        // Runs after every click. A Repair Needed tap has not added an answer yet, so the count
        // does not change until the answer is recorded on return.
        checkSelectedItemCount();
    }

    /**
     * Checks the sixteen pressure fields in a fixed order and stops at the first empty one,
     * showing the same toast for any of them. trim makes a field of only spaces count as empty.
     * Only presence is checked, not whether the text is a number or whether the values fall within
     * any range.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(etFrontMin1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontMin2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontMax1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontMax2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearMin1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearMin2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearMax1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearMax2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontLow1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontLow2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontHigh1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etFrontHigh2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearLow1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearLow2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearHigh1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if (TextUtils.isEmpty(etRearHigh2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        return true;
    }

}
