/*
 * Shows the reefer start-up questions for the current work item, all stored under the single
 * question number "QUE124". Typed and selected answers are kept in a map from row index to answer,
 * and the adapter is handed that same map. onCreate loads the saved rows for that question number
 * into the map. Radio clicks arrive through onItemClick and typed text through onEdit; each of
 * these reloads the question list from the database and rechecks whether Next may be enabled. A
 * Repair Needed click opens the repair screen, and onActivityCreated writes that answer on return.
 * Answers replace the saved rows for the question number when Next moves on to the continue
 * screen, or in onPause when the screen is left another way.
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

public class InspectionReeferStartUpQuesFragment extends BaseFragment implements
        InspectionNewQuestionsAdapter.ItemClickListenerInspectionNewQuePMDOT, InspectionNewQuestionsAdapter.OnEditListener {

    //tag for the class, used during launching another view or fragment from another fragment
    public static final String CLASS_TAG = InspectionReeferStartUpQuesFragment.class.getSimpleName();

    //BaseActivity instance to access base activity elements like toolbar
    BaseActivity baseActivity;

    //pmdot recycler view
    public RecyclerView inspPmDotVehicleRecyclerView;

    //pmdot adapter
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;

    //questions shown in the recycler view
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();

    //Btn next
    public Button btnNext;

    //Hashmap to hold position and value of the selected recycler view item
    private LinkedHashMap<Integer, String> rbValues;

    //bundle keys passed to the repair needed screen
    public static final String SELECTED_ITEM = "selectedItem";

    public static final String SELECTED_QUESTION = "selectedQuestion";

    /**
     * Work item whose answers are loaded and saved; read once in onCreate.
     */
    private String workItemID;

    /**
     * Saved rows for this work item, SCREEN_TYPE and question number "QUE124", read in onCreate
     * and copied into rbValues by prepareItemList.
     */
    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotVehivleData;

    /**
     * Row index of the last Repair Needed click; onActivityCreated writes "Repair Needed" under
     * this index on return.
     */
    private int position;

    /**
     * Rows rebuilt from rbValues on every save; cleared first so that each save holds only the
     * current answers.
     */
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    /**
     * Shares its value with the PM/DOT vehicle screen, so rows of both screens sit under one
     * screen type and are told apart by question number and inspection type.
     */
    public static final int SCREEN_TYPE = 3;
    /**
     * Set by Next, which saves before leaving, so that onPause does not save again; onResume
     * resets it.
     */
    private boolean isFromNext =  false;

    public int INDEX_SIZE_ONE = 1;
    public String strQueAnswer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<Integer, String>();
        workItemID = Utility.getTinyDB().getWorkItemId();
        // Only rows with question number "QUE124" are loaded, so answers of other question groups
        // under the same screen type stay out of the map.
        dbPmdotVehivleData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getQuestionAnswersForWorkItemIdAndTypeAndQuesType(workItemID, SCREEN_TYPE,"QUE124");
        prepareItemList("QUE124");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_reefer_startup_questions, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inspPmDotVehicleRecyclerView = (RecyclerView) view.findViewById(R.id.inspection_pmdot_vehicle_recycler_view);
        // The adapter is built with the same map that onItemClick and onEdit write to, and that
        // map decides the enabled state of Next.
        inspectionNewQuestionsAdapter = new InspectionNewQuestionsAdapter(inspectionItemList, rbValues);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        inspPmDotVehicleRecyclerView.setLayoutManager(layoutManager);
        inspPmDotVehicleRecyclerView.setAdapter(inspectionNewQuestionsAdapter);

        TextView vehicleUnitNumber = (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        TextView inspPmDotLabel = (TextView) view.findViewById(R.id.tvInspPmDotLabel);
        vehicleUnitNumber.setText("Unit# "+DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));
        inspPmDotLabel.setText("Power Unit Preventive Maintenance");
        TextView tvRefPO=(TextView) view.findViewById(R.id.tvRefPOValue);
        // The "PO#: " label is bolded through HTML and followed by the current event number.
        tvRefPO.setText(Html.fromHtml("<b>"+ "PO#: " +"</b>"+Utility.getTinyDB().getCurrentEventNumber()));
        inspectionNewQuestionsAdapter.setOnItemClickListener(this);
        inspectionNewQuestionsAdapter.setOnEditListener(this);

        btnNext = (Button) view.findViewById(R.id.btnNextInspectionNewPMDOTVehicle);
        btnNext.setOnClickListener(this);

        inspectionNewQuestionsAdapter.notifyDataSetChanged();

        // Each touch on the list refreshes the rows and hides the keyboard; returning false leaves
        // the event to the RecyclerView, so scrolling and clicks still work.
        inspPmDotVehicleRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inspectionNewQuestionsAdapter.notifyDataSetChanged();
                Utility.hideKeyboard(view,getActivity());
                return false;
            }
        });

        TextView tvPageNo = (TextView) view.findViewById(R.id.tvPageNo);
        // The page counter depends only on the unit-type flag: "16/16" when isUnitTyprTractor is
        // false, "14/14" when it is true.
        if (!Utility.getTinyDB().isUnitTyprTractor())
            tvPageNo.setText("16/16");
        else
            tvPageNo.setText("14/14");
    }

    private void prepareItemList( String querNum) {
        inspectionItemList.clear();
        // The list is replaced by the questions for the given number; the saved positions copied
        // below are row indices into this list.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion(querNum);
        for (int i = 0; i < dbPmdotVehivleData.size(); i++) {
            // Example: a saved row with position 2 and answer "Pass" is put under key 2, so the
            // third question shows Pass again.
            int position = dbPmdotVehivleData.get(i).getPosition();
            rbValues.put(position, dbPmdotVehivleData.get(i).getAnswer());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The flag is reset as soon as it is read so a single repair result marks only the row
        // remembered by onItemClick, and marks it only once.
        if(baseActivity.isRepairNeeded){
            baseActivity.isRepairNeeded = false;
            rbValues.put(position,"Repair Needed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;
        if (baseActivity != null) {
            setupToolbar();
        }
        // The question list is reloaded on every resume so that the count compared in
        // checkSelectedItemCount, and the indices used when saving, come from the current database
        // question set.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion( "QUE124");

        checkSelectedItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isFromNext){
            // The list is reloaded before saving so that every key in rbValues is looked up
            // against the database questions for "QUE124".
            inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion( "QUE124");
            prepareQuestionsStatusToSave();
        }
    }

    public void checkSelectedItemCount() {
        //enable the next button only when all the questions are answered
        if ( inspectionItemList.size() == rbValues.size() && !rbValues.isEmpty()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.ReeferStartUpInspection));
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
        // The keyboard is hidden before any button is handled, so an open text field does not stay
        // over the next screen.
        Utility.hideKeyboard(view,getActivity());
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextInspectionNewPMDOTVehicle:
                isFromNext = true;
                prepareQuestionsStatusToSave();
                InspectionContinueFragment inspectionContinueFragment = new InspectionContinueFragment();
                // The continue screen receives work item type "4" and the ABF roll-for constant,
                // and both are set before the fragment is shown.
                bundle.putString("workItemType", String.valueOf(4));
                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
                inspectionContinueFragment.setArguments(bundle);
                baseActivity.setFragment(inspectionContinueFragment, true);
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            default:
                break;
        }
    }

    private void prepareQuestionsStatusToSave() {
        questionAnswerList.clear();

        for (int i = 0; i < rbValues.size(); i++) {
            // Keys follow the insertion order of the LinkedHashMap, and each key indexes
            // inspectionItemList, so each one must be a row of the question list.
            int intValue = (int) rbValues.keySet().toArray()[i];
            PmDotAllQuestionsAnswers pmDotAllQuestionsAnswers = new PmDotAllQuestionsAnswers();
            pmDotAllQuestionsAnswers.setWorkItemId(workItemID);
            pmDotAllQuestionsAnswers.setQuestion(inspectionItemList.get(intValue).getQuestion());
            pmDotAllQuestionsAnswers.setAnswer(rbValues.get(intValue));
            pmDotAllQuestionsAnswers.setPosition(intValue);
            pmDotAllQuestionsAnswers.setQueId(inspectionItemList.get(intValue).getQueId());
            pmDotAllQuestionsAnswers.setScreenType(SCREEN_TYPE);
            // Every row is tagged with the question number and inspection type 4, which is what
            // the load in onCreate and the clear in saveQuestionAnswers select on.
            pmDotAllQuestionsAnswers.setQueNum("QUE124");
            pmDotAllQuestionsAnswers.setInspectionTypeNumber(4);
            questionAnswerList.add(pmDotAllQuestionsAnswers);
        }
        saveQuestionAnswers();
    }

    private void saveQuestionAnswers()
    {
        DBHelper dbHelper = DBHelper.instance();

        // Only rows with this question number are removed before the new rows are saved, so rows
        // of other screens that share SCREEN_TYPE are left in place.
        dbHelper.clearQuestionAnswersForWorkItemIdAndTypeQuesType(workItemID,SCREEN_TYPE,"QUE124");

        ActiveAndroid.beginTransaction();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            questionAnswerList.get(i).save();
        }

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        // The read-back spans the whole screen type, not just this question number, and is used
        // only for logging.
        ArrayList<PmDotAllQuestionsAnswers> list = (ArrayList<PmDotAllQuestionsAnswers>) dbHelper.getQuestionAnswersForWorkItemIdAndType(workItemID,SCREEN_TYPE);
        Log.e("List of items", String.valueOf(list));
    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rbPass:
                rbValues.put(position, "Pass");
                break;
            case R.id.rbNA:
                rbValues.put(position, "na");
                break;
            // No answer is stored here; the repair screen is opened with the question's type and
            // text, and the row index is kept for onActivityCreated.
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
            default:
                break;
        }

        // The question list is reloaded after every click so that the size checked next matches
        // the database question set.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion( "QUE124");

        checkSelectedItemCount();
    }

    /**
     * Empty text is never stored. If a field is emptied after typing, the earlier value for that
     * position is removed from the map and no longer counts as answered.
     */
    @Override
    public void onEdit(int position, String text) {
        //store the typed answer for the position when it is not empty
        if (!text.isEmpty()) {
            rbValues.put(position, text);
        } else {
            rbValues.remove(position);
        }

        // The list is reloaded after each edit, as after clicks, so that checkSelectedItemCount
        // compares the map against the current question count.
        inspectionItemList = (ArrayList<InspectionNewQuestionTable>) DBHelper.instance().getInspectionNewQuestion( "QUE124");

        checkSelectedItemCount();
    }
}
