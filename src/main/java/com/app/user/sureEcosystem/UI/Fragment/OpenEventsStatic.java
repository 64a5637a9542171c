/*
 * Shows four fixed open-event rows, each of which opens a preset event screen when tapped; no data
 * is loaded. onResume takes over the hosting BaseActivity's shared toolbar, showing the
 * open-events area and the lock and reload buttons and routing their clicks here. onStop hides the
 * reload button and the open-events area again, so the next screen doesn't inherit them.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

public class OpenEventsStatic extends BaseFragment {

    private RelativeLayout layout1, layout2, layout3, layout4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.open_events_static, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        layout1 = view.findViewById(R.id.layout1);
        layout1.setOnClickListener(this);
        layout2 = view.findViewById(R.id.layout2);
        layout2.setOnClickListener(this);
        layout3 = view.findViewById(R.id.layout3);
        layout3.setOnClickListener(this);
        layout4 = view.findViewById(R.id.layout4);
        layout4.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must be a BaseActivity, or the cast fails; the stored reference is
        // used by onResume, onStop and onClick.
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the toolbar changes if onActivityCreated has not yet stored the activity.
        if (baseActivity != null) {
            baseActivity.tvTitle.setText(getString(R.string.open_event_fragment_title));
            baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
            baseActivity.layoutOpenEvents.setVisibility(View.VISIBLE);
            baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
            baseActivity.toolbarBtnLock.setOnClickListener(this);
            baseActivity.toolbarBtnReload.setVisibility(View.VISIBLE);
            // Hides the event-details area that other screens show in the toolbar.
            baseActivity.layoutEventDetails.setVisibility(View.GONE);
            baseActivity.toolbarBtnReload.setOnClickListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (baseActivity != null) {
            baseActivity.toolbarBtnReload.setVisibility(View.GONE);
            baseActivity.layoutOpenEvents.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each row opens a new fragment instance with no arguments, so the target screens get no
        // event data from here; the lock button offers logout.
        switch (v.getId()) {
            case R.id.toolbarBtnLock:
                Utility.showLogoutPopup(baseActivity);
                break;
            case R.id.layout1:
                ArrivedEventFragment arrivedEventFragment = new ArrivedEventFragment();
                baseActivity.setFragment(arrivedEventFragment,true);
                break;
            case R.id.layout2:
                EventMechanicalFragment eventMechanicalFragment = new EventMechanicalFragment();
                baseActivity.setFragment(eventMechanicalFragment,true);
                break;
            case R.id.layout3:
                EventTowArrivedFragment fragment = new EventTowArrivedFragment();
                baseActivity.setFragment(fragment,true);
                break;
            case R.id.layout4:
                EventTireArrivedFragment eventTireArrivedFragment = new EventTireArrivedFragment();
                baseActivity.setFragment(eventTireArrivedFragment,true);
                break;
        }
    }
}
