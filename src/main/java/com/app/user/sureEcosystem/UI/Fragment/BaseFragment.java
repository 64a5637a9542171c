/*
 * Base for the app's fragments: keeps a reference to the BaseActivity host, supplies an empty
 * click handler to override, and checks an entered price against the customer repair limit and a
 * fixed ceiling.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public final static String CLASS_TAG = LoginFragment.class.getSimpleName();
    protected BaseActivity baseActivity;
    protected BaseActivity baseActivityForProgressDialog;
    public static String reason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failed cast is only logged, leaving baseActivity null.
            baseActivity = (BaseActivity) getActivity();
        } catch (Exception e) {
            Logger.log("BaseMenuFragment ", e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivityForProgressDialog = (BaseActivity) getActivity();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Checks the entered price against the repair limit
     *
     * @return true when the price is not accepted or cannot be read as a number
     */
    protected boolean isPriceOutOfRange(EditText price) {
        // Example: limit "500", price "600": 600 < 500 is false, negated gives true, so it is out
        // of range; a price equal to the limit also counts as out. An unreadable limit throws
        // NumberFormatException too and gives true.
        try {
            return !(Double.parseDouble(price.getText().toString()) <
                    Float.parseFloat(Utility.getTinyDB().getCustomerMaxRepaireLimit())) || Double.parseDouble(price.getText().toString()) > AppConstants.ESTIMATED_PRICE_LIMIT;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
