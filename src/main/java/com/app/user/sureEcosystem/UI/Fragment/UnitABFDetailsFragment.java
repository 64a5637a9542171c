package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;

/**
 * Work-item hub of the unit of an ABF inspection event. It lists the event's open work items,
 * refetched on every resume because the repair and sign-off screens pop back here. A repair opens
 * the complete-repair screen; the inspection item returns to the inspection's first screen. The
 * inspection type number and the ABF flag stay as the event set them, so those screens route back
 * here.
 */
public class UnitABFDetailsFragment extends UnitDetailsFragment {

    public static final String CLASS_TAG = UnitABFDetailsFragment.class.getSimpleName();

    /**
     * No VIN was entered for an ABF event.
     */
    @Override
    protected void showVin(TextView tvVin) {
        tvVin.setVisibility(View.GONE);
    }

    @Override
    protected void resetRouting() {
    }

    @Override
    protected void openOtherItem(WorkItem workItem) {
        // ArrivedEventFragmentABF recorded the inspection's first screen by its tag, which is
        // also its back stack name and its class name in this package.
        String screen = Utility.getTinyDB().getString(AppConstants.KEY_INITIAL_INSPECTION_SCREEN, "");
        if (!screen.isEmpty() && !baseActivity.popBackStack(screen)) {
            baseActivity.setFragment(Fragment.instantiate(getActivity(), getClass().getPackage().getName() + "." + screen), true);
        }
    }
}
