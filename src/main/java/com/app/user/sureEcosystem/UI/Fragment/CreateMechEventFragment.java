/*
 * Runs a form that creates a mechanical service event and then moves on to that event's details.
 * When the activity is attached, onActivityCreated registers the fragment as the REST client's
 * callback and asks for unit types. onResume sets the toolbar and prefills the address from the
 * current location. Submit validates the fields, then builds a CreateNewEventRequest from the
 * form, TinyDB values and the first stored user, and sends it. Every server reply reaches the
 * single onSuccess, which picks its branch by the reply's type: unit types fill the spinner, a
 * created event is saved and confirmed, and photo types are stored before EventMechanicalFragment
 * opens.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.activeandroid.Model;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.CreateEventModel;
import com.app.user.sureEcosystem.Model.CreatedEventDataModel;
import com.app.user.sureEcosystem.Model.GetUnitTypesModel;
import com.app.user.sureEcosystem.Model.PhotoTypes;
import com.app.user.sureEcosystem.Model.PhotoTypesModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.Address;
import com.app.user.sureEcosystem.Request.Contact;
import com.app.user.sureEcosystem.Request.CreateNewEventRequest;
import com.app.user.sureEcosystem.Request.CustData;
import com.app.user.sureEcosystem.Request.Unit;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * CreateMechEventFragment Will Define all the methods required for view
 * and its operation.
 */
public class CreateMechEventFragment extends BaseFragment implements View.OnClickListener, IApiCallBack {

