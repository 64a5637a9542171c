/*
 * Runs the brake inspection checklist screen for the current work item, keeping all of its stored
 * data under screen type 2. onCreate loads the saved answers into rbValues, a map from question
 * index to answer that the RecyclerView adapter also receives. Radio clicks write to that map,
 * while the eight thickness and slack fields are plain text inputs. onPause and the Next button
 * write answers and measurements back by clearing the stored rows and saving fresh ones. Choosing
 * Repair Needed opens a details fragment, and the answer is recorded at the remembered index when
 * this view is created again with the activity's isRepairNeeded flag set.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.app.user.sureEcosystem.Model.BreakPmDotQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotBreakThicknessDataModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionPmDotBreakAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Acts as the adapter's item listener for the radio buttons and, through onClick, handles the Next
 * button and the toolbar back and lock buttons.
 */
public class InspectionPmDotBreakFragment extends BaseFragment implements InspectionPmDotBreakAdapter.ItemClickListenerPMDOT {
    public static final String CLASS_TAG = InspectionPmDotBreakFragment.class.getSimpleName();
    /**
     * Used as the screen-type key when clearing, loading and saving both the answer rows and the
     * thickness row for this work item.
     */
    public static final int SCREEN_TYPE = 2;

    BaseActivity baseActivity;
    public RecyclerView inspPmDotBreakRecyclerView;
    public InspectionPmDotBreakAdapter inspectionPMDOTBreakAdapter;
    public Button btnNext;
    public ArrayList<BreakPmDotQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Keys are indexes into inspectionItemList and values are answer strings; insertion order
     * decides the order in which answer rows are built and saved.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotBreakData;
    /**
     * Set by the Next button after it has already saved the answers, so onPause does not save them
     * a second time on the way out.
     */
    private boolean isFromNext = false;
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public static final String SELECTED_ITEM = "selectedItem";
    /**
     * Index of the question whose Repair Needed option was last tapped, read back in
     * onActivityCreated.
     */
    private int position;
    private EditText etRecordBreakFrontMin, etRecordBreakFrontMax, etRecordBreakRearMin, etRecordBreakRearMax, etRecordSlackFrontMin, etRecordSlackFrontMax, etRecordSlackRearMin, etRecordSlackRearMax;
    private PmDotBreakThicknessDataModel pmDotBreakThicknessDataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Must run before prepareItemList, which iterates this list to fill rbValues.
        dbPmdotBreakData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        prepareItemList();
        // May be null when nothing has been saved yet; onResume checks for that before filling the
        // fields.
        pmDotBreakThicknessDataModel = DBHelper.instance().getBreakThicknessData(workItemID, SCREEN_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_pmdot_break_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        inspPmDotBreakRecyclerView = view.findViewById(R.id.inspection_pmdot_break_recycler_view);
        // The adapter gets the question list and the same rbValues map that onItemClick and
        // onActivityCreated update.
        inspectionPMDOTBreakAdapter = new InspectionPmDotBreakAdapter(inspectionItemList, rbValues);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotBreakRecyclerView.setLayoutManager(llm);
        inspPmDotBreakRecyclerView.setAdapter(inspectionPMDOTBreakAdapter);

        TextView tvInspPmDotBreakUnit = view.findViewById(R.id.tvInspPmDotBreakUnit);
        tvInspPmDotBreakUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));

        inspectionPMDOTBreakAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionPMDOTBreak);
        btnNext.setOnClickListener(this);

        inspectionPMDOTBreakAdapter.notifyDataSetChanged();

        etRecordBreakFrontMin = view.findViewById(R.id.etRecordBreakFrontMin);
        etRecordBreakFrontMax = view.findViewById(R.id.etRecordBreakFrontMax);
        etRecordBreakRearMin = view.findViewById(R.id.etRecordBreakRearMin);
        etRecordBreakRearMax = view.findViewById(R.id.etRecordBreakRearMax);
        etRecordSlackFrontMin = view.findViewById(R.id.etRecordSlackFrontMin);
        etRecordSlackFrontMax = view.findViewById(R.id.etRecordSlackFrontMax);
        etRecordSlackRearMin = view.findViewById(R.id.etRecordSlackRearMin);
        etRecordSlackRearMax = view.findViewById(R.id.etRecordSlackRearMax);
        // The filter from Utility goes on the four slack fields only; if it comes back null, those
        // fields get no filter.
        InputFilter timeFilter = Utility.getInputFilterForTime(2, 2);
        if (timeFilter != null) {
            etRecordSlackFrontMin.setFilters(new InputFilter[]{timeFilter});
            etRecordSlackFrontMax.setFilters(new InputFilter[]{timeFilter});
            etRecordSlackRearMin.setFilters(new InputFilter[]{timeFilter});
            etRecordSlackRearMax.setFilters(new InputFilter[]{timeFilter});
        }
    }

    private void prepareItemList() {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<BreakPmDotQuestionTable>) DBHelper.instance().getBreakPmDotQuestions();
        // Each stored answer is put under its saved position, so if two rows share a position the
        // later one wins.
        for (int i = 0; i < dbPmdotBreakData.size(); i++) {
            int position = dbPmdotBreakData.get(i).getPosition();
            rbValues.put(position, dbPmdotBreakData.get(i).getAnswer());
        }
    }

    private void setBreakThicknessData() {
        etRecordBreakFrontMin.setText(pmDotBreakThicknessDataModel.getBrakeFrontMin());
        etRecordBreakFrontMax.setText(pmDotBreakThicknessDataModel.getBrakeFrontMax());
        etRecordBreakRearMin.setText(pmDotBreakThicknessDataModel.getBrakeRearMin());
        etRecordBreakRearMax.setText(pmDotBreakThicknessDataModel.getBrakeRearMax());
        etRecordSlackFrontMin.setText(pmDotBreakThicknessDataModel.getSlackFrontMin());
        etRecordSlackFrontMax.setText(pmDotBreakThicknessDataModel.getSlackFrontMax());
        etRecordSlackRearMin.setText(pmDotBreakThicknessDataModel.getSlackRearMin());
        etRecordSlackRearMax.setText(pmDotBreakThicknessDataModel.getSlackRearMax());
    }

    // After onCreateView
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The flag is cleared as soon as it is used, so a later recreation of the view does not
        // mark the question again.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Reset on every resume so that leaving the screen by any route other than Next saves the
        // answers again in onPause.
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
        }
        // Needs btnNext, which initView assigns, so this must run after onCreateView.
        checkSelectedItemCount();
        if (pmDotBreakThicknessDataModel != null) {
            // Puts the saved measurements back into the fields after the view has been built.
            setBreakThicknessData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When Next was tapped, onClick has already saved the answers; the thickness data is saved
        // on every pause either way.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
        saveBreakThicknessData();
    }

    private void saveBreakThicknessData() {
        // Deleting before saving leaves one thickness row per work item and screen type, holding
        // the current field text even when it is empty.
        DBHelper.instance().clearBreakThicknessData(workItemID, SCREEN_TYPE);
        pmDotBreakThicknessDataModel = new PmDotBreakThicknessDataModel();
        pmDotBreakThicknessDataModel.setWorkItemId(workItemID);
        pmDotBreakThicknessDataModel.setScreenType(SCREEN_TYPE);
        pmDotBreakThicknessDataModel.setBrakeFrontMin(etRecordBreakFrontMin.getText().toString());
        pmDotBreakThicknessDataModel.setBrakeFrontMax(etRecordBreakFrontMax.getText().toString());
        pmDotBreakThicknessDataModel.setBrakeRearMin(etRecordBreakRearMin.getText().toString());
        pmDotBreakThicknessDataModel.setBrakeRearMax(etRecordBreakRearMax.getText().toString());
        pmDotBreakThicknessDataModel.setSlackFrontMin(etRecordSlackFrontMin.getText().toString());
        pmDotBreakThicknessDataModel.setSlackFrontMax(etRecordSlackFrontMax.getText().toString());
        pmDotBreakThicknessDataModel.setSlackRearMin(etRecordSlackRearMin.getText().toString());
        pmDotBreakThicknessDataModel.setSlackRearMax(etRecordSlackRearMax.getText().toString());
        pmDotBreakThicknessDataModel.save();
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
        Utility.hideKeyboard(view, getActivity());
        switch (view.getId()) {
            case R.id.btnNextInspectionPMDOTBreak:
                // isValid checks only the eight measurement fields; answering every question is
                // enforced by btnNext being disabled until then.
                if (isValid()) {
                    isFromNext = true;
                    prepareQuestionsStatusToSave();
                    InspectionPmDotVehicleFragment fmNextFragment = new InspectionPmDotVehicleFragment();
                    baseActivity.setFragment(fmNextFragment, true);
                }
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    /**
     * Builds one answer row per map entry and copies question text and id from inspectionItemList
     * at that index. For example, rbValues {0:"Pass", 3:"na"} gives two rows, at positions 0 and
     * 3, then saves them.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // The key set is turned into an array on each pass to get the i-th key in insertion
            // order.
            int itemPosition = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers questionAnswer = new PmDotAllQuestionsAnswers();
            questionAnswer.setWorkItemId(workItemID);
            questionAnswer.setQuestion(inspectionItemList.get(itemPosition).getQuestion());
            questionAnswer.setAnswer(rbValues.get(itemPosition));
            questionAnswer.setPosition(itemPosition);
            questionAnswer.setQueId(inspectionItemList.get(itemPosition).getQueId());
            questionAnswer.setScreenType(SCREEN_TYPE);
            // The inspection type number is set to 2 here, apart from the screen type constant.
            questionAnswer.setInspectionTypeNumber(2);
            questionAnswerList.add(questionAnswer);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Only the saves run inside the transaction; the clear happens before it begins.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads the rows back from the database and logs them.
        Log.e("List of items", String.valueOf(DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE)));
    }

    public void checkSelectedItemCount() {
        // With 10 questions and 9 answers the button stays disabled. With no questions and no
        // answers the sizes match, but the isEmpty check still keeps it disabled.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty())
            btnNext.setEnabled(true);
        else btnNext.setEnabled(false);
    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;

            case R.id.rbNA:
                rbValues.put(position, "na");
                break;

            // Repair Needed writes nothing to rbValues here. It opens the details fragment with
            // the question text and type and keeps the position, so onActivityCreated can record
            // the answer when this view is built again.
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment fragment = new RepairNeededDetailsFragment();
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                // The work item type goes to the details fragment as the string "2", not as an
                // int.
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
                this.position = position;
                break;
        }
        // Re-evaluates Next after every click, including Repair Needed, whose answer is not stored
        // yet.
        checkSelectedItemCount();
    }

    /**
     * Checks the eight fields in a fixed order and stops at the first one that is empty after
     * trimming, so whitespace-only input fails. Every field shows the same toast message.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(etRecordBreakFrontMin.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordBreakFrontMax.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordBreakRearMin.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordBreakRearMax.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordSlackFrontMin.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordSlackFrontMax.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordSlackRearMin.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        } else if (TextUtils.isEmpty(etRecordSlackRearMax.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_break_lining));
            return false;
        }
        return true;
    }
}
