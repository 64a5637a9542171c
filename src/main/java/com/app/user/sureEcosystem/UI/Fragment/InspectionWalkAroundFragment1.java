/*
 * Runs the walk-around check for the current work item over a fixed list of five items and stores
 * the answers as WalkAroundQuestionAnswers rows. onCreate reads the saved answers and builds the
 * item list before the view exists, and initView hands both to the adapter. Answers sit in
 * rbValues, keyed by item index. Pass is written directly, while Repair Needed first opens the
 * repair details screen and is recorded when this fragment's view is built again. Next stays
 * disabled until rbValues holds as many answers as there are items. Answers are saved on Next or
 * on pause.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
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
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionWalkAroundAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionWalkAroundFragment1 extends BaseFragment implements InspectionWalkAroundAdapter.ItemClickListener {

    public static final String CLASS_TAG = InspectionWalkAroundFragment1.class.getSimpleName();
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public static final String SELECTED_ITEM = "selectedItem";
    private BaseActivity baseActivity;
    public RecyclerView recyclerView;
    public InspectionWalkAroundAdapter inspectionWalkAroundAdapter;
    public ArrayList<String> walkAroundItemList = new ArrayList<>();
    private Button btnNextInspectionWalkAround;
    /**
     * True when Next has already saved, so the following onPause does not save again. onResume
     * resets it.
     */
    private boolean isFromNext = false;
    /**
     * Answer for each item, keyed by its index in walkAroundItemList. Insertion order decides the
     * order in which rows are saved.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String workItemID;
    private ArrayList<WalkAroundQuestionAnswers> dbWalkAroundData;
    /**
     * Index of the item whose repair screen was opened. The answer is recorded against it on
     * return.
     */
    public int position;

    private ArrayList<WalkAroundQuestionAnswers> questionAnswerList = new ArrayList<>();
    private String eventNo;
    /**
     * Label shown once a Repair Needed choice is made.
     */
    public TextView tvWalkAroundAdd;
    public TextView unitNumberValueInspectionWalkAroundFragment;

    public InspectionWalkAroundFragment1() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();

        // Saved answers must be loaded before prepareItemList copies them into rbValues.
        dbWalkAroundData = (ArrayList<WalkAroundQuestionAnswers>) DBHelper.instance().getWalkAroundQuestionAnswersForWorkItemId(workItemID);
        prepareItemList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_walk_around_fragment_1, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {

        btnNextInspectionWalkAround = view.findViewById(R.id.btnNextInspectionWalkAround);
        btnNextInspectionWalkAround.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.rv_inspection_walk_around);

        // The adapter shares the list and map instances and gets this fragment as listener.
        // setOnItemClickListener below registers it again.
        inspectionWalkAroundAdapter = new InspectionWalkAroundAdapter(walkAroundItemList, rbValues, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(inspectionWalkAroundAdapter);

        tvWalkAroundAdd = view.findViewById(R.id.tvAddRepairInspectionWalkAroundFragment);

        unitNumberValueInspectionWalkAroundFragment = view.findViewById(R.id.unitNumberValueInspectionWalkAroundFragment);
        String vin = Utility.getTinyDB().getVIN();
        String unitNo = DBHelper.instance().getUnitNoForVin(vin);
        // The unit text is replaced only when the lookup returns a non-empty value; otherwise the
        // layout's own text stays.
        if (!unitNo.isEmpty()){
            unitNumberValueInspectionWalkAroundFragment.setText(unitNo);
        }

        inspectionWalkAroundAdapter.setOnItemClickListener(this);

        inspectionWalkAroundAdapter.notifyDataSetChanged();
    }

    private void prepareItemList() {
        walkAroundItemList.clear();
        // This order fixes the positions used as rbValues keys and stored in every row. Reordering
        // the items would attach saved answers to different items.
        walkAroundItemList.add("Lights");
        walkAroundItemList.add("Mud Flap");
        walkAroundItemList.add("Tires");
        walkAroundItemList.add("Doors");
        walkAroundItemList.add("Others");

        // Restores each saved answer at its stored position. For example, a row with position 2
        // and answer "Pass" marks Tires.
        for (int i = 0; i < dbWalkAroundData.size(); i++) {
            int pos = dbWalkAroundData.get(i).getPosition();
            rbValues.put(pos, dbWalkAroundData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        // Coming back from the repair details screen marks the selected item as needing repair
            if (baseActivity.isRepairNeeded) {
                baseActivity.isRepairNeeded = false;
                // Uses the index saved when the repair screen was opened. onResume then re-checks
                // whether Next can be enabled.
                rbValues.put(position, "Repair Needed");
            }
    }

    @Override
    public void onResume() {
        super.onResume();

        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared so that any exit other than Next saves in onPause.
        isFromNext = false;

        if (baseActivity != null) {
            setupToolbar();
        }

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {
        // For example, answers at positions 0, 1, 2 and 4 give a size of 4 against 5 items, so
        // Next stays disabled until position 3 is answered.
        if ((walkAroundItemList.size() == rbValues.size()) && (!rbValues.isEmpty())) {
            btnNextInspectionWalkAround.setEnabled(true);
        } else {
            btnNextInspectionWalkAround.setEnabled(false);
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        // Keys are read by index in insertion order, and each key is the item index used for the
        // question text. For example, {3:"Pass", 0:"Repair Needed"} saves Doors first, then
        // Lights.
        for (int i = 0; i < rbValues.size(); i++) {
            int j = (int) rbValues.keySet().toArray()[i];

            WalkAroundQuestionAnswers questionAnswers = new WalkAroundQuestionAnswers();
            questionAnswers.setWorkItemId(workItemID);
            questionAnswers.setQuestion(walkAroundItemList.get(j));
            questionAnswers.setAnswer(rbValues.get(j));
            questionAnswers.setPosition(j);
            questionAnswerList.add(questionAnswers);
        }

        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Every earlier row for the work item is deleted before the inserts, so the table holds
        // exactly the current answers. Only the inserts share the transaction.
        DBHelper.instance().clearWalkAroundQuestionAnswersForWorkItemId(workItemID);

        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // Reads the rows back only to log them.
        ArrayList<WalkAroundQuestionAnswers> questionAnswersList = (ArrayList<WalkAroundQuestionAnswers>) DBHelper.instance()
                .getWalkAroundQuestionAnswersForWorkItemId(workItemID);
        Log.e("List of items",questionAnswersList+"");
    }

    private void setupToolbar() {

        baseActivity.tvTitle.setText(getString(R.string.inspection_walk_around_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        // Pause is shown here and wired to this fragment; onClick opens the pause reason screen
        // from it.
        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseFragment's onClick runs first, then the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnNextInspectionWalkAround:
                // Set before saving so the onPause caused by the screen change skips a second
                // save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionContinueFragment inspectionContinueFragment = new InspectionContinueFragment();
                Bundle bundle = new Bundle();
                bundle.putString("workItemType", "1");
                inspectionContinueFragment.setArguments(bundle);
                baseActivity.setFragment(inspectionContinueFragment, true);
                break;

            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.toolbarBtnPause:
                Utility.loadPauseReasonFragment(baseActivity);
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.rbPass:
                // Pass is stored and Next is re-checked at once. Repair Needed is checked only
                // after the return from the repair screen.
                rbValues.put(position, "Pass");
                checkSelectedItemCount();
                break;

            case R.id.rbRepairNeeded:
                tvWalkAroundAdd.setVisibility(View.VISIBLE);

                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString(SELECTED_QUESTION, walkAroundItemList.get(position));
                bundle.putString("workItemType", "1");
                // "Others" is sent to the repair screen with the item category "General". Every
                // other item passes its own name.
                if (walkAroundItemList.get(position).equalsIgnoreCase("Others")) {
                    bundle.putString(SELECTED_ITEM, "General");
                } else {
                    bundle.putString(SELECTED_ITEM, walkAroundItemList.get(position));
                }
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                // Saved so that onActivityCreated can record Repair Needed for this item when the
                // repair screen reports it.
                this.position = position;
                break;

            // The add icon opens the same repair screen for the clicked item without showing
            // tvWalkAroundAdd. It also saves the position, so a repair flagged from there is
            // recorded for this item on return.
            case R.id.ivAddInspectionWalkAroundFragment:
                RepairNeededDetailsFragment fragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "1");
                bundle.putString(SELECTED_QUESTION, walkAroundItemList.get(position));
                if (walkAroundItemList.get(position).equalsIgnoreCase("Others")) {
                    bundle.putString(SELECTED_ITEM, "General");
                } else {
                    bundle.putString(SELECTED_ITEM, walkAroundItemList.get(position));
                }
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
                this.position = position;

                break;
        }
    }
}
