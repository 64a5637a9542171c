/*
 * The photo is decoded from the Base64 argument once, when the view is made, and is not reloaded
 * on resume. The toolbar shows only a back button, so onClick needs to handle only that button.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

/**
 * Shows one photo full size. GalleryGridViewFragment passes it as a Base64 string under
 * GalleryGridViewFragment.VIEW_IMAGE.
 */
public class ViewImageFragment extends BaseFragment {
    public static final String CLASS_TAG = ViewImageFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_image_fragment, container, false);
        ImageView ivViewImage = (ImageView) view.findViewById(R.id.ivViewImage);
        Bundle bundle = getArguments();
        // With no arguments the image view stays empty.
        if (bundle != null) {
            ivViewImage.setImageBitmap(Utility.convertBase64ToBitmap(bundle.getString(GalleryGridViewFragment.VIEW_IMAGE)));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here from the host activity, which must be a BaseActivity, so onResume and onClick
        // can reach the shared toolbar.
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        baseActivity.tvTitle.setText(getString(R.string.um_view_image_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        // The lock button is hidden and not given this listener, unlike on the other screens.
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvBtnBackButton) {
            baseActivity.onBackPressed();
        }
    }
}
