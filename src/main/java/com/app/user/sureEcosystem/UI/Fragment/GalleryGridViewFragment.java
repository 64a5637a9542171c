/*
 * Shows a grid of event photos handed in through the arguments and lets the user view or delete
 * each one through a three-choice dialog. How a photo is deleted depends on the screen type from
 * the arguments. For the repair and find-event screens, only the in-memory list and the activity's
 * updatedList change. For other screens, the photo is also deleted from the local database by its
 * id. The OK button and the toolbar back button both leave through the activity's back press, with
 * no separate save step.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.GalleryGridViewAdapter;

import java.util.ArrayList;

public class GalleryGridViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key under which the chosen photo's base64 string is passed to ViewImageFragment.
     */
    public static final String VIEW_IMAGE = "viewImage";
    private GalleryGridViewAdapter galleryGridViewAdapter;
    private GridView gridView;
    private Button btnGalleryOk;
    private ArrayList<EventPhoto> selectedPhotosList;
    /**
     * The screen type read from the arguments decides how a deleted photo is removed.
     */
    private int SCREEN_TYPE;

    /**
     * These labels are also the keys the dialog uses to identify the tapped choice by its text.
     */
    private String S_VIEW_IMAGE = "View Image";
    private String S_DELETE_IMAGE = "Delete Image";
    private String S_CANCEL = "Cancel";
    /**
     * This class keeps its own activity reference, set in onActivityCreated and checked in
     * onResume.
     */
    private BaseActivity baseActivity;

    public GalleryGridViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_gridview_layout, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        gridView = view.findViewById(R.id.galleryGridView);
        btnGalleryOk = view.findViewById(R.id.btnGalleryOk);
        btnGalleryOk.setOnClickListener(this);

        Bundle bundle = getArguments();
        // Without arguments, the list stays null and the screen type stays 0.
        if (bundle != null) {
            selectedPhotosList = bundle.getParcelableArrayList("selectedPhotoList");
            SCREEN_TYPE = bundle.getInt(AppConstants.STRING_SCREEN_TYPE);
        }

        // The adapter is given the same list object that the delete path later edits.
        galleryGridViewAdapter = new GalleryGridViewAdapter(getActivity(), R.layout.gallery_gridview_layout_list_item, selectedPhotosList);
        gridView.setAdapter(galleryGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The tapped cell's position is passed on, so the dialog acts on that photo.
                showDecisionDialog(position);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // check if context is null
        if (baseActivity != null) {
            setupToolbar();
        }
    }

    /**
     * Shows a back button wired to onClick here, and hides the pause button, the lock button and
     * the event details bar.
     */
    private void setupToolbar() {
        // get the title according to fragment which is loaded
        baseActivity.tvTitle.setText(getString(R.string.gallery_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.INVISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;
            // OK behaves the same as back, because deletions take effect as soon as they are
            // chosen.
            case R.id.btnGalleryOk:
                baseActivity.onBackPressed();
                break;
        }
    }

    private void showDecisionDialog(int position) {

        // The order View, Delete, Cancel decides which index `which` reports.
        final CharSequence[] items = {S_VIEW_IMAGE, S_DELETE_IMAGE, S_CANCEL};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (items[which].equals(S_VIEW_IMAGE)) {
                    final Bundle bundle = new Bundle();
                    // Only the base64 data of the tapped photo is passed to the image viewer.
                    bundle.putString(VIEW_IMAGE, selectedPhotosList.get(position).getPhotoBase64());
                    final ViewImageFragment viewImageFragment = new ViewImageFragment();
                    viewImageFragment.setArguments(bundle);
                    baseActivity.setFragment(viewImageFragment, true);
                } else if (items[which].equals(S_DELETE_IMAGE)) {

                    // For repair and find-event screens, the photo is removed from memory only,
                    // with no database call.
                    if (SCREEN_TYPE == AppConstants.IS_FROM_REPAIR || SCREEN_TYPE == AppConstants.IS_FROM_FIND_EVENT) {

                        selectedPhotosList.remove(position);
                        // updatedList is cleared and refilled so that it matches the list after
                        // removal. For example, with 4 photos and index 1 deleted, it ends up
                        // holding the 3 that remain.
                        baseActivity.updatedList.clear();
                        baseActivity.updatedList.addAll(selectedPhotosList);
                    } else {

                        EventPhoto eventPhoto = selectedPhotosList.get(position);
                        // For other screens, the photo is deleted from the database by id first,
                        // and then the list entry at the same position is removed.
                        DBHelper.instance().deletePhotoForPhotoId(eventPhoto.getId());
                        ArrayList<EventPhoto> eventPhotoList = (ArrayList<EventPhoto>) DBHelper.instance().getEventPhoto
                                (Utility.getTinyDB().getCurrentEventNumber());
                        selectedPhotosList.remove(position);
                    }

                    // Asks the grid to redraw from the adapter after either kind of removal.
                    galleryGridViewAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else if (items[which].equals(S_CANCEL)) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

}
