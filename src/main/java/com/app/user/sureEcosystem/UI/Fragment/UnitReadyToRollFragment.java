/*
 * Three steps run in order: onCreateView wires the two answer buttons, onResume sets up the shared
 * toolbar each time the screen shows, and onClick turns a tap into a call to loadSignOffScreen.
 * That method copies the received arguments, adds the answer in the form the next screen expects,
 * and opens that screen on the back stack. The "unitRollFor" value read from the arguments decides
 * both the form of the answer and the screen.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CompleteMechanicalEventRequest;
import com.app.user.sureEcosystem.Request.CompleteTireEventRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;

/**
 * Asks whether the unit is ready to roll: yes, or no with a reason. The answer goes on, with the
 * arguments received, to the sign-off screen of the "unitRollFor" flow: an event's sign-off, the
 * ABF sign-off, or otherwise the yard check's pass/fail screen.
 */
public class UnitReadyToRollFragment extends BaseFragment {

    public static final String CLASS_TAG = UnitReadyToRollFragment.class.getSimpleName();
    /**
     * Read only when "no" is tapped; a "yes" ignores any text typed here.
     */
    private EditText etReasonNotReadyToRoll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unit_ready_to_roll_fragment, container, false);
        etReasonNotReadyToRoll = view.findViewById(R.id.etReasonNotReadyToRoll);
        // Both answer buttons share onClick with the toolbar buttons, which onResume registers.
        view.findViewById(R.id.btnYesReadyToRoll).setOnClickListener(this);
        view.findViewById(R.id.btnNoReadyToRoll).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar is set again after returning from the sign-off
        // screen.
        baseActivity.tvTitle.setText(getString(R.string.uu_title_ready_to_roll));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Runs before the switch, so the keyboard closes for any tap, including the toolbar
        // buttons.
        Utility.hideKeyboard(view, getActivity());
        switch (view.getId()) {
            case R.id.btnYesReadyToRoll:
                loadSignOffScreen(true, "");
                break;
            case R.id.btnNoReadyToRoll:
                // Trimmed, so a reason of only spaces counts as empty and shows the error instead
                // of moving on.
                String reason = etReasonNotReadyToRoll.getText().toString().trim();
                if (reason.isEmpty()) {
                    Utility.showToast(getString(R.string.uu_error_enter_reason_not_ready_to_roll));
                } else {
                    loadSignOffScreen(false, reason);
                }
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
        }
    }

    /**
     * Events carry the answer in their complete request; inspections pass it as "True"/"False"
     * text for the complete-work-item call.
     */
    private void loadSignOffScreen(boolean isUnitReadyToRoll, String reasonNotReadyToRoll) {
        // New keys go into a copy, so this fragment's own arguments keep only the keys it
        // received.
        Bundle bundle = new Bundle(getArguments());
        // A missing key reads as 0, which matches neither constant checked below and so leads to
        // the pass/fail screen.
        int unitRollFor = bundle.getInt(AppConstants.UNIT_ROLL_FOR);
        BaseFragment fragment;
        if (unitRollFor == AppConstants.ROLL_FOR_OTHER_EVENT) {
            // Either request, or both, may be present; each one found gets the answer and is put
            // back under the same key.
            CompleteMechanicalEventRequest completeMechanicalEventRequest = bundle.getParcelable(EventMechanicalFragment.REQUEST_OBJECT_COMPLETE_MECHANILCAL);
            if (completeMechanicalEventRequest != null) {
                completeMechanicalEventRequest.setUnitReadyToRoll(isUnitReadyToRoll);
                completeMechanicalEventRequest.setReasonNotReadyToRoll(reasonNotReadyToRoll);
                bundle.putParcelable(EventMechanicalFragment.REQUEST_OBJECT_COMPLETE_MECHANILCAL, completeMechanicalEventRequest);
            }
            CompleteTireEventRequest completeTireEventRequest = bundle.getParcelable(EventTireArrivedFragment.REQUEST_OBJECT_COMPLETE_TIRE);
            if (completeTireEventRequest != null) {
                completeTireEventRequest.setUnitReadyToRoll(isUnitReadyToRoll);
                completeTireEventRequest.setReasonNotReadyToRoll(reasonNotReadyToRoll);
                bundle.putParcelable(EventTireArrivedFragment.REQUEST_OBJECT_COMPLETE_TIRE, completeTireEventRequest);
            }
            fragment = new EventSignOffFragment();
        } else {
            // For example, a "no" with reason "flat tire" stores FALSE_BOOLEAN_VALUE here and
            // "flat tire" below; a "yes" stores an empty reason.
            bundle.putString(AppConstants.IS_UNIT_READY_TO_ROLL,
                    isUnitReadyToRoll ? AppConstants.TRUE_BOOLEAN_VALUE : AppConstants.FALSE_BOOLEAN_VALUE);
            bundle.putString(AppConstants.REASON_NOT_READY_TO_ROLL, reasonNotReadyToRoll);
            if (unitRollFor == AppConstants.ROLL_FOR_ABF) {
                fragment = new AbfEventSignOffFragment();
            } else {
                fragment = new PmDotPassFailFragment();
            }
        }
        fragment.setArguments(bundle);
        baseActivity.setFragment(fragment, true);
    }
}
