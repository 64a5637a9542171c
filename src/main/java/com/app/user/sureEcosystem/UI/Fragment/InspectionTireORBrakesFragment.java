/*
 * Collects twenty text entries for the current work item on one screen of a power-unit inspection
 * flow, and keeps them in the database keyed by the work item id plus a fixed screen number. The
 * work item id is read in onCreate, the views are bound in onCreateView, and the saved record is
 * loaded in onActivityCreated. onResume then sets up the shared toolbar and refills the fields
 * from that record. onPause always writes the fields back. The Next button saves only after every
 * field passes isValid, and then opens InspectionTireBrakesContinueFragment.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotTireOrBreaksDataModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.InspectionNewQuestionsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One screen of the inspection sequence. It is both the view and the click handler for its own
 * Next button and for the host activity's back and lock toolbar buttons.
 */
public class InspectionTireORBrakesFragment extends BaseFragment {

    /**
     * Set in onActivityCreated and null before that, which is why onResume checks it before
     * touching the toolbar.
     */
    BaseActivity baseActivity;
    /**
     * Stored as the current screen tag on every resume and passed to the lock button's popup menu,
     * so it identifies this screen to the rest of the app.
     */
    public static final String CLASS_TAG = InspectionTireORBrakesFragment.class.getSimpleName();
    public static final String SELECTED_QUESTION = "selectedQuestion";
    public static final String SELECTED_ITEM = "selectedItem";
    /**
     * Sent with workItemID to every load, clear and save. Changing this number would stop the
     * screen from finding records saved under the old value.
     */
    public static final int SCREEN_TYPE = 4;

    public Button btnNext;
    public RecyclerView inspectionRecyclerView;
    public InspectionNewQuestionsAdapter inspectionNewQuestionsAdapter;
    public ArrayList<InspectionNewQuestionTable> inspectionItemList = new ArrayList<>();
    private ArrayList<PmDotAllQuestionsAnswers> questionAnswerList = new ArrayList<>();
    private LinkedHashMap<Integer, String> rbValues;
    private int position;

    private String workItemID;
    /**
     * Loaded once in onActivityCreated and replaced after every save, so a later onResume refills
     * the fields from the latest save rather than re-reading the database.
     */
    private PmDotTireOrBreaksDataModel pmDotTireOrBreaksDataModel;
    /**
     * Reset to false on every resume and set to true just before Next navigates away.
     */
    private boolean isFromNext = false;

    /**
     * The twenty inputs are saved, restored and validated in the same 1-to-20 order. A new field
     * has to be added to all three places and to the data model.
     */
    private EditText etFrontMin1brs, etFrontMin2brs, etFrontMin3brs, etFrontMin4brs, etFrontMin5brs, etFrontMin6brs, etFrontMin7brs,
            etFrontMin8brs, etFrontMin9brs, etFrontMin10brs, etFrontMin11brs, etFrontMin12brs, etFrontMin13brs, etFrontMin14brs,
            etFrontMin15brs, etFrontMin16brs, etFrontMin17brs, etFrontMin18brs, etFrontMin19brs,
            etFrontMin20brs;

    private TextView tvInspPmDotLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.rbValues = new LinkedHashMap<>();
        // Read only here, so every load and save made while this fragment exists uses the work
        // item that was current when it was created.
        this.workItemID = Utility.getTinyDB().getWorkItemId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.inspection_tire_brakes_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView textView = view.findViewById(R.id.tvInspPmDotTireUnit);
        // The unit number is looked up from the stored VIN, not held by this fragment.
        textView.setText("Unit# " + DBHelper.instance().getUnitNoForVin(Utility.getTinyDB().getVIN()));

        TextView tvEventId = view.findViewById(R.id.tvRefPOValue);
        // Html.fromHtml renders only the "PO#:" label in bold, ahead of the plain event number.
        tvEventId.setText(Html.fromHtml("<b>PO#: </b>"+Utility.getTinyDB().getCurrentEventNumber()));

