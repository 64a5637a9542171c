/*
 * Collects the sign-off for an inspection event: it shows the date, customer, technician and
 * current address, and lets the user draw a signature. Tapping complete turns the signature pad
 * into a Base64 string. If that string is non-empty, the fragment sends a save-inspection request
 * built from locally stored answers, plus extra measurement rows chosen by inspection type.
 * Replies come back through onSuccess, which chains save inspection, complete work item and get
 * work items, then clears local rows and navigates. onActivityCreated must register the fragment
 * as the REST client's callback before any call, and the Base64 string is kept in a field between
 * steps.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.ISignatureTouchDelegate;
import com.app.user.sureEcosystem.Model.CompleteWorkItemModel;
import com.app.user.sureEcosystem.Model.FindEventDetailsModel;
import com.app.user.sureEcosystem.Model.GetWorkItemsModel;
import com.app.user.sureEcosystem.Model.InspectionBrakeSystemDataModel;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotBreakThicknessDataModel;
import com.app.user.sureEcosystem.Model.PmDotTireAirPressureDataModel;
import com.app.user.sureEcosystem.Model.PmDotTireOrBreaksContDataModel;
import com.app.user.sureEcosystem.Model.PmDotTireOrBreaksDataModel;
import com.app.user.sureEcosystem.Model.SaveInspectionModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteMechanicalEventRequest;
import com.app.user.sureEcosystem.Request.CompleteTireEventRequest;
import com.app.user.sureEcosystem.Request.CompleteTowEventRequest;
import com.app.user.sureEcosystem.Request.CompleteYardCheckEventRequest;
import com.app.user.sureEcosystem.Request.RepairData;
import com.app.user.sureEcosystem.Request.SaveInspectionRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.widgets.SignatureView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, signature-pad touch delegate and API callback, so every
 * button, touch and server reply for this screen is handled by methods of this class.
 */
public class AbfEventSignOffFragment extends BaseFragment implements ISignatureTouchDelegate, IApiCallBack {
    /**
     * Public argument key names for callers building this fragment's arguments; initView itself
     * reads only the inspectionStatus, isUnitReadyToRoll and reasonNotReadyToRoll keys.
     */
    public static final String EVENT_NO = "eventNo";
    public static final String REF_PO = "ref_po";
    public static final String DATE_KEY = "date";

    /**
     * Container that hosts the signature view; it is also the view drawn into the signature
     * bitmap, so the bitmap takes its width and height.
     */
    private RelativeLayout layoutDrawSign;
    private SignatureView signatureView;
    /**
     * receiverSignatureBase64Data is set on each complete tap and read again later by onSuccess
     * when it sends the complete-work-item call, so it must survive between the two network steps.
     */
    private String eventNo, receiverSignatureBase64Data, currentLocationAddress;
    private Bitmap bitmap;
    private BaseActivity baseActivity;
    private EditText etGuestUserName;
    private FindEventDetailsModel findEventDetailsModel;
    private String currentUserId;
    private String typeOfRequest;
    private String strBgSyncRequestId;
    /**
     * The two readiness fields start empty but are overwritten from the arguments bundle when one
     * exists, possibly with null if a key is absent; both are forwarded unchanged to
     * completeWorkItem.
     */
    private String inspectionStatus, isUnitReadyToRoll="", reasonNotReadyToRoll="";
    private CompleteTowEventRequest completeTowEventRequest;
    /**
     * Rebuilt from scratch by createInspectionDataObject on each save, then filled by that method
     * and by addExtraFields; the save request holds this same list.
     */
    private List<RepairData> listInspectionData;
    private SaveInspectionRequest saveInspectionRequest;
    private CompleteTireEventRequest completeTireEventRequest;
    private CompleteMechanicalEventRequest completeMechanicalEventRequest;

