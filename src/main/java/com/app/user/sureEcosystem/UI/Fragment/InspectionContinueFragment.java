/*
 * Asks whether the inspection of the current unit is complete and, on Yes, decides which screen or
 * server call comes next. When the activity is ready, it loads the work item's saved answers into
 * question/answer pairs and marks a repair as needed if any answer is "Repair Needed". It also
 * builds the SaveInspectionRequest that later screens receive and, for inspection type "1", asks
 * the server how many repairs are done. Pressing Yes totals the saved repairs' estimated price and
 * time, then routes on repair need, tire repairs and cost. Server replies come back through
 * onSuccess, sorted by response type, and they open the next fragment. The flags and totals held
 * in fields must be set, in the order onActivityCreated and getAllSavedRepairs set them, before
 * navigateToSpecificScreen reads them.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.GetTotalRepairsCompletedModel;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.RequestApprovalModel;
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.RepairData;
import com.app.user.sureEcosystem.Request.SaveInspectionRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for its own buttons, the toolbar and the popup views, and
 * as the REST client's callback, so both user and server events meet in this one object.
 */
public class InspectionContinueFragment extends BaseFragment implements IApiCallBack {

    /**
     * Built once in onActivityCreated and passed as a parcelable to whichever status screen
     * loadReadyToRollOrSignatureView opens.
     */
    private SaveInspectionRequest saveInspectionRequest;

    public final static String INSPECTION_OBJECT_KEY = "inspectionObject";
    public final static String SAVE_INSPECTION_DATA = "saveInspectionData";
    /**
     * Status text sent under INSPECTION_STATUS when no answer needed a repair; repairNeeded below
     * is sent on every repair path.
     */
    public final static String passOrNa = "HAS PASSED";
    public final static String repairNeeded = "DID NOT PASS";
    public final static String INSPECTION_STATUS = "inspectionStatus";
    public final static String DATE_KEY = "expectedComplictionDate";

    private Button btnPerformRepairInspectionContinue;

    private String inspectionType = null;
    private String unitNo;
    private String workItemId;
    /**
     * Running total time with its decimal point replaced by a colon, for example 1.75 becomes
     * "1:75"; onSuccess resets it to "0".
     */
    private String grossEstimatedTimeString = "0";
    private String fleetnetMobileNumber;

    /**
     * isRepairNeeded is only ever set to true, by the answer scan, and it decides the first branch
     * of navigateToSpecificScreen; isNonTireRepairsExists records any saved repair whose type is
     * not "1".
     */
    private boolean isRepairNeeded = false, isNonTireRepairsExists = false;
    /**
     * True once any saved repair has type "1"; getAllSavedRepairs never clears it, so it stays
     * true across later Yes presses.
     */
    public boolean isTireRepairExist = false;

    private float grossEstimatedPrice = 0, grossEstimatedTime = 0;
    /**
     * eventType comes from the "unitRollFor" argument (0 when absent) and picks ABF or yard check
     * routing; totalRepairsCompleted is filled from the server for type "1" inspections.
     */
    private int eventType = 0, totalRepairsCompleted = 0;
    /**
     * Keeps the tire popup so the tvContinuePopup click in onClick can dismiss it.
     */
    private Dialog dialog;

    private List<RepairData> listInspectionData;
    private ArrayList<CreateRepairRequest> listCreateRepairData;

