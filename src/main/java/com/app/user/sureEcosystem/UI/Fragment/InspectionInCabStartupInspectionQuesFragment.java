/*
 * Shows the in-cab startup inspection checklist, group QUE112, with a page counter of 1 of 12 or 1
 * of 14, and stores its answers for the current work item. The saved answers, question list,
 * answer map and adapter are all rebuilt in onActivityCreated each time it runs, rather than once
 * in onCreate. Radio taps set Pass or na directly, Repair Needed opens the repair details screen
 * and is recorded on return, and text typed into a row through the adapter's edit callback becomes
 * that row's answer. Next is enabled once every row is answered, and answers replace the stored
 * ones on Next and on any other pause.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionInCabStartupInspectionQuesFragment extends BaseFragment implements InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT,InspectionNewQuestionsAdapter.OnEditListener {
    public static final String CLASS_TAG = InspectionInCabStartupInspectionQuesFragment.class.getSimpleName();
    public static final int SCREEN_TYPE = 3;
    public static final String SELECTED_ITEM = "selectedItem";
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public RecyclerView inspPmDotVehicleRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public Button btnNext;
    BaseActivity baseActivity;
    /**
     * Questions in display order; a row's index is its key in rbValues and the position saved with
     * its answer.
     */
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    /**
     * Answer per row position; rows filled by typing hold the text itself, and a missing key means
     * unanswered.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private String workItemID;
    /**
     * Saved answers for QUE112, read in onActivityCreated to seed rbValues.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<PmDotAllQuestionsAnswers>();
    /**
     * Set by Next so the pause from the fragment switch does not save twice; onResume clears it.
     */
    private boolean isFromNext = false;
    /**
     * Row that last opened the repair details screen, used when this screen comes back.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap();
        workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inspection_cab_startup_inspec_ques_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(final View view) {
        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(mLayoutManager);
        // Touching the list hides the keyboard and refreshes every row; returning false leaves the
        // touch to the list, so scrolling still works.
        inspPmDotVehicleRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v,getActivity());
                inspectionNewQuestionsAdapter.notifyDataSetChanged();
                return false;
            }
        });

        TextView tvUnitNo = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView tvLabel = (TextView) view.findViewById(R.id.tvInspPmDotLabel);
        tvUnitNo.setText("Unit# "+DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        TextView tvPoValue = (TextView) view.findViewById(R.id.tvRefPOValue);
        tvPoValue.setText(Html.fromHtml("<b>PO#: </b>"+Utility.getTinyDB().getCurrentEventNumber()));
        tvLabel.setText("Power Unit Preventive Maintenance");
        btnNext = (Button) view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);
        TextView tvPageNo = (TextView) view.findViewById(R.id.tvPageNo);
        // The counter reads 1/14 when TinyDB reports the unit is not a tractor and 1/12 when it
        // is.
        if(!Utility.getTinyDB().isUnitTyprTractor())
            tvPageNo.setText("1/14");
        else
            tvPageNo.setText("1/12");
    }

    private void setAdapter(){
        // A new adapter is made on each call from the freshly loaded list and map, with this
        // fragment taking both tap and edit callbacks.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList,rbValues);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.setOnEditListener(this);
        inspectionNewQuestionsAdapter.notifyDataSetChanged();
    }
    private void prepareItemList(String queType) {
        inspectionItemList.clear();
        rbValues.clear();
        // The field is replaced by the query result, so the old instance is only emptied, not
        // refilled.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(queType);
        // Each saved answer returns under its stored position; answers saved at positions 1 and 3
        // give rbValues keys 1 and 3.
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            int p = dbPmdotVehivleData.get(i).getPosition();
            String ansValue = dbPmdotVehivleData.get(i).getAnswer();
            rbValues.put(p, ansValue);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Loading here means the answers are reread from the database each time this runs, so what
        // was saved on the last pause is what is shown.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, 3,"QUE112");
        prepareItemList("QUE112");
        setAdapter();
        // Back from the repair details screen: mark the question that opened it
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        // Cleared on each resume so a later pause, such as leaving through Back, saves again.
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
        }
        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every way out except Next, which has already saved.
        if (!isFromNext)
            prepareQuestionsStatusToSave();
    }

    public void checkSelectedItemCount() {
        // Next is enabled only when answers and questions are equal in number and not zero: 12
        // answers for 12 questions enable it, 11 do not, and no questions keeps it disabled.
        if (inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.InCabStartupInspection));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        // While this screen is shown, back and lock clicks from the shared toolbar come to this
        // fragment's onClick.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextInspectionNewPMDOTVehicle:
                // Flagged before saving so the pause that follows the fragment switch skips a
                // repeat save.
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionOutsideVehicleQuesFragment preInspQueFragment = new InspectionOutsideVehicleQuesFragment();
                baseActivity.setFragment(preInspQueFragment, true);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();
        for (int i = 0; i < rbValues.size(); i++) {
            // Each key is a row position used as an index into inspectionItemList, so keys must
            // lie within the question list.
            int p = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmdotAns = new PmDotAllQuestionsAnswers();
            pmdotAns.setWorkItemId(workItemID);
            pmdotAns.setQuestion(inspectionItemList.get(p).getQuestion());
            pmdotAns.setAnswer(rbValues.get(p));
            pmdotAns.setPosition(p);
            pmdotAns.setQueId(inspectionItemList.get(p).getQueId());
            // Screen type 3 and group QUE112 match the clear and query calls in
            // saveQuestionAnswers; inspection type 4 is written with every row.
            pmdotAns.setScreenType(3);
            pmdotAns.setQueNum("QUE112");
            pmdotAns.setInspectionTypeNumber(4);
            questionAnswerList.add(pmdotAns);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers() {
        // Stored answers for this work item, screen type and group are deleted first, so the table
        // ends up matching the current map and dropped rows disappear.
        DBHelper.instance().clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,3,"QUE112");
        // The inserts run in one ActiveAndroid transaction so they are committed together.
        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // The saved rows are read back only to be logged.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, 3,"QUE112");
        Log.e("List of items", String.valueOf(list));
    }


    @Override
    public void onItemClick(int position, View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.rbPass:
                // Pass and na are stored at once; Repair Needed is stored only on return from the
                // repair screen.
                rbValues.put(position, "Pass");
                break;
            case R.id.rbRepairNeeded:
                RepairNeededDetailsFragment detailsFragment = new RepairNeededDetailsFragment();
                mBundle.putString("workItemType", "2");
                mBundle.putString(SELECTED_ITEM, inspectionItemList.get(position).getQuestionType());
                mBundle.putString(SELECTED_QUESTION, inspectionItemList.get(position).getQuestion());
                // The repair screen gets this question's type and text, the fixed screen label and
                // work item type "2".
                mBundle.putString("screenLabel", "Power Unit Preventive Maintenance");
                detailsFragment.setArguments(mBundle);
                baseActivity.setFragment(detailsFragment, true);
                // Remembered for onActivityCreated, which writes Repair Needed at this row on
                // return.
                this.position = position;
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
        }
        // Rechecked after each tap so Next follows the answer count.
        checkSelectedItemCount();
    }

    @Override
    public void onEdit(int position, String name) {
        // Non-empty text becomes the row's answer; empty text removes the entry, so the row counts
        // as unanswered and Next is disabled again.
        if(!name.isEmpty())
            rbValues.put(position,name);
        else
            rbValues.remove(position);
        // The question list is queried again for QUE112 before the answer count is rechecked.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion("QUE112");
        checkSelectedItemCount();
        // The typed text, empty or not, is also stored in TinyDB under CURRENT_MILEAGE.
        Utility.getTinyDB().setStringValue(AppConstants.CURRENT_MILEAGE,name);

    }
}
