/*
 * Final screen of an inspection. It shows the unit, yard location, date, inspector and pass/fail
 * status, captures a drawn signature and submits the result. On submit, the signature area is
 * rendered to a bitmap and base64-encoded. A save-inspection request is then built from locally
 * stored answers and sent. Results arrive in onSuccess because onActivityCreated registers this
 * fragment as the activity's REST callback, and they drive a chain: a successful save triggers
 * complete-work-item, a successful completion deletes local rows and refetches work items, and
 * that result picks the next screen.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.ISignatureTouchDelegate;
import com.app.user.sureEcosystem.Model.CompleteWorkItemModel;
import com.app.user.sureEcosystem.Model.GetWorkItemsModel;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotBreakThicknessDataModel;
import com.app.user.sureEcosystem.Model.PmDotTireAirPressureDataModel;
import com.app.user.sureEcosystem.Model.SaveInspectionModel;
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.R;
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

public class PmDotPassFailFragment extends BaseFragment implements ISignatureTouchDelegate, IApiCallBack {
    /**
     * Used as the log tag, and passed to the activity's popup menu to identify this screen.
     */
    public static final String CLASS_TAG = PmDotPassFailFragment.class.getSimpleName();
    /**
     * Unpacked from the arguments in onCreate and later reused as the outgoing request;
     * createRequestObject replaces its inspection data on every submit.
     */
    private SaveInspectionRequest saveInspectionRequest;
    private SignatureView signatureView;
    private RelativeLayout layoutDrawSign;
    /**
     * Cached render of the signature area, built on the first submit that finds drawing. Clear
     * resets it to null so the next submit renders again.
     */
    private Bitmap bitmap;
    /**
     * Recomputed on every submit and checked by isValid. The value from the submit that started
     * the save is sent again as the inspector signature to complete-work-item.
     */
    private String receiverSignatureBase64Data;
    /**
     * "1" selects the walk-around paths in initView and createRequestObject; setupToolbar instead
     * treats "2" as PM/DOT and anything else as walk-around.
     */
    private String inspectionType;
    /**
     * Rebuilt from scratch by the create methods, so repeated submits replace rows rather than
     * append.
     */
    private List<RepairData> listInspectionData;
    private TextView tvDate;
    private BaseActivity baseActivity;
    /**
     * Overwritten in initView by Bundle.getString, which yields null when the key is absent. The
     * value is forwarded unchanged to complete-work-item, as is the reason field below.
     */
    private String isUnitReadyToRoll = "";
    /**
     * Read from the arguments in initView. It fills the status message, and a case-insensitive
     * match with "HAS PASSED" chooses the toolbar title and the pass flag.
     */
    private String inspectionStatus;
    private String reasonNotReadyToRoll = "";
    private TextView tvPmDotPassFailUnit;
    private TextView tvInspectionLocationValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a SaveInspectionRequest under this key, because inspectionType
        // is read from it here and dereferenced without a null check in initView and setupToolbar.
        Bundle bundle = getArguments();
        if (bundle != null) {
            saveInspectionRequest = bundle.getParcelable("saveInspectionData");
            inspectionType = saveInspectionRequest.getInspectionType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.pm_dot_passed_failed_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Routes both the submit and clear clicks to onClick, fills the header from TinyDB and the
     * database, and places a SignatureView inside paint_layout.
     */
    private void initView(View view) {
        Button btnSubmit = view.findViewById(R.id.btnSubmitPMDOTPass);
        btnSubmit.setOnClickListener(this);
        tvPmDotPassFailUnit = view.findViewById(R.id.tvPmDotPassFailUnit);
        tvInspectionLocationValue = view.findViewById(R.id.tvInspectionLocationValue);
        String vin = Utility.getTinyDB().getVIN();
        String unit = DBHelper.instance().getUnitNoForVin(vin);

        tvInspectionLocationValue.setText(Utility.getTinyDB().getYardLocation());
        tvPmDotPassFailUnit.setText(getString(R.string.lbl_unit) + " " + unit);
        layoutDrawSign = view.findViewById(R.id.paint_layout);
        tvDate = view.findViewById(R.id.tvDate);
        // Create an object to draw on
        signatureView = new SignatureView(getActivity(), null, this);
        layoutDrawSign.addView(signatureView);

        String currentDate = Utility.getCurrentDate();
        // The date label is only set when a date string comes back, otherwise the layout's default
        // text stays.
        if (!TextUtils.isEmpty(currentDate)) {
            tvDate.setText("Date: " + currentDate);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the same argument bundle again; the three values come from the screen that
            // opened this one.
            inspectionStatus = getArguments().getString("inspectionStatus");
            isUnitReadyToRoll = bundle.getString("isUnitReadyToRoll");
            reasonNotReadyToRoll = bundle.getString("reasonNotReadyToRoll");
        }
        // Only type "1" uses the walk-around message; every other type gets the PM/DOT format.
        // Both formats substitute inspectionStatus.
        if (inspectionType.equalsIgnoreCase("1")) {
            String message = String.format(getString(R.string.lbl_walk_around_passfail), inspectionStatus);
            TextView tvPmDotPassFailStatus = (TextView) view.findViewById(R.id.tvPmDotPassFailStatus);
            tvPmDotPassFailStatus.setText(message);
        } else {
            String message = String.format(getString(R.string.lbl_pmdot_passfail), inspectionStatus);
            TextView tvPmDotPassFailStatus = (TextView) view.findViewById(R.id.tvPmDotPassFailStatus);
            tvPmDotPassFailStatus.setText(message);
        }
        TextView tvInspectorNameValue = view.findViewById(R.id.tvInspectorNameValue);
        String inspectorName = DBHelper.instance().getLoggedInUserNameForEventId();
        // The name is shown only when non-empty, leaving the layout's default text otherwise.
        if (!inspectorName.isEmpty()) {
            tvInspectorNameValue.setText(inspectorName);
        }
        TextView tvClear = view.findViewById(R.id.tvClear);
        tvClear.setOnClickListener(this);
    }

    /**
     * Fills the row list for the current work item, chosen by type, then attaches it to the
     * request received in the arguments. The same instance is returned, so each submit overwrites
     * that request's data.
     */
    private SaveInspectionRequest createRequestObject() {
        String workItemId = Utility.getTinyDB().getWorkItemId();
        if (inspectionType.equalsIgnoreCase("1")) {
            createInspectionWalkAroundDataObject(workItemId);
        } else {
            createInspectionDataObject(workItemId);
        }
        saveInspectionRequest.setInspectionData(listInspectionData);
        return saveInspectionRequest;
    }

    private void createInspectionDataObject(String workItemId) {
        listInspectionData = new ArrayList<>();
        // The cast requires the database helper to return an ArrayList; any other List
        // implementation throws ClassCastException here.
        ArrayList<PmDotAllQuestionsAnswers> allQuestionAnswersForWorkItemId = (ArrayList<PmDotAllQuestionsAnswers>) DBHelper.instance().getAllQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < allQuestionAnswersForWorkItemId.size(); i++) {
            String question = allQuestionAnswersForWorkItemId.get(i).getQuestion();
            String answer = allQuestionAnswersForWorkItemId.get(i).getAnswer();
            RepairData repairData = new RepairData(question, answer);
            listInspectionData.add(repairData);
        }
		/*BREAK AND TIRE Data*/
        PmDotBreakThicknessDataModel pmDotBreakThicknessDataModel = DBHelper.instance().getBreakThicknessData(workItemId, InspectionPmDotBreakFragment.SCREEN_TYPE);
        // Brake rows follow the question rows in fixed order. Each Min getter is labeled as the
        // right side and each Max getter as the left: getBrakeFrontMin is sent as "RF-…" and
        // getBrakeFrontMax as "LF-…". A PM/DOT request with 10 stored answers therefore carries 10
        // + 8 brake + 16 tire = 34 rows.
        addExtraFieldsForBreakAndTirePmDot("RF-Brake Lining thickness in 16th", pmDotBreakThicknessDataModel.getBrakeFrontMin());
        addExtraFieldsForBreakAndTirePmDot("LF-Brake Lining thickness in 16th", pmDotBreakThicknessDataModel.getBrakeFrontMax());
        addExtraFieldsForBreakAndTirePmDot("RR-Brake Lining thickness in 16th", pmDotBreakThicknessDataModel.getBrakeRearMin());
        addExtraFieldsForBreakAndTirePmDot("LR-Brake Lining thickness in 16th", pmDotBreakThicknessDataModel.getBrakeRearMax());
        addExtraFieldsForBreakAndTirePmDot("RF-Slack Adjuster Push Rod travel in inches", pmDotBreakThicknessDataModel.getSlackFrontMin());
        addExtraFieldsForBreakAndTirePmDot("LF-Slack Adjuster Push Rod travel in inches", pmDotBreakThicknessDataModel.getSlackFrontMax());
        addExtraFieldsForBreakAndTirePmDot("RR-Slack Adjuster Push Rod travel in inches", pmDotBreakThicknessDataModel.getSlackRearMin());
        addExtraFieldsForBreakAndTirePmDot("LR-Slack Adjuster Push Rod travel in inches", pmDotBreakThicknessDataModel.getSlackRearMax());

        // Both the brake and tire models are dereferenced directly, so stored rows must exist for
        // this work item and screen type.
        PmDotTireAirPressureDataModel pmDotTireAirPressureDataModel = DBHelper.instance().getTireAirPressureData(workItemId, InspectionPmDotTireFragment.SCREEN_TYPE);
        // Tire positions map as Min→outer right, Max→inner right, Low→inner left and High→outer
        // left, front then rear. Suffix 1 is tread depth and suffix 2 is pressure, so each wheel
        // yields two rows.
        addExtraFieldsForBreakAndTirePmDot("RFO-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireFrontMin1());
        addExtraFieldsForBreakAndTirePmDot("RFO-Tire PSI", pmDotTireAirPressureDataModel.getTireFrontMin2());

        addExtraFieldsForBreakAndTirePmDot("RFI-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireFrontMax1());
        addExtraFieldsForBreakAndTirePmDot("RFI-Tire PSI", pmDotTireAirPressureDataModel.getTireFrontMax2());

        addExtraFieldsForBreakAndTirePmDot("LFI-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireFrontLow1());
        addExtraFieldsForBreakAndTirePmDot("LFI-Tire PSI", pmDotTireAirPressureDataModel.getTireFrontLow2());

        addExtraFieldsForBreakAndTirePmDot("LFO-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireFrontHigh1());
        addExtraFieldsForBreakAndTirePmDot("LFO-Tire PSI", pmDotTireAirPressureDataModel.getTireFrontHigh2());

        addExtraFieldsForBreakAndTirePmDot("RRO-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireRearMin1());
        addExtraFieldsForBreakAndTirePmDot("RRO-Tire PSI", pmDotTireAirPressureDataModel.getTireRearMin2());

        addExtraFieldsForBreakAndTirePmDot("RRI-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireRearMax1());
        addExtraFieldsForBreakAndTirePmDot("RRI-Tire PSI", pmDotTireAirPressureDataModel.getTireRearMax2());

        addExtraFieldsForBreakAndTirePmDot("LRI-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireRearLow1());
        addExtraFieldsForBreakAndTirePmDot("LRI-Tire PSI", pmDotTireAirPressureDataModel.getTireRearLow2());

        addExtraFieldsForBreakAndTirePmDot("LRO-Tread Depth in 32nds", pmDotTireAirPressureDataModel.getTireRearHigh1());
        addExtraFieldsForBreakAndTirePmDot("LRO-Tire PSI", pmDotTireAirPressureDataModel.getTireRearHigh2());
    }

    /**
     * Appends to whatever list is current. It is only usable after createInspectionDataObject or
     * createInspectionWalkAroundDataObject has created that list.
     */
    public void addExtraFieldsForBreakAndTirePmDot(String question, String answer) {
        RepairData repairData = new RepairData(question, answer);
        listInspectionData.add(repairData);
    }

    /**
     * Walk-around requests carry only the stored question/answer rows, with no brake or tire
     * measurements.
     */
    private void createInspectionWalkAroundDataObject(String workItemId) {
        listInspectionData = new ArrayList<>();
        ArrayList<WalkAroundQuestionAnswers> allQuestionAnswersForWorkItemId = (ArrayList<WalkAroundQuestionAnswers>) DBHelper.instance().getWalkAroundQuestionAnswersForWorkItemId(workItemId);
        for (int i = 0; i < allQuestionAnswersForWorkItemId.size(); i++) {
            String question = allQuestionAnswersForWorkItemId.get(i).getQuestion();
            String answer = allQuestionAnswersForWorkItemId.get(i).getAnswer();
            RepairData repairData = new RepairData(question, answer);
            listInspectionData.add(repairData);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens once the activity exists. From then on, save, complete and
        // get-work-items results reach this fragment's onSuccess and onFailure.
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is assigned in onActivityCreated, which runs before onResume; the guard
        // skips toolbar setup if it is still unset.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    /**
     * Exactly "2" (any case) picks the PM/DOT titles, and any other type the walk-around ones.
     * "HAS PASSED" picks the pass variant. The lock button's clicks are routed into this
     * fragment's onClick.
     */
    private void setupToolbar() {
        if (inspectionType.equalsIgnoreCase("2")) {
            if (inspectionStatus.equalsIgnoreCase("HAS PASSED")) {
                baseActivity.tvTitle.setText(getString(R.string.inspection_pmdot_pass_title));
            } else {
                baseActivity.tvTitle.setText(getString(R.string.inspection_pmdot_not_pass_title));
            }
        } else {
            if (inspectionStatus.equalsIgnoreCase("HAS PASSED")) {
                baseActivity.tvTitle.setText(getString(R.string.inspection_walk_around_pass_title));
            } else {
                baseActivity.tvTitle.setText(getString(R.string.inspection_walk_around_not_pass_title));
            }
        }
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }

    /**
     * Renders the view into an RGB_565 bitmap and saves it as a JPEG at quality 90 in the
     * app-private signature directory, named from today's date and the current time. The view is
     * drawn before the file opens, so a failed save still returns the drawn bitmap.
     * Exceptions are logged, never thrown.
     */
    private Bitmap getSignatureBitMap(View v, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        try {
            ContextWrapper cw = new ContextWrapper(getActivity().getApplicationContext());
            File directory = cw.getDir(getResources().getString(R.string.signature_directory), Context.MODE_PRIVATE);
            String imageName = Utility.getToDaysDate() + "_" + Utility.getCurrentTime() + ".jpeg";
            File mypath = new File(directory, imageName);
            FileOutputStream fos = new FileOutputStream(mypath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitPMDOTPass:
                if (signatureView != null) {
                    // A render happens only when the SignatureView reports drawing and no cached
                    // bitmap exists. A second submit reuses the first render, so strokes added in
                    // between are not captured unless Clear was tapped.
                    boolean resultSignature = signatureView.isViewDraw();
                    if (resultSignature) {
                        if (bitmap == null) {
                            // The layout's current size is used. Bitmap.createBitmap throws for a
                            // zero width or height, so this depends on the layout having been
                            // measured.
                            bitmap = getSignatureBitMap(layoutDrawSign, layoutDrawSign.getWidth(), layoutDrawSign.getHeight());
                        }
                    }
                }
                // Encoding runs even when nothing was drawn and bitmap is still null; isValid then
                // decides whether the save proceeds.
                receiverSignatureBase64Data = Utility.convertToBase64String(bitmap);
                Logger.log(CLASS_TAG, "" + receiverSignatureBase64Data);
                boolean isValid = isValid();
                if (isValid) {
                    // Only the save is started here; the later requests are chained from
                    // onSuccess.
                    callSaveInspectionApi();
                }
                break;
            case R.id.toolbarBtnLock:
                // The popup is keyed by this screen's tag.
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.tvClear:
                // Clearing both the strokes and the cached bitmap forces a fresh render on the
                // next submit. The encoded string is not reset here because submit always
                // recomputes it.
                signatureView.clear();
                bitmap = null;
                break;
        }
    }

    /**
     * The progress dialog opened here is hidden by onSuccess or onFailure when the save result
     * arrives.
     */
    private void callSaveInspectionApi() {
        SaveInspectionRequest saveInspectionRequest = createRequestObject();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.saveInspection(saveInspectionRequest);
    }

    /**
     * The unit and work item are looked up again from the stored VIN and work item id. The pass
     * flag is sent as text: status "has passed" becomes "True", and any other status, for example
     * "HAS FAILED", becomes "False".
     */
    private void callCompleteWorkItem(String inspectorSignature, String inspectorSignatureImageFormat) {
        String vin = Utility.getTinyDB().getVIN();
        String unit = DBHelper.instance().getUnitNoForVin(vin);
        String workItemId = Utility.getTinyDB().getWorkItemId();
        String mainInspectionPassVariable;
        if (inspectionStatus.equalsIgnoreCase("HAS PASSED")) {
            mainInspectionPassVariable = "True";
        } else {
            mainInspectionPassVariable = "False";
        }
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeWorkItem(unit, vin, workItemId, inspectorSignature, inspectorSignatureImageFormat, String.valueOf(Utility.getTinyDB().getUserId()), mainInspectionPassVariable, isUnitReadyToRoll, reasonNotReadyToRoll);
    }

    /**
     * Asks the server for the work items left on the current event and VIN, using the event's
     * customer id and type. Exceptions raised while starting the request go to onFailure, which
     * hides the dialog just shown and toasts the message.
     */
    private void callGetWorkItemsApi() {
        String eventNumber = Utility.getTinyDB().getCurrentEventNumber();
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        try {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getWorkItems(eventNumber, Utility.getTinyDB().getVIN(), userId, DBHelper.instance().getCustomerIdForEventId(eventNumber), Utility.getTinyDB().getEventType());
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Each response type is handled by its own instanceof check. Success always requires both
        // a true result and an empty error message.
        baseActivity.hideProgressDialog();
        if (object instanceof SaveInspectionModel) {
            SaveInspectionModel saveInspectionModel = (SaveInspectionModel) object;
            if (saveInspectionModel.getResult() && TextUtils.isEmpty(saveInspectionModel.getErrorMessage())) {
                // The second step of the chain reuses the signature encoded at submit time; "jpeg"
                // matches the format written by getSignatureBitMap.
                callCompleteWorkItem(receiverSignatureBase64Data, "jpeg");
            } else {
                // The offline status code gets the activity's offline popup; every other failure
                // is shown as a toast.
                if (saveInspectionModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(saveInspectionModel.getErrorMessage());
                } else {
                    Utility.showToast(saveInspectionModel.getErrorMessage());
                }
            }
        }
        if (object instanceof CompleteWorkItemModel) {
            CompleteWorkItemModel completeWorkItemModel = (CompleteWorkItemModel) object;
            if (completeWorkItemModel.getResult() && TextUtils.isEmpty(completeWorkItemModel.getErrorMessage())) {
                // After completion, the repair flag is cleared and brake, tire, unit-detail,
                // repair and repair-photo rows for the work item are deleted before work items are
                // refetched. Each delete reads the id from TinyDB again, so it must not change
                // during this block.
                baseActivity.isRepairNeeded = false;
                DBHelper.instance().deleteBreakThicknessData(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteTireAirPressureData(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteWorkItemFromUnitDetails(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteAllRepairsForWorkItemId(Utility.getTinyDB().getWorkItemId());
                DBHelper.instance().deleteRepairPhotosForWorkItemId(Utility.getTinyDB().getWorkItemId());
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
            // The ABF flag is read from TinyDB and defaults to false when never stored.
            boolean isFromAbfInspection = Utility.getTinyDB().getBoolean("isFromAbfInspection", false);
            ArrayList<WorkItem> workItemsList = getWorkItemsModel.getWorkItems();
            if (isFromAbfInspection) {
                if (getWorkItemsModel.getResult() && TextUtils.isEmpty(getWorkItemsModel.getErrorMessage())) {
                    // A null list means no work items remain, so the ABF flow returns to an events
                    // list.
                    if (workItemsList == null) {
                        // The second pop runs only when the first fails. A new events screen is
                        // pushed when both pops fail, and yard availability decides which
                        // screen.
                        if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)
                                && !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
                            if (Utility.getTinyDB().getYardsListAvailablity()) {
                                OpenEventsByYardsFragment openEventsByYardsFragment = new OpenEventsByYardsFragment();
                                baseActivity.setFragment(openEventsByYardsFragment, true);
                            } else {
                                OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                                baseActivity.setFragment(openEventsFragment, true);
                            }
                        }
                    } else {
                        // When items remain, the ABF flow returns to the unit details screen,
                        // pushing a new instance if none is on the back stack.
                        if (!baseActivity.popBackStack(UnitABFDetailsFragment.CLASS_TAG)) {
                            UnitABFDetailsFragment unitABFDetailsFragment = new UnitABFDetailsFragment();
                            baseActivity.setFragment(unitABFDetailsFragment, true);
                        }
                    }
                } else {
                    if (getWorkItemsModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                        baseActivity.showErrorMessagePopupForOfflineMode(getWorkItemsModel.getErrorMessage());
                    } else {
                        Utility.showToast(getWorkItemsModel.getErrorMessage());
                    }
                }
            } else {
                // Outside the ABF flow, an empty result shows the completion screen. Otherwise the
                // flow pops back to unit details; that pop's result is ignored and no fallback
                // screen is pushed.
                if (getWorkItemsModel.getResult() && TextUtils.isEmpty(getWorkItemsModel.getErrorMessage())) {
                    if (workItemsList == null) {
                        // no work items left
                        YardCheckCompleteFragment yardCheckCompleteFragment = new YardCheckCompleteFragment();
                        baseActivity.setFragment(yardCheckCompleteFragment, true);
                    } else {
                        // there are some work items
                        baseActivity.popBackStack(UnitDetailsFragment.CLASS_TAG);
                    }
                } else {
                    if (getWorkItemsModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                        baseActivity.showErrorMessagePopupForOfflineMode(getWorkItemsModel.getErrorMessage());
                    } else {
                        Utility.showToast(getWorkItemsModel.getErrorMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Shared by network failures and errors raised while starting getWorkItems.
        baseActivity.hideProgressDialog();
        Utility.showToast(message);
    }

    /**
     * Drawing state is instead read once at submit time through isViewDraw.
     */
    @Override
    public void touchStart(MotionEvent event) {

    }

    @Override
    public void touchEnd(MotionEvent event) {

    }

    /**
     * It is public and has a side effect: a rejected signature shows a toast. TextUtils.isEmpty
     * treats both null and "" as missing.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(receiverSignatureBase64Data)) {
            Utility.showToast(getString(R.string.error_please_enter_signature));
            return false;
        }
        return true;
    }
}
