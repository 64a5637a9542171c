/*
 * Shows one page of inspection questions, the group "QUE129", as a list where each row can be
 * answered NA, Pass or Repair Needed. Answers live in a map from row position to answer text.
 * onActivityCreated fills that map from answers saved for the current work item and screen type.
 * The map is written back to the database, deleting then inserting, when Next is pressed or when
 * the fragment pauses. Next is enabled only once every row has an answer. Repair Needed opens a
 * details screen and stores the row position, and when the activity's repair flag is set on
 * return, that row is marked "Repair Needed".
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

public class InspectionAbfGeneralInspectionFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT{

    /**
     * Used both as the screen type and as the inspection type number on saved rows, and as the
     * filter when loading and clearing them.
     */
    public static final int SCREEN_TYPE = 3;
    public static final String CLASS_TAG = InspectionAbfGeneralInspectionFragment.class.getSimpleName();
    /**
     * Bundle keys for the question type and question text passed to the repair details screen.
     */
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    /**
     * Set by Next, which saves before navigating, so the onPause that follows skips a second save;
     * onResume resets it.
     */
    private boolean isFromNext = false;
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    private String workItemID;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Row position to answer text; insertion order is kept, and the entry count is compared with
     * the question count to enable Next.
     */
    private LinkedHashMap<Integer, String > rbValues;
    private int position;
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    BaseActivity baseActivity;
    public Button btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();
        // The work item id is read once per fragment instance and keys every load, clear and save
        // below.
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_general_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(linearLayoutManager);

        // The unit number is looked up by the VIN stored in TinyDB.
        String trailerNo = DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN());
        TextView tvGeneralUnit = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);


        // Built as HTML so that Html.fromHtml renders the "PO#:" prefix in bold.
        String lblPONO = "<b>PO#: </b>" + Utility.getTinyDB().getCurrentEventNumber();
        TextView tvPONo = view.findViewById(R.id.tvRefPOValue);
        tvPONo.setText(Html.fromHtml(lblPONO));

        TextView tvPmDotLabel = (TextView) view.findViewById(R.id.tvInspPmDotLabel);

        tvGeneralUnit.setText("Unit# "+trailerNo);


        tvPmDotLabel.setText("Dry Van Trailer with Lift Gate - PM");

        btnNext = (Button) view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

    }

    /**
     * Replaces the question list with the database rows for quesNo and rebuilds the map from saved
     * answers; for example, saved answers at positions 0 and 2 give {0: "Pass", 2: "na"}.
     * dbPmdotVehivleData must be loaded before this is called.
     */
    private void prepareItemList(String quesNo) {

        inspectionItemList.clear();

        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(quesNo);

        rbValues.clear();
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int postion =  dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(postion,dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Saved answers are loaded before prepareItemList, which reads them, and the adapter is
        // built after, because prepareItemList replaces the list object.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE, "QUE129");
        prepareItemList("QUE129");
        setAdapter();
        // The flag is cleared so the repair mark is applied only once, to the position stored by
        // onItemClick (0 if none was stored).
        if (baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(Utility.getTinyDB().getInt("lastPosition",0),"Repair Needed");
        }
    }

    private void setAdapter() {
        // The adapter shares the same map, so restored answers and new selections stay in one
        // place.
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
        isFromNext = false;
        if (baseActivity != null){
            setupToolbar();
        }
        // Runs after every resume and after every row click.
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving by any route other than Next still saves the current answers.
        if (!isFromNext) {
            prepareQuestionsStatusToSave();
        }
    }


    public void checkSelectedItemCount() {

        // For example, 10 questions with 10 answered positions enable Next, while 9 do not; an
        // empty map keeps it disabled even when the list is empty too.
        if ((inspectionItemList.size() == rbValues.size()) && !rbValues.isEmpty()){
            btnNext.setEnabled(true);
        }
        else
        {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.lbl_general_inspection));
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

            case R.id.tvBtnBackButton:

                baseActivity.onBackPressed();
                break;

            case R.id.btnNextInspectionNewPMDOTVehicle:
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionBrakeSystemInspectionQuesFragment fragment = new InspectionBrakeSystemInspectionQuesFragment();
                baseActivity.setFragment(fragment,true);
                break;
            default:
        }

    }


    /**
     * Builds one row per map entry, taking question text and id from the list at the entry's
     * position, so every key must be a valid index into inspectionItemList.
     */
    private void prepareQuestionsStatusToSave() {

        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            int key = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers model = new PmDotAllQuestionsAnswers();
            model.setWorkItemId(workItemID);
            model.setQuestion(inspectionItemList.get(key).getQuestion());
            model.setAnswer(rbValues.get(key));
            model.setPosition(key);
            model.setQueId(inspectionItemList.get(key).getQueId());
            model.setScreenType(SCREEN_TYPE);
            model.setQueNum("QUE129");
            model.setInspectionTypeNumber(SCREEN_TYPE);

            questionAnswerList.add(model);
        }

        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Deleting this group's rows first leaves only the current answers; wrapping the inserts
        // in a transaction commits them together when endTransaction runs after
        // setTransactionSuccessful.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID, SCREEN_TYPE, "QUE129");

        ActiveAndroid.beginTransaction();

        for (int k = 0; k < questionAnswerList.size(); k++) {
            questionAnswerList.get(k).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();

        Log.e("List of items", DBHelper.instance().getQuestionAnswersForWorkItemIdAndType(workItemID, SCREEN_TYPE) + "");
    }

    /**
     * NA and Pass are recorded directly. Repair Needed records nothing here: it opens the details
     * screen, and the row is marked when the fragment is set up again with the repair flag set.
     */
    @Override
    public void onItemClick(int position, View view) {

        RepairNeededDetailsFragment fragment;
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.rbNA:
                rbValues.put(position, "na");
                break;

            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;

            case R.id.rbRepairNeeded:
                fragment = new RepairNeededDetailsFragment();
                bundle.putString("workItemType","2");
                bundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                bundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                bundle.putString("screenLabel","Dry Van Trailer with Lift Gate - PM");
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
                this.position = position;
                // Stored in TinyDB as well as in the field, because onActivityCreated reads
                // "lastPosition" from there when the repair mark is applied.
                Utility.getTinyDB().putInt("lastPosition", position);
                break;
        }

        // Updates Next for the new answer; after Repair Needed the count is unchanged because
        // nothing was recorded.
        checkSelectedItemCount();
    }

}
