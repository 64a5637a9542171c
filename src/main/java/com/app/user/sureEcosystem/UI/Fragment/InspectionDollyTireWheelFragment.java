/*
 * Runs one page of a dolly safety inspection: a list of radio-button questions for question group
 * QUE127, plus sixteen tire pressure text fields, both stored per work item under screen type 3.
 * Answers live in rbValues, keyed by list position. They are filled from saved rows in
 * onActivityCreated, changed through the adapter's click callback, and written back by
 * prepareQuestionsStatusToSave on pause or on Next. Tire values are loaded into a model, copied
 * into the fields on the next resume, and saved on every pause. Next is enabled once the answer
 * count matches the question count, and it still refuses to advance while any tire field is blank.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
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
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotTireAirPressureDataModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionDollyTireWheelFragment  extends BaseFragment  implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    /**
     * Passed to the screen-tag store on resume and to the activity's popup menu, so the activity
     * can tell which page is showing.
     */
    public static final String CLASS_TAG = InspectionDollyTireWheelFragment.class.getSimpleName();
    /**
     * Key shared by the answer rows and the tire pressure row, so both loads and both clears touch
     * only this page's data for the work item.
     */
    public static final int SCREEN_TYPE = 3;
    /**
     * Bundle keys read by RepairNeededDetailsFragment; the Repair Needed branch of onItemClick
     * stores the question type and the question text under them.
     */
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public Button btnNext;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList =
            new ArrayList<>();
    BaseActivity baseActivity;
    /**
     * Set true when Next saves and navigates, so the following onPause does not save the same
     * answers a second time. It stays true until onResume clears it, so a return from the brake
     * page skips the save in onActivityCreated as well.
     */
    private boolean isFromNext = false;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<PmDotAllQuestionsAnswers>();
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Maps a question's list position to its answer ("na", "Pass" or "Repair Needed"). The
     * insertion order of the LinkedHashMap sets the order in which the rows are written.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String workItemID;
    /**
     * Holds the saved tire row only until the next onResume copies it into the fields; after that
     * it is set to null.
     */
    private PmDotTireAirPressureDataModel pmDotTireAirPressureDataModel;
    private EditText etFrontMin1,etFrontMin2,etFrontMax1,etFrontMax2,etRearMin1,etRearMin2,etRearMax1,etRearMax2,etFrontLow1,etFrontLow2,etFrontHigh1,etFrontHigh2,etRearLow1,etRearLow2,etRearHigh1,etRearHigh2;
    /**
     * List position whose Repair Needed button opened the details page; onActivityCreated uses it
     * when that page reports back through baseActivity.isRepairNeeded.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, not in onActivityCreated, so the same map lives on while the view is
        // destroyed and rebuilt from the back stack.
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_dolly_tire_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_dolly_tire_recycler_view);
        // A vertical LinearLayoutManager places one question row under the next.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);

        TextView tvInspPmdotTireUnit = view.findViewById(R.id.tvInspPmDotTireUnit);
        TextView tvRefPOValue = view.findViewById(R.id.tvRefPOValue);
        // The header shows the unit number found for the current VIN and the current event number,
        // both read from the shared TinyDB store.
        tvInspPmdotTireUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvRefPOValue.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        btnNext = view.findViewById(R.id.btnNextInspectionDollyTire);
        // Next, Back and Lock all route to this fragment's onClick, which tells them apart by view
        // id.
        btnNext.setOnClickListener(this);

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

    private void setAdapter() {
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in a fresh question list from the database and rebuilds rbValues from the saved rows.
     * dbPmdotVehivleData must be loaded first. Saved positions are used as map keys unchanged, so
     * a row saved at position 2 answers the third question.
     */
    private void prepareItemList(String question_type) {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(question_type);

        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int index = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(index, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // Loads the answers and tire values saved for this work item before the list is built.
        // This runs again each time the view is recreated, so edits saved in onPause come back.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE127");
        pmDotTireAirPressureDataModel = DBHelper.instance().getTireAirPressureData(workItemID,SCREEN_TYPE);

        prepareItemList("QUE127");

        // Writes the freshly loaded answers back at once, unless the page is coming back after
        // Next, when they were already saved.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }

        setAdapter();

        // Coming back from the Repair Needed details page sets this flag, so the question
        // remembered in position is marked. This happens after the save above, so the new answer
        // is first written by the next onPause or Next.
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared here, after onActivityCreated has read it, so later pauses save again.
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
        }
        checkSelectedItemCount();
        // Copies the stored tire values into the fields once, then drops the model, so a later
        // plain resume does not overwrite what the user typed since.
        if(pmDotTireAirPressureDataModel!=null) {
            setTireAirPressureData();
            pmDotTireAirPressureDataModel = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Answers are saved on every pause except one caused by Next, which saved them just
        // before. Tire values are saved on every pause, even when blank.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
        saveTireAirPressureData();
    }

    /**
     * Enables Next when rbValues holds as many answers as there are questions. For example, 5
     * questions need 5 answers. An empty map keeps it disabled, even when the question list is
     * also empty.
     */
    public void checkSelectedItemCount() {
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.safety_inspection));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        // Toolbar buttons belong to the activity but are pointed at this fragment's onClick on
        // each resume, so their click listener always refers to the page on screen.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNextInspectionDollyTire:
                // Blank tire fields block moving on. When the fields are valid, answers are saved
                // before the brake fragment replaces this one, and the flag stops onPause from
                // saving them again.
                if(isValid()) {
                    isFromNext = true;
                    prepareQuestionsStatusToSave();
                    InspectionDollyBrakeFragment inspectionDollyBrakeFragment = new InspectionDollyBrakeFragment();
                    baseActivity.setFragment(inspectionDollyBrakeFragment, true);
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
     * Builds one record per entry in rbValues, in insertion order, and replaces the stored set
     * with them. Each key is used as an index into inspectionItemList, so every key must be a
     * valid position in the current list.
     */
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Converts the key set to an array on each pass and picks element i, which gives the
            // i-th key in insertion order.
            int posi = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers allQuestionsResponseModel = new PmDotAllQuestionsAnswers();
            allQuestionsResponseModel.setWorkItemId(workItemID);
            allQuestionsResponseModel.setQuestion(inspectionItemList.get(posi).getQuestion());
            allQuestionsResponseModel.setAnswer(rbValues.get(posi));
            allQuestionsResponseModel.setPosition(posi);
            allQuestionsResponseModel.setQueId(inspectionItemList.get(posi).getQueId());
            allQuestionsResponseModel.setScreenType(SCREEN_TYPE);
            allQuestionsResponseModel.setQueNum("QUE127");
            // Every record from this page carries question group QUE127, screen type 3 and
            // inspection type number 5.
            allQuestionsResponseModel.setInspectionTypeNumber(5);
            questionAnswerList.add(allQuestionsResponseModel);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deletes the existing rows first, so the table then matches rbValues exactly, and answers
        // that were removed leave no stale rows behind.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE,"QUE127");
        // All rows are saved inside one ActiveAndroid transaction. It is marked successful only
        // after the loop, so endTransaction commits them together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads the rows back straight after the write; the result is only logged.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID,SCREEN_TYPE,"QUE127");
        Log.e("List of items",String.valueOf(list));

    }

    @Override
    public void onItemClick(int pos, View view) {
        Bundle arg = new Bundle();
        switch (view.getId()) {
            case R.id.rbNA:
                rbValues.put(pos, "na");
                break;

            case R.id.rbPass:
                rbValues.put(pos, "Pass");
                break;

            case R.id.rbRepairNeeded:
                // The Repair Needed answer is not written here. It is added by onActivityCreated
                // after the details page sets the activity's isRepairNeeded flag and this page
                // comes back.
                RepairNeededDetailsFragment rndf = new RepairNeededDetailsFragment();
                arg.putString("workItemType", "2");
                arg.putString(SELECTED_ITEM, inspectionItemList.get(pos).getQuestionType()); //add question type
                arg.putString(SELECTED_QUESTION, inspectionItemList.get(pos).getQuestion());  //add question
                arg.putString("screenLabel", "Dolly Inspection");
                rndf.setArguments(arg);
                baseActivity.setFragment(rndf, true);
                position = pos;
                break;
        }
        // Rechecked after each tap, so the last answer enables Next at once.
        checkSelectedItemCount();
    }

    /**
     * Replaces this work item's tire row with the current field text, untrimmed and possibly
     * empty. This lets partial entries survive a pause even though Next demands all sixteen.
     */
    private void saveTireAirPressureData() {
        DBHelper.instance().clearTireAirPressureData(workItemID,SCREEN_TYPE);
        PmDotTireAirPressureDataModel model = new PmDotTireAirPressureDataModel();
        model.setWorkItemId(workItemID);
        model.setScreenType(SCREEN_TYPE);
        model.setTireFrontMin1(etFrontMin1.getText().toString());
        model.setTireFrontMin2(etFrontMin2.getText().toString());
        model.setTireFrontMax1(etFrontMax1.getText().toString());
        model.setTireFrontMax2(etFrontMax2.getText().toString());
        model.setTireRearMin1(etRearMin1.getText().toString());
        model.setTireRearMin2(etRearMin2.getText().toString());
        model.setTireRearMax1(etRearMax1.getText().toString());
        model.setTireRearMax2(etRearMax2.getText().toString());

        model.setTireFrontLow1(etFrontLow1.getText().toString());
        model.setTireFrontLow2(etFrontLow2.getText().toString());
        model.setTireFrontHigh1(etFrontHigh1.getText().toString());
        model.setTireFrontHigh2(etFrontHigh2.getText().toString());
        model.setTireRearLow1(etRearLow1.getText().toString());
        model.setTireRearLow2(etRearLow2.getText().toString());
        model.setTireRearHigh1(etRearHigh1.getText().toString());
        model.setTireRearHigh2(etRearHigh2.getText().toString());
        model.save();

    }

    /**
     * Requires pmDotTireAirPressureDataModel to be non-null; onResume checks that before calling.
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
     * Checks the sixteen fields in a fixed order, ignoring surrounding whitespace. It stops at the
     * first blank field with the same toast for each. For example, "  " in etRearMin1 trims to
     * empty and returns false before the later fields are checked.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(etFrontMin1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontMin2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontMax1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontMax2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearMin1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearMin2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearMax1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearMax2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontLow1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontLow2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontHigh1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etFrontHigh2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearLow1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearLow2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearHigh1.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        else if (TextUtils.isEmpty(etRearHigh2.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        return true;
    }
}
