/*
 * Shows the brake questions of group "QUE119" as a list where each row is answered Pass, na or
 * Repair Needed, and stores those answers for the current work item. onCreate loads earlier
 * answers and fills rbValues, a map from question index to answer. initView gives the adapter the
 * same question list and map, so clicks in onItemClick change what the adapter sees.
 * checkSelectedItemCount enables Next only when every question has an answer. Answers are written
 * back to the database on pause, or by the Next button, which sets isFromNext so that the pause
 * that follows does not save a second time.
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

public class InspectionBrakesQuestionsFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionBrakesQuestionsFragment.class.getSimpleName();
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    BaseActivity baseActivity;
    /**
     * Keys are indexes into inspectionItemList and values are "Pass", "na" or "Repair Needed". The
     * LinkedHashMap keeps keys in the order they were first put, which becomes the order rows are
     * saved in.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String workItemID;
    /**
     * Index of the question whose Repair Needed button was tapped last, kept so onActivityCreated
     * can record the answer when the repair screen hands control back.
     */
    private int position;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();

    private boolean isFromNext = false;


    /**
     * Scopes the load and the clear of saved rows together with the group "QUE119". The log read
     * after saving uses only this value, so it shows every group stored under it.
     */
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Must run before prepareItemList, which walks this list to rebuild the answer map.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE119");
        prepareItemList("QUE119");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_breaks_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The list and map are handed over by reference. They are not copied, so later puts into
        // rbValues show in the adapter. prepareItemList already replaced inspectionItemList in
        // onCreate, before this runs, so the adapter gets the loaded questions.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvInspPmDotGeneralUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvInspPmDotLabel = view.findViewById(R.id.tvInspPmDotLabel);
        tvInspPmDotGeneralUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvPoHeader = view.findViewById(R.id.tvRefPOValue);
        tvPoHeader.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));
        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        // Page counter for this step: "11/14" when the unit is not a tractor, "11/12" when it is.
        if (!Utility.getTinyDB().isUnitTyprTractor()) {
            tvPageNo .setText("11/14");
        } else {
            tvPageNo .setText("11/12");
        }
    }


    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();

        // Replaces the list object rather than filling the old one. This only works because the
        // adapter is created later, in initView.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        // Each stored answer goes back under its saved index. If two rows share an index, the
        // later row wins. Example: stored rows (0, "Pass") and (3, "na") give a map {0="Pass",
        // 3="na"}.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity)
                getActivity();

        // The activity flag is cleared as soon as it is read, so the Repair Needed answer is
        // applied once for the question saved in position.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;
        // baseActivity is only set in onActivityCreated, so the toolbar is not touched while it is
        // still null.
        if (baseActivity != null)
            setupToolbar();
        // Re-checked on every resume so the button matches answers that were restored or added
        // while another screen was shown.
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount() {
        // The button is enabled only when the answer count equals the question count. Example: 8
        // questions with 7 answers keeps it disabled, and 8 answers enables it. The isEmpty test
        // keeps it disabled when there are no questions at all, where 0 would equal 0.
        if (inspectionItemList.size() != rbValues.size() || rbValues.isEmpty()) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }

    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.Brakes));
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

        switch (v.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                isFromNext = true;
                // Saves before navigating. isFromNext stops the onPause that follows from saving
                // the same answers again.
                prepareQuestionsStatusToSave();
                InspectionFinalProcedureQuestionsFragment inspectionFinalProcedureQuestionsFragment = new InspectionFinalProcedureQuestionsFragment();
                baseActivity.setFragment(inspectionFinalProcedureQuestionsFragment, true);
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Takes the i-th key in insertion order. Example: answers put at index 2 and then at 0
            // give 2 when i is 0 and 0 when i is 1.
            int position = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers result = new PmDotAllQuestionsAnswers();
            result.setWorkItemId(workItemID);
            // Every key must be a valid index into the current question list, or get throws.
            result.setQuestion(inspectionItemList.get(position).getQuestion());
            result.setAnswer(rbValues.get(position));
            result.setPosition(position);
            result.setQueId(inspectionItemList.get(position).getQueId());
            result.setScreenType(SCREEN_TYPE);
            result.setQueNum("QUE119");
            // Every row from this screen is stamped with inspection type 4.
            result.setInspectionTypeNumber(4);
            questionAnswerList.add(result);


        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {

        // Removes this work item's rows for the screen type and group first, so the save replaces
        // earlier answers instead of adding to them. With an empty map, no rows remain afterward.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE119");

        // All rows are written inside one transaction. endTransaction commits them because
        // setTransactionSuccessful was called first.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads every row for the screen type, across all groups, only to write it to the log.
        ArrayList<PmDotAllQuestionsAnswers> allSavedQuestions = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);

        Log.e("List of items", String.valueOf(allSavedQuestions));
    }

    /**
     * Pass and na are stored at once. Repair Needed stores nothing here: it opens the repair
     * details screen with this question's type and text, and notes the index in position for
     * onActivityCreated.
     */
    @Override
    public void onItemClick(int itemPosition, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(itemPosition, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(itemPosition, "na");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(itemPosition).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(itemPosition).getQuestion());
                bundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                 position = itemPosition;
                 break;
        }
        // Runs after every click. For Repair Needed the map is unchanged at this point, so the
        // button state does not change yet.
        checkSelectedItemCount();
    }
}