    /**
     * Request code passed with the location permission request so a permission result can be
     * matched to this request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view hierarchy is built and wired here, while the activity reference and API
        // callback are set later in onActivityCreated; click handlers rely on both being in place.
        View view = inflater.inflate(R.layout.abf_event_sign_off_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Fills the static labels, decides between showing the technician name and a guest name field,
     * creates the signature pad and fills the location if permission is already held.
     */
    private void initView(View view) {

        Button btnAbfEventSignOffComplete = view.findViewById(R.id.btnAbfEventSignOffComplete);
        btnAbfEventSignOffComplete.setOnClickListener(this);
        // Arguments are optional; without them inspectionStatus stays null and the readiness
        // fields keep their empty-string defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            inspectionStatus = bundle.getString("inspectionStatus");
            isUnitReadyToRoll = bundle.getString("isUnitReadyToRoll");
            reasonNotReadyToRoll = bundle.getString("reasonNotReadyToRoll");
        }
        // This event number may be replaced in onActivityCreated when the activity was opened from
        // unit details.
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        // The numeric user id is turned into text, so an id of 0 becomes "0", which is the value
        // updateRequestObject tests for a non-logged-in user.
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());

        TextView tvDate = view.findViewById(R.id.tvDateValue);
        TextView tvCustomerName = view.findViewById(R.id.tvEventSignOffCustomerName);
        TextView tvTechnicianName = view.findViewById(R.id.tvTechnicianNameAbf);
        TextView tvTechnicianLocation = view.findViewById(R.id.tvTechnicianLocationAbf);

        etGuestUserName = view.findViewById(R.id.etGuestUserName);

        // The date label is only set when the utility returns a non-empty string; otherwise the
        // layout's own text stays.
        String abfDate = Utility.getCurrentDate();
        if (!TextUtils.isEmpty(abfDate)) {
            tvDate.setText(abfDate);
        }

        // With no event details model the logged-in technician's name is shown; with one, a guest
        // name field prefilled with "Guest User" is shown instead.
        if (findEventDetailsModel == null) {
            tvTechnicianName.setVisibility(View.VISIBLE);
            etGuestUserName.setVisibility(View.GONE);

            String customerName = Utility.getTinyDB().getCustomerName();
            if (!customerName.isEmpty()) {
                tvCustomerName.setText(customerName);
            }

            // The technician name comes from the local database and is applied only when
            // non-empty.
            String technicalName = DBHelper.instance().getLoggedInUserNameForEventId();
            if (!TextUtils.isEmpty(technicalName)) {
                tvTechnicianName.setText(technicalName);
            }

        } else {
            if (findEventDetailsModel != null) {
                tvTechnicianName.setVisibility(View.GONE);
                etGuestUserName.setVisibility(View.VISIBLE);

                findEventDetailsModel.getRefNumber();
                String customerName = findEventDetailsModel.getCustomerName();
                if (!customerName.isEmpty()) {
                    tvCustomerName.setText(customerName);
                }
                etGuestUserName.setText("Guest User");
            }

        }


        // The inspection status fills the format placeholder of the description string; a null
        // status is formatted as the text "null".
        String technicianDescription = String.format(getString(
                R.string.lbl_inspection_description), inspectionStatus);
        TextView tvTechnicalDescription = view.findViewById(R.id.tvTechnicalDescription);
        tvTechnicalDescription.setText(technicianDescription);

        //signature View
        layoutDrawSign = view.findViewById(R.id.paint_layout);
        // The fragment passes itself as the touch delegate, so touchStart and touchEnd below
        // receive the pad's touch events.
        signatureView = new SignatureView(getActivity(), null, this);
        layoutDrawSign.addView(signatureView);

        //signature view clear
        ((TextView) view.findViewById(R.id.tvClear)).setOnClickListener(this);

        // Any exception while reading permission or resolving the address is printed and ignored,
        // so the screen still opens without a location.
        try {
            // With permission granted the address is read at once; without it the system
            // permission request is shown, and the address is not read again in this method.
            if (isLocationPermissionGranted()) {
                currentLocationAddress = Utility.getcurrentAddress(getContext());
                if(currentLocationAddress!=null){
                    tvTechnicianLocation.setText(currentLocationAddress.toString());
                }
            } else {
                showPermissionDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests fine location through the host activity with this fragment's request code.
     */
    private void showPermissionDialog() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Below API level 23 permissions are granted at install time, so true is returned without a
     * runtime check.
     */
    private boolean isLocationPermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Runs after initView, so it is the first point where the host activity can be cast and stored
     * for the click and callback code.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is a BaseActivity; every later toolbar, dialog and REST call
        // goes through this reference.
        baseActivity = (BaseActivity) getActivity();
        // Routes all REST replies to this fragment's onSuccess and onFailure; replies to calls
        // made before this line are not delivered here.
        baseActivity.restClient.setiApiCallBack(this);

        //set event no here
        if (baseActivity.isFromUnitDetails) {
            // For events opened from unit details, this replaces the event number read in initView
            // with the unit-details event id.
            eventNo = Utility.getTinyDB().getEventIdForUnitDetailsEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before baseActivity is set, so the toolbar is configured only once
        // onActivityCreated has stored the activity.
        if (baseActivity != null) {
            setupToolbar();
        }

    }

    /**
     * Re-points the shared activity toolbar at this screen on every resume, including its click
     * listeners, because other fragments reuse the same toolbar views.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.service_complete_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        // The lock button is only made visible when the screen was not reached from find event;
        // otherwise its visibility is left as it was.
        if (!baseActivity.isFromFindEvent) {
            baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        }
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    /**
     * Asks the server for the remaining work items of the current event; the reply arrives as a
     * GetWorkItemsModel in onSuccess, which picks the next screen.
     */
    private void callGetWorkItemsApi() {
        // This local variable shadows the field and reads the current event number directly, so
        // the unit-details override from onActivityCreated does not apply to this call.
        String eventNo = Utility.getTinyDB().getCurrentEventNumber();
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        try {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            String vin = Utility.getTinyDB().getVIN();
            String customerId = DBHelper.instance().getCustomerIdForEventId(eventNo);
            // The progress dialog shown above is hidden in onSuccess or onFailure; an exception
            // thrown before this call returns is only printed.
            baseActivity.restClient.getWorkItems(eventNo, vin, userId, customerId,
                    Utility.getTinyDB().getEventType());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the toolbar back and lock buttons as well as the clear and complete buttons, all
     * registered with this fragment as the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.tvClear:
                signatureView.clear();
                break;

            case R.id.btnAbfEventSignOffComplete:
                // The bitmap is captured again on every tap, so it matches what is on the pad.
                // With nothing drawn, bitmap stays null.
                bitmap = null;
                if (signatureView != null && signatureView.isViewDraw()) {
                    bitmap = getSignatureBitMap(layoutDrawSign,
                            layoutDrawSign.getWidth(), layoutDrawSign.getHeight());
                }

                // The result depends on Utility.convertToBase64String, which here also receives
                // null when nothing was drawn; isValid treats a null or empty result as a missing
                // signature.
                receiverSignatureBase64Data = Utility.convertToBase64String(bitmap);
                Logger.log(CLASS_TAG, "" + receiverSignatureBase64Data);
                // The save-inspection call is made only when a signature string exists; otherwise
                // isValid shows a toast and nothing is sent.
                if (isValid()) {
                    callSaveInspectionApi();
                }
                break;
        }
    }

    /**
     * First network step of completion; its reply is handled by the SaveInspectionModel branch of
     * onSuccess.
     */
    private void callSaveInspectionApi() {
        SaveInspectionRequest saveInspectionRequest = createRequestObject();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.saveInspection(saveInspectionRequest);
    }

    /**
     * Builds the save request from values held in TinyDB; the inspection type number and work item
     * id read here also select which stored answers go into the list.
     */
    private SaveInspectionRequest createRequestObject() {
        int inspectionType = Utility.getTinyDB().getInspectionTypeNumber();
        String workItemId = Utility.getTinyDB().getWorkItemId();

        // Must run before setInspectionData below, because it replaces listInspectionData with a
        // newly filled list.
        createInspectionDataObject(workItemId, inspectionType);
        saveInspectionRequest = new SaveInspectionRequest();
        saveInspectionRequest.setApiKey("YOUR_API_KEY");
        saveInspectionRequest.setAppLocalDate(Utility.getCurrentDateAndTime());
        saveInspectionRequest.setUnitNo(Utility.getTinyDB().getUnitNo());
        saveInspectionRequest.setVIN(Utility.getTinyDB().getVIN());
        // The inspection type is sent as text, for example the number 3 becomes "3".
        saveInspectionRequest.setInspectionType(String.valueOf(Utility.getTinyDB().getInspectionTypeNumber()));
        saveInspectionRequest.setWorkItemId(Utility.getTinyDB().getWorkItemId());
        saveInspectionRequest.setEventNo(Utility.getTinyDB().getCurrentEventNumber());
        saveInspectionRequest.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
        saveInspectionRequest.setInspectionData(listInspectionData);
        return saveInspectionRequest;
    }

    /**
     * Copies each stored question and answer into listInspectionData in stored order. For some
     * types, after a matching question it appends measurement rows, so those rows follow directly
     * after the question they belong to.
     */
    private void createInspectionDataObject(String workItemId, int inspectionType) {
        listInspectionData = new ArrayList<>();
        // The cast needs the database helper to return an ArrayList; an empty list leaves
        // listInspectionData empty.
        ArrayList<PmDotAllQuestionsAnswers> listData = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getAllQuestionAnswersForWorkItemIdForAbf(workItemId, inspectionType);
        for (int i = 0; i < listData.size(); i++) {
            String question = listData.get(i).getQuestion();
            String answer = listData.get(i).getAnswer();
            RepairData repairData = new RepairData(question, answer);

            // Branches on the numeric type for each answer; a type other than 1 to 5 adds nothing,
            // so the request is sent with an empty list.
            if (inspectionType == 5) {
                Logger.log(CLASS_TAG, "Dolly " + i);
                // The question must match exactly apart from letter case; this text has no space
                // before "(if applicable)", unlike the matching text in the type 3 and type 2
                // branches.
                if (question.equalsIgnoreCase("Check Tire Inflation System(if applicable)")) {
                    listInspectionData.add(repairData);
                    // Tire pressure rows for this branch are read with type argument 3.
                    getValuesofTiresOrBrakes(workItemId, 3);
                    Logger.log(CLASS_TAG, "Check Tire Inflation System(if applicable)" + " found");
                } else if (question.equalsIgnoreCase("Check Air Tanks and drain water")) {
                    listInspectionData.add(repairData);
                    getValuesofBrakeSystemInspection(workItemId, 3);
                    Logger.log(CLASS_TAG, "Check Air Tanks and drain water" + " found");
                } else {
                    listInspectionData.add(repairData);

                }
            } else if (inspectionType == 3) {
                if (question.equalsIgnoreCase("Check Air Tanks and drain water")) {
                    listInspectionData.add(repairData);
                    getValuesofBrakeSystemInspection(workItemId, 3);
                } else if (question.equalsIgnoreCase("Check Tire Inflation System (if applicable)")) {
                    listInspectionData.add(repairData);
                    getValuesofTiresOrBrakes(workItemId, 4);
                } else {
                    listInspectionData.add(repairData);

                }
            } else if (inspectionType == 4) {
                // For type 4 the extra rows are attached to this question: first the twenty
                // tread-depth and PSI rows, then the twelve push-rod and lining rows.
                if (question.equalsIgnoreCase("CLEAN Battery Terminals")) {
                    listInspectionData.add(repairData);
                    getTreadDepth(workItemId);
                    getValuesForTireBrakesCont(workItemId);
                } else {
                    listInspectionData.add(repairData);

                }
            } else if (inspectionType == 2) {
                // Type 2 uses the PmDot brake and tire tables instead of the tables used by types
                // 3 and 5.
                if (question.equalsIgnoreCase("Check Air Tanks and drain water")) {
                    listInspectionData.add(repairData);
                    getValuesForBrakePmDot(workItemId);
                } else if (question.equalsIgnoreCase("Check Tire Inflation System (if applicable)")) {
                    listInspectionData.add(repairData);
                    getValuesForTirePressuePmDot(workItemId);
                } else {
                    listInspectionData.add(repairData);

                }
            } else if (inspectionType == 1) {
                // Type 1 sends only the stored questions and answers, with no extra measurement
                // rows.
                listInspectionData.add(repairData);
            }
        }

    }

    /**
     * Appends sixteen rows pairing tread depth and PSI for each of the eight tire positions, read
     * from the tire air pressure table with type argument 4.
     */
    private void getValuesForTirePressuePmDot(String workItemId) {
        PmDotTireAirPressureDataModel modelTireFrontMin1 = DBHelper.instance().getTireAirPressureData(workItemId, 4);

        addExtraFields("RFO-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontMin1());
        addExtraFields("RFO-Tire PSI", modelTireFrontMin1.getTireFrontMin2());
        addExtraFields("RFI-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontMax1());
        addExtraFields("RFI-Tire PSI", modelTireFrontMin1.getTireFrontMax2());
        addExtraFields("LFI-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontLow1());
        addExtraFields("LFI-Tire PSI", modelTireFrontMin1.getTireFrontLow2());
        addExtraFields("LFO-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontHigh1());
        addExtraFields("LFO-Tire PSI", modelTireFrontMin1.getTireFrontHigh2());
        addExtraFields("RRO-Tread Depth in 32nds", modelTireFrontMin1.getTireRearMin1());
        addExtraFields("RRO-Tire PSI", modelTireFrontMin1.getTireRearMin2());
        addExtraFields("RRI-Tread Depth in 32nds", modelTireFrontMin1.getTireRearMax1());
        addExtraFields("RRI-Tire PSI", modelTireFrontMin1.getTireRearMax2());
        addExtraFields("LRI-Tread Depth in 32nds", modelTireFrontMin1.getTireRearLow1());
        addExtraFields("LRI-Tire PSI", modelTireFrontMin1.getTireRearLow2());
        addExtraFields("LRO-Tread Depth in 32nds", modelTireFrontMin1.getTireRearHigh1());
        addExtraFields("LRO-Tire PSI", modelTireFrontMin1.getTireRearHigh2());
    }

    /**
     * Appends four brake-lining rows followed by four push-rod travel rows, all read with type
     * argument 2.
     */
    private void getValuesForBrakePmDot(String workItemId) {

        PmDotBreakThicknessDataModel model = DBHelper.instance().getBreakThicknessData(workItemId, 2);

        addExtraFields("RF-Brake Lining thickness in 16th", model.getBrakeFrontMin());
        addExtraFields("LF-Brake Lining thickness in 16th", model.getBrakeFrontMax());
        addExtraFields("RR-Brake Lining thickness in 16th", model.getBrakeRearMin());
        addExtraFields("LR-Brake Lining thickness in 16th", model.getBrakeRearMax());
        addExtraFields("RF-Slack Adjuster Push Rod travel in inches", model.getSlackFrontMin());
        addExtraFields("LF-Slack Adjuster Push Rod travel in inches", model.getSlackFrontMax());
        addExtraFields("RR-Slack Adjuster Push Rod travel in inches", model.getSlackRearMin());
        addExtraFields("LR-Slack Adjuster Push Rod travel in inches", model.getSlackRearMax());

    }


    /**
     * Appends six push-rod travel rows and six brake lining rows; nothing is added when no stored
     * row is found.
     */
    private void getValuesForTireBrakesCont(String workItemId) {
        PmDotTireOrBreaksContDataModel model = DBHelper.instance().getTireOrBreaksContData(workItemId, 4);

        // A null model means no stored values for this work item, and the question row is then
        // sent without extra rows.
        if (model != null) {
            addExtraFields("Push Rod Travel R Steer", model.getEtFrontMin1brs());
            addExtraFields("Push Rod Travel L Steer", model.getEtFrontMin4brs());
            addExtraFields("Push Rod Travel RF Axle", model.getEtFrontMin2brs());
            addExtraFields(" Push Rod Travel LF Axle", model.getEtFrontMin5brs());
            addExtraFields("Push Rod Travel RR Axle", model.getEtFrontMin3brs());
            addExtraFields("Push Rod Travel LR Axle", model.getEtFrontMin6brs());
            addExtraFields("Brake Linning R Steer", model.getEtFrontMin7brs());
            addExtraFields("Brake Linning L Steer", model.getEtFrontMin10brs());
            addExtraFields("Brake Linning RF Axle", model.getEtFrontMin8brs());
            addExtraFields("Brake Linning LF Axle", model.getEtFrontMin11brs());
            addExtraFields("Brake Linning RR Axle", model.getEtFrontMin9brs());
            addExtraFields("Brake Linning LR Axle", model.getEtFrontMin12brs());
        }

    }

    /**
     * Appends twenty alternating tread depth and PSI rows, one pair for each of ten tire
     * positions; some labels carry leading or trailing spaces, which are sent as they are.
     */
    private void getTreadDepth(String workItemId) {
        PmDotTireOrBreaksDataModel model = DBHelper.instance().getTireOrBreaksData(workItemId, 4);

        if (model != null) {
            addExtraFields("Tread Depth RF", model.getEtFrontMin1brs());
            addExtraFields("PSI - RF", model.getEtFrontMin2brs());
            addExtraFields("Tread Depth LF", model.getEtFrontMin3brs());
            addExtraFields("PSI - LF", model.getEtFrontMin4brs());
            addExtraFields("Tread Depth RFO", model.getEtFrontMin5brs());
            addExtraFields("PSI - RFO", model.getEtFrontMin6brs());
            addExtraFields("Tread Depth RFI", model.getEtFrontMin7brs());
            addExtraFields("PSI - RFI", model.getEtFrontMin8brs());
            addExtraFields("Tread Depth LFI", model.getEtFrontMin9brs());
            addExtraFields("PSI - LFI", model.getEtFrontMin10brs());
            addExtraFields("Tread Depth LFO", model.getEtFrontMin11brs());
            addExtraFields("PSI - LFO", model.getEtFrontMin12brs());
            addExtraFields("Tread Depth RRO", model.getEtFrontMin13brs());
            addExtraFields("PSI - RRO", model.getEtFrontMin14brs());
            addExtraFields(" Tread Depth RRI ", model.getEtFrontMin15brs());
            addExtraFields("PSI - RRI", model.getEtFrontMin16brs());
            addExtraFields("Tread Depth LRI", model.getEtFrontMin17brs());
            addExtraFields("PSI - LRI", model.getEtFrontMin18brs());
            addExtraFields(" Tread Depth LRO", model.getEtFrontMin19brs());
            addExtraFields("PSI - LRO", model.getEtFrontMin20brs());
        }
    }

    /**
     * Reads the same tire table as getTreadDepth but labels only the first sixteen values, in a
     * different position order.
     */
    private void getTreadDepth16Values(String workItemId) {
        PmDotTireOrBreaksDataModel model = DBHelper.instance().getTireOrBreaksData(workItemId, 4);

        if (model != null) {
            addExtraFields("RFO-Tread Depth in 32nds", model.getEtFrontMin1brs());
            addExtraFields("RFO-Tire PSI", model.getEtFrontMin2brs());
            addExtraFields("LFI-Tread Depth in 32nds", model.getEtFrontMin3brs());
            addExtraFields("LFI-Tire PSI", model.getEtFrontMin4brs());
            addExtraFields("RFI-Tread Depth in 32nds", model.getEtFrontMin5brs());
            addExtraFields("RFI-Tire PSI", model.getEtFrontMin6brs());
            addExtraFields("LFO-Tread Depth in 32nds", model.getEtFrontMin7brs());
            addExtraFields("LFO-Tire PSI", model.getEtFrontMin8brs());
            addExtraFields("RRO-Tread Depth in 32nds", model.getEtFrontMin9brs());
            addExtraFields("RRO-Tire PSI", model.getEtFrontMin10brs());
            addExtraFields("LRI-Tread Depth in 32nds", model.getEtFrontMin11brs());
            addExtraFields("LRI-Tire PSI", model.getEtFrontMin12brs());
            addExtraFields("RRI-Tread Depth in 32nds", model.getEtFrontMin13brs());
            addExtraFields("RRI-Tire PSI", model.getEtFrontMin14brs());
            addExtraFields("LRO-Tread Depth in 32nds", model.getEtFrontMin15brs());
            addExtraFields("LRO-Tire PSI", model.getEtFrontMin16brs());
        }
    }

    /**
     * Same sixteen tire rows as getValuesForTirePressuePmDot, but the type argument is supplied by
     * the caller and nothing is added when no stored row exists.
     */
    private void getValuesofTiresOrBrakes(String workItemId, int inspectionType) {
        PmDotTireAirPressureDataModel modelTireFrontMin1 = DBHelper.instance().getTireAirPressureData(workItemId, inspectionType);
        if (modelTireFrontMin1 != null) {
            addExtraFields("RFO-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontMin1());
            addExtraFields("RFO-Tire PSI", modelTireFrontMin1.getTireFrontMin2());
            addExtraFields("RFI-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontMax1());
            addExtraFields("RFI-Tire PSI", modelTireFrontMin1.getTireFrontMax2());
            addExtraFields("LFI-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontLow1());
            addExtraFields("LFI-Tire PSI", modelTireFrontMin1.getTireFrontLow2());
            addExtraFields("LFO-Tread Depth in 32nds", modelTireFrontMin1.getTireFrontHigh1());
            addExtraFields("LFO-Tire PSI", modelTireFrontMin1.getTireFrontHigh2());
            addExtraFields("RRO-Tread Depth in 32nds", modelTireFrontMin1.getTireRearMin1());
            addExtraFields("RRO-Tire PSI", modelTireFrontMin1.getTireRearMin2());
            addExtraFields("RRI-Tread Depth in 32nds", modelTireFrontMin1.getTireRearMax1());
            addExtraFields("RRI-Tire PSI", modelTireFrontMin1.getTireRearMax2());
            addExtraFields("LRI-Tread Depth in 32nds", modelTireFrontMin1.getTireRearLow1());
            addExtraFields("LRI-Tire PSI", modelTireFrontMin1.getTireRearLow2());
            addExtraFields("LRO-Tread Depth in 32nds", modelTireFrontMin1.getTireRearHigh1());
            addExtraFields("LRO-Tire PSI", modelTireFrontMin1.getTireRearHigh2());
        }
    }

    /**
     * Appends the eight brake-lining and push-rod rows from the brake system inspection table for
     * the given type.
     */
    private void getValuesofBrakeSystemInspection(String workItemId, int inspectionType) {

        InspectionBrakeSystemDataModel modelTireBrakelining = DBHelper.instance().getBrakeSystemInspectionData(workItemId, inspectionType);

        addExtraFields("RF-Brake Lining thickness in 16th", modelTireBrakelining.getEdtEdtfront1());
        addExtraFields("LF-Brake Lining thickness in 16th", modelTireBrakelining.getEdtEdtfront2());
        addExtraFields("RR-Brake Lining thickness in 16th", modelTireBrakelining.getEdtEdtRear1());
        addExtraFields("LR-Brake Lining thickness in 16th", modelTireBrakelining.getEdtEdtRear2());
        addExtraFields("RF-Slack Adjuster Push Rod travel in inches", modelTireBrakelining.getEdtEdtSlackfront1());
        addExtraFields("LF-Slack Adjuster Push Rod travel in inches", modelTireBrakelining.getEdtEdtSlackfront2());
        addExtraFields("RR-Slack Adjuster Push Rod travel in inches", modelTireBrakelining.getEdtEdtSlackRear1());
        addExtraFields("LR-Slack Adjuster Push Rod travel in inches", modelTireBrakelining.getEdtEdtSlackRear2());
    }

    /**
     * Reads the same table and writes the same eight rows as getValuesForBrakePmDot.
     */
    private void getValuesOfBrakeLining(String workItemId) {

        PmDotBreakThicknessDataModel model = DBHelper.instance().getBreakThicknessData(workItemId, 2);
        addExtraFields("RF-Brake Lining thickness in 16th", model.getBrakeFrontMin());
        addExtraFields("LF-Brake Lining thickness in 16th", model.getBrakeFrontMax());
        addExtraFields("RR-Brake Lining thickness in 16th", model.getBrakeRearMin());
        addExtraFields("LR-Brake Lining thickness in 16th", model.getBrakeRearMax());
        addExtraFields("RF-Slack Adjuster Push Rod travel in inches", model.getSlackFrontMin());
        addExtraFields("LF-Slack Adjuster Push Rod travel in inches", model.getSlackFrontMax());
        addExtraFields("RR-Slack Adjuster Push Rod travel in inches", model.getSlackRearMin());
        addExtraFields("LR-Slack Adjuster Push Rod travel in inches", model.getSlackRearMax());
    }


    /**
     * Appends one row to listInspectionData, so it relies on createInspectionDataObject having
     * created the list first.
     */
    public void addExtraFields(String question, String answer) {
        RepairData repairData = new RepairData(question, answer);
        listInspectionData.add(repairData);
    }


    /**
     * Fills the tow completion request with the signature and flags, then sends it;
     * completeTowEventRequest must already have been created before this is called.
     */
    private void updateRequestObject() {
        completeTowEventRequest.setSignatureBase64(receiverSignatureBase64Data);
        completeTowEventRequest.setImageType("jpeg");
        completeTowEventRequest.setAppId(2);

        // A user id of 0 is shown as "0" and marks the request as non-logged-in (1); any other id,
        // such as 42, gives 0.
        if (currentUserId.equals("0")) {
            completeTowEventRequest.setNonLoggedIn(1);
        } else {
            completeTowEventRequest.setNonLoggedIn(0);
        }
        callCompleteTow();

    }

    /**
     * Builds a yard-check completion request from the field event number, the current user id and
     * the latitude and longitude stored in TinyDB.
     */
    private CompleteYardCheckEventRequest createYardCheckRequestObject() {

        CompleteYardCheckEventRequest completeYardCheckEventRequest = new CompleteYardCheckEventRequest();
        completeYardCheckEventRequest.setEventNo(eventNo);
        completeYardCheckEventRequest.setUserId(String.valueOf(currentUserId));
        completeYardCheckEventRequest.setApiKey("YOUR_API_KEY");
        completeYardCheckEventRequest.setGeoCode(Utility.getTinyDB().getLatLong());

        return completeYardCheckEventRequest;
    }

    /**
     * Sends the yard-check completion after showing the progress dialog, which onSuccess or
     * onFailure hides.
     */
    private void callYardCheckCompleteApi() {

        CompleteYardCheckEventRequest completeYardCheckEventRequest;
        completeYardCheckEventRequest = createYardCheckRequestObject();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeYardCheckEvent(completeYardCheckEventRequest);
    }

    /**
     * Sends the tow completion request that updateRequestObject prepared.
     */
    private void callCompleteTow() {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeTowEvent(completeTowEventRequest);
    }


    /**
     * Draws the given view into a new bitmap of the given size, saves a JPEG copy in a private app
     * directory and returns the bitmap, which is then converted to Base64.
     */
    private Bitmap getSignatureBitMap(View view, int width, int height) {
        // RGB_565 keeps no alpha channel and uses two bytes per pixel; createBitmap needs a width
        // and height above zero, so the pad must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        try {
            // Output the file
            ContextWrapper cw = new ContextWrapper(getActivity().getApplicationContext());
            // getDir creates the named private directory if it does not exist yet.
            File directory = cw.getDir(getResources().getString(R.string.signature_directory), Context.MODE_PRIVATE);
            String toDaysDate = Utility.getToDaysDate();
            String curTime = Utility.getCurrentTime();
            // The name is built from the date and time strings, so two captures with the same
            // strings write to the same file and the later one replaces the earlier.
            String imageFileName = toDaysDate + "_" + curTime + ".jpeg";
            File file = new File(directory, imageFileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The JPEG is written at quality 90 only to the file; the returned bitmap is
            // unchanged, and a write error is logged without affecting the return value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
        return bitmap;
    }

    /**
     * Complete Work Item
     *
     * @param signatureImageBase64String
     * @param imageType
     */
    private void callCompleteWorkItem(String signatureImageBase64String, String imageType) {
        // Second network step. The unit number is looked up in the local database from the stored
        // VIN, and the work item id and user id come from TinyDB.
        String strVin = Utility.getTinyDB().getVIN();
        String strUnitNo = DBHelper.instance().getUnitNoForVin(strVin);
        String strWorkItemId = Utility.getTinyDB().getWorkItemId();
        // The pass flag is sent as the text "True" or "False".
        String strPassStatus = "False";
        // The status is compared ignoring case, so "has passed" gives "True" and any other status,
        // such as "HAS FAILED", keeps "False"; a null status throws here.
        if (inspectionStatus.equalsIgnoreCase("HAS PASSED")) {
            strPassStatus = "True";
        }

        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeWorkItem(strUnitNo, strVin, strWorkItemId, signatureImageBase64String,
                imageType, String.valueOf(Utility.getTinyDB().getUserId()),
                strPassStatus, isUnitReadyToRoll,reasonNotReadyToRoll);
    }


    /**
     * Touch events from the signature pad need no handling here; the pad records its own drawing.
     */
    @Override
    public void touchStart(MotionEvent event) {

    }

    @Override
    public void touchEnd(MotionEvent event) {

    }

    /**
     * Every REST reply for this screen lands here, and the reply's type selects the step: save
     * inspection leads to complete work item, which leads to get work items, which leads to
     * navigation.
     */
    @Override
    public void onSuccess(Object object) {
        // The dialog is hidden first so it is closed on every reply, including replies that only
        // show an error.
        baseActivity.hideProgressDialog();
        if (object instanceof SaveInspectionModel) {
            SaveInspectionModel saveInspectionModel = (SaveInspectionModel) object;
            // A step counts as successful only when the result flag is true and the error message
            // is empty; anything else stops the chain.
            if (saveInspectionModel.getResult() && TextUtils.isEmpty(saveInspectionModel.getErrorMessage())) {
                callCompleteWorkItem(receiverSignatureBase64Data, "jpeg");
            } else {
                // An offline status code gets the activity's offline popup; other errors are shown
                // as a toast.
                if (saveInspectionModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(saveInspectionModel.getErrorMessage());
                } else {
                    Utility.showToast(saveInspectionModel.getErrorMessage());
                }
            }
        }

        if (object instanceof CompleteWorkItemModel) {

            CompleteWorkItemModel completeWorkItemModel = (CompleteWorkItemModel) object;
            // After the work item is completed on the server, the local rows kept for it are
            // removed before the remaining work items are requested.
            if (completeWorkItemModel.getResult() && TextUtils.isEmpty(completeWorkItemModel.getErrorMessage())) {
                baseActivity.isRepairNeeded = false;

                // Each delete is keyed by the work item id currently in TinyDB, the same id sent
                // with the completion request.
                DBHelper.instance().deleteBreakThicknessData(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteTireAirPressureData(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteWorkItemFromUnitDetails(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteAllRepairsForWorkItemId(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteRepairPhotosForWorkItemId(Utility.getTinyDB().getWorkItemId());
                // The next step is asynchronous, so navigation happens only when the
                // GetWorkItemsModel reply arrives.
                callGetWorkItemsApi();

            } else {
                if (completeWorkItemModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(completeWorkItemModel.getErrorMessage());
                } else {
                    Utility.showToast(getActivity(), completeWorkItemModel.getErrorMessage());
                }
            }
        }

        if (object instanceof GetWorkItemsModel) {
            GetWorkItemsModel getWorkItemsModel = (GetWorkItemsModel) object;
            if (getWorkItemsModel.getResult() && TextUtils.isEmpty(getWorkItemsModel.getErrorMessage())) {
                // Only a null list means no work items remain; an empty but non-null list takes
                // the else branch back to the unit details screen.
                if (getWorkItemsModel.getWorkItems() == null) {
                    // A new list fragment is pushed only when neither pop succeeds. The second pop
                    // runs only when the first one failed, because && stops at the first false
                    // operand.
                    if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG) &&
                            !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
                        // When a new list screen has to be pushed, the stored yards flag decides
                        // between the yard-grouped list and the plain event list.
                        if (Utility.getTinyDB().getYardsListAvailablity()) {
                            OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                            baseActivity.setFragment(openEventsByYardsFragment, true);
                        } else {
                            OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                            baseActivity.setFragment(openEventsFragment, true);
                        }
                    }
                } else {
                    // Returns to an existing unit details screen on the back stack, or pushes a
                    // new one when none is found.
                    if (!baseActivity.popBackStack(UnitABFDetailsFragment.CLASS_TAG)) {
                        UnitABFDetailsFragment unitABFDetailsFragment = new UnitABFDetailsFragment();
                        baseActivity.setFragment(unitABFDetailsFragment, true);
                    }
                }
            } else {
                // Errors fetching work items follow the same offline popup or toast rule as the
                // other steps.
                if (getWorkItemsModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(getWorkItemsModel.getErrorMessage());
                } else {
                    Utility.showToast(getWorkItemsModel.getErrorMessage());
                }
            }

        }
    }


    /**
     * Sends a status update for the current event and user with status "0", but only when both
     * values are non-empty.
     */
    private void callUpdateStatus() {

        if (!eventNo.isEmpty() && !currentUserId.isEmpty()) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.updateStatus(eventNo, currentUserId, "0");
        } else {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        }
    }

    /**
     * A failed call at any step hides the dialog and shows the message, which ends the chain
     * without retrying or navigating.
     */
    @Override
    public void onFailure(String message) {
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    /**
     * Treats a null or empty signature string as missing; the toast is shown here, so callers only
     * check the return value.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(receiverSignatureBase64Data)) {
            Utility.showToast(getString(R.string.error_please_enter_signature));
            return false;
        } else {
            return true;
        }
    }

}
