/*
 * Collects a customer signature on the service-complete screen and submits the event completion to
 * the server as a tow, mechanical, tire or yard-check request, chosen by which argument the caller
 * put in the bundle. initView reads the arguments and fills the header fields. onActivityCreated
 * then registers this fragment as the rest client's callback and checks that the session is still
 * active. Pressing complete renders the signature area into a bitmap, Base64-encodes it, validates
 * it, and then updateRequestObject stamps the matching request and sends it. Every reply comes
 * back through onSuccess, which branches on the model type to clear local event data, start the
 * photo upload service, navigate the back stack, show an error or show the session-expired popup.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import androidx.appcompat.app.AlertDialog;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.ISignatureTouchDelegate;
import com.app.user.sureEcosystem.Model.CompleteEventModel;
import com.app.user.sureEcosystem.Model.FindEventDetailsModel;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.GetStatusModel;
import com.app.user.sureEcosystem.Model.GetWorkItemsModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteMechanicalEventRequest;
import com.app.user.sureEcosystem.Request.CompleteTireEventRequest;
import com.app.user.sureEcosystem.Request.CompleteTowEventRequest;
import com.app.user.sureEcosystem.Request.CompleteYardCheckEventRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.app.user.sureEcosystem.services.UploadEventPhotoService;
import com.app.user.sureEcosystem.widgets.SignatureView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Acts as both the SignatureView touch delegate and the rest client callback, so every server
 * reply triggered from this screen arrives in onSuccess or onFailure below.
 */
public class EventSignOffFragment extends BaseFragment implements ISignatureTouchDelegate, IApiCallBack {

    public static final String DATE_KEY = "date";
    public static final String REF_PO = "ref_po";
    /**
     * Intent extra keys under which onSuccess hands the event number, provider id and
     * background-sync id to UploadEventPhotoService.
     */
    public static final String EVENT_NO = "eventNo";
    public static final String EVENT_PROVIDER_ID = "eventProviderId";
    public static final String EVENT_BGSYNC_ID = "eventBgSyncId";


    /**
     * Assigned only in onActivityCreated and null before that; the click handlers, API calls and
     * callbacks all dereference it.
     */
    private BaseActivity baseActivity;

    private RelativeLayout layoutDrawSign; //layout for signature view
    private SignatureView signatureView;

    /**
     * Base64 text of the signature, recomputed on every complete press; isValid rejects the press
     * when it is null or empty.
     */
    private String receiverSignatureBase64Data;
    /**
     * Reset to null at the start of each complete press, so a bitmap from an earlier press is
     * never resubmitted.
     */
    private Bitmap bitmap;
    private TextView tvReferenceValue;
    private String eventNo;
    private String currentUserId;
    /**
     * Class tag of the flow that opened this screen; updateRequestObject compares it to decide
     * which request to build and send.
     */
    private String typeOfRequest;
    private CompleteTowEventRequest completeTowEventRequest;
    private CompleteMechanicalEventRequest completeMechanicalEventRequest;
    private CompleteTireEventRequest completeTireEventRequest;
    /**
     * When non-null, the header switches to guest mode: the reference and customer come from this
     * model and the technician label is replaced by an editable name.
     */
    private FindEventDetailsModel findEventDetailsModel;
    private EditText etGuestUserName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_sign_off_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * @param view
     * method to setup the view of the screen
     */
    private void initView(View view) {
        Button btnEventSignOffComplete = view.findViewById(R.id.btnEventSignOffComplete);
        btnEventSignOffComplete.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A non-empty "yardCheck" argument marks the yard-check flow, but any later request
            // object found in the bundle overrides it. The order of checks is yard check,
            // mechanical, tire, tow, so with both tire and tow present the tow flow wins.
            String yardCheck = bundle.getString("yardCheck");
            if (!TextUtils.isEmpty(yardCheck)) {
                typeOfRequest = YardCheckCompleteFragment.CLASS_TAG;
            }
            completeMechanicalEventRequest = bundle.getParcelable("completeMechanical");
            if (completeMechanicalEventRequest != null) {
                typeOfRequest = EventMechanicalFragment.CLASS_TAG;
            }
            completeTireEventRequest = bundle.getParcelable("completeTire");
            if (completeTireEventRequest != null) {
                typeOfRequest = EventTireArrivedFragment.CLASS_TAG;
            }
            completeTowEventRequest = bundle.getParcelable("completeTow");
            if (completeTowEventRequest  != null) {
                typeOfRequest = EventTowArrivedFragment.CLASS_TAG;
            }
            findEventDetailsModel = bundle.getParcelable("completeFindEvent");
        }
        // Event number and user id are read from TinyDB here; onActivityCreated may replace
        // eventNo in the unit-details flow, and a user id of "0" is later treated as not logged
        // in.
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        currentUserId = String.valueOf(Utility.getTinyDB().getUserId());
        TextView tvDateValue = view.findViewById(R.id.tvDateValue);
        tvReferenceValue = view.findViewById(R.id.tvReferenceValue);
        TextView tvCustomerName = view.findViewById(R.id.tvEventSignOffCustomerName);
        TextView tvTechnicianName = view.findViewById(R.id.tvTechnicianName);
        etGuestUserName = view.findViewById(R.id.etGuestUserName);
        String currentDate = Utility.getCurrentDate();
        if (!TextUtils.isEmpty(currentDate)) tvDateValue.setText(currentDate);

