/*
 * Runs the tire and wheel inspection step. It shows a list of questions for group QUE131, each
 * taking one answer, plus sixteen tire pressure text fields. Answers live in rbValues, keyed by
 * list position; they are seeded from saved rows when the activity is created and updated by row
 * clicks, and the Next button is enabled only when every question has an answer. On pause, the
 * answers (unless Next has just saved them) and the pressure fields are written to the database
 * under the current work item and SCREEN_TYPE, and onResume refills the fields from the last
 * loaded or saved pressure row. Next also needs every pressure field to be non-empty before it
 * opens the lift gate inspection fragment.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotTireAirPressureDataModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionTireAndWheelInspection extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionTireAndWheelInspection.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Stored with every answer and pressure row written here and passed to each load and clear
     * query, so this screen's rows stay apart from other screens' rows under the same work item.
     */
    public static final int SCREEN_TYPE = 4;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public RecyclerView inspectionRecyclerView;
    /**
     * Question rows shown by the adapter; a row's index here is the position key used in rbValues
     * and in saved answer rows.
     */
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    BaseActivity baseActivity;
    public Button btnNext;
    private PmDotTireAirPressureDataModel pmDotTireAirPressureDataModel;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotTireData;
    /**
     * Maps adapter position to the answer text. A LinkedHashMap, so saving walks entries in
     * insertion order; comparing its size with inspectionItemList decides whether Next is enabled.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private EditText etFrontMin1,etFrontMin2,etFrontMax1,etFrontMax2,etRearMin1,etRearMin2,etRearMax1,etRearMax2;
    private EditText etFrontLow1,etFrontLow2,etFrontHigh1,etFrontHigh2,etRearLow1,etRearLow2,etRearHigh1,etRearHigh2;
    private int position;
    /**
     * True once Next has saved the answers, so the following onPause does not save them again;
     * onResume sets it back to false.
     */
    private boolean isFromNext=false;
    private String workItemID ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        // Read once at creation; every load, clear and save in this fragment is scoped to this id.
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_tire_and_wheel_inspection, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspectionRecyclerView = view.findViewById(R.id.inspection_pmdot_break_system_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspectionRecyclerView.setLayoutManager(layoutManager);

        TextView tvGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = view.findViewById(R.id.tvInspPmDotLabel);
        // The unit number is looked up by the VIN held in TinyDB, and the PO line shows the
        // current event number.
        tvGeneralUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvPO = (TextView) view.findViewById(R.id.tvRefPOValue);
        tvPO.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));
        btnNext = (Button) view.findViewById(R.id.btnNextInspectionPMDOTTireBreak);
        btnNext.setOnClickListener(this);

        etFrontMin1= (EditText) view.findViewById(R.id.etFrontMin1br);
        etFrontMin2= (EditText) view.findViewById(R.id.etFrontMin2br);
        etFrontMax1= (EditText) view.findViewById(R.id.etFrontMax1br);
        etFrontMax2= (EditText) view.findViewById(R.id.etFrontMax2br);
        etRearMin1= (EditText) view.findViewById(R.id.etRearMin1br);
        etRearMin2= (EditText) view.findViewById(R.id.etRearMin2br);
        etRearMax1= (EditText) view.findViewById(R.id.etRearMax1br);
        etRearMax2= (EditText) view.findViewById(R.id.etRearMax2br);
        etFrontLow1= (EditText) view.findViewById(R.id.etFrontLow1br);
        etFrontLow2= (EditText) view.findViewById(R.id.etFrontLow2br);
        etFrontHigh1= (EditText) view.findViewById(R.id.etFrontHigh1br);
        etFrontHigh2= (EditText) view.findViewById(R.id.etFrontHigh2br);
        etRearLow1= (EditText) view.findViewById(R.id.etRearLow1br);
        etRearLow2= (EditText) view.findViewById(R.id.etRearLow2br);
        etRearHigh1= (EditText) view.findViewById(R.id.etRearHigh1br);
        etRearHigh2= (EditText) view.findViewById(R.id.etRearHigh2br);

        // One filter instance is shared by the eight fields whose ids end in 2; if the utility
        // returns null, those fields get no filter at all.
        InputFilter inputFilterForTime = Utility.getInputFilterForTime(3, 2);
        if (inputFilterForTime != null) {
            etFrontMin2.setFilters(new InputFilter[] { inputFilterForTime });
            etRearMin2.setFilters(new InputFilter[] { inputFilterForTime });
            etFrontMax2.setFilters(new InputFilter[] { inputFilterForTime });
            etRearMax2.setFilters(new InputFilter[] { inputFilterForTime });
            etFrontLow2.setFilters(new InputFilter[] { inputFilterForTime });
            etRearLow2.setFilters(new InputFilter[] { inputFilterForTime });
            etFrontHigh2.setFilters(new InputFilter[] { inputFilterForTime });
            etRearHigh2.setFilters(new InputFilter[] { inputFilterForTime });
        }
    }

    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();
        // The list reference is replaced by the rows returned for queNum, so the clear above acts
        // only on the previous list object.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        // Rebuilds answers from saved rows using each row's stored position as key; if two rows
        // share a position, the later one wins.
        for (int i = 0; i < dbPmdotTireData.size(); i++) {
            int position = dbPmdotTireData.get(i).getPosition();
            rbValues.put(position, dbPmdotTireData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseActivity = (BaseActivity) getActivity();
        //get Tire Break Data list
        dbPmdotTireData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE131");
        pmDotTireAirPressureDataModel= DBHelper.instance().getTireAirPressureData(workItemID,SCREEN_TYPE);
        // Saved answers must be loaded first, because prepareItemList reads dbPmdotTireData to
        // seed rbValues.
        prepareItemList("QUE131");
        setAdapter();

        // Coming back from the repair details screen with the flag set marks the row saved as
        // lastPosition as Repair Needed. The flag is cleared so the mark is applied only once.
        // Example: tapping Repair Needed on row 2 stores 2, and this adds 2 -> Repair Needed.
        if(baseActivity.isRepairNeeded)
        {
            baseActivity.isRepairNeeded=false;
            rbValues.put(Utility.getTinyDB().getInt("lastPosition",0), "Repair Needed");

        }
    }



    private void setAdapter() {
        // The adapter gets the question list and the rbValues map, and click callbacks come back
        // to onItemClick.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspectionRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext=false;
        // baseActivity is set in onActivityCreated, which on first display runs before onResume.
        if(baseActivity!=null)
            setupToolbar();
        // Recomputes the Next button state from the current answers each time the screen resumes.
        checkSelectedItemCount();
        // Restored only when a row was loaded when the activity was created or saved on a pause.
        // Otherwise the fields keep whatever the views hold.
        if(pmDotTireAirPressureDataModel!=null) {
            setTireAirPressureData();
        }
    }
    @Override
    public void onPause() {

        super.onPause();
        // When Next has already saved the answers this is skipped, but the pressure fields are
        // always saved.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
        saveTireAirPressureData();

    }

    private void saveTireAirPressureData() {
        // Clears stored pressure data for this work item and screen type, then writes the current
        // text of all sixteen fields as one new row.
        DBHelper.instance().clearTireAirPressureData(workItemID, SCREEN_TYPE);
        // The field is pointed at the row written here, so onResume restores the latest saved
        // values.
        pmDotTireAirPressureDataModel = new PmDotTireAirPressureDataModel();
        pmDotTireAirPressureDataModel.setWorkItemId(workItemID);
        pmDotTireAirPressureDataModel.setScreenType(SCREEN_TYPE);
        pmDotTireAirPressureDataModel.setTireFrontMin1(etFrontMin1.getText().toString());
        pmDotTireAirPressureDataModel.setTireFrontMin2(etFrontMin2.getText().toString());
        pmDotTireAirPressureDataModel.setTireFrontMax1(etFrontMax1.getText().toString());
        pmDotTireAirPressureDataModel.setTireFrontMax2(etFrontMax2.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearMin1(etRearMin1.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearMin2(etRearMin2.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearMax1(etRearMax1.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearMax2(etRearMax2.getText().toString());

        pmDotTireAirPressureDataModel.setTireFrontLow1(etFrontLow1.getText().toString());
        pmDotTireAirPressureDataModel.setTireFrontLow2(etFrontLow2.getText().toString());
        pmDotTireAirPressureDataModel.setTireFrontHigh1(etFrontHigh1.getText().toString());
        pmDotTireAirPressureDataModel.setTireFrontHigh2(etFrontHigh2.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearLow1(etRearLow1.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearLow2(etRearLow2.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearHigh1(etRearHigh1.getText().toString());
        pmDotTireAirPressureDataModel.setTireRearHigh2(etRearHigh2.getText().toString());

        // Fields are saved as typed, including empty strings; emptiness is checked only by isValid
        // on Next.
        pmDotTireAirPressureDataModel.save();

    }

    /**
     * Copies each stored value back into its matching field, the exact reverse of
     * saveTireAirPressureData.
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

    /**
     * Next is enabled only when the answer count equals the question count and at least one answer
     * exists. Example: 6 questions with 6 answers enables it, 5 answers disables it, and an empty
     * list with no answers stays disabled. It also records the result on the activity.
     */
    public void checkSelectedItemCount() {
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
            baseActivity.isAllQuestionsAnswered = true;
        } else {
            btnNext.setEnabled(false);
            baseActivity.isAllQuestionsAnswered = false;
        }
    }

    /**
     * Points the activity's shared toolbar back and lock buttons at this fragment's onClick, which
     * also handles Next.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.lbl_tire_wheel_inspection));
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
        // Hides the keyboard before any action, since a pressure field may still have focus.
        Utility.hideKeyboard(view, getActivity());
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.btnNextInspectionPMDOTTireBreak:
                // Only the pressure fields are checked here; the answers were already checked when
                // the button was enabled.
                if(isValid()) {
                    // Set before saving and navigating, so the pause that follows leaving this
                    // screen does not save the answers a second time.
                    isFromNext = true;
                    prepareQuestionsStatusToSave();
                    InspectionLiftGatePeriodicInspectionQuesFragment inspectionLiftGatePeriodicInspectionQuesFragment = new InspectionLiftGatePeriodicInspectionQuesFragment();
                    baseActivity.setFragment(inspectionLiftGatePeriodicInspectionQuesFragment, true);
                }
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        // Each map entry becomes one answer row, and its key indexes inspectionItemList for the
        // question text and id, so every key must be a valid position in the current list.
        // Example: {0 -> Pass, 3 -> na} yields two rows, for the questions at positions 0 and 3.
        for (int i = 0; i < rbValues.size(); i++) {
            int selectedPosition = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(selectedPosition).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(selectedPosition));
            pmDotAllQuestionsAnswers.setPosition(selectedPosition);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(selectedPosition).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            // The question group and inspection type number are fixed for this screen and match
            // the group used when loading and clearing.
            pmDotAllQuestionsAnswers.setQueNum("QUE131");
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(3);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Clears this group's stored answers first, so the rows saved below reflect only the
        // current map, then writes them all in one ActiveAndroid transaction.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE131");
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        // Marking success before endTransaction makes the saves commit together.
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Logs every answer stored for this work item and screen type, across all question groups.
        Log.e("List of items", String.valueOf((ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE)));
    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // na and Pass are recorded at once under the clicked row's position, replacing any
            // earlier answer for it.
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            // Repair Needed is not put into rbValues here; the repair details screen opens, and
            // the answer is added from lastPosition in onActivityCreated once the activity's flag
            // is set.
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                // The question type and text are passed to the details screen under the keys this
                // class defines.
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                // Kept in TinyDB so the position is still available after this fragment is
                // recreated on return.
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
        }
        // Re-evaluated after every click, so Next becomes enabled as soon as the last question is
        // answered.
        checkSelectedItemCount();
    }

    /**
     * Checks the sixteen pressure fields in a fixed order. The first one that is empty after
     * trimming shows one shared error toast and returns false, so whitespace alone counts as
     * empty.
     */
    public boolean isValid(){
        if(TextUtils.isEmpty(etFrontMin1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
      else if(TextUtils.isEmpty(etFrontMin2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etFrontMax1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etFrontMax2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearMin1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearMin2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearMax1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearMax2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etFrontLow1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etFrontLow2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etFrontHigh1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etFrontHigh2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearLow1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearLow2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearHigh1.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        } else if(TextUtils.isEmpty(etRearHigh2.getText().toString().trim())){
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else {
            // Reached only when every field holds some non-blank text; the values themselves are
            // not checked.
            return true;
        }

    }
}
