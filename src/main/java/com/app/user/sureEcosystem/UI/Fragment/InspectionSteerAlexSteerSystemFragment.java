/*
 * Shows the QUE105 group of inspection questions for the current work item and stores the answers
 * as PmDotAllQuestionsAnswers rows under screen type 3. Saved answers are loaded into the
 * position-keyed map rbValues only in onCreate, so a rebuilt view shows the in-memory map rather
 * than a fresh load. Tapping NA or Pass updates the map, and Repair Needed opens a details screen.
 * Answers are written on pause and on Next, and isFromNext stops the pause after Next from saving
 * twice. Next is enabled only when the map holds as many entries as there are question rows.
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

public class InspectionSteerAlexSteerSystemFragment extends BaseFragment implements  InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT{

    public static final String CLASS_TAG = InspectionSteerAlexSteerSystemFragment.class.getSimpleName();
    BaseActivity baseActivity;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Answers keyed by row index in inspectionItemList, filled in onCreate and by onItemClick;
     * each key is used as a list index when saving.
     */
    private LinkedHashMap<Integer, String> rbValues;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Row whose Repair Needed option was tapped; onActivityCreated marks it "Repair Needed" when
     * the activity flag is set.
     */
    private int position;
    private String workItemID;
    public static final int SCREEN_TYPE = 3;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    public Button btnNext;
    private boolean isFromNext=false;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();
        workItemID= Utility.getTinyDB().getWorkItemId();
        // The saved answers must be loaded before prepareItemList, which puts them into rbValues;
        // doing this in onCreate runs it once per fragment instance, not on each view rebuild.
        dbPmdotVehivleData = (ArrayList) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE105");
        prepareItemList("QUE105");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inspection_steer_alex_steer_system_fragment, container, false);

        initView(view);
        return view;
    }
    private void initView(View view) {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);

        // A new adapter is built with every view over the same list and answer map, so answers
        // given before the view was torn down are shown again.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList,rbValues);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView tvUnit = view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvTitles = view.findViewById(R.id.tvInspPmDotLabel);

        tvUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        tvTitles.setText("Lift Truck Preventive Maintenance");

        TextView tvRefPO = view.findViewById(R.id.tvRefPOValue);

        tvRefPO.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));

        // Row taps come back to onItemClick, and Next's clicks go to onClick.
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();


    }
    private void prepareItemList(String queNum) {
        // Clears the old list and map before reloading; each saved row then puts its answer at its
        // stored position, e.g. rows (1, "Pass") and (4, "na") give {1=Pass, 4=na}.
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList) DBHelper.instance().getInspectionNewQuestion(queNum);
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int questionPosition = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(questionPosition,dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // On return from Repair Needed the flag is cleared so it acts once, and the remembered row
        // is marked; the entry is saved at the next pause or Next.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Reset so a later pause saves again.
        isFromNext=false;
        if (baseActivity != null) {
            setupToolbar();
        }
        checkSelectedItemCount();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Next has already saved, so only other exits save here.
        if (!isFromNext)
        prepareQuestionsStatusToSave();
    }
    public void checkSelectedItemCount()
    {
        // Compares counts only: e.g. 6 questions and 6 answers enable Next, 5 disable it, and an
        // empty map always disables it.
        if ((inspectionItemList.size() == rbValues.size()) && !rbValues.isEmpty())
        {
            btnNext.setEnabled(true);
        }
        else
        {
            btnNext.setEnabled(false);
        }
    }
    private void setupToolbar() {
        // Sets up the activity's shared toolbar and routes its Back and Lock buttons to onClick.
        baseActivity.tvTitle.setText(getString(R.string.SteerAxleSteerSystem));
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
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving so the onPause caused by the fragment change skips a second
                // save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionDriveAxleChecksQuesFragment inspectionDriveAxleChecksQuesFragment = new InspectionDriveAxleChecksQuesFragment();
                baseActivity.setFragment(inspectionDriveAxleChecksQuesFragment, true);
                break;
        }
    }
    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        int selectedPos;
        // One answer row per map entry in insertion order, with question text and ID taken from
        // the list at the entry's key.
        for (int i = 0; i < rbValues.size(); i++) {
            selectedPos = (int) rbValues.keySet().toArray()[i];

            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(selectedPos).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(selectedPos));
            pmDotAllQuestionsAnswers.setPosition(selectedPos);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(selectedPos).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            pmDotAllQuestionsAnswers.setQueNum("QUE105");
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(1);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }
    private void saveQuestionAnswers() {
        // Deleting this group's stored rows first makes the save a full replace; the inserts then
        // commit together in one ActiveAndroid transaction.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,SCREEN_TYPE,"QUE105");
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Read back only to log it; this local hides the field of the same name.
        ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData = (ArrayList) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE105");
        Log.e("List of items",String.valueOf(dbPmdotVehivleData));
    }

    @Override
    public void onItemClick(int position, View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // NA and Pass record the answer directly; Repair Needed records nothing here and opens
            // the details screen, remembering the row.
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
                bundle.putString("screenLabel","Lift Truck Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                break;
            default:
                break;
        }
        // Rechecked after every tap so Next enables once the last row is answered.
        checkSelectedItemCount();

    }

}
