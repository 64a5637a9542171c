/*
 * Lists three support phone numbers and opens the phone dialer with the tapped number filled in.
 * onResume sets the shared toolbar to show only a title and a back button. onClick handles that
 * back button before checking whether the device can dial at all; without a dialer, a tap on a
 * number only shows a toast.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;

public class PhoneNumbersFragment extends BaseFragment {

    private TextView tvFleetnetTmCare, tvFleetnetRoadside, tvFleetnetVendorRelations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_numbers, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any open keyboard when the screen goes to the background.
        Utility.hideKeyboard(getView(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar setup runs only when the hosting activity's title view exists.
        if (baseActivity.tvTitle != null)
            setupToolbar();
        // Logs the size of the activity's framework fragment back stack each time this screen
        // resumes.
        Log.e("LoginFragment Back Stack Count", String.valueOf(baseActivity.getFragmentManager().getBackStackEntryCount()));
    }

    private void initView(View view) {
        tvFleetnetTmCare = view.findViewById(R.id.tvFleetnetTmCare);
        tvFleetnetRoadside = view.findViewById(R.id.tvFleetnetRoadside);
        tvFleetnetVendorRelations = view.findViewById(R.id.tvFleetnetVendorRelations);
        tvFleetnetTmCare.setOnClickListener(this);
        tvFleetnetRoadside.setOnClickListener(this);
        tvFleetnetVendorRelations.setOnClickListener(this);
    }

    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.phone_number_fragment_title));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutOpenEvents.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Going back must work even on devices without a dialer
        if (v.getId() == R.id.tvBtnBackButton) {
            baseActivity.onBackPressed();
            return;
        }
        if (Utility.isCallingSupported(baseActivity)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // A click from any other view builds the intent but starts nothing.
            switch (v.getId()) {
                case R.id.tvFleetnetTmCare:
                    // The number is taken from the label's current text, then trimmed and
                    // URI-encoded, so a label of " 800 555 " becomes tel:800%20555.
                    intent.setData(Uri.parse("tel:" + Uri.encode(tvFleetnetTmCare.getText().toString().trim())));
                    startActivity(intent);
                    break;
                case R.id.tvFleetnetRoadside:
                    intent.setData(Uri.parse("tel:" + Uri.encode(tvFleetnetRoadside.getText().toString().trim())));
                    startActivity(intent);
                    break;
                case R.id.tvFleetnetVendorRelations:
                    intent.setData(Uri.parse("tel:" + Uri.encode(tvFleetnetVendorRelations.getText().toString().trim())));
                    startActivity(intent);
                    break;
            }
        } else {
            Utility.showToast(getString(R.string.no_dialer_error_message));
        }
    }
}
