/*
 * Shows the cargo box area questions of group "QUE121" as a list of rows answered Pass, na or
 * Repair Needed, and saves those answers for the current work item. onCreate reads earlier answers
 * into rbValues, keyed by question index. initView gives the adapter that same map and question
 * list, so each onItemClick put is visible to it. checkSelectedItemCount keeps Next disabled until
 * every question is answered. The answers are saved on pause, or by Next before it moves on to the
 * liftgate questions; isFromNext stops that pause from saving them again.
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

public class InspectionCargoBoxAreaInspectionQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionCargoBoxAreaInspectionQuesFragment.class.getSimpleName();
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public Button btnNext;
    BaseActivity baseActivity;
    /**
     * Maps each question index in inspectionItemList to its answer text. Insertion order is kept,
     * and it decides the order of the saved rows.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String workItemID;
    /**
     * Index of the last question sent to the repair details screen, used by onActivityCreated to
     * record "Repair Needed" for it.
     */
    private int position;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();

    private boolean isFromNext = false;


    /**
     * Combined with "QUE121", limits which stored rows are loaded and which are deleted before a
     * save.
     */
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Needs to run before prepareItemList, which iterates this list.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE121");
        prepareItemList("QUE121");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_cargo_box_area_question_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The adapter shares this list and map rather than copies, so answer changes reach it
        // directly. It sees the loaded questions because onCreate replaced inspectionItemList
        // before this view was built.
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
    }


    private void prepareItemList(String queNum) {
        inspectionItemList.clear();
        rbValues.clear();

        // Assigns a new list instead of filling the cleared one. This is fine only because the
        // adapter is constructed afterward in initView.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);
        // Restores each stored answer under its saved index. A repeated index keeps the last row
        // read.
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

        // The activity flag is reset on read so the Repair Needed answer is written once, for the
        // index kept in position.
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
        // Skips toolbar setup while baseActivity is still unset.
        if (baseActivity != null)
            setupToolbar();
        // Re-run on each resume so Next reflects answers restored from the database or added while
        // the repair screen was open.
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
        // Example: 5 questions and 5 answers enable Next, and 4 answers disable it. The empty
        // check also keeps it disabled when the question list is empty.
        if (inspectionItemList.size() != rbValues.size() || rbValues.isEmpty()) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }

    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.CargoBoxArea));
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
                // Saves first, then opens the next screen. The isFromNext flag keeps onPause from
                // repeating the save.
                prepareQuestionsStatusToSave();
                InspectionLiftagateInspectionQuesFragment inspectionLiftagateInspectionQuesFragment = new InspectionLiftagateInspectionQuesFragment();
                baseActivity.setFragment(inspectionLiftagateInspectionQuesFragment, true);
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Gets the i-th key in the map's insertion order, which need not be ascending question
            // order.
            int position = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers result = new PmDotAllQuestionsAnswers();
            result.setWorkItemId(workItemID);
            // Each key is assumed to be a valid index into the current question list, or get
            // throws.
            result.setQuestion(inspectionItemList.get(position).getQuestion());
            result.setAnswer(rbValues.get(position));
            result.setPosition(position);
            result.setQueId(inspectionItemList.get(position).getQueId());
            result.setScreenType(SCREEN_TYPE);
            result.setQueNum("QUE121");
            result.setInspectionTypeNumber(4);
            questionAnswerList.add(result);


        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {

        // Clears earlier rows for this work item, screen type and group, so each save is a full
        // replacement. An empty map leaves nothing stored.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE121");

        // The saves run in one transaction, committed by endTransaction after
        // setTransactionSuccessful.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Fetches every row of the screen type, from all groups, only for the log line below.
        ArrayList<PmDotAllQuestionsAnswers> allSavedQuestions = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);

        Log.e("List of items", String.valueOf(allSavedQuestions));
    }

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
        // Runs for every click. After a Repair Needed click nothing has been stored yet, so the
        // button keeps its state.
        checkSelectedItemCount();
    }
}
