/*
 * Shows question group QUE111 as a checklist for the current work item, together with eight brake
 * measurement text fields. Answers follow the same path as the QUE130 screen: saved answers are
 * loaded into a position-to-answer map, radio clicks arrive in onItemClick, and the map is
 * rewritten on pause unless Next has already saved it. The fields are stored as one
 * InspectionBrakeSystemDataModel row per work item and screen type; that row is loaded in
 * onActivityCreated, copied into the fields on the next resume, and replaced on every pause. Next
 * requires all eight fields to be non-blank and then opens InspectionAbfVehicleInspectionFragment.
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
import com.app.user.sureEcosystem.Model.InspectionBrakeSystemDataModel;
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionBrakeSystemInspectionQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter
        .ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionBrakeSystemInspectionQuesFragment.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Same value as the QUE130 screen. The answer rows, their queries and the brake measurement
     * row are all keyed by the work item and this value.
     */
    public static final int SCREEN_TYPE = 3;
    BaseActivity baseActivity;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    /**
     * Answers keyed by list position, holding "Pass", "na" or "Repair Needed"; insertion order
     * sets the order in which rows are saved.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private int position;
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotTireData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    public RecyclerView inspectionRecyclerView;

    private EditText edtEdtfront1, edtEdtfront2, edtEdtRear1, edtEdtRear2, edtEdtSlackfront1, edtEdtSlackfront2,
            edtEdtSlackRear1,  edtEdtSlackRear2;
    /**
     * Set only by Next just before it saves the answers, so the pause that follows skips them;
     * cleared in onResume.
     */
    private boolean isFromNext=false;
    /**
     * The saved measurement row read in onActivityCreated, or whatever
     * getBrakeSystemInspectionData returns when none exists. onResume copies it into the fields
     * once and then sets it to null.
     */
    private InspectionBrakeSystemDataModel inspectionBrakeSystemDataModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.inspection_break_system_inspection_fragment, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        inspectionRecyclerView = v.findViewById(R.id.inspection_pmdot_break_system_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspectionRecyclerView.setLayoutManager(linearLayoutManager);

        TextView tvUnit = v.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = v.findViewById(R.id.tvInspPmDotTireLabel);

        tvLabel.setText("Dry Van Trailer with Lift Gate - PM");
        tvUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));

        TextView tvRefPO= (TextView) v.findViewById(R.id.tvRefPOValue);
        String strVal=Utility.getTinyDB().getCurrentEventNumber();
        tvRefPO.setText(Html.fromHtml("<b>PO#: </b>"+strVal));

        btnNext = v.findViewById(R.id.btnNextInspectionPMDOTTireBreak);

        btnNext.setOnClickListener(this);



        edtEdtfront1=v.findViewById(R.id.edtEdtfront1);
        edtEdtfront2=v.findViewById(R.id.edtEdtfront2);
        edtEdtRear1=v.findViewById(R.id.edtEdtRear1);
        edtEdtRear2=v.findViewById(R.id.edtEdtRear2);
        edtEdtSlackfront1=v.findViewById(R.id.edtEdtSlackfront1);
        edtEdtSlackfront2=v.findViewById(R.id.edtEdtSlackfront2);
        edtEdtSlackRear1=v.findViewById(R.id.edtEdtSlackRear1);
        edtEdtSlackRear2=v.findViewById(R.id.edtEdtSlackRear2);


        //Same input filter for all four slack adjuster fields
        InputFilter filterArray =
                Utility.getInputFilterForTime(2, 2);

        // The filter is applied only when Utility returns one, and only to the four slack fields.
        // Each field gets its own one-element array, and setFilters replaces any filters the field
        // already had.
        if (filterArray != null) {

            edtEdtSlackfront1.setFilters(new InputFilter[]{filterArray});
            edtEdtSlackfront2.setFilters(new InputFilter[]{filterArray});
            edtEdtSlackRear1.setFilters(new InputFilter[]{filterArray});
            edtEdtSlackRear2.setFilters(new InputFilter[]{filterArray});

        }



    }

    /**
     * Rebuilds the question list for the group and refills rbValues from dbPmdotTireData, which
     * must be loaded first. For example, a saved row with position 2 and answer "na" gives {2:
     * "na"}, and a later row with the same position overwrites it.
     */
    private void prepareItemList(String QUE_NUM) {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(QUE_NUM);

        int listPosition = 0;
        for (int i = 0; i < dbPmdotTireData.size(); i++) {
            listPosition=dbPmdotTireData.get(i).getPosition();
            rbValues.put(listPosition, dbPmdotTireData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // Saved answers are read before prepareItemList because that method iterates them.
        dbPmdotTireData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().
                getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE111");


        // Read here but written into the fields only in onResume, which runs after this.
        inspectionBrakeSystemDataModel=(InspectionBrakeSystemDataModel)DBHelper.instance().getBrakeSystemInspectionData(workItemID,SCREEN_TYPE);

        prepareItemList("QUE111");
        setAdapter();

        // Back from the repair details screen: the row saved as lastPosition receives Repair
        // Needed here, because onItemClick never stores it. This runs before onResume, so the Next
        // check counts it.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            int position = Utility.getTinyDB().getInt("lastPosition", 0);
            rbValues.put(position, "Repair Needed");
        }

    }

    private void setAdapter() {
        // The adapter gets this fragment's list and map, and the listener below routes its radio
        // clicks to onItemClick.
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
        // Cleared so that, after returning to this screen, later pauses save the answers again.
        isFromNext=false;

        // baseActivity is assigned in onActivityCreated. The shared toolbar's title and click
        // handlers are pointed at this screen again on each resume.
        if (baseActivity != null)
            setupToolbar();

        checkSelectedItemCount();

        // Fields are filled once per view creation, only when a saved row exists. Otherwise they
        // keep whatever text they have.
        if (inspectionBrakeSystemDataModel != null) {
            setBrakeSystemInspectionData();
            inspectionBrakeSystemDataModel = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Answers are skipped only when Next has just saved them. The measurement fields are saved
        // on every pause, including the one that follows Next, whether or not they are filled.
        if(!isFromNext)
            prepareQuestionsStatusToSave();
        saveBrakSystemInspection();
    }


    /**
     * Replaces the stored measurement row: the old row for this work item and screen type is
     * deleted, then a new row is saved with each field's current untrimmed text. Because the new
     * model is a local object, the field stays null, so the next resume does not overwrite what is
     * on screen.
     */
    private void saveBrakSystemInspection()
    {
        DBHelper.instance().clearBrakeSystemInspectionData(workItemID,SCREEN_TYPE);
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
    // Fills the brake measurement fields from the saved model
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

    //Enables the Next button once every question has an answer
    public void checkSelectedItemCount() {
        // Counts only; for example, 6 questions with 6 answers enable Next. The result is also
        // copied to the activity's isAllQuestionsAnswered flag, so baseActivity must already be
        // set when this runs.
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
        // The keyboard is hidden for every click, before dispatch, so it is closed before Next
        // validates or the screen changes.
        Utility.hideKeyboard(v,getActivity());
        switch (v.getId()) {
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;


            case R.id.btnNextInspectionPMDOTTireBreak:
                // Validation guards only Next; Back and every pause save whatever text the fields
                // hold.
                if(isValid()) {
                    // Set before saving so the pause triggered by the fragment change does not
                    // save the answers again.
                    isFromNext = true;
                    prepareQuestionsStatusToSave();
                    InspectionAbfVehicleInspectionFragment inspectionAbfVehicleInspectionFragment = new InspectionAbfVehicleInspectionFragment();
                    baseActivity.setFragment(inspectionAbfVehicleInspectionFragment, true);
                }
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
        }
    }


    /**
     * Builds one answer row per map entry. Each key is used as an index into inspectionItemList
     * for the question text and id, so every key must be a valid position in the current list.
     * With {5: "Pass", 1: "na"}, rows are built for position 5 first, then 1.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();

        for (int i = 0; i < rbValues.size(); i++) {
            // The key set is copied to an array on every pass so the i-th key can be read in
            // insertion order.
            int postion = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers questionAnswers = new PmDotAllQuestionsAnswers();
            questionAnswers.setWorkItemId(workItemID);
            questionAnswers.setQuestion(inspectionItemList.get(postion).getQuestion());
            questionAnswers.setAnswer(rbValues.get(postion));
            questionAnswers.setPosition(postion);
            questionAnswers.setQueId(inspectionItemList.get(postion).getQueId());
            questionAnswers.setScreenType(SCREEN_TYPE);
            questionAnswers.setQueNum("QUE111");
            questionAnswers.setInspectionTypeNumber(3);

            questionAnswerList.add(questionAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deleting the group's stored rows first makes each save a full replacement: no duplicate
        // rows, and positions no longer in the map lose their row.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE111");
        // All rows are saved in a single transaction, which is committed by
        // setTransactionSuccessful before endTransaction.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every answer for this work item and screen type, across question groups, only
        // to write it to the log.
        ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);


        Log.e("List of items", String.valueOf(dbPmdotVehivleData));
    }

    @Override
    public void onItemClick(int position, View viewid) {
        Bundle bundle;
        //Check click events on recyclerview
        switch (viewid.getId()) {
            case R.id.rbPass:
                // Pass and na are stored right away; Repair Needed is stored in onActivityCreated
                // once the details screen returns.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            case R.id.rbRepairNeeded:
                // Opening the details screen pauses this one while isFromNext is false, so the
                // answers and measurements entered so far are saved and reloaded on return.
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle = new Bundle();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                // Kept in TinyDB under lastPosition so it survives the rebuild of this view, and
                // onActivityCreated reads it back there.
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
        }

        //Check Next button enable or disable post selection of rbutton
        checkSelectedItemCount();
    }
    /**
     * Checks the eight fields in a fixed order (front, rear, then the four slack fields) and stops
     * at the first one that is empty after trimming, showing the same message for each. A field
     * holding only spaces counts as empty. Radio answers are not checked here, because Next is
     * enabled only once every question has an answer.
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
