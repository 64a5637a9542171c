/*
 * Shows that a call number was created and, when OK is tapped, sends a dispatch response for the
 * service request id passed in the arguments. A successful reply restarts MainActivity with the
 * isFromNotification flag and finishes this activity. While the fragment is resumed the shared
 * toolbar is hidden, and onDestroy shows it again.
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
import android.widget.Toast;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.SendServiceRequestDispatchResponseModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.SendServiceDispatchResponse;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;

public class NewConversationCallNumberFragment extends BaseFragment implements IApiCallBack, View.OnClickListener {
    public static final String CLASS_TAG = NewConversationCallNumberFragment.class.getSimpleName();
    private Button btnOkCallNumber;
    private String strServiceRequestId;
    private TextView tv_call_number_label;
    private String strCallNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes keeps the values read from the
        // arguments.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        strCallNumber = "";
        // Bundle.getString returns null for a missing key, so strCallNumber stays "" only when
        // there are no arguments at all.
        if (getArguments() != null) {
            strCallNumber = getArguments().getString("callNumber");
            strServiceRequestId = getArguments().getString("service_request_id");
        }
    }

    public void  initView(View view){
        // For example, a callNumber of "1234" gives "Call #1234 has been created successfully".
        String conversation_label = "Call #"+strCallNumber+" has been created successfully";
        tv_call_number_label = (TextView)view.findViewById(R.id.tv_call_number_label);
        btnOkCallNumber = (Button)view.findViewById(R.id.btnOkCallNumber);
        tv_call_number_label.setText(conversation_label);
        btnOkCallNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the request is not sent, and a long toast is shown instead.
                if (!Utility.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    return;
                }
                initSendServiceDispatchResponse();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.call_number_conversion_request, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the activity in the inherited field and registers this fragment as the shared
        // client's callback, so the dispatch reply reaches onSuccess.
        baseActivity = (BaseActivity)getActivity();
        baseActivity.restClient.setiApiCallBack(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the toolbar again that setupToolbar hid, so the next screen has it.
        baseActivity.toolbar.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        baseActivity.toolbar.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    private void initSendServiceDispatchResponse(){
        SendServiceDispatchResponse sendServiceDispatchResponse = new SendServiceDispatchResponse();
        sendServiceDispatchResponse.setApiKey("YOUR_API_KEY");
        // The service request id must be a decimal integer string; for example, "57" becomes 57.
        sendServiceDispatchResponse.setServiceRequestId(Integer.parseInt(strServiceRequestId));
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.sendServiceDispatchRequestResponse(sendServiceDispatchResponse);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(Object object) {
        // Only the dispatch reply is handled. The new MainActivity opens with the top of the stack
        // cleared, and the progress dialog is hidden before this activity finishes.
        if (object instanceof SendServiceRequestDispatchResponseModel) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromNotification",true);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
            baseActivity.hideProgressDialog();
            getActivity().finish();
            Logger.log(CLASS_TAG, ": Activity finished by web API success");
        }
    }

    @Override
    public void onFailure(String message) {
        baseActivity.hideProgressDialog();
        Utility.showErrorMessagePopup(getActivity(), message);
    }

    /**
     * The OK button runs the same network check and resends the same dispatch request.
     */
    private void showDialogToAlreadyAcknowledged(String message) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(getString(R.string.app_name));
        dlgAlert.setCancelable(false);
        dlgAlert.setPositiveButton(getString(R.string.dialog_ok),new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!Utility.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    return;
                }
                initSendServiceDispatchResponse();
            }

        });
        dlgAlert.show();
    }
}
