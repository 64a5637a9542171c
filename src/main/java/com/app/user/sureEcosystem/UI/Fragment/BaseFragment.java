package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

/**
 * Base for fragments that receive clicks. onClick is empty, so subclasses handle their own view
 * ids.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public final static String CLASS_TAG = LoginFragment.class.getSimpleName();
    protected BaseActivity baseActivity;
    protected BaseActivity baseActivityForProgressDialog;
    /**
     * Static, so one value is shared by every fragment instance.
     */
    public static String reason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the activity is not a BaseActivity, the error is logged and baseActivity stays
            // null.
            baseActivity = (BaseActivity) getActivity();
        } catch (Exception e) {
            Logger.log("BaseMenuFragment ", e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A separate field, assigned only once the activity exists.
        baseActivityForProgressDialog = (BaseActivity) getActivity();
    }

    @Override
    public void onClick(View view) {

    }
}
