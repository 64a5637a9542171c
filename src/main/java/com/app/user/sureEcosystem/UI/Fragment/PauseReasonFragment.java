/*
 * Collects a pause reason, the time needed and notes for the current event, and sends them to the
 * server as a pause request. The event number is read from TinyDB when the view is built and is
 * shown as a label. Submit validates the three inputs, shows a progress dialog and calls
 * restClient.pauseEvent; the result arrives in onSuccess or onFailure because this fragment
 * registers itself as the rest client's callback. On success, the back stack is popped to the
 * open-events list, using the by-yards version when TinyDB says a yards list is available.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.PauseEventModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

public class PauseReasonFragment extends BaseFragment implements IApiCallBack {

    private Spinner spinnerPauseReason;
    private EditText etTimeNeeded, etPauseReasonNotes;
    private String eventNo;
    private BaseActivity baseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pause_reason_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Button btnSubmitPauseReason = view.findViewById(R.id.btnSubmitPauseReason);
        btnSubmitPauseReason.setOnClickListener(this);
        etTimeNeeded = view.findViewById(R.id.etTimeNeeded);
        // The filter from getInputFilter(2) is applied only when one is returned; a null result
        // leaves the field unfiltered.
        InputFilter filter = Utility.getInputFilter(2);
        if (filter != null) {
            etTimeNeeded.setFilters(new InputFilter[]{filter});
        }
        etPauseReasonNotes = view.findViewById(R.id.etPauseReasonNotes);
        eventNo = Utility.getTinyDB().getCurrentEventNumber();
        TextView tvEventID = view.findViewById(R.id.tvEventID);
        tvEventID.setText("Event: " + eventNo);
        ImageView ivSpinnerPauseReason = view.findViewById(R.id.ivSpinnerPauseReason);
        ivSpinnerPauseReason.setOnClickListener(this);
        spinnerPauseReason = view.findViewById(R.id.spinnerPauseReason);
        // Spinner entries come from the pause_reason array; isValid treats an entry reading
        // "Select" as no choice.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.pause_reason, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPauseReason.setAdapter(adapter);
        LinearLayout layoutPauseReason = view.findViewById(R.id.layoutPauseReason);
        layoutPauseReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                // Returning true consumes the touch, so tapping the background only hides the
                // keyboard.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Registers this fragment as the rest client's callback, so the pauseEvent response comes
        // back to onSuccess or onFailure here.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is set only in onActivityCreated, so toolbar setup waits for it.
        if (baseActivity != null)
            setupToolbar();
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.paused_reason_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Utility.hideKeyboard(v, getActivity());
        switch (v.getId()) {
            // This will execute on Submit Pause Reason Button click event
            case R.id.btnSubmitPauseReason:
                if (isValid()) {
                    try {
                        baseActivity.showProgressDialog(R.string.please_wait);
                        // Sends the event number, the time text and the notes text exactly as
                        // typed.
                        baseActivity.restClient.pauseEvent(eventNo, etTimeNeeded.getText().toString(), etPauseReasonNotes.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while starting the request goes through onFailure, which
                        // closes the progress dialog just opened and shows a generic message.
                        onFailure(getString(R.string.label_something_went_wrong));
                    }
                }
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            case R.id.ivSpinnerPauseReason:
                // The arrow image opens the spinner's drop-down as if the spinner itself were
                // tapped.
                spinnerPauseReason.performClick();
                break;
            // This will allow user to log out
            case R.id.toolbarBtnLock:
                Utility.showLogoutPopup(baseActivity);
                break;
            default:
                break;
        }
    }

    private boolean isValid() {
        // The three checks run in order and stop at the first failure, so each tap shows at most
        // one toast.
        if (spinnerPauseReason.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            Utility.showToast(getString(R.string.msg_select_pause_reason));
            return false;
        }
        if (etTimeNeeded.getText().toString().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_time_needed));
            return false;
        }
        // Notes are trimmed, so whitespace-only notes fail; the time field is tested untrimmed.
        if (etPauseReasonNotes.getText().toString().trim().isEmpty()) {
            Utility.showToast(getActivity(), getString(R.string.toast_please_enter_notes));
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(Object response) {
        PauseEventModel pauseEventModel = (PauseEventModel) response;
        baseActivity.hideProgressDialog();
        // Success needs both the result flag and an empty error message. Otherwise the error
        // message is shown, as a popup when the status code equals CODE_SYSTEM_OFFLINE and as a
        // toast in every other case.
        if (pauseEventModel.getResult() && TextUtils.isEmpty(pauseEventModel.getErrorMessage())) {
            if (Utility.getTinyDB().getYardsListAvailablity()) {
                baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG);
            } else {
                baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG);
            }
        } else {
            if (pauseEventModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                baseActivity.showErrorMessagePopupForOfflineMode(pauseEventModel.getErrorMessage());
            } else
                Utility.showToast(pauseEventModel.getErrorMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // Closes the progress dialog opened on submit before showing the error text.
        baseActivity.hideProgressDialog();
        Utility.showToast(error);
    }
}