    public static final String CLASS_TAG = InspectionContinueFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspection_continue, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {
        // The arguments must carry "workItemType", because onActivityCreated calls
        // equalsIgnoreCase on inspectionType and a null value would throw there.
        Bundle bundle = getArguments();
        if (null != bundle) {
            inspectionType = bundle.getString("workItemType");
            if(bundle.containsKey("unitRollFor")) {
                eventType = bundle.getInt("unitRollFor", 0);
            }
        }
        Button btnYesInspectionContinue = (Button) view.findViewById(R.id.btnYesInspectionContinue);
        // Every button shares this fragment's onClick, which tells them apart by view id.
        btnYesInspectionContinue.setOnClickListener(this);
        Button btnNoInspectionContinue = (Button) view.findViewById(R.id.btnNoInspectionContinue);
        btnNoInspectionContinue.setOnClickListener(this);
        btnPerformRepairInspectionContinue = (Button) view.findViewById(R.id.btnPerformRepairInspectionContinue);
        btnPerformRepairInspectionContinue.setOnClickListener(this);
        String vin = Utility.getTinyDB().getVIN();

        unitNo = DBHelper.instance().getUnitNoForVin(vin);
        // Uses the locally stored unit number when the database has none for this VIN; the
        // reference label in the tire popup shows this value.
        if (unitNo.isEmpty()) {
            unitNo = Utility.getTinyDB().getUnitNo();
        }
        workItemId = Utility.getTinyDB().getWorkItemId();

        TextView tvUnitNumberInspectionContinue = (TextView) view.findViewById(R.id.tvUnitNumberInspectionContinue);
        // The format string's placeholder receives the unit number in the question shown to the
        // user.
        tvUnitNumberInspectionContinue.setText(String.format(getString(R.string.is_the_inspection_complete_for_unit_number), unitNo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = ((BaseActivity) getActivity());
        // Routes REST replies to this fragment's onSuccess/onFailure; it must run before any API
        // call below.
        baseActivity.restClient.setiApiCallBack(this);
        // Must come before showHidePerformRepairButton, because the answer scan it triggers is
        // what sets isRepairNeeded.
        createRequestObject();
        showHidePerformRepairButton();
        if(inspectionType.equalsIgnoreCase("1")) {
            callGetTotalReapirsCompletedApi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is set only in onActivityCreated, so the toolbar is skipped if onResume
        // runs without it.
        if(baseActivity != null){
            setupToolbar();
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.inspection_continue_fragment_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        // The back, pause and lock toolbar controls reuse this fragment's onClick, so their ids
        // are handled there.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    private void showHidePerformRepairButton() {
        // The perform-repair button is shown only when an answer said "Repair Needed".
        if(isRepairNeeded){
            btnPerformRepairInspectionContinue.setVisibility(View.VISIBLE);
        }else {
            btnPerformRepairInspectionContinue.setVisibility(View.GONE);

        }
    }

    private void callGetTotalReapirsCompletedApi() {
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        baseActivity.showProgressDialog(R.string.please_wait);
        // The count arrives in onSuccess as a GetTotalRepairsCompletedModel and decides the route
        // for type "1" inspections.
        baseActivity.restClient.getTotalRepairsCompleted(workItemId, userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnYesInspectionContinue:
                getAllSavedRepairs();
                break;
            case R.id.btnNoInspectionContinue:
                baseActivity.onBackPressed();
                break;
            case R.id.btnPerformRepairInspectionContinue:
                // Returns to UnitDetailsFragment if it is on the back stack; the result is only
                // logged.
                boolean isFragmentExist = baseActivity.popBackStack(UnitDetailsFragment.CLASS_TAG);
                Log.e("Unit details flag", String.valueOf(isFragmentExist));
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.tvContinuePopup:
                // Clearing this flag means the next tire-repair path goes straight to the approval
                // call instead of showing this popup again.
                Utility.getTinyDB().setIsTireRepairPopUpShow(false);
                callRequestApprovalApi();
                dialog.dismiss();
                break;
            case R.id.toolbarBtnPause:
                PauseReasonFragment pauseReasonFragment = new PauseReasonFragment();
                baseActivity.setFragment(pauseReasonFragment, true);
                break;
            case R.id.toolbarBtnLock:
                // A stored inspection type number of 0 selects this fragment's tag for the popup
                // menu; any other value uses the ABF arrival tag.
                if (Utility.getTinyDB().getInspectionTypeNumber() == 0) {
                    baseActivity.showPopupMenu(CLASS_TAG);
                } else {
                    baseActivity.showPopupMenu(ArrivedEventFragmentABF.CLASS_TAG);
                }
                break;
            case R.id.tvFleetnetContactNumberInspectionContinue:
                if (Utility.isCallingSupported(baseActivity)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number read from the popup layout is URI-encoded and handed to the
                    // dialer, not dialled directly.
                    intent.setData(Uri.parse("tel:" + Uri.encode(fleetnetMobileNumber)));
                    startActivity(intent);
                } else {
                    Utility.showToast(getString(R.string.no_dialer_error_message));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Method to retrieve all saved repairs of current workitem
     */
    private void getAllSavedRepairs() {

        // The totals restart at zero here, and then every saved repair for the work item is added
        // in.
        listCreateRepairData = (ArrayList<CreateRepairRequest>) DBHelper.instance().getRepairDataFromWorkItemId(workItemId);
        grossEstimatedPrice = 0;
        grossEstimatedTime = 0;
        for (int i = 0; i < listCreateRepairData.size(); i++) {
            // Prices and times are stored as strings, so a value that is null or not numeric makes
            // parseFloat throw; for example repairs priced "120.5" and "80" total 200.5.
            grossEstimatedPrice += Float.parseFloat(listCreateRepairData.get(i).getsEstimatedPrice());
            grossEstimatedTime += Float.parseFloat(listCreateRepairData.get(i).getsEstimatedTime());
            // Rebuilt on each pass, so it ends with the final total; times 1.25 and 0.5 give 1.75,
            // then "1:75".
            grossEstimatedTimeString = String.valueOf(grossEstimatedTime);
            grossEstimatedTimeString = grossEstimatedTimeString.replace(".", ":");
            // Repair type "1" counts as a tire repair; any other type marks a non-tire repair.
            if (listCreateRepairData.get(i).getRepairType().equalsIgnoreCase("1")) {
                isTireRepairExist = true;
            } else {
                isNonTireRepairsExists = true;
            }
        }

        // Routing reads the totals and flags just computed, so it must follow the loop.
        navigateToSpecificScreen();

    }

    /**
     * Shows the tire repair popup, takes the contact number from its layout text for the dial
     * click, and fills in the unit number; any exception is printed and no popup appears.
     */
    public void showTireRepairAssignedToTechPopUpDialog(BaseActivity activity) {
        try {
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.tire_repair_assigned_to_tech_popup);
            TextView tvContinue = (TextView) dialog.findViewById(R.id.tvContinuePopup);
            TextView tvFleetnetContactNumber = (TextView) dialog.findViewById(R.id.tvFleetnetContactNumberInspectionContinue);
            TextView tvReferenceUnitNumbevalue = (TextView) dialog.findViewById(R.id.tvReferenceUnitNumberValue);
            fleetnetMobileNumber = tvFleetnetContactNumber.getText().toString();
            tvReferenceUnitNumbevalue.setText(unitNo);

            tvFleetnetContactNumber.setOnClickListener(this);
            tvContinue.setOnClickListener(this);
            // Transparent window background so that only the layout's own shape shows.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SaveInspectionRequest createRequestObject() {
        String vin = Utility.getTinyDB().getVIN();
        // Uses only the database unit number, without the stored fallback that initView applies.
        String unitNo = DBHelper.instance().getUnitNoForVin(vin);
        String WorkItemId = Utility.getTinyDB().getWorkItemId();
        String EventNo = Utility.getTinyDB().getCurrentEventNumber();
        String UserId = String.valueOf(Utility.getTinyDB().getUserId());

        // Type "1" reads walk-around answers; every other type reads the PmDot answers, and both
        // set isRepairNeeded as a side effect.
        if(inspectionType.equalsIgnoreCase("1")) {
            createInspectionWalkAroundDataObject(WorkItemId);
        } else {
            createInspectionDataObject(WorkItemId);
        }

        // The request is rebuilt on every call and the new object also goes into the field used
        // for navigation.
        saveInspectionRequest = new SaveInspectionRequest();
        saveInspectionRequest.setApiKey("YOUR_API_KEY");
        saveInspectionRequest.setUnitNo(unitNo);
        saveInspectionRequest.setVIN(vin);
        saveInspectionRequest.setInspectionType(inspectionType);
        saveInspectionRequest.setWorkItemId(WorkItemId);
        saveInspectionRequest.setEventNo(EventNo);
        saveInspectionRequest.setUserId(UserId);
        // Captures the device's local date and time when the request is built, not when it is
        // sent.
        saveInspectionRequest.setAppLocalDate(Utility.getCurrentDateAndTime());
        return saveInspectionRequest;
    }

    /**
     * Turns each PmDot answer for the work item into a RepairData pair, then stops at the first
     * answer equal to "Repair Needed", ignoring case.
     */
    private void createInspectionDataObject(String workItemId) {
        String questionID = "";
        String fieldValue = "";
        listInspectionData = new ArrayList<RepairData>();

        ArrayList<PmDotAllQuestionsAnswers> arrayListQuestionsAnswers = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().
                getAllQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < arrayListQuestionsAnswers.size(); i++) {

            questionID = arrayListQuestionsAnswers.get(i).getQuestion();
            fieldValue = arrayListQuestionsAnswers.get(i).getAnswer();

            RepairData infoObject = new RepairData(questionID, fieldValue);
            listInspectionData.add(infoObject);

        }

        for (int index = 0; index < listInspectionData.size(); index++) {
            // Check for repair needed.
            if (listInspectionData.get(index).getFieldValue().equalsIgnoreCase("Repair Needed")) {
                isRepairNeeded = true;
                break;
            }
        }
    }

    /**
     * Same as createInspectionDataObject but reads walk-around answers and checks every answer
     * without stopping; the resulting flag is the same.
     */
    private void createInspectionWalkAroundDataObject(String workItemId) {

        listInspectionData = new ArrayList<RepairData>();

        ArrayList<WalkAroundQuestionAnswers> arrayListQuestionsAnswers = (ArrayList<WalkAroundQuestionAnswers>) DBHelper.instance().
                getWalkAroundQuestionAnswersForWorkItemId(workItemId);

        for (int i = 0; i < arrayListQuestionsAnswers.size(); i++) {

            String questionID = arrayListQuestionsAnswers.get(i).getQuestion();
            String fieldValue = arrayListQuestionsAnswers.get(i).getAnswer();

            RepairData infoObject = new RepairData(questionID, fieldValue);
            listInspectionData.add(infoObject);
        }

        for (int index = 0; index < listInspectionData.size(); index++) {
            // Check for repair needed.
            if (listInspectionData.get(index).getFieldValue().equalsIgnoreCase("Repair Needed")) {
                isRepairNeeded = true;
            }
        }
    }

    /**
     * Decision tree after Yes: no repair leads to the status screen; a tire repair leads to the
     * popup or the approval call; non-tire repairs under 500 lead to a start-repairs prompt or the
     * status screen; any higher cost shows the tire popup.
     */
    private void navigateToSpecificScreen() {
        if (isRepairNeeded == false) {
            loadReadyToRollOrSignatureView(passOrNa);
        } else { // If Repair Needed
            if (isTireRepairExist) {
                // True shows the popup, whose Continue stores false and calls approval; once
                // false, approval is called directly.
                boolean showTirePopupOnlyOnce = Utility.getTinyDB().getIsTireRepairPopUpShow();
                if (showTirePopupOnlyOnce) {
                    showTireRepairAssignedToTechPopUpDialog(baseActivity);
                } else {
                    callRequestApprovalApi();
                }
            } else if (!isTireRepairExist) {
                // For example, non-tire repairs totalling 450 take this branch, while 500 or more
                // shows the popup.
                if (isCostLessThan500()) {
                    boolean isNewRepairCreated = Utility.getTinyDB().getIsNewRepairCreated();
                    List<?> deniedRepairsList = DBHelper.instance().getDeniedRepairsFormWorkItems();

                    // The start-repairs prompt appears if there are denied repairs on record or a
                    // new repair was flagged as created; otherwise the flow moves to the status
                    // screen.
                    if (deniedRepairsList.size() > 0 || isNewRepairCreated) {
                        showCompleteRepairConfirmationPopUp();
                    } else {
                        loadReadyToRollOrSignatureView(repairNeeded);
                    }
                } else {
                    showTireRepairAssignedToTechPopUpDialog(baseActivity);
                }
            }
        }
    }

    /**
     * Sends the current price and time totals as decimal strings (200.5 becomes "200.5") with the
     * event's customer, VIN and unit; the reply is handled as a RequestApprovalModel.
     */
    private void callRequestApprovalApi() {
        String EventId  = Utility.getTinyDB().getCurrentEventNumber();
        String CustomerId = DBHelper.instance().getCustomerIdForEventId(EventId);
        String VIN = Utility.getTinyDB().getVIN();
        String unitNumber = DBHelper.instance().getUnitNoForVin(VIN);
        String UserId = String.valueOf(Utility.getTinyDB().getUserId());
        String EstimatedPrice = String.valueOf(grossEstimatedPrice);
        String EstimatedTime = String.valueOf(grossEstimatedTime);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.costApproval(CustomerId, workItemId, UserId, EstimatedPrice,
                EstimatedTime, "", EventId, unitNumber, VIN);
    }

    private void callStartRepairsApi() {
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        baseActivity.showProgressDialog(R.string.please_wait);
        // Its reply is handled in onSuccess.
        baseActivity.restClient.startRepairs(workItemId, userId);
    }

    private boolean isCostLessThan500() {
        // The limit is strict: a total of exactly 500 counts as not less and returns false.
        if (grossEstimatedPrice >= 500) {
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(Object response) {
        baseActivity.hideProgressDialog();
        // Every successful reply resets the time totals, so a later approval call sends 0 time
        // unless getAllSavedRepairs runs again first.
        grossEstimatedTimeString = "0";
        grossEstimatedTime = 0;
        if (response instanceof RequestApprovalModel) {
            RequestApprovalModel model = (RequestApprovalModel) response;
            // Success needs both a true result and an empty error message; it then applies the
            // same denied-or-new repair check as navigateToSpecificScreen.
            if (model.getResult() && (TextUtils.isEmpty(model.getErrorMessage()))) {
                boolean isNewRepairCreated = Utility.getTinyDB().getIsNewRepairCreated();
                List<?> deniedRepairsList = DBHelper.instance().getDeniedRepairsFormWorkItems();

                if (deniedRepairsList.size() > 0 || isNewRepairCreated) {
                    showCompleteRepairConfirmationPopUp();
                } else {
                    loadReadyToRollOrSignatureView(repairNeeded);
                }
            } else {
                // The offline status code gets the activity's offline popup instead of a toast.
                if (model.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(model.getErrorMessage());
                } else {
                    Utility.showToast(model.getErrorMessage());
                }
            }
        }

        if (response instanceof BasicResponse) {
            BasicResponse model = (BasicResponse) response;
            if (model.getResult() && (TextUtils.isEmpty(model.getErrorMessage()))) {
                // Goes back to an existing UnitABFDetailsFragment, or pushes a new one if none is
                // on the back stack.
                boolean isFragmentExist = baseActivity.popBackStack(UnitABFDetailsFragment.CLASS_TAG);
                if (!isFragmentExist) {
                    UnitABFDetailsFragment unitABFDetailsFragment = new UnitABFDetailsFragment();
                    baseActivity.setFragment(unitABFDetailsFragment, true);
                }
            } else {
                Utility.showToast(model.getErrorMessage());
            }
        }

        if(response instanceof GetTotalRepairsCompletedModel) {
            GetTotalRepairsCompletedModel model = (GetTotalRepairsCompletedModel) response;
            if (model.getResult() && (TextUtils.isEmpty(model.getErrorMessage()))) {
                // Only stored here; it takes effect when loadReadyToRollOrSignatureView later
                // chooses a route.
                totalRepairsCompleted = model.getRepairsCompleted();
            } else {
                Utility.showToast(model.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String apiCallName) {
        baseActivity.hideProgressDialog();
        // The toast shows the string the client passes as the call name.
        Utility.showToast(apiCallName);
    }

    /**
     * OK triggers the approval call; Cancel only closes the dialog, and the dialog can't be
     * dismissed any other way.
     */
    private void showRequestApprovalConfirmationPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setMessage(getString(R.string.approval_popup_message))
                .setTitle(getString(R.string.approval_popup_title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        callRequestApprovalApi();
                    }
                });
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Both answers clear the new-repair flag first: Yes starts repairs on the server, No opens the
     * status screen marked as not passed.
     */
    private void showCompleteRepairConfirmationPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setMessage(getString(R.string.complete_repair_popup_message))
                .setTitle(getString(R.string.complete_repair_popup_title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Utility.getTinyDB().setIsNewRepairCreated(false);
                        callStartRepairsApi();
                    }
                });
        builder.setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialog, int which) {
                Utility.getTinyDB().setIsNewRepairCreated(false);
                loadReadyToRollOrSignatureView(repairNeeded);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Type "1" with completed repairs opens the ready-to-roll screen as a yard check; type "1"
     * with none opens the pass/fail screen with empty roll fields; other types open ready-to-roll
     * as ABF or yard check, following eventType.
     */
    private void loadReadyToRollOrSignatureView(String inspectionStatus) {
        Bundle bundle = new Bundle();
        if(inspectionType.equalsIgnoreCase("1")) {
            if(totalRepairsCompleted > 0) {
                UnitReadyToRollFragment fragment = new UnitReadyToRollFragment();
                bundle.putString(INSPECTION_STATUS, inspectionStatus);
                bundle.putParcelable(SAVE_INSPECTION_DATA, saveInspectionRequest);
                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_YARD_CHAEK);
                fragment.setArguments(bundle);
                baseActivity.setFragment(fragment, true);
            } else {
                bundle.putString(INSPECTION_STATUS, inspectionStatus);
                bundle.putParcelable(SAVE_INSPECTION_DATA, saveInspectionRequest);
                // Empty values tell the pass/fail screen that no ready-to-roll answer or reason
                // was given.
                bundle.putString("isUnitReadyToRoll", "");
                bundle.putString("reasonNotReadyToRoll", "");
                PmDotPassFailFragment pmDotPassFailFragment = new PmDotPassFailFragment();
                pmDotPassFailFragment.setArguments(bundle);
                baseActivity.setFragment(pmDotPassFailFragment, true);
            }
        } else {
            UnitReadyToRollFragment fragment = new UnitReadyToRollFragment();
            bundle.putString(INSPECTION_STATUS, inspectionStatus);
            bundle.putParcelable(SAVE_INSPECTION_DATA, saveInspectionRequest);
            // Only an ABF event keeps ABF; every other eventType, including the default 0, becomes
            // a yard check.
            if(eventType == AppConstants.ROLL_FOR_ABF) {
                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_ABF);
            } else {
                bundle.putInt("unitRollFor", AppConstants.ROLL_FOR_YARD_CHAEK);
            }
            fragment.setArguments(bundle);
            baseActivity.setFragment(fragment, true);
        }
    }
}
