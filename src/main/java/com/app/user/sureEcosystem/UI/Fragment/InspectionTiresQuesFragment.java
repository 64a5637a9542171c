/*
 * Shows the question group "QUE114" (screen type 3) for the current work item and records one
 * answer per row: Pass, "na" or Repair Needed. onCreate reads the saved answers and seeds
 * rbValues, a map from row position to answer text, before any view exists. initView then gives
 * the adapter the question list and that map. Each row click updates the map and re-checks whether
 * the Next button may be enabled. Answers are saved on Next, or on pause when Next did not cause
 * the pause. A save deletes the group's stored rows for this work item and inserts one row per
 * answered position.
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

import androidx.annotation.NonNull;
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

public class InspectionTiresQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT {
    public static final String CLASS_TAG = InspectionTiresQuesFragment.class.getSimpleName();
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Questions of the group. prepareItemList replaces the whole list. Adapter row positions and
     * the keys of rbValues both index into it.
     */
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;
    BaseActivity baseActivity;
    private String workItemID;
    /**
     * Scratch list of records. prepareQuestionsStatusToSave rebuilds it before each save, and
     * saveQuestionAnswers consumes it.
     */
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Saved answers read in onCreate. They are used once, to seed rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    /**
     * Answer text keyed by row position. Because it is a LinkedHashMap, saving walks keys in the
     * order they were first answered, not in row order. Answering a row again replaces its text
     * without moving its place in that order.
     */
    private LinkedHashMap<Integer, String> rbValues;
    /**
     * Set only by the Next button. It lets onPause skip a second save after onClick has already
     * saved.
     */
    private boolean isFromNext = false;
    /**
     * Row index of the last Repair Needed click, read back in onActivityCreated. It stays 0 until
     * such a click happens.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // The saved answers must be loaded before prepareItemList, because that method loops over
        // them.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE117");
        prepareItemList("QUE117");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.inspection_tires_question_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        inspPmDotVehicleRecyclerView = view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The adapter gets the very list and map objects this fragment holds. prepareItemList
        // already ran in onCreate, so they hold the loaded questions and the seeded answers.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.VERTICAL, false);
        inspPmDotVehicleRecyclerView.setLayoutManager(linearLayoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView Unit = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        final TextView textView = (TextView) view.findViewById(R.id.tvInspPmDotLabel);
        Unit.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvRefPoLabel = (TextView) view.findViewById(R.id.tvRefPOValue);
        tvRefPoLabel.setText(Html.fromHtml("<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber()));
        textView.setText("Power Unit Preventive Maintenance");

        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        btnNext = view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
        // Page indicator depends on the tractor flag in TinyDB: "3/12" when it is set, "3/14"
        // otherwise.
        TextView tvPageNo = (TextView) view.findViewById(R.id.tvPageNo);
        if (Utility.getTinyDB().isUnitTyprTractor())
            tvPageNo.setText("8/12");
        else
            tvPageNo.setText("8/14");

    }

    private void prepareItemList(String queNum)
    {
        // clear() empties the list held at that moment, and the database result then replaces the
        // reference. The adapter is built later, in initView, so it receives the new list.
        inspectionItemList.clear();
        rbValues.clear();
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queNum);

        // Each saved row writes its answer under its stored position. If two rows share a
        // position, the later one overwrites the earlier.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int postion = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(postion, dbPmdotVehivleData.get(i).getAnswer());

        }
    }

    /**
     * The host is cast to BaseActivity, so it must be one. When the host's isRepairNeeded flag is
     * set, "Repair Needed" is stored at the remembered position. onItemClick never stores that
     * answer itself.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        if (baseActivity.isRepairNeeded) {
            //Reset to false
            baseActivity.isRepairNeeded = false;
            rbValues.put(position, "Repair Needed");
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared on every resume so that a later pause, not caused by Next, saves again.
        isFromNext = false;
        // baseActivity stays null until onActivityCreated has run. Until then the toolbar is not
        // wired.
        if (baseActivity != null)
            setupToolbar();
        // Rechecked on each resume, so a Repair Needed answer added in onActivityCreated can
        // enable Next.
        checkSelectedItemCount();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving by back, by the lock menu or by backgrounding still saves the current answers.
        if (isFromNext == false)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount()
    {
        // Next is enabled only when the answer count equals the question count and is above zero.
        // Example: 6 questions with 6 answers enables it; 5 answers disables it; 0 questions with
        // 0 answers stays disabled. Only the counts are compared, not which positions were
        // answered.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar()
    {
        baseActivity.tvTitle.setText(getString(R.string.Tires));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // This fragment becomes the listener for the host's back and lock buttons, so onClick
        // handles their ids as well as Next.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Set before saving and navigating, so the onPause that follows skips its own
                // save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionCouplingDevicesQuestionsGeneralFragment inspectionCouplingDevicesQuestionsGeneralFragment = new InspectionCouplingDevicesQuestionsGeneralFragment();
                // Next moves on to InspectionCouplingDevicesQuestionsGeneralFragment.
                baseActivity.setFragment(inspectionCouplingDevicesQuestionsGeneralFragment, true);
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
        }
    }


    private void prepareQuestionsStatusToSave()
    {
        questionAnswerList.clear();
        // Builds one record per answered position, walking map keys in insertion order. Each key
        // must be a valid index into inspectionItemList, since the question text and id are read
        // at that index.
        for (int i = 0; i < rbValues.size(); i++) {
            int postion = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(postion).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(postion));
            pmDotAllQuestionsAnswers.setPosition(postion);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(postion).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            pmDotAllQuestionsAnswers.setQueNum("QUE117");
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(4);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }


    private void saveQuestionAnswers()
    {
        // Deleting the group's stored rows first makes each save a replacement; otherwise every
        // pause would add duplicates. The inserts then run in one ActiveAndroid transaction and
        // are committed together.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE117");
        ActiveAndroid.beginTransaction();
        for (int j = 0; j < questionAnswerList.size(); j++) {
            questionAnswerList.get(j).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        // Re-reads the same group and logs it. The result is not used otherwise.
        final ArrayList<PmDotAllQuestionsAnswers> filteredData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE117");
        Log.e("List of items", String.valueOf(filteredData));
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // Pass and NA store their answer at once. Repair Needed opens the details screen with the
        // question's type and text and only remembers the position. That answer is added in
        // onActivityCreated once the host sets its flag.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment repairNeededDetailsFragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType", "2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                repairNeededDetailsFragment.setArguments(bundle);
                baseActivity.setFragment(repairNeededDetailsFragment, true);
                this.position = position;
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // A Repair Needed click leaves the map unchanged here, so Next keeps its previous state.
        checkSelectedItemCount();
    }
}
