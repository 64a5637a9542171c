/*
 * Shows the question group QUE130 as a checklist for the current work item and keeps one Pass, na
 * or Repair Needed answer per row. When the activity is created, saved answers are read into a
 * position-to-answer map and handed with the question rows to the list adapter, whose radio clicks
 * come back through onItemClick. Next is enabled only when the answer count equals the question
 * count. Answers are written back on each pause by deleting the group's stored rows and saving the
 * map again, unless Next has already saved them before opening the tire and wheel screen.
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

import androidx.annotation.Nullable;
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

/**
 * Radio clicks from the adapter arrive in onItemClick; Next and the shared toolbar buttons
 * register this fragment as their click handler and arrive in onClick.
 */
public class InspectionAbfVehicleInspectionFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {

    public static final String CLASS_TAG = InspectionAbfVehicleInspectionFragment.class.getSimpleName();
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Stored on each saved answer and passed to every answer query and delete in this screen,
     * together with the work item id and the group QUE130.
     */
    public static final int SCREEN_TYPE = 3;
    BaseActivity baseActivity;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public RecyclerView inspPmDotVehicleRecyclerView;
    public Button btnNext;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    /**
     * Answers keyed by list position, holding "Pass", "na" or "Repair Needed". Insertion order is
     * kept, so rows are saved in the order the answers were loaded or chosen, not in list order.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private int position;
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Set only by Next just before it saves, so the pause caused by leaving the screen does not
     * save a second time; cleared again in onResume.
     */
    private boolean isFromNext=false;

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
        View v = inflater.inflate(R.layout.inspection_vehicle_fragment, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        inspPmDotVehicleRecyclerView = v.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(linearLayoutManager);

        TextView tvUnit = v.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = v.findViewById(R.id.tvInspPmDotLabel);

        tvUnit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvRefPO= (TextView) v.findViewById(R.id.tvRefPOValue);
        String strVal=Utility.getTinyDB().getCurrentEventNumber();
        tvRefPO.setText(Html.fromHtml("<b>PO#: </b>"+strVal));

        tvLabel.setText("Dry Van Trailer with Lift Gate - PM");

        btnNext = v.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);

        btnNext.setOnClickListener(this);
    }

    /**
     * Rebuilds the question list for the group and refills rbValues from dbPmdotVehivleData, which
     * must already be loaded. Each saved row puts its answer back at its stored position; for
     * example, a row with position 4 and answer "Pass" gives {4: "Pass"}. If two rows share a
     * position, the later answer wins.
     */
    private void prepareItemList(String QUE_NUM) {
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(QUE_NUM);

        int listPosition = 0;
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
        listPosition=dbPmdotVehivleData.get(i).getPosition();
                rbValues.put(listPosition, dbPmdotVehivleData.get(i).getAnswer());

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();

        // Saved answers are read before prepareItemList because that method iterates them.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE130");

        prepareItemList("QUE130");
        setAdapter();

        // Back from the repair details screen: onItemClick never stores Repair Needed, so it is
        // applied here to the row saved as lastPosition. Clearing the flag keeps a later rebuild
        // from applying it again. This runs before onResume, so the Next button count includes it.
        if (baseActivity.isRepairNeeded) {
            baseActivity.isRepairNeeded = false;
            int position = Utility.getTinyDB().getInt("lastPosition", 0);
            rbValues.put(position, "Repair Needed");
        }

    }

    private void setAdapter() {
        // The adapter gets this fragment's list and map, and the listener set below routes its
        // radio clicks to onItemClick.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);

        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);

        // Cleared so that, after coming back to this screen, later pauses save the answers again.
        isFromNext=false;

        // baseActivity is assigned in onActivityCreated. The toolbar is shared, so its title and
        // click handlers are pointed at this screen again on each resume.
        if (baseActivity != null)
            setupToolbar();

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isFromNext) {
            // Next has already saved the answers before moving on
            prepareQuestionsStatusToSave();
        }
    }

    //Enables the Next button once every question has an answer
    public void checkSelectedItemCount() {
        // Only the counts are compared. For example, 12 questions with 12 answers enable Next, 12
        // with 11 do not, and an empty question list never does because the map is then empty as
        // well.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.lbl_vehicle_inspection));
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
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;


            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving so the pause triggered by the fragment change skips a second
                // save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionTireAndWheelInspection inspectionTireAndWheelInspection = new InspectionTireAndWheelInspection();
                baseActivity.setFragment(inspectionTireAndWheelInspection, true);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
        }
    }


    /**
     * Builds one answer row per map entry. Each key is used as an index into inspectionItemList to
     * copy the question text and id, so every key must be a valid position in the current list.
     * With {3: "Pass", 0: "na"}, rows are built for position 3 first, then 0.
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
            questionAnswers.setQueNum("QUE130");
            questionAnswers.setInspectionTypeNumber(3);


            questionAnswerList.add(questionAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deleting the group's stored rows first makes each save a full replacement. Saving twice
        // leaves one row per position, and a position no longer in the map loses its row.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE130");
        // All rows are saved in a single transaction, which is committed by
        // setTransactionSuccessful before endTransaction.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Reads back every answer for this work item and screen type, across all question groups,
        // only to write it to the log; the field of the same name is not changed.
        ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE);


        Log.e("List of items", String.valueOf(dbPmdotVehivleData));
    }

    @Override
    public void onItemClick(int position, View viewid) {
        Bundle bundle;
        //Check click events on recyclerview
        switch (viewid.getId()) {
            case R.id.rbPass:
                // Pass and na are stored right away; Repair Needed is stored only in
                // onActivityCreated, once the details screen has returned.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            case R.id.rbRepairNeeded:
                // Opening the details screen pauses this one while isFromNext is false, so the
                // answers chosen so far are saved and then reloaded when this screen comes back.
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle = new Bundle();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Dry Van Trailer with Lift Gate - PM");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                // Kept in TinyDB under lastPosition so it survives the rebuild of this fragment's
                // view, and onActivityCreated reads it back there.
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
        }

        //Check Next button enable or disable post selection of rbutton
        checkSelectedItemCount();
    }


}
