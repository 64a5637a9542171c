/*
 * Shows a service request that was canceled or killed and lets the user acknowledge it. onCreate
 * reads the request ids from the arguments. Each onResume registers the fragment as the REST
 * callback and fetches the conversation details. The details reply is stored in
 * bgSyncConversationDetails and bound to the layout. The OK button then builds a response from
 * that stored object, so it needs a details reply to have arrived first. Whether the send succeeds
 * or fails on the server, the reply ends in a dialog that restarts MainActivity.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.NewBgSyncConversationDetails;
import com.app.user.sureEcosystem.Model.SendServiceRequestResponseModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.GetConversationDetailsRequest;
import com.app.user.sureEcosystem.Request.SendServiceRequestResponse;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;

public class CanceledRequestFragment extends BaseFragment implements IApiCallBack, View.OnClickListener {

    public static final String CLASS_TAG = CanceledRequestFragment.class.getSimpleName();
    /**
     * Assigned only in onSuccess, and only when the reply carries non-null data.
     * bindConversationDetailView and getServiceRequestResponse both dereference it.
     */
    private NewBgSyncConversationDetails bgSyncConversationDetails;
    /**
     * Read from the argument bundle in onCreate. Each stays null when there is no bundle or the
     * key is absent.
     */
    private String is_cancel, is_kill, service_provider_id, service_request_id, notification_type, notification_message;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes, so the arguments
        // are not read again.
        setRetainInstance(true);
        setHasOptionsMenu(false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            is_cancel = bundle.getString("isCancelled");
            is_kill = bundle.getString("isKilled");
            service_provider_id = bundle.getString("service_provider_id");
            service_request_id = bundle.getString("service_request_id");
            notification_type = bundle.getString("notification_type");
            notification_message = bundle.getString("notification_message");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.canceled_killed_converastion_request, container, false);
    }

    /**
     * Fills the canceled or killed layout from the stored details and wires the OK button.
     * TextViews whose source value is null keep whatever text the layout gives them.
     */
    private void bindConversationDetailView(View view) {
        String title = "", firstName = "";
        TextView tvconversationKilledreason = view.findViewById(R.id.tv_road_side_service_request);
        TextView service = view.findViewById(R.id.tvService);
        TextView vehicle = view.findViewById(R.id.tvVehicle);
        TextView location = view.findViewById(R.id.tvLocation);
        TextView tvReason = view.findViewById(R.id.tvReason);
        TextView tvReasonTitle = view.findViewById(R.id.tv_reason);
        TextView tvCanceledBy = view.findViewById(R.id.tvCanceledBy);
        Button btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);

        // An isCancelled value of 1 selects the canceled wording. Any other value, such as 0,
        // selects "Killed by: " and "Service Request Killed".
        if (bgSyncConversationDetails.getData().getIsCancelled().intValue() == 1) {
            firstName = "Canceled by: ";
            title = "Service Request Canceled";
        } else {
            firstName = "Killed by: ";
            title = "Service Request Killed";
        }

        tvconversationKilledreason.setTextColor(getResources().getColor(R.color.red));
        tvconversationKilledreason.setText(title);

        if (bgSyncConversationDetails.getData().getServiceType() != null) {
            service.setText(bgSyncConversationDetails.getData().getServiceType());
        }

        if (bgSyncConversationDetails.getData().getVehicleData() != null && bgSyncConversationDetails.getData().getVehicleData().getVehicleMake() != null) {
            vehicle.setText(bgSyncConversationDetails.getData().getVehicleData().getVehicleMake());
        }

        if (bgSyncConversationDetails.getData().getVehicleData() != null && bgSyncConversationDetails.getData().getVehicleData().getVehicleLocation() != null) {
            location.setText(bgSyncConversationDetails.getData().getVehicleData().getVehicleLocation());
        }

        // A reason of "none", or one that is blank after trimming (for example "   "), hides both
        // the reason label and its value. A null reason leaves both as laid out.
        if (bgSyncConversationDetails.getData().getCancelReason() != null) {
            if (bgSyncConversationDetails.getData().getCancelReason().equals("none")  ||  bgSyncConversationDetails.getData().getCancelReason().trim().equals("")) {
                tvReason.setVisibility(View.GONE);
                tvReasonTitle.setVisibility(View.GONE);
            } else {
                tvReason.setText(bgSyncConversationDetails.getData().getCancelReason());
            }
        }

        // The canceled time is preferred over the killed time, and with neither the time suffix is
        // dropped. Example: a provider name "Ann" and a canceled time yield "Canceled by: Ann- at
        // " followed by the formatted time.
        if (bgSyncConversationDetails.getData().getCanceledAt() != null) {
            String dateTime = Utility.getDatetimeFormateChanged(bgSyncConversationDetails.getData().getCanceledAt());
            tvCanceledBy.setText(firstName + bgSyncConversationDetails.getData().getCallProviderName() + "- at " + dateTime);
        } else if (bgSyncConversationDetails.getData().getKilledAt() != null) {
            String dateTime = Utility.getDatetimeFormateChanged(bgSyncConversationDetails.getData().getKilledAt());
            tvCanceledBy.setText(firstName + bgSyncConversationDetails.getData().getCallProviderName() + "- at " + dateTime);
        } else {
            tvCanceledBy.setText(firstName + bgSyncConversationDetails.getData().getCallProviderName());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registering here sends both the details reply and the acknowledgement reply to this
        // fragment. The details are fetched again on every resume.
        if (baseActivity.tvTitle != null) {
            baseActivity = (BaseActivity) getActivity();
            baseActivity.restClient.setiApiCallBack(this);
            setupToolbar();
            initGetCanceledRequest();
        }
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.lable_conversation_request));
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnSkipRegistrationButton.setOnClickListener(this);

        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutOpenEvents.setVisibility(View.GONE);
        // This GONE overrides the VISIBLE set earlier in this method, so the skip button ends
        // hidden while its click listener stays attached.
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.GONE);
    }

    private void initGetCanceledRequest() {
        // service_request_id must hold a decimal integer; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        GetConversationDetailsRequest getConversationDetailsRequest = new GetConversationDetailsRequest(Integer.parseInt(service_request_id));
        baseActivity.restClient.initGetNewConversationDetails(getConversationDetailsRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Only btnOk is handled. Clicks on the toolbar buttons registered in setupToolbar reach
        // this switch and match no case.
        switch (view.getId()) {
            case R.id.btnOk:
                // The progress dialog shown here is hidden in onSuccess or onFailure, whichever
                // the reply reaches.
                baseActivity.showProgressDialog(getString(R.string.please_wait));
                baseActivity.restClient.sendServiceRequestResponse(getServiceRequestResponse());
                break;
        }
    }

    /**
     * Builds the acknowledgement from the stored details. The type is the cancel string when
     * isCancelled renders as "1"; any other value, including null (which renders as "null"), gives
     * the killed string.
     */
    private SendServiceRequestResponse getServiceRequestResponse() {

        String requestType = "";
        if (String.valueOf(bgSyncConversationDetails.getData().getIsCancelled()).equals("1")) {
            requestType = getString(R.string.string_cancel);
        } else {
            requestType = getString(R.string.string_killed);
        }
        SendServiceRequestResponse sendServiceRequestResponse = new SendServiceRequestResponse();
        sendServiceRequestResponse.setApiKey("YOUR_API_KEY");
        sendServiceRequestResponse.setServiceRequestId(bgSyncConversationDetails.getData().getServiceRequestId());
        sendServiceRequestResponse.setDispatchSoftwareProviderId(bgSyncConversationDetails.getData().getDispatchSoftwareProviderId());
        sendServiceRequestResponse.setBgsyncRequestId(bgSyncConversationDetails.getData().getRequestId());
        sendServiceRequestResponse.setServedDeviceId(2);
        sendServiceRequestResponse.setServed_user_id(Utility.getTinyDB().getUserId());
        sendServiceRequestResponse.setRequestResponseType(requestType);
        return sendServiceRequestResponse;
    }

    @Override
    public void onSuccess(Object object) {
        // One callback receives both replies, so the payload's runtime type decides which flow it
        // belongs to.
        if (object instanceof NewBgSyncConversationDetails) {
            NewBgSyncConversationDetails details = (NewBgSyncConversationDetails) object;
            // A reply without data is ignored, so any previously stored details and the current
            // view remain.
            if (details.getData() == null) {
                return;
            }
            bgSyncConversationDetails = details;
            // getView() is null once the view has been destroyed, so a late reply is stored but
            // not drawn.
            if (getView() != null) {
                bindConversationDetailView(getView());
            }
        } else if (object instanceof SendServiceRequestResponseModel) {
            baseActivity.hideProgressDialog();
            SendServiceRequestResponseModel resModel = (SendServiceRequestResponseModel) object;
            // On failure the dialog shows only the first error's description. With an empty error
            // list the progress dialog is hidden and nothing else is shown.
            if (resModel.getSuccess()) {
                showDialogToAlreadyAcknowledged(getString(R.string.message_sent_successfully));
                Logger.log(CLASS_TAG, ": Activity finished by web API success");
            } else if (!resModel.getErrorMessage().isEmpty()) {
                showDialogToAlreadyAcknowledged(resModel.getErrorMessage().get(0).getDescription());
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is its only exit. OK starts MainActivity with
     * CLEAR_TOP and NEW_TASK and the extra isFromNotification set to true, then finishes the
     * hosting activity.
     */
    private void showDialogToAlreadyAcknowledged(String message) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(message);
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromNotification", true);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onFailure(String message) {
        // Used for failures of both the details fetch and the acknowledgement send; the message is
        // shown in a popup.
        baseActivity.hideProgressDialog();
        Utility.showErrorMessagePopup(getActivity(), message);
    }
}
