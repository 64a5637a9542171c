/*
 * Shows a form of twelve text fields, keeps their text for one work item, and moves on to the next
 * inspection screen once every field holds text. The work item id is read in onCreate, and
 * onActivityCreated uses it with SCREEN_TYPE to load a stored model. onResume copies that model
 * into the fields once, and saveTireOrBrakesCont writes the fields back on every pause and before
 * leaving through Next. onClick handles the Next button and also the back and lock buttons of the
 * host activity's toolbar, which setupToolbar wires to this fragment.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotTireOrBreaksContDataModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionTireBrakesContinueFragment extends BaseFragment {
    /**
     * Written as the screen tag on every resume and passed to the activity's popup menu, so the
     * activity can tell which screen is showing.
     */
    public static final String CLASS_TAG = InspectionTireBrakesContinueFragment.class.getSimpleName();
    BaseActivity baseActivity;


    private EditText etRearMin1c;
    private EditText etRearMin2c;
    private EditText etRearMin3c;
    private EditText etRearMin4c;
    private EditText etRearMin5c;
    private EditText etRearMin6c;

    private EditText etRearMin7c;
    private EditText etRearMin8c;
    private EditText etRearMin9c;
    private EditText etRearMin10c;
    private EditText etRearMin11c;
    private EditText etRearMin12c;

    private boolean isFromNext=false;

    private int position;


    public Button btnNext;
    private TextView tvInspPmDotLabel;
    private LinkedHashMap<Integer, String> rbValues;

    private ArrayList<PmDotAllQuestionsAnswers> dbPmdotTireData;
    /**
     * Model loaded in onActivityCreated and consumed by the first onResume. It stays null if the
     * database returns nothing, and then no field is prefilled.
     */
    private PmDotTireOrBreaksContDataModel pmDotTireOrBreaksContDataModel;

    public static final String  SELECTED_QUESTION="selectedQuestion";
    public static final String  SELECTED_ITEM="selectedItem";

    /**
     * Key that, together with workItemID, picks this screen's stored row in the load, clear and
     * save calls.
     */
    public static final int SCREEN_TYPE=4;

    /**
     * Read once per fragment instance. Every database call here uses this value, so it must be set
     * before onActivityCreated runs.
     */
    private String workItemID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rbValues = new LinkedHashMap<>();

        // onCreate runs before onActivityCreated, so the id is in place when the stored data is
        // loaded.
        workItemID=Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.inspection_tire_brakes_continue_fragment,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        TextView tvInspPmDotGeneralUnit= (TextView) view.findViewById(R.id.tvInspPmDotGeneralUnit);
        // The unit number is looked up by the VIN kept in TinyDB and shown with a "Unit# " prefix.
        String unitNo= DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN());
        tvInspPmDotGeneralUnit.setText("Unit# "+unitNo);

        TextView tvRefPOValue= (TextView) view.findViewById(R.id.tvRefPOValue);
        String po= Utility.getTinyDB().getCurrentEventNumber();
        // Html.fromHtml renders the "PO#: " label in bold, followed by the current event number.
        tvRefPOValue.setText(Html.fromHtml("<b>PO#: </b>" + po));

        btnNext= (Button) view.findViewById(R.id.btnNextInspectionPMDOTTireBreakCon);
        // The fragment is the click listener, so presses arrive in onClick and are told apart by
        // view id.
        btnNext.setOnClickListener(this);

        etRearMin1c = (EditText) view.findViewById(R.id.etRearMin1brc);
        etRearMin2c = (EditText) view.findViewById(R.id.etRearMin2brc);
        etRearMin3c = (EditText) view.findViewById(R.id.etRearMin3brc);
        etRearMin4c = (EditText) view.findViewById(R.id.etRearMin4brc);
        etRearMin5c = (EditText) view.findViewById(R.id.etRearMin5brc);
        etRearMin6c = (EditText) view.findViewById(R.id.etRearMin6brc);
        etRearMin7c= (EditText) view.findViewById(R.id.etRearMin7brc);
        etRearMin8c= (EditText) view.findViewById(R.id.etRearMin8brc);
        etRearMin9c= (EditText) view.findViewById(R.id.etRearMin9brc);
        etRearMin10c= (EditText) view.findViewById(R.id.etRearMin10brc);
        etRearMin11c= (EditText) view.findViewById(R.id.etRearMin11brc);
        etRearMin12c= (EditText) view.findViewById(R.id.etRearMin12brc);


        tvInspPmDotLabel = (TextView) view.findViewById(R.id.tvInspPmDotLabel);
        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");

        // The utility may return null, and then no input filter is set and the fields take any
        // text.
        InputFilter inputFilter=Utility.getInputFilterForTime(2,2);
        if (inputFilter!=null){
            etRearMin1c.setFilters(new InputFilter[]{inputFilter});
            etRearMin2c.setFilters(new InputFilter[]{inputFilter});
            etRearMin3c.setFilters(new InputFilter[]{inputFilter});
            etRearMin4c.setFilters(new InputFilter[]{inputFilter});
            etRearMin5c.setFilters(new InputFilter[]{inputFilter});
            etRearMin6c.setFilters(new InputFilter[]{inputFilter});
        }


        TextView tvPageNo= (TextView) view.findViewById(R.id.tvPageNo);

        // The page total depends on the unit type: "7/14" when the unit is not a tractor and
        // "7/12" when it is.
        if (!Utility.getTinyDB().isUnitTyprTractor()){
            tvPageNo.setText("7/14");
        }else {
            tvPageNo.setText("7/12");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before onResume, which only sets up the toolbar when this reference is
        // non-null.
        baseActivity = (BaseActivity) getActivity();
        pmDotTireOrBreaksContDataModel=DBHelper.instance().getTireOrBreaksContData(workItemID,SCREEN_TYPE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the current one every time it becomes visible.
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext=false;

        if (baseActivity!=null){
            setupToolbar();
        }

        // Restores the stored values once per loaded snapshot, then drops the snapshot so later
        // resumes keep what the user has typed.
        if (pmDotTireOrBreaksContDataModel!=null){
            setTireOrBreasksData();
            pmDotTireOrBreaksContDataModel=null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including when Next replaces this screen, so typed text is stored
        // even if validation never passed.
        saveTireOrBrakesCont();
    }

    /**
     * Builds a fresh model from the twelve fields and saves it under workItemID and SCREEN_TYPE.
     * The raw, untrimmed text is stored, so a field holding only spaces is saved as spaces.
     */
    private void saveTireOrBrakesCont() {

        // Clears the stored data for this work item and screen type first. A Next click followed
        // by the pause save therefore rebuilds the data twice from the same fields instead of
        // saving two separate models.
        DBHelper.instance().clearTireOrBreakContData(workItemID, SCREEN_TYPE);

        PmDotTireOrBreaksContDataModel pmDotTireOrBreakContModel=new PmDotTireOrBreaksContDataModel();

        pmDotTireOrBreakContModel.setWorkItemId(workItemID);
        pmDotTireOrBreakContModel.setScreenType(SCREEN_TYPE);
        pmDotTireOrBreakContModel.setEtFrontMin1brs(etRearMin1c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin2brs(etRearMin2c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin3brs(etRearMin3c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin4brs(etRearMin4c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin5brs(etRearMin5c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin6brs(etRearMin6c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin7brs(etRearMin7c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin8brs(etRearMin8c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin9brs(etRearMin9c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin10brs(etRearMin10c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin11brs(etRearMin11c.getText().toString());
        pmDotTireOrBreakContModel.setEtFrontMin12brs(etRearMin12c.getText().toString());

        // The model persists itself.
        pmDotTireOrBreakContModel.save();

    }

    /**
     * Copies the twelve stored strings back into the fields in the same order in which
     * saveTireOrBrakesCont read them. Field 1 maps to slot 1 and field 12 to slot 12, so the two
     * methods must stay in step.
     */
    private void setTireOrBreasksData() {
        etRearMin1c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin1brs());
        etRearMin2c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin2brs());
        etRearMin3c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin3brs());
        etRearMin4c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin4brs());
        etRearMin5c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin5brs());
        etRearMin6c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin6brs());
        etRearMin7c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin7brs());
        etRearMin8c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin8brs());
        etRearMin9c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin9brs());
        etRearMin10c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin10brs());
        etRearMin11c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin11brs());
        etRearMin12c.setText(pmDotTireOrBreaksContDataModel.getEtFrontMin12brs());
    }

    /**
     * Reconfigures the host activity's shared toolbar for this screen. The back and pause buttons
     * and the event-details layout are shared, so each screen has to set them again on resume.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.lbl_tire_brakes_cont));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        // Routing both toolbar buttons to this fragment is what lets the tvBtnBackButton and
        // toolbarBtnLock cases in onClick receive their clicks.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click before the view id is checked.
        Utility.hideKeyboard(v, getActivity());
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.btnNextInspectionPMDOTTireBreakCon:
                // Nothing is saved or opened unless all twelve fields hold text. On failure the
                // user stays here with the toast shown by isValid.
                if (isValid()) {
                    saveTireOrBrakesCont();
                    InspectionTiresQuesFragment inspectionTiresQuesFragment = new InspectionTiresQuesFragment();
                    // Saving happens before the switch, so the data is written before the next
                    // fragment replaces this one and triggers onPause.
                    baseActivity.setFragment(inspectionTiresQuesFragment, true);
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
     * Checks the fields in order from 1 to 12 and stops at the first one that is blank after
     * trimming, showing a single toast. For example, if field 3 holds "  " and field 5 is empty,
     * one toast is shown and false is returned without field 5 being checked.
     */
    public boolean isValid() {

        Boolean isValid = false;

        if (TextUtils.isEmpty(etRearMin1c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin2c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin3c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin4c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin5c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin6c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin7c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin8c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin9c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin10c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin11c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        if (TextUtils.isEmpty(etRearMin12c.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return isValid;
        }
        // Reached only when none of the twelve checks returned early.
        return true;
    }

}