        btnNext = view.findViewById(R.id.btnNextInspectionPMDOTTire);
        // The fragment itself is the listener, and onClick tells the buttons apart by view id.
        btnNext.setOnClickListener(this);
        etFrontMin1brs = view.findViewById(R.id.etFrontMin1brs);
        etFrontMin2brs = view.findViewById(R.id.etFrontMin2brs);
        etFrontMin3brs = view.findViewById(R.id.etFrontMin3brs);
        etFrontMin4brs = view.findViewById(R.id.etFrontMin4brs);
        etFrontMin5brs = view.findViewById(R.id.etFrontMin5brs);
        etFrontMin6brs = view.findViewById(R.id.etFrontMin6brs);
        etFrontMin7brs = view.findViewById(R.id.etFrontMin7brs);
        etFrontMin8brs = view.findViewById(R.id.etFrontMin8brs);
        etFrontMin9brs = view.findViewById(R.id.etFrontMin9brs);
        etFrontMin10brs = view.findViewById(R.id.etFrontMin10brs);
        etFrontMin11brs = view.findViewById(R.id.etFrontMin11brs);
        etFrontMin12brs = view.findViewById(R.id.etFrontMin12brs);
        etFrontMin13brs = view.findViewById(R.id.etFrontMin13brs);
        etFrontMin14brs = view.findViewById(R.id.etFrontMin14brs);
        etFrontMin15brs = view.findViewById(R.id.etFrontMin15brs);
        etFrontMin16brs = view.findViewById(R.id.etFrontMin16brs);
        etFrontMin17brs = view.findViewById(R.id.etFrontMin17brs);
        etFrontMin18brs = view.findViewById(R.id.etFrontMin18brs);
        etFrontMin19brs = view.findViewById(R.id.etFrontMin19brs);
        etFrontMin20brs = view.findViewById(R.id.etFrontMin20brs);

        tvInspPmDotLabel = view.findViewById(R.id.tvInspPmDotLabel);
        tvInspPmDotLabel.setText("Power Unit Preventive Maintenance");

