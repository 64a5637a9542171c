/*
 * Shows the dolly brake question group QUE128 for the current work item along with eight brake
 * measurement fields, and restores and saves both through the database. onCreate loads stored
 * answers and questions into the list and answer map that the adapter also uses. onResume refills
 * the measurement fields from their stored record. onPause saves the answers unless Next already
 * did, and always saves the fields. Next needs every question answered and every field filled,
 * then saves the answers and opens the continue screen; the index of a Repair Needed question is
 * kept in TinyDB so it can be marked on return.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.InspectionBrakeSystemDataModel;
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionDollyBrakeFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionDollyBrakeFragment.class.getSimpleName();

    public RecyclerView inspectionRecyclerView;

    BaseActivity baseActivity;

    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";

    /**
     * Brake measurement inputs: front and rear pairs plus matching slack pairs. Their text is
     * stored as strings in an InspectionBrakeSystemDataModel record.
     */
    private EditText edtEdtfront1, edtEdtfront2, edtEdtRear1, edtEdtRear2, edtEdtSlackfront1, edtEdtSlackfront2, edtEdtSlackRear1, edtEdtSlackRear2;

    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;

    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    /**
     * Answers keyed by index into inspectionItemList. The adapter receives this same map, and it
     * keeps first-insert order, which is the order they are saved in.
     */
    private LinkedHashMap<Integer, String> rbValues;

    private String workItemID;

    public static final int SCREEN_TYPE = 3;

    public Button btnNext;

    /**
     * Answers stored earlier for this work item, screen type and group QUE128; only
     * prepareItemList reads it.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotTireData;

    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Stored measurement record for this work item and screen type, or null when none exists;
     * reloaded on every resume.
     */
    private InspectionBrakeSystemDataModel inspectionBrakeSystemDataModel;

    /**
     * Index of the last Repair Needed question. It is also written to TinyDB as lastPosition, and
     * onActivityCreated reads that value rather than this field.
     */
    private int position;
    /**
     * Set when Next is pressed so onPause skips a second answer save, because onClick has already
     * saved the answers; reset on every resume.
     */
    private boolean isFromNext = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();

        workItemID = Utility.getTinyDB().getWorkItemId();

        // Must run before prepareItemList, which reads this list to restore answers.
        dbPmdotTireData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance()
                .getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE128");
        // The fields do not exist yet at this point, so they are filled in onResume, which reloads
        // this record.
        inspectionBrakeSystemDataModel = DBHelper.instance().getBrakeSystemInspectionData(workItemID, SCREEN_TYPE);

        prepareItemList("QUE128");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_dolly_brake_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {


        inspectionRecyclerView = view.findViewById(R.id.inspection_dolly_break_recycler_view);
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        LinearLayoutManager inspectionListViewLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspectionRecyclerView.setLayoutManager(inspectionListViewLayoutManager);
        inspectionRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvInspPmDotGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvInspPmDotTireLabel = view.findViewById(R.id.tvInspPmDotTireLabel);

        tvInspPmDotTireLabel.setText("Dolly Inspection");
        String unitNo = DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN());
        tvInspPmDotGeneralUnit.setText("Unit# " + unitNo);

        TextView tvRefPOType = view.findViewById(R.id.tvRefPOValue);
        tvRefPOType.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        btnNext = view.findViewById(R.id.btnNextDollyBrake);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        edtEdtfront1 = view.findViewById(R.id.edtEdtfront1);
        edtEdtfront2 = view.findViewById(R.id.edtEdtfront2);

        edtEdtRear1 = view.findViewById(R.id.edtEdtRear1);
        edtEdtRear2 = view.findViewById(R.id.edtEdtRear2);

        edtEdtSlackfront1 = view.findViewById(R.id.edtEdtSlackfront1);
        edtEdtSlackfront2 = view.findViewById(R.id.edtEdtSlackfront2);

        edtEdtSlackRear1 = view.findViewById(R.id.edtEdtSlackRear1);
        edtEdtSlackRear2 = view.findViewById(R.id.edtEdtSlackRear2);

        // Only the four slack fields get this filter, and only when the call returns one; the
        // front and rear fields take any text.
        InputFilter decimalFilter = Utility.getInputFilterForTime(2, 2);
        if (decimalFilter != null) {
            edtEdtSlackfront1.setFilters(new InputFilter[]{decimalFilter});
            edtEdtSlackfront2.setFilters(new InputFilter[]{decimalFilter});
            edtEdtSlackRear1.setFilters(new InputFilter[]{decimalFilter});
            edtEdtSlackRear2.setFilters(new InputFilter[]{decimalFilter});
        }
    }

    /**
     * Loads the questions for the given group and rebuilds rbValues from the stored answers,
     * putting each answer under its saved position. For example, a stored na at position 1 gives
     * rbValues {1=na}. If a position is stored twice, the later answer wins.
     */
    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance()
                .getInspectionNewQuestion(queNum);
        for (int i = 0; i < dbPmdotTireData.size(); i++) {
            int position = dbPmdotTireData.get(i).getPosition();
            rbValues.put(position, dbPmdotTireData.get(i).getAnswer());
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // baseActivity is first set here. onResume calls checkSelectedItemCount, which writes to
        // baseActivity, so this must run first.
        baseActivity = (BaseActivity) getActivity();

        // Returning from the repair details screen marks the stored question position
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            // Reads the index saved by onItemClick from TinyDB instead of the position field, so
            // it is found even if this fragment object was created anew. Defaults to 0 when
            // nothing was stored.
            int pos = Utility.getTinyDB().getInt("lastPosition", 0);
            rbValues.put(pos, "Repair Needed");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
        }

        checkSelectedItemCount();
        // Fills the fields from the record last saved for this work item. This runs on every
        // resume, so it replaces whatever text the fields held.
        inspectionBrakeSystemDataModel = DBHelper.instance().getBrakeSystemInspectionData(workItemID, SCREEN_TYPE);
        if (inspectionBrakeSystemDataModel != null) {
            setBrakeSystemInspectionData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
        // Runs on every pause, including after Next, so the stored measurement record always
        // follows the fields.
        saveBrakSystemInspection();
    }

    /**
     * Replaces the stored record for this work item and screen type with one built from the
     * current text of all eight fields; empty fields are stored as empty strings. Unlike the
     * answers, this delete and save do not run in a transaction.
     */
    private void saveBrakSystemInspection() {
        DBHelper.instance().clearBrakeSystemInspectionData(workItemID, SCREEN_TYPE);
        InspectionBrakeSystemDataModel inspectionBrakeSystemDataModel = new InspectionBrakeSystemDataModel();
        inspectionBrakeSystemDataModel.setWorkItemId(workItemID);
        inspectionBrakeSystemDataModel.setScreenType(SCREEN_TYPE);
        inspectionBrakeSystemDataModel.setEdtEdtfront1(edtEdtfront1.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtfront2(edtEdtfront2.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtRear1(edtEdtRear1.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtRear2(edtEdtRear2.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtSlackfront1(edtEdtSlackfront1.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtSlackfront2(edtEdtSlackfront2.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtSlackRear1(edtEdtSlackRear1.getText().toString());
        inspectionBrakeSystemDataModel.setEdtEdtSlackRear2(edtEdtSlackRear2.getText().toString());
        inspectionBrakeSystemDataModel.save();
    }

    /**
     * Copies the eight stored values back into the fields; the caller checks that the record is
     * non-null first.
     */
    private void setBrakeSystemInspectionData() {
        edtEdtfront1.setText(inspectionBrakeSystemDataModel.getEdtEdtfront1());
        edtEdtfront2.setText(inspectionBrakeSystemDataModel.getEdtEdtfront2());
        edtEdtRear1.setText(inspectionBrakeSystemDataModel.getEdtEdtRear1());
        edtEdtRear2.setText(inspectionBrakeSystemDataModel.getEdtEdtRear2());
        edtEdtSlackfront1.setText(inspectionBrakeSystemDataModel.getEdtEdtSlackfront1());
        edtEdtSlackfront2.setText(inspectionBrakeSystemDataModel.getEdtEdtSlackfront2());
        edtEdtSlackRear1.setText(inspectionBrakeSystemDataModel.getEdtEdtSlackRear1());
        edtEdtSlackRear2.setText(inspectionBrakeSystemDataModel.getEdtEdtSlackRear2());
    }

    /**
     * Next is enabled only when every question has an answer and at least one answer exists. With
     * 4 questions and answers at 0..3 it is enabled. The same result is written to the activity's
     * isAllQuestionsAnswered flag.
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

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.brake_system_inspection));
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
        // The keyboard is hidden first for every click, including the toolbar buttons.
        Utility.hideKeyboard(v, getActivity());
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.btnNextDollyBrake:

                // Next goes ahead only when all eight fields hold text; otherwise isValid shows a
                // message and nothing is saved or opened here.
                if (isValid()) {
                    isFromNext = true;
                    prepareQuestionsStatusToSave();
                    InspectionContinueFragment inspectionContinueFragment = new InspectionContinueFragment();
                    // The continue screen receives work item type 6 and the ROLL_FOR_ABF roll
                    // value through its arguments.
                    bundle.putString("workItemType", "6");
                    bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
                    inspectionContinueFragment.setArguments(bundle);
                    baseActivity.setFragment(inspectionContinueFragment, true);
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
     * Turns each rbValues entry, in map order, into a new answer row and hands the list to
     * saveQuestionAnswers. The question text and id come from inspectionItemList at the entry's
     * key, so every key must be a valid index there. With rbValues {0=Pass, 2=na}, two rows are
     * built, at positions 0 and 2.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Keys of rbValues are positions in inspectionItemList
            int key = (Integer) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(key).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(key));
            pmDotAllQuestionsAnswers.setPosition(key);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(key).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            pmDotAllQuestionsAnswers.setQueNum("QUE128");
            // Fixed inspection type number stored with every answer from this screen.
            int inspTypeNumber = 5;
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(inspTypeNumber);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }

    /**
     * First deletes every stored row for this work item, screen type and group QUE128, so the
     * saved set matches rbValues exactly and leaves no stale rows. The inserts then run in one
     * transaction.
     */
    private void saveQuestionAnswers() {

        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE128");

        ActiveAndroid.beginTransaction();

        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every answer for the work item and screen type, across all question groups,
        // only to log it.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance()
                .getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);
        Log.e("List of items", String.valueOf(list));
    }

    /**
     * Called by the adapter when a choice is tapped. NA and Pass are recorded at once. Repair
     * Needed records nothing here: it opens the repair details screen with the question's type and
     * text and stores the index both in position and in TinyDB. onActivityCreated adds the mark
     * later. The Next state is rechecked after every tap.
     */
    @Override
    public void onItemClick(int position, View itemView) {
        Bundle bundle = new Bundle();
        switch (itemView.getId()) {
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
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
        }

        checkSelectedItemCount();
    }

    /**
     * Checks the eight fields in order and stops at the first one that is empty after trimming,
     * showing one shared message. For example, if only edtEdtRear2 holds spaces, the check fails
     * there. It checks only that text is present, not its number format.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(edtEdtfront1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtfront2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtRear1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtRear2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtSlackfront1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtSlackfront2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtSlackRear1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        if (TextUtils.isEmpty(edtEdtSlackRear2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_error_question_answer));
            return false;
        }
        return true;
    }


}