    /**
     * Public so other code can refer to this fragment by its simple class name, as
     * goBackToOpenEvents does with the tags of two other fragments.
     */
    public static final String CLASS_TAG = CreateMechEventFragment.class.getSimpleName();
    private EditText etMileageHubCreateMechEvent, etEngineHoursCreateMechEvent,
            etApprovedByCreateMechEvent, etPriceCreateMechEvent, etComplaintCreateMechEvent,
            etNotesCreateMechEvent, etAddressCreateMechEvent, etCityCreateMechEvent,
            etStateCreateMechEvent, etZipCreateMechEvent;
    private Spinner spinnerSelectUnitType;
    /**
     * Spinner position of the unit type whose name matches strUnitType; it stays -1 until
     * getUnitTypes finds a match, and it counts the header row, so it equals list index plus one.
     */
    private int strUnitTypePosition = -1;
    /**
     * Name from the "unitType" argument; getUnitTypes compares it with each server name, ignoring
     * case, to preselect that row.
     */
    private String strUnitType;
    /**
     * Empty until the unit types reply replaces it; its order matches the spinner rows after the
     * header, so spinner row p maps to index p - 1.
     */
    private List<GetUnitTypesModel.UnitType> unitTypeList = new ArrayList<>();
    /**
     * Assigned in onActivityCreated and null before that, which is why onResume checks it before
     * touching the toolbar.
     */
    private BaseActivity baseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.create_mech_event_fragment, container, false);
        // Read before initView and before the unit types arrive, so the name is ready when
        // getUnitTypes looks for the row to preselect.
        strUnitType = getArguments().getString("unitType");
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        // If baseActivity has not been assigned yet, the toolbar and address setup are skipped for
        // this resume.
        if (baseActivity != null) {

            setupToolbar();
            // Runs on every resume, so a found location overwrites whatever the user typed in the
            // address fields.
            setAddress();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The REST client holds one callback, so the fragment registers itself here and again in
        // callGetPhotoType before that request.
        baseActivity.restClient.setiApiCallBack(this);
        // Unit types are requested only after the activity is attached, because the request needs
        // baseActivity and its rest client.
        callGetUnitTypesApi();
    }

    /**
     * Set up tool bar.
     */
    private void setupToolbar() {

        baseActivity.tvTitle.setText(getString(R.string.create_mech_event));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        // The back button shares this fragment's onClick, which sends the tvBtnBackButton id to
        // goBackToOpenEvents.
        baseActivity.tvBtnBackButton.setOnClickListener(this);
    }

    /**
     * Init view Will Initialize all the views of view Fragment
     */
    private void initView(View rootView) {
        LinearLayout layoutCreateMechEvent = (LinearLayout) rootView.findViewById(R.id.layoutCreateMechEvent);

        // Touching the form background hides the keyboard; returning true consumes the touch so it
        // goes no further.
        layoutCreateMechEvent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });

        Button btnSubmitCreateMechEvent = (Button) rootView.findViewById(R.id.btnSubmitCreateMechEvent);
        btnSubmitCreateMechEvent.setOnClickListener(this);

        ImageView ivSelectUnitTypeCreateMechEvent = (ImageView) rootView.findViewById(R.id.ivSelectUnitTypeCreateMechEvent);
        ivSelectUnitTypeCreateMechEvent.setOnClickListener(this);
        //Initializing all edit texts views
        etMileageHubCreateMechEvent = (EditText) rootView.findViewById(R.id.etMileageHubCreateMechEvent);
        etEngineHoursCreateMechEvent = (EditText) rootView.findViewById(R.id.etEngineHoursMechanicalEvent);
        etApprovedByCreateMechEvent = (EditText) rootView.findViewById(R.id.etApprovedByCreateMechEvent);
        etPriceCreateMechEvent = (EditText) rootView.findViewById(R.id.etPriceCreateMechEvent);
        etComplaintCreateMechEvent = (EditText) rootView.findViewById(R.id.etComplaintCreateMechEvent);
        etNotesCreateMechEvent = (EditText) rootView.findViewById(R.id.etNotesCreateMechEvent);
        etAddressCreateMechEvent = (EditText) rootView.findViewById(R.id.etAddressCreateMechEvent);
        etCityCreateMechEvent = (EditText) rootView.findViewById(R.id.etCityCreateMechEvent);
        etStateCreateMechEvent = (EditText) rootView.findViewById(R.id.etStateCreateMechEvent);
        etZipCreateMechEvent = (EditText) rootView.findViewById(R.id.etZipCreateMechEvent);

        //Initializing spinner view
        spinnerSelectUnitType = (Spinner) rootView.findViewById(R.id.spinnerSelectUnitTypeCreateMechEvent);

        //Setting up filters for fields
        InputFilter filter = Utility.getInputFilterForCreateEventMileageHub(1);
        // Each filter replaces any filters set in the layout, and it is applied only when Utility
        // returns a non-null filter.
        if (filter != null) {
            etMileageHubCreateMechEvent.setFilters(new InputFilter[]{filter});
        }

        InputFilter priceInputFilter = Utility.getInputFilter(2);
        if (priceInputFilter != null) {
            etPriceCreateMechEvent.setFilters(new InputFilter[]{priceInputFilter});
        }
    }

    @Override
    public void onClick(View v) {

        // BaseFragment's onClick runs first for every click, before this switch handles the
        // fragment's own ids.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.btnSubmitCreateMechEvent:

                // The keyboard is hidden before validation, so toasts and popups from isValid are
                // not covered by it.
                Utility.hideKeyboard(v, getActivity());
                if (isValid()) {
                    createMechEventObject();
                }
                break;

            case R.id.tvBtnBackButton:
                goBackToOpenEvents();
                break;

            case R.id.ivSelectUnitTypeCreateMechEvent:
                // The arrow image only opens the spinner's dropdown; the selection itself is read
                // later from the spinner.
                spinnerSelectUnitType.performClick();
                break;

        }
    }

    /**
     * Calling API for creating new Mechanical event
     */
    private void callCreateMechEventAPI(CreateNewEventRequest createNewEventRequest) {

        // The dialog stays up until onSuccess or onFailure hides it.
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.createNewEvent(createNewEventRequest);

    }

    /**
     * Creating CreateNewEventRequest object
     */
    private void createMechEventObject() {
        // Fixed values such as the "Mechanical" service type are combined with stored session ids
        // and the form sections built by the helpers below.
        CreateNewEventRequest newEventRequest = new CreateNewEventRequest();
        newEventRequest.setApiKey("YOUR_API_KEY");
        newEventRequest.setServiceType("Mechanical");
        newEventRequest.setAppLocalDate(Utility.getCurrentDateAndTime());
        newEventRequest.setVendorCode(Utility.getTinyDB().getVendorId());
        // The user id is sent as text, so it is converted with String.valueOf.
        newEventRequest.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
        newEventRequest.setCustData(getCustomerData());
        newEventRequest.setContact(getContact());
        newEventRequest.setAddress(getAddress());
        newEventRequest.setUnit(getUnitInfo());
        callCreateMechEventAPI(newEventRequest);
    }

    /**
     * Getting customer data
     *
     * @return CustData
     */
    private CustData getCustomerData() {
        CustData custData = new CustData();
        custData.setCustId(Utility.getTinyDB().getCustomerId());

        return custData;
    }

    /**
     * Getting contact information from DB
     *
     * @return Contact
     */
    private Contact getContact() {
        Contact contact = new Contact();

        // Only the first stored user is used; with no users the contact keeps an unset name and
        // phone.
        ArrayList<Model> userList = DBHelper.instance().getUserDetails();
        if (userList != null && !userList.isEmpty()) {
            User user = (User) userList.get(0);
            contact.setName(user.getFirstName() + " " + user.getLastName());
            contact.setPhone(user.getPhoneNo());
        }
        return contact;
    }

    /**
     * Return location address
     *
     * @return Address
     */
    private List<Address> getAddress() {
        Address address = new Address();
        List<Address> addressList = new ArrayList<>();
        // If any step throws, the stack trace is printed and an empty list is returned, because
        // the add is the last step.
        try {
            // The single address is sent with type id 1, the typed fields and a combined
            // description, and latitude and longitude are sent as "0".
            address.setAddressTypeId(1);
            address.setAddress1(etAddressCreateMechEvent.getText().toString());
            address.setCity(etCityCreateMechEvent.getText().toString());
            address.setState(etStateCreateMechEvent.getText().toString());
            address.setPostCode(etZipCreateMechEvent.getText().toString());
            address.setLocationDescription(getLocationDescription());
            address.setLatitude(String.valueOf(0));
            address.setLongitude(String.valueOf(0));

            addressList.add(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return addressList;

    }

    /**
     * Return the entered address fields joined into one location description
     *
     * @return String
     */
    private String getLocationDescription() {
        // The four fields are joined with ", " even when some are empty; for example "A", "B",
        // "C", "D" gives "A, B, C, D".
        return etAddressCreateMechEvent.getText().toString() + ", "
                + etCityCreateMechEvent.getText().toString() + ", "
                + etStateCreateMechEvent.getText().toString() + ", "
                + etZipCreateMechEvent.getText().toString();
    }

    /**
     * Setting up all the data for Unit object
     *
     * @return Unit
     */
    private List<Unit> getUnitInfo() {
        Unit unitInfo = new Unit();
        // The position is reduced by one because row 0 is the header; for example, row 2 maps to
        // unitTypeList index 1. isValid has already rejected row 0 before this runs.
        unitInfo.setUnitTypeId(String.valueOf(unitTypeList.get(spinnerSelectUnitType.getSelectedItemPosition() - 1).getId()));
        // The unit number, VIN and trouble code id come from values stored in TinyDB, not from
        // this form.
        unitInfo.setUnitNumber(Utility.getTinyDB().getUnitNoForTmCare());
        unitInfo.setVinNumber(Utility.getTinyDB().getVINForTmCare());
        unitInfo.setTroubleCodeId(Utility.getTinyDB().getTroubleId());
        unitInfo.setUnitDetail(getUnitDetails());
        unitInfo.setUnitNote(getUnitNote());

        List<Unit> unitList = new ArrayList<>();
        unitList.add(unitInfo);
        return unitList;
    }

    /**
     * Returns UnitDetail object
     *
     * @return UnitDetail
     */
    private Unit.UnitDetail getUnitDetails() {
        Unit.UnitDetail unitDetail = new Unit.UnitDetail();
        // The DOT number is always sent as an empty string.
        unitDetail.setDotNumber("");

        // A blank mileage, whether empty or only spaces, is sent as "0"; otherwise the raw,
        // untrimmed text is sent, so " 120" stays " 120".
        if (etMileageHubCreateMechEvent.getText().toString().trim().equalsIgnoreCase("") ||
                etMileageHubCreateMechEvent.getText().toString().isEmpty()) {
            unitDetail.setMileage("0");
        } else {
            unitDetail.setMileage(etMileageHubCreateMechEvent.getText().toString());
        }

        return unitDetail;
    }

    /**
     * Returns the Unitnote object for mechanical type event
     *
     * @return UnitNote
     */
    private Unit.UnitNote getUnitNote() {
        Unit.UnitNote unitNote = new Unit.UnitNote();

        // Mechanical notes are sent with note type id 3.
        unitNote.setUnitNoteTypeId(String.valueOf(3));
        // Labelled fields are joined with "...." and empty ones keep their label, for example
        // "Complaint: X....Notes: ....Estimated Price: 5....". Engine hours are not part of the
        // note.
        unitNote.setNote(

                "Complaint: " +
                        etComplaintCreateMechEvent.getText().toString() + "...." +
                        "Notes: " + etNotesCreateMechEvent.getText().toString() +
                        "...." + "Estimated Price: " +
                        etPriceCreateMechEvent.getText().toString() + "...." +
                        "Created By: " + getContact().getName() + " (" + getContact().getPhone() + ")" +
                        "...." + "Approved By: " + etApprovedByCreateMechEvent.getText().toString() +
                        "...." + "Mileage Odometer/Hub: " +
                        etMileageHubCreateMechEvent.getText().toString());

        return unitNote;
    }

    /**
     * Calling API for Getting all the information for unit type.
     */
    private void callGetUnitTypesApi() {

        // This dialog is hidden in onSuccess or onFailure when the unit types reply arrives.
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getUnitTypes();
    }

    /**
     * Initialize unit type adapters
     */
    private void initAdapter() {

        // getUnitTypes runs while the adapter is built and also sets strUnitTypePosition, so the
        // check below sees the updated value.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getUnitTypes());
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectUnitType.setAdapter(spinnerAdapter);
        // The position is above zero only when a name matched; otherwise the header row stays
        // selected.
        if (strUnitTypePosition > 0)
            spinnerSelectUnitType.setSelection(strUnitTypePosition);
    }

    /**
     * Returns unit type list.
     *
     * @return unit type names, headed by the "select unit type" item
     */
    private ArrayList<String> getUnitTypes() {

        ArrayList<String> unitTypes = new ArrayList<>();

        // indexOf returns the first occurrence of a name, so when names repeat the preselected row
        // is the first one with that name. For example, names Truck and Trailer with strUnitType
        // "trailer" give index 1 and position 2.
        for (GetUnitTypesModel.UnitType unitType : unitTypeList) {

            unitTypes.add(unitType.getName());
            if (unitType.getName().equalsIgnoreCase(strUnitType))
                strUnitTypePosition = unitTypes.indexOf(unitType.getName()) + 1;
        }

        // The header is inserted after the loop, which is why the indexes above needed the +1 to
        // line up with the spinner rows.
        unitTypes.add(0, getString(R.string.item_select_unit_type));

        return unitTypes;
    }

    /**
     * Performing entity validation
     *
     * @return true when all fields are valid
     */
    public boolean isValid() {

        // The checks run in a fixed order and stop at the first failure, so only one message
        // appears. Mileage and notes are optional.
        if (spinnerSelectUnitType.getSelectedItemPosition() == 0) {
            Utility.showToast(getString(R.string.please_select_unit_type));
            return false;
        } else if (etEngineHoursCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_engine_hours));
            return false;
        } else if (etPriceCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_estimated_cost));
            return false;
        } else if (isPriceOutOfRange(etPriceCreateMechEvent)) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.estimated_price_validate));
            return false;
        } else if (etApprovedByCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_approved_by));
            return false;
        } else if (etComplaintCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_complaint));
            return false;
        } else if (etAddressCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.enter_address));
            return false;
        } else if (etCityCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.enter_city));
            return false;
        } else if (etStateCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.enter_state));
            return false;
        } else if (etZipCreateMechEvent.getText().toString().trim().isEmpty()) {
            Utility.showToast(getString(R.string.enter_zip));
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(Object mObject) {

        // The dialog is hidden for every reply type before the instanceof branches run.
        baseActivity.hideProgressDialog();

        if (mObject instanceof GetUnitTypesModel) {

            GetUnitTypesModel getUnitTypesModel = (GetUnitTypesModel) mObject;

            // If the reply reports failure or carries an error message, the spinner keeps its
            // previous adapter.
            if (getUnitTypesModel.getResult() && TextUtils.isEmpty(getUnitTypesModel.getErrorMessage())) {

                unitTypeList = getUnitTypesModel.getUnitTypes();
                initAdapter();
            }
        }

        if (mObject instanceof CreateEventModel) {

            CreateEventModel createEventModel = (CreateEventModel) mObject;

            // Success needs both a true result and an empty error message; anything else shows the
            // generic error popup.
            if (createEventModel.getResult() && TextUtils.isEmpty(createEventModel.getErrorMessage())) {
                // The local record reads the current field text, so it is saved here, before any
                // navigation away from the form.
                saveCreatedEventData(createEventModel.getEventNumber());
                String msg = String.format(getString(R.string.event_created_successfully), createEventModel.getEventNumber());
                Utility.getTinyDB().setCurrentEventNumber(String.valueOf(createEventModel.getEventNumber()));
                // "3" is passed as the event type code used when photo types are requested from
                // the popup's OK button.
                showEventCreatedPopup(msg, "3");
            } else {
                String msg = getResources().getString(R.string.label_something_went_wrong);
                Utility.showErrorMessagePopup(getActivity(), msg);
            }
        }

        if (mObject instanceof PhotoTypesModel) {
            PhotoTypesModel photoTypesModel = (PhotoTypesModel) mObject;
            List<PhotoTypes> photoTypesList = photoTypesModel.getPhotoTypes();

            // Each photo type is saved one by one, and only then does the details screen open. A
            // null or empty list shows a toast and the form stays open.
            if (photoTypesList != null && photoTypesList.size() > 0 && photoTypesModel.getPhotoTypes() != null) {
                for (int i = 0; i < photoTypesList.size(); i++) {
                    photoTypesList.get(i).save();
                }

                openMechanicalEventDetailsScreen();
            } else {
                Utility.showToast(getString(R.string.string_no_data_found));
            }
        }
    }

    @Override
    public void onFailure(String mPassError) {

        // A failure only hides the dialog; no message is shown to the user.
        baseActivity.hideProgressDialog();

    }

    /**
     * Showing event created pop up
     *
     * @param msg           message to show
     * @param eventTypeCode event type used to load the photo types
     */
    public void showEventCreatedPopup(String msg, final String eventTypeCode) {

        try {

            // The dialog cannot be cancelled, so the OK button is the only way to close it and
            // request photo types. If it cannot be shown, the exception is printed and nothing
            // else happens.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(baseActivity);
            builder1.setMessage(msg)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                            callGetPhotoType(eventTypeCode);

                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Fill the address fields from the user's current location
     */
    private void setAddress() {

        try {

            // When no address is found, the form fields are left as they are.
            android.location.Address mAddress = Utility.getAddressFromLatLong();

            if (mAddress != null) {
                // The street line is taken as the part of the full address line that comes before
                // the locality name.
                etAddressCreateMechEvent.setText(getAddressLine(mAddress.getAddressLine(0), mAddress.getLocality()));
                etCityCreateMechEvent.setText(mAddress.getLocality());
                etZipCreateMechEvent.setText(mAddress.getPostalCode());
                // The state field gets the abbreviation that the database returns for the full
                // state name.
                etStateCreateMechEvent.setText(DBHelper.instance().getStateAbbreviationFromStateName(mAddress.getAdminArea()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Return Address line
     *
     * @param strAddress  full address line
     * @param strLocality locality to cut the address line at
     * @return String
     */
    private String getAddressLine(String strAddress, String strLocality) {

        // split treats the locality as a regular expression and returns the text before its first
        // match, or the whole line if it never matches. For example, "1 Rd, Town, ST" with "Town"
        // gives "1 Rd, ".
        return strAddress.split(strLocality)[0];

    }

    /**
     * Save created event data in DB
     *
     * @param eventNumber number of the created event
     */
    private void saveCreatedEventData(int eventNumber) {
        // The local record follows the same blank-mileage rule as getUnitDetails, so both store
        // "0" for a blank entry.
        CreatedEventDataModel eventDataModel = new CreatedEventDataModel();
        eventDataModel.setEstimatedPrice(etPriceCreateMechEvent.getText().toString());
        eventDataModel.setEventNumber(String.valueOf(eventNumber));
        if (etMileageHubCreateMechEvent.getText().toString().trim().equalsIgnoreCase("") ||
                etMileageHubCreateMechEvent.getText().toString().isEmpty()) {
            eventDataModel.setMileageHubRead(String.valueOf(0));
        } else {
            eventDataModel.setMileageHubRead(etMileageHubCreateMechEvent.getText().toString());
        }
        eventDataModel.setEngineHours(etEngineHoursCreateMechEvent.getText().toString());
        eventDataModel.setApprovedBy(etApprovedByCreateMechEvent.getText().toString());
        eventDataModel.setNotes(etNotesCreateMechEvent.getText().toString());
        eventDataModel.setUserId(Utility.getTinyDB().getUserId());
        eventDataModel.setComplaint(etComplaintCreateMechEvent.getText().toString());
        eventDataModel.save();
    }

    /**
     * Open mechanical event Details Screen
     */
    private void openMechanicalEventDetailsScreen() {
        EventMechanicalFragment mechanicalFragment = new EventMechanicalFragment();
        // The form is replaced with the mechanical event details screen through
        // baseActivity.setFragment.
        baseActivity.setFragment(mechanicalFragment, true);
    }

    /**
     * Call the get photo type API from the server.
     */
    private void callGetPhotoType(String eventType) {

        // This runs before the request, so the clearing finishes before onSuccess saves the new
        // photo types.
        DBHelper.instance().clearPhotoTypes();
        // The fragment registers itself again so the photo types reply is delivered to this
        // fragment's onSuccess.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getPhotoTypes(eventType);
    }

    /**
     * Back to open event or open event by yard fragment screen.
     */
    private void goBackToOpenEvents() {

        // The second pop runs only if the first one failed. The fallback below runs only when both
        // pops fail, and when neither condition inside it holds, nothing happens.
        if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG) && !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {

            // The yards flag picks a plain back stack pop; otherwise isFromFindEvent picks the
            // activity's own back handling.
            if (Utility.getTinyDB().getYardsListAvailablity())
                baseActivity.popBackStack();
            else if (baseActivity.isFromFindEvent)
                getActivity().onBackPressed();
        }
    }
}