        TextView tvPageNo = view.findViewById(R.id.tvPageNo);
        // The page counter depends on unit type: a unit for which isUnitTyprTractor is false shows
        // 6/14, and one for which it is true shows 6/12.
        if (!Utility.getTinyDB().isUnitTyprTractor()) {
            tvPageNo.setText("6/14");
        } else {
            tvPageNo.setText("6/12");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast needs the host to be a BaseActivity; any other host throws ClassCastException
        // here.
        this.baseActivity = (BaseActivity) getActivity();

        // This may come back null when nothing is stored yet. onResume fills the fields only when
        // it is non-null, so the inflated defaults stay in place.
        this.pmDotTireOrBreaksDataModel = DBHelper.instance().getTireOrBreaksData(workItemID, SCREEN_TYPE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tag is set on every resume, so returning to this screen from the back stack marks it
        // as current again.
        Utility.getTinyDB().setScreenTag(CLASS_TAG);
        isFromNext = false;

        if (null != baseActivity) {
            setupToolbar();
        }
        // By the time this runs, the model comes either from the onActivityCreated load or from
        // the save made in the last onPause. Text typed before a pause therefore comes back after
        // resume.
        if (pmDotTireOrBreaksDataModel != null) {
            setTireOrBreakData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The fields are saved on every pause, even when they are incomplete, because no
        // validation happens here.
        saveTireOrBreakData();
    }

    private void saveTireOrBreakData() {

        // Clearing first for the same work item and screen number makes the following save stand
        // in for the earlier record. This is why saving both on Next and on the pause that follows
        // leaves a single record.
        DBHelper.instance().clearTireOrBreakData(workItemID, SCREEN_TYPE);
        // A new model is built on each save instead of reusing the cached one, so no field from an
        // older record can carry over.
        PmDotTireOrBreaksDataModel pmDotTireOrBreaksDataModel = new PmDotTireOrBreaksDataModel();
        pmDotTireOrBreaksDataModel.setWorkItemId(workItemID);
        pmDotTireOrBreaksDataModel.setScreenType(SCREEN_TYPE);
        // The raw text is stored without trimming, and empty strings are allowed, so what is saved
        // is exactly what the user typed.
        pmDotTireOrBreaksDataModel.setEtFrontMin1brs(etFrontMin1brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin2brs(etFrontMin2brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin3brs(etFrontMin3brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin4brs(etFrontMin4brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin5brs(etFrontMin5brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin6brs(etFrontMin6brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin7brs(etFrontMin7brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin8brs(etFrontMin8brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin9brs(etFrontMin9brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin10brs(etFrontMin10brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin11brs(etFrontMin11brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin12brs(etFrontMin12brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin13brs(etFrontMin13brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin14brs(etFrontMin14brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin15brs(etFrontMin15brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin16brs(etFrontMin16brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin17brs(etFrontMin17brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin18brs(etFrontMin18brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin19brs(etFrontMin19brs.getText().toString());
        pmDotTireOrBreaksDataModel.setEtFrontMin20brs(etFrontMin20brs.getText().toString());
        pmDotTireOrBreaksDataModel.save();
        // Caching the saved copy keeps onResume in step with the database without another query.
        this.pmDotTireOrBreaksDataModel = pmDotTireOrBreaksDataModel;

    }

    private void setTireOrBreakData() {

        // Each field gets the matching getter's value in the same order the save writes them.
        etFrontMin1brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin1brs());
        etFrontMin2brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin2brs());
        etFrontMin3brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin3brs());
        etFrontMin4brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin4brs());
        etFrontMin5brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin5brs());
        etFrontMin6brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin6brs());
        etFrontMin7brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin7brs());
        etFrontMin8brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin8brs());
        etFrontMin9brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin9brs());
        etFrontMin10brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin10brs());
        etFrontMin11brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin11brs());
        etFrontMin12brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin12brs());
        etFrontMin13brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin13brs());
        etFrontMin14brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin14brs());
        etFrontMin15brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin15brs());
        etFrontMin16brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin16brs());
        etFrontMin17brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin17brs());
        etFrontMin18brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin18brs());
        etFrontMin19brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin19brs());
        etFrontMin20brs.setText(pmDotTireOrBreaksDataModel.getEtFrontMin20brs());

    }

    private void setupToolbar() {
        // The toolbar views belong to the host activity and are shared by all screens, so each
        // screen resets their text and visibility when it resumes.
        baseActivity.tvTitle.setText(getString(R.string.lbl_tire_brakes));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        // On this screen the pause button is hidden but still takes up its space, the lock button
        // is shown, and the event details block is removed from the layout.
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);

        // set click listeners
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        // setOnClickListener replaces any earlier listener, so the back and lock buttons are
        // handled by whichever fragment most recently ran setupToolbar.
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click before dispatch, whichever button was pressed.
        Utility.hideKeyboard(view, getActivity());
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvBtnBackButton:
                // Back is delegated to the activity. Leaving this way still triggers onPause,
                // which saves the fields.
                baseActivity.onBackPressed();
                break;
            case R.id.btnNextInspectionPMDOTTire:
                // Validation gates both the explicit save and the navigation. When it fails, the
                // toast from isValid is the only feedback and the screen stays put.
                if (isValid()) {

                    saveTireOrBreakData();
                    isFromNext = true;
                    InspectionTireBrakesContinueFragment inspectionTireBrakesContinueFragment = new InspectionTireBrakesContinueFragment();
                    baseActivity.setFragment(inspectionTireBrakesContinueFragment, true);
                }
                break;
            case R.id.toolbarBtnLock:
                // The popup menu is told which screen opened it through CLASS_TAG.
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in order from 1 to 20 and stops at the first one whose trimmed text is
     * empty, showing the same tire-pressure error message for every field. For example, if fields
     * 1 to 4 are filled and field 5 holds only "  ", trimming gives an empty string, so the toast
     * is shown, false is returned, and fields 6 to 20 are never checked. Whitespace-only input
     * fails here, but it would still be saved untrimmed by onPause.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(etFrontMin1brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin2brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin3brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin4brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin5brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin6brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin7brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin8brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin9brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin10brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin11brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin12brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin13brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin14brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin15brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        if (TextUtils.isEmpty(etFrontMin16brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin17brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin18brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin19brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }

        if (TextUtils.isEmpty(etFrontMin20brs.getText().toString().trim())) {
            Utility.showToast(getString(R.string.text_tire_pressure_error));
            return false;
        }
        // Reached only when all twenty fields hold at least one non-space character.
        return true;
    }

}