        // Without a find-event model, the header is filled from TinyDB and the local database and
        // shows the technician name read-only.
        if (findEventDetailsModel == null) {
            tvTechnicianName.setVisibility(View.VISIBLE);
            etGuestUserName.setVisibility(View.GONE);
            if (!eventNo.isEmpty()) tvReferenceValue.setText(eventNo);
            String customerName = Utility.getTinyDB().getCustomerName();
            if (!customerName.isEmpty()) tvCustomerName.setText(customerName);
            String loggedInUserName = DBHelper.instance().getLoggedInUserNameForEventId();
            if (!TextUtils.isEmpty(loggedInUserName)) tvTechnicianName.setText(loggedInUserName);
        } else {
            if (findEventDetailsModel != null) {
                tvTechnicianName.setVisibility(View.GONE);
                etGuestUserName.setVisibility(View.VISIBLE);
                // The reference field shows the model's event number, but only when the model's
                // reference number is non-empty.
                if (!findEventDetailsModel.getRefNumber().isEmpty()) tvReferenceValue.setText(String.valueOf(findEventDetailsModel.getEventNumber()));
                String customerName = findEventDetailsModel.getCustomerName();
                if (!customerName.isEmpty()) tvCustomerName.setText(customerName);
                // Guest mode prefills the name box with a default that the user can overwrite.
                etGuestUserName.setText("Guest User");
            }
        }
        layoutDrawSign = view.findViewById(R.id.paint_layout);
        // The signature view is placed inside paint_layout, and on submit the whole layout is
        // drawn into the bitmap, not just the view itself.
        signatureView = new SignatureView(getActivity(), null, this);
        layoutDrawSign.addView(signatureView);
        TextView tvClear = view.findViewById(R.id.tvClear);
        tvClear.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Initialize the base activity instance
        baseActivity = (BaseActivity) getActivity();
        //set Interface to RestClient
        baseActivity.restClient.setiApiCallBack(this);
        if (baseActivity.isFromUnitDetails) {
            eventNo = Utility.getTinyDB().getEventIdForUnitDetailsEvent();
            if (!eventNo.isEmpty()) tvReferenceValue.setText(eventNo);
        }
        // The session check runs only when a network is available and a user id is stored, so it
        // is skipped for non-logged-in (user id 0) use.
        if (Utility.isNetworkAvailable(getActivity())) {
            if (Utility.getTinyDB().getUserId() != 0) {
                checkIsActiveSession();
            }
        }
    }

    /**
     * Method to validate the user session is active or not
     **/
    private void checkIsActiveSession() {
        // The reply arrives in onSuccess as a GetHasSessionActiveModel, and an inactive session
        // there leads to the forced-logout popup.
        if (Utility.isNetworkAvailable(getActivity())) {
            //set interface ti RestClient
            baseActivity.restClient.setiApiCallBack(this);
            //call the hasActiveSession api
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "API_KEY_PLACEHOLDER", String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the toolbar setup while baseActivity has not been assigned yet.
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    /**
     * setup the custom toolbar
     */
    private void setupToolbar() {
        //setup the toolbar title as service complete
        baseActivity.tvTitle.setText(getString(R.string.service_complete_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        // The lock button is shown only outside the find-event flow. The listeners are
        // re-registered on each resume so that the shared toolbar's back and lock clicks reach
        // this fragment's onClick.
        if (!baseActivity.isFromFindEvent) baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
    }


    /**
     * method to call the getWorkItems api
     */
    private void callGetWorkItemsApi() {
        // Used in the unit-details flow after a successful status update. The progress dialog it
        // shows is hidden by the GetWorkItemsModel branch of onSuccess.
        String eventId = Utility.getTinyDB().getCurrentEventNumber();
        String userId = String.valueOf(Utility.getTinyDB().getUserId());
        try {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getWorkItems(eventId, Utility.getTinyDB().getVIN(), userId, DBHelper.instance().getCustomerIdForEventId(eventId), Utility.getTinyDB().getEventType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // One handler serves this fragment's own buttons and the activity toolbar buttons
        // registered in setupToolbar.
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

            case R.id.btnEventSignOffComplete:
                // The bitmap is captured only if the user actually drew on the signature view;
                // otherwise it stays null. Either way, isValid checks the encoded result before
                // any request is built.
                bitmap = null;
                if (signatureView != null) {
                    boolean viewDraw = signatureView.isViewDraw();
                    if (viewDraw) {
                        // Uses the layout's current measured size, which is non-zero here because
                        // the user has already drawn inside it.
                        bitmap = getSignatureBitMap(layoutDrawSign, layoutDrawSign.getWidth(), layoutDrawSign.getHeight());
                    }
                }
                receiverSignatureBase64Data = Utility.convertToBase64String(bitmap);
                Logger.log(CLASS_TAG, "" + receiverSignatureBase64Data);
                boolean isValid = isValid();
                if (isValid) {
                    updateRequestObject();
                }
                break;
        }
    }


    /**
     * checks the request object and updates the values and calls respective api
     */
    private void updateRequestObject() {
        // Each check compares the flow tag against one screen's class tag. The yard-check request
        // is built fresh, while the other three reuse the object passed in the bundle and stamp it
        // before sending.
        if (typeOfRequest.equalsIgnoreCase(YardCheckCompleteFragment.CLASS_TAG)) {
            callYardCheckCompleteApi();
        }
        if (typeOfRequest.equalsIgnoreCase(EventTowArrivedFragment.CLASS_TAG)) {
            // Stamps the signature, image type "jpeg", app id 2, the user id and the current UTC
            // time. nonLoggedIn is 1 only when the user id string is exactly "0"; for example, id
            // 57 gives 0.
            completeTowEventRequest.setSignatureBase64(receiverSignatureBase64Data);
            completeTowEventRequest.setImageType("jpeg");
            completeTowEventRequest.setAppId(2);
            completeTowEventRequest.setUserId(currentUserId);
            if (currentUserId.equals("0"))
                completeTowEventRequest.setNonLoggedIn(1);
            else
                completeTowEventRequest.setNonLoggedIn(0);
            completeTowEventRequest.setStatusDateUtc(Utility.getCurrentSystemDateTimeToUpdateStatusInUTC());
            callCompleteTow();
        }
        if (typeOfRequest.equalsIgnoreCase(EventMechanicalFragment.CLASS_TAG)) {
            // Same stamping as the tow branch, except that no user id is set on this request here.
            completeMechanicalEventRequest.setSignatureBase64(receiverSignatureBase64Data);
            completeMechanicalEventRequest.setImageType("jpeg");
            completeMechanicalEventRequest.setAppId(2);
            if (currentUserId.equals("0"))
                completeMechanicalEventRequest.setNonLoggedIn(1);
            else
                completeMechanicalEventRequest.setNonLoggedIn(0);
            completeMechanicalEventRequest.setStatusDateUtc(Utility.getCurrentSystemDateTimeToUpdateStatusInUTC());
            callCompleteMechanical();
        }
        if (typeOfRequest.equalsIgnoreCase(EventTireArrivedFragment.CLASS_TAG)) {
            completeTireEventRequest.setSignatureBase64(receiverSignatureBase64Data);
            completeTireEventRequest.setImageType("jpeg");
            completeTireEventRequest.setAppId(2);
            if (currentUserId.equals("0"))
                completeTireEventRequest.setNonLoggedIn(1);
            else
                completeTireEventRequest.setNonLoggedIn(0);
            completeTireEventRequest.setStatusDateUtc(Utility.getCurrentSystemDateTimeToUpdateStatusInUTC());
            callCompleteTire();
        }

    }

    /**
     * method to create yard check request object
     */
    private CompleteYardCheckEventRequest createYardCheckRequestObject() {
        // The yard-check request carries no signature; it holds the event number, user id, API key
        // and the last stored lat/long from TinyDB.
        CompleteYardCheckEventRequest completeYardCheckEventRequest = new CompleteYardCheckEventRequest();
        completeYardCheckEventRequest.setEventNo(eventNo);
        completeYardCheckEventRequest.setUserId(String.valueOf(currentUserId));
        completeYardCheckEventRequest.setApiKey("API_KEY_PLACEHOLDER");
        completeYardCheckEventRequest.setGeoCode(Utility.getTinyDB().getLatLong());
        return completeYardCheckEventRequest;
    }

    /**
     *method to call the complete yard check api with build request object
     */
    private void callYardCheckCompleteApi() {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.completeYardCheckEvent(createYardCheckRequestObject());
    }

    /**
     * method to call complete tire api
     */
    private void callCompleteTire() {
        baseActivity.showProgressDialog(R.string.please_wait);
        // The provider id and background-sync id are read from TinyDB at send time rather than
        // when the screen opened. The reply reaches onSuccess and the progress dialog is hidden
        // there.
        completeTireEventRequest.setEventProviderId(Utility.getTinyDB().getEventProviderId());
        completeTireEventRequest.setBgSyncRequestId(Utility.getTinyDB().getBgSyncReqId());
        baseActivity.restClient.completeTireEvent(completeTireEventRequest);
    }

    /**
     * method to call the complete tow api
     */
    private void callCompleteTow(){
        baseActivity.showProgressDialog(R.string.please_wait);
        completeTowEventRequest.setEventProviderId(Utility.getTinyDB().getEventProviderId());
        completeTowEventRequest.setBgSyncRequestId(Utility.getTinyDB().getBgSyncReqId());
        baseActivity.restClient.completeTowEvent(completeTowEventRequest);
    }

    /**
     * method to call the complete mechanical api
     */
    private void callCompleteMechanical(){
        baseActivity.showProgressDialog(R.string.please_wait);
        completeMechanicalEventRequest.setEventProviderId(Utility.getTinyDB().getEventProviderId());
        completeMechanicalEventRequest.setBgSyncRequestId(Utility.getTinyDB().getBgSyncReqId());
        baseActivity.restClient.completeMechanicalEvent(completeMechanicalEventRequest);
    }


    /**
     * Draws the signature layout into a bitmap and also saves it as a jpeg in the signature directory
     */
    private Bitmap getSignatureBitMap(View view, int width, int height) {
        // Draws the view hierarchy onto a new canvas, so anything inside the layout at that moment
        // ends up in the returned image.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas cv = new Canvas(bmp);
        view.draw(cv);
        try {
            ContextWrapper contextWrapper = new ContextWrapper(getActivity().getApplicationContext());
            // The copy is saved in an app-private directory named by a string resource, as
            // date_time.jpeg at quality 90. A failed save is only logged, and the in-memory bitmap
            // is still returned so the submission continues.
            File directory = contextWrapper.getDir(getResources().getString(R.string.signature_directory), Context.MODE_PRIVATE);
            String imgSignature = Utility.getToDaysDate() + "_" + Utility.getCurrentTime() + ".jpeg";
            File mypath = new File(directory, imgSignature);
            FileOutputStream fos = new FileOutputStream(mypath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Logger.log(CLASS_TAG, e.getMessage());
        }

        return bmp;
    }

    @Override
    public void touchStart(MotionEvent event) {

    }

    @Override
    public void touchEnd(MotionEvent event) {

    }


    /**
     * Success call back of the Rest Client Interface
     *
     * @param body
     */
    @Override
    public void onSuccess(Object body) {
        // The type checks are independent ifs, so exactly the branch matching the runtime class of
        // the reply handles it.
        if (body instanceof CompleteEventModel) {
            baseActivity.hideProgressDialog();
            CompleteEventModel completeEventModel = (CompleteEventModel) body;
            // Success needs both a true result and an empty error message; anything else falls
            // through to the offline or toast handling.
            if (completeEventModel.getResult() && TextUtils.isEmpty(completeEventModel.getErrorMessage())) {
                // Drops the locally stored data for this event, and the created-event row for this
                // event and user when one exists.
                DBHelper.instance().deleteEventDataForEventNo(eventNo);
                if (DBHelper.instance().getCreatedEventDataByEventNumber(Integer.parseInt(eventNo), Integer.parseInt(currentUserId)) != null) {
                    DBHelper.instance().deleteCreatedEventDataByEventNo(Integer.parseInt(eventNo), Integer.parseInt(currentUserId));
                }
                if (currentUserId.equals("0")) Utility.showToast(getContext(), "Event Submitted Successfully.");
                // Photo upload continues in a background service keyed by the same event number,
                // provider id and sync id that were used for the completion request.
                Intent intent = new Intent(getActivity(), UploadEventPhotoService.class);
                intent.putExtra(EVENT_NO, eventNo);
                intent.putExtra(EVENT_PROVIDER_ID, Utility.getTinyDB().getEventProviderId());
                intent.putExtra(EVENT_BGSYNC_ID, Utility.getTinyDB().getBgSyncReqId());
                baseActivity.startService(intent);
                // With yard lists available, navigation returns to the by-yards list. Otherwise it
                // pops to the open-events list, and if that pop returns false it falls back to the
                // find-event screen.
                if (Utility.getTinyDB().getYardsListAvailablity()) {
                    baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG);
                } else {
                    boolean isCustomerIdAvailable = baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
                    if (isCustomerIdAvailable) baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
                    else baseActivity.popBackStack(FindEventFragment.CLASS_TAG);
                }
            } else {
                // An offline status code gets the activity's offline popup; any other failure just
                // shows the server's error message as a toast.
                if (completeEventModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(completeEventModel.getErrorMessage());
                } else {
                    Utility.showToast(completeEventModel.getErrorMessage());
                }
            }
        }

        // Handles the updateStatus reply. The find-event flag is checked first and the
        // unit-details flag second, and each is cleared before acting so the flow is not repeated
        // on a later status reply.
        if (body instanceof GetStatusModel) {
            baseActivity.hideProgressDialog();
            GetStatusModel getStatusModel = (GetStatusModel) body;
            if (getStatusModel.getResult() && getStatusModel.getErrorMessage().isEmpty()) {
                if (baseActivity.isFromFindEvent) {
                    baseActivity.isFromFindEvent = false;
                    baseActivity.popBackStack(FindEventFragment.CLASS_TAG);
                } else if (baseActivity.isFromUnitDetails) {
                    baseActivity.isFromUnitDetails = false;
                    callGetWorkItemsApi();
                } else if (Utility.getTinyDB().getYardsListAvailablity()) {
                    baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG);
                } else {
                    boolean isCustomerIdAvailable = baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
                    if (isCustomerIdAvailable) baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
                    else baseActivity.popBackStack(FindEventFragment.CLASS_TAG);
                }
            } else {
                Utility.showToast(getActivity(), getStatusModel.getErrorMessage());
            }
        }

        if (body instanceof GetWorkItemsModel) {
            baseActivity.hideProgressDialog();
            GetWorkItemsModel getWorkItemsModel = (GetWorkItemsModel) body;
            if (getWorkItemsModel.getResult() && TextUtils.isEmpty(getWorkItemsModel.getErrorMessage())) {
                // A null work-item list sends the user on to the yard-check completion screen;
                // otherwise navigation returns to the unit details screen.
                if (getWorkItemsModel.getWorkItems() == null) {
                    YardCheckCompleteFragment yardCheckCompleteFragment = new YardCheckCompleteFragment();
                    baseActivity.setFragment(yardCheckCompleteFragment, true);
                } else {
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

        if (body instanceof GetHasSessionActiveModel) {
            GetHasSessionActiveModel getHasSessionActiveModel = (GetHasSessionActiveModel) body;
            // Only an inactive session reacts; an active one needs nothing further.
            if (getHasSessionActiveModel.getResult()) {
                //Do nothing
            } else {
                //Show the pop up message
                showSessionExpirePopup(getHasSessionActiveModel.getErrorMessage());
            }
        }

    }


    /**
     * method to callUpdateStatus api
     */
    private void callUpdateStatus() {
        // Sends the status update with "0" as the third argument only when both ids are non-empty;
        // the reply is handled by the GetStatusModel branch of onSuccess.
        if (eventNo.isEmpty() || currentUserId.isEmpty()) {
            Utility.showToast(getString(R.string.user_id_or_event_not_found));
        } else {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.updateStatus(eventNo, currentUserId, "0");
        }

    }

    /**
     * Failure callback of the Rest Client Interface
     *
     * @param response
     */
    @Override
    public void onFailure(String response) {
        // Any failed call hides the progress dialog and shows the raw response text as a toast.
        baseActivity.hideProgressDialog();
        Utility.showToast(response);
    }


    /**
     * Show Session Expire Popup dialog
     *
     * @param errorMessage as a Error message
     */
    public void showSessionExpirePopup(String errorMessage) {
        try {
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // The dialog cannot be cancelled, so OK is the only way out. OK stops the login status
            // service, stops the location service if it is running, and then requests logout with
            // the activity as the handler.
            alertDialogBuilder.setMessage(errorMessage)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            //close the dialog box
                            dialog.dismiss();
                            //Stop Login service
                            baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                            //Stop Location service
                            if (Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                                baseActivity.stopService(new Intent(getActivity(), SendLocationStatusService.class));
                            }
                            baseActivity.showProgressDialog(R.string.please_wait);
                            baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to validate the Event Sign Off details
     */
    public boolean isValid() {
        // Only the signature is validated; a null or empty Base64 string shows an error and blocks
        // submission.
        if (TextUtils.isEmpty(receiverSignatureBase64Data)) {
            Utility.showToast(getString(R.string.error_please_enter_signature));
            return false;
        } else {
            return true;
        }
    }
}
