/*
 * Lets a user look up an existing event by reference number and unit number, then opens the screen
 * for that event's type. The submit button checks both fields and starts a two-step exchange
 * through the activity's REST client. The find request answers with event details. If the event is
 * open and not a yard check, a photo-type request follows. Both answers arrive in onSuccess, told
 * apart by their runtime type. The first stores the details in a field, and the second reads that
 * field when it saves the photo types and chooses the next screen. onResume registers the fragment
 * as the activity's back-press handler, and onPause removes that registration and wipes the
 * inputs.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.FindEventDetailsModel;
import com.app.user.sureEcosystem.Model.PhotoTypes;
import com.app.user.sureEcosystem.Model.PhotoTypesModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.List;

public class FindEventFragment extends BaseFragment implements IApiCallBack, IFragmentBackPressed {

    public static final String CLASS_TAG = FindEventFragment.class.getSimpleName();

    private EditText etReferenceNumber;
    private EditText etUnitNumber;

    /**
     * Event details kept from the find answer until the photo-type answer arrives, which uses them
     * to choose the destination screen. onSuccess declares a local with the same name, so only the
     * assignment through this. updates the field.
     */
    private FindEventDetailsModel findEventDetailsModel;
    /**
     * Argument keys under which the found event and a from-find flag are handed to the event
     * screens opened by navigateToEventDetailsScreen.
     */
    public static final String FIND_EVENT = "findEvent";
    public static final String IS_FROM_FIND_EVENT = "isFromFindEvent";

    public FindEventFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(CLASS_TAG, "onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_event_fragment, container, false);
        initView(view);
        Log.i(CLASS_TAG, "onCreateView");
        return view;
    }

    private void initView(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.layoutFindEventFragment);
        // Touching empty space in the layout hides the keyboard. Returning true consumes the
        // touch.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });

        // The setting applies to the whole activity window: the keyboard is drawn over the layout,
        // which is neither resized nor panned.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        etReferenceNumber = view.findViewById(R.id.etReferenceNumberFindEventFragment);
        etUnitNumber = view.findViewById(R.id.etUnitNumberFindEventFragment);

        Button btnSubmit = view.findViewById(R.id.btnSubmitFindEventFragment);
        // The fragment itself is the listener, and onClick routes by view id.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(CLASS_TAG, "onPause");
        // The inputs are wiped each time the fragment leaves the foreground, so coming back always
        // shows empty fields.
        etReferenceNumber.setText("");
        etUnitNumber.setText("");
        // Undoes the back-press registration made in onResume, which sets it again when the
        // fragment returns.
        baseActivity.fragmentBackPressed = null;
        Utility.hideKeyboard(getView(), getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(CLASS_TAG, "onActivityCreated");
        // baseActivity is assigned here. The fragment lifecycle runs this before onResume, which
        // along with onPause and the click handlers depends on it.
        baseActivity = (BaseActivity)getActivity();
        // The REST client belongs to the activity, so setting this fragment as its callback makes
        // both request answers arrive in onSuccess or onFailure here.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(CLASS_TAG, "onResume");
        baseActivity.setFragmentBackPressed(this);
        // The toolbar is set up only when the activity's title view exists.
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(CLASS_TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(CLASS_TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(CLASS_TAG, "onDestroy");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(CLASS_TAG, "onAttach");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(CLASS_TAG, "onViewCreated");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(CLASS_TAG, "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(CLASS_TAG, "onDestroyView");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.i(CLASS_TAG, "onAttachFragment");
    }


    /**
     * Hides the skip button and the event details bar. It shows a back button labelled with the
     * registration title and routes that button's clicks to onClick here.
     */
    private void setupToolbar() {
        // get the title according to fragment which is loaded
        baseActivity.tvTitle.setText(getString(R.string.find_event_fragment_title));
        baseActivity.tvBtnSkipRegistrationButton.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.registration_screen_title));
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitFindEventFragment:
                // The request is sent only when isValid finds both fields filled.
                if (isValid()) {
                    getFindEvent();
                }
                break;
            case R.id.tvBtnBackButton:
                RegisterFragment registerFragment = new RegisterFragment();
                // Flag 0 pops back to the existing RegisterFragment entry and leaves it on top. If
                // no entry with that tag is on the back stack, the call returns false and the new
                // RegisterFragment is pushed instead.
                if (!baseActivity.getFragmentManager().popBackStackImmediate(RegisterFragment.CLASS_TAG, 0)) {
                    baseActivity.setFragment(registerFragment, true);
                }
                break;
        }
    }

    private void getFindEvent() {
        // The progress dialog stays up until onSuccess or onFailure hides it.
        baseActivity.showProgressDialog(R.string.please_wait);
        // The field text is sent exactly as typed, with no trimming.
        baseActivity.restClient.findEvent(etReferenceNumber.getText().toString(), etUnitNumber.getText().toString());
    }

    @Override
    public void onSuccess(Object response) {
        baseActivity.hideProgressDialog();
        if (response instanceof FindEventDetailsModel) {
            FindEventDetailsModel findEventDetailsModel = (FindEventDetailsModel) response;
            // Success needs a true result and an error message that is null or empty;
            // TextUtils.isEmpty accepts both.
            if (findEventDetailsModel.getResult() && TextUtils.isEmpty(findEventDetailsModel.getErrorMessage())) {
                // The status is compared case-insensitively, so "complete" or "COMPLETE" also ends
                // here with a toast. A null status counts as open.
                if (findEventDetailsModel.getEventStatus() != null &&
                        findEventDetailsModel.getEventStatus().equalsIgnoreCase("Complete")) {
                    Utility.showToast(getString(R.string.toast_event_complete));
                } else {
                    // Yard-check events are matched against a localized string, also
                    // case-insensitively, and are rejected with a popup instead of being opened.
                    if (findEventDetailsModel.getEventTypeDesc().equalsIgnoreCase(getString(R.string.event_yard_check))) {
                        Utility.showOneButtonPopUp(getActivity(),
                                getString(R.string.pop_up_tv_invalid_event_number_or_unit_number),
                                getString(R.string.app_name),
                                getString(R.string.pop_up_tv_close));
                    } else {
                        // Starts step two. The details are kept in the field so that the
                        // photo-type answer can navigate with them.
                        callGetPhotoType(String.valueOf(findEventDetailsModel.getEventType()));
                        this.findEventDetailsModel = findEventDetailsModel;
                    }
                }
            } else {
                // When the status code is the offline code, the server's message is shown in the
                // activity's offline popup. Any other failure gets a fixed toast.
                if (findEventDetailsModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                    baseActivity.showErrorMessagePopupForOfflineMode(findEventDetailsModel.getErrorMessage());
                } else {
                    Utility.showToast("Invalid Event# or Unit#");
                }
            }
        }

        if (response instanceof PhotoTypesModel) {
            PhotoTypesModel model = (PhotoTypesModel) response;
            if (model.getResult() && TextUtils.isEmpty(model.getErrorMessage())) {
                List<PhotoTypes> photoTypes = model.getPhotoTypes();
                // A null or empty list skips the saving, but navigation still happens.
                if (photoTypes != null && photoTypes.size() > 0) {
                    /* save photo types locally */
                    for (int i = 0; i<photoTypes.size(); i++) {
                        PhotoTypes photoType = photoTypes.get(i);
                        // Each photo type is saved on its own. callGetPhotoType cleared the store
                        // first, so this set replaces the earlier one.
                        photoType.save();
                    }
                }

                navigateToEventDetailsScreen(findEventDetailsModel);

            } else {
                Utility.showToast("Invalid Event# or Unit#");
            }
        }
    }

    private void callGetPhotoType(String eventType) {

        // Stored photo types are cleared before the request, so the types saved on success
        // replace, rather than add to, any saved before.
        DBHelper.instance().clearPhotoTypes();
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getPhotoTypes(eventType);
    }

    private void navigateToEventDetailsScreen(FindEventDetailsModel model) {
        // The event number is stored as text, the stored user id is reset to 0, and the activity
        // is flagged as coming from find event before any screen opens.
        Utility.getTinyDB().setCurrentEventNumber(String.valueOf(model.getEventNumber()));
        Utility.getTinyDB().setUserId(0);
        baseActivity.isFromFindEvent = true;

        Bundle bundle = new Bundle();

        Utility.getTinyDB().setIsCallGetOpenEvents(false);

        // The event type is compared as text. Types 3, 2 and 1 open the mechanical, tow and tire
        // screens with the details and the from-find flag. Type 6 branches on inspection. Any
        // other type keeps the stored values set above but opens no screen.
        switch (String.valueOf(model.getEventType())) {
            case "3":
                EventMechanicalFragment mechanicalFragment = new EventMechanicalFragment();
                bundle.putParcelable(FIND_EVENT, model);
                bundle.putBoolean(IS_FROM_FIND_EVENT, true);
                mechanicalFragment.setArguments(bundle);
                baseActivity.setFragment(mechanicalFragment, true);
                break;
            case "2":
                EventTowArrivedFragment towFragment = new EventTowArrivedFragment();
                bundle.putParcelable(FIND_EVENT, model);
                bundle.putBoolean(IS_FROM_FIND_EVENT, true);
                towFragment.setArguments(bundle);
                baseActivity.setFragment(towFragment, true);
                break;
            case "1":
                EventTireArrivedFragment tireFragment = new EventTireArrivedFragment();
                bundle.putParcelable(FIND_EVENT, model);
                tireFragment.setArguments(bundle);
                bundle.putBoolean(IS_FROM_FIND_EVENT, true);
                baseActivity.setFragment(tireFragment, true);
                break;
            case "6":
                // An event counts as an inspection if its flag is set or its description is
                // exactly "Inspection". This comparison is case-sensitive, unlike the yard-check
                // test. Such events open the mechanical screen with extra arguments and the ABF
                // flag set to false.
                if (model.getAnInspection() || model.getEventTypeDesc().equals("Inspection")) {
                    Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
                    EventMechanicalFragment fragment = new EventMechanicalFragment();
                    bundle.putString("eventType", String.valueOf(model.getEventType()));
                    bundle.putBoolean(IS_FROM_FIND_EVENT, true);
                    bundle.putParcelable(FIND_EVENT, model);
                    bundle.putString("EventTypeDesc", model.getEventTypeDesc());
                    bundle.putBoolean("isFromInspection", model.getAnInspection());
                    fragment.setArguments(bundle);
                    baseActivity.setFragment(fragment, true);
                } else {
                    // The ABF path passes no bundle, so that screen gets the event only through
                    // the values stored above.
                    Utility.getTinyDB().putBoolean("isFromAbfInspection", true);

                    // An inspection id of 0 is stored as -1. For example, id 5 stores 5 and id 0
                    // stores -1.
                    if (model.getInspectionId() != 0) {
                        Utility.getTinyDB().setInspectionTypeNumber(model.getInspectionId());
                    } else {
                        Utility.getTinyDB().setInspectionTypeNumber(-1);
                    }

                    ArrivedEventFragmentABF fragmentABF = new ArrivedEventFragmentABF();
                    baseActivity.setFragment(fragmentABF, true);
                }
                break;
        }
    }

    @Override
    public void onFailure(String exceptionMsg) {
        // A failed request hides the dialog and shows the message as a toast.
        baseActivity.hideProgressDialog();
        Utility.showToast(exceptionMsg);
    }

    /**
     * Only emptiness is checked, with the reference number first. A field holding only spaces
     * passes.
     */
    public boolean isValid() {
        if (etReferenceNumber.getText().toString().isEmpty()) {
            Utility.showToast(getActivity().getString(R.string.error_please_enter_reference_number));
            return false;
        } else if (etUnitNumber.getText().toString().isEmpty()) {
            Utility.showToast(getActivity().getString(R.string.error_please_enter_unit_number));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void handleBackPressed() {
        // The fragment first tries to return to RegisterFragment. If that entry is absent and the
        // stack holds more than one entry (for example two), the top entry is popped; with one
        // entry or none, the activity finishes. If the entry was found, the activity's
        // popBackStack is then called with LoginFragment's tag.
        if (!baseActivity.getFragmentManager().popBackStackImmediate(RegisterFragment.CLASS_TAG, 0)) {
            if (baseActivity.getFragmentManager().getBackStackEntryCount() > 1) {
                baseActivity.getFragmentManager().popBackStackImmediate();
            } else {
                baseActivity.finish();
            }
        } else {
            baseActivity.popBackStack(LoginFragment.CLASS_TAG);
        }
    }
}
