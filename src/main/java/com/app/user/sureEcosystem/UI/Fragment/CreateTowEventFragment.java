/*
 * Drives the tow-event creation form. It loads unit types from the server into a spinner, checks
 * the pickup and destination fields, and sends a "Tow" create-event request. Every server response
 * comes back through the shared onSuccess callback and is handled by its runtime type. A
 * successful create saves the entered values locally, stores the event number and shows a dialog.
 * Pressing OK fetches photo types for type "2", saves them and then opens the tow-arrived screen.
 * onActivityCreated sets baseActivity before the first onResume, and later steps use it.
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
 * Registers itself as the activity's REST callback, so any response delivered while it is
 * registered lands in this fragment's onSuccess or onFailure.
 */
public class CreateTowEventFragment extends BaseFragment implements View.OnClickListener, IApiCallBack {
    public static final String CLASS_TAG = CreateTowEventFragment.class.getSimpleName();
    /**
     * These form fields are bound in initView and read at submit time and again when the create
     * response arrives.
     */
    EditText etAddressCreateTowEvent, etCityCreateTowEvent, etStateCreateTowEvent, etZipCreateTowEvent,
            etDestAddressCreateTowEvent, etDestCityCreateTowEvent, etDestStateCreateTowEvent,
            etDestZipCreateTowEvent, etMileageHubCreateTowEvent, etPriceCreateTowEvent,
            etNotesCreateTowEvent, etComplaintCreateTowEvent;
    private BaseActivity baseActivity;
    /**
     * Position 0 of this spinner is always the prompt added in getUnitTypes, so real unit types
     * start at position 1.
     */
    private Spinner spinnerSelectUnitType;
    /**
     * Starts empty and is replaced by the server list on a successful unit-type response. Its
     * index i matches spinner position i + 1.
     */
    private List<GetUnitTypesModel.UnitType> unitTypeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_tow_event_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * setAddress runs on every resume. When a located address is available, it overwrites any
     * pickup address, city, state and zip the user typed before leaving the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null) {
            setupToolbar();
            setAddress();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The host activity must be a BaseActivity for this cast. Registering the callback before
     * requesting unit types makes sure the response reaches this fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        baseActivity.restClient.setiApiCallBack(this);
        callGetUnitTypesApi();
    }

    /**
     * Configures the activity's shared toolbar. The back button listener is set again on each
     * resume, so this fragment handles its clicks while it is showing.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.create_tow_event));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
    }

    /**
     * Binds every input, wires the click targets, and installs input filters on the mileage and
     * price fields when Utility returns one.
     */
    private void initView(View view) {
        Button btnSubmitCreateTowEvent = (Button) view.findViewById(R.id.btnSubmitCreateTowEvent);
        ImageView ivSelectUnitTypeCreateTowEvent = (ImageView) view.findViewById(R.id.ivSelectUnitTypeCreateTowEvent);
        LinearLayout layoutCreateTowEvent = (LinearLayout) view.findViewById(R.id.layoutCreateTowEvent);
        spinnerSelectUnitType = (Spinner) view.findViewById(R.id.spinnerSelectUnitTypeCreateTowEvent);
        etMileageHubCreateTowEvent = (EditText) view.findViewById(R.id.etMileageHubCreateTowEvent);
        etPriceCreateTowEvent = (EditText) view.findViewById(R.id.etPriceCreateTowEvent);
        etNotesCreateTowEvent = (EditText) view.findViewById(R.id.etNotesCreateTowEvent);
        etComplaintCreateTowEvent = (EditText) view.findViewById(R.id.etComplaintCreateTowEvent);
        etAddressCreateTowEvent = (EditText) view.findViewById(R.id.etAddressCreateTowEvent);
        etCityCreateTowEvent = (EditText) view.findViewById(R.id.etCityCreateTowEvent);
        etStateCreateTowEvent = (EditText) view.findViewById(R.id.etStateCreateTowEvent);
        etZipCreateTowEvent = (EditText) view.findViewById(R.id.etZipCreateTowEvent);
        etDestAddressCreateTowEvent = (EditText) view.findViewById(R.id.etDestAddressCreateTowEvent);
        etDestCityCreateTowEvent = (EditText) view.findViewById(R.id.etDestCityCreateTowEvent);
        etDestStateCreateTowEvent = (EditText) view.findViewById(R.id.etDestStateCreateTowEvent);
        etDestZipCreateTowEvent = (EditText) view.findViewById(R.id.etDestZipCreateTowEvent);

        btnSubmitCreateTowEvent.setOnClickListener(this);
        ivSelectUnitTypeCreateTowEvent.setOnClickListener(this);
        // Returning true consumes every touch on the layout after hiding the keyboard.
        layoutCreateTowEvent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
//Hide keyboard when touch outside in view
                Utility.hideKeyboard(view, getActivity());
                return true;
            }
        });

        InputFilter filterOfMileageHub = Utility.getInputFilterForCreateEventMileageHub(1);
        if (filterOfMileageHub != null) {
            etMileageHubCreateTowEvent.setFilters(new InputFilter[]{filterOfMileageHub});
        }

        InputFilter filterOfPrice = Utility.getInputFilter(2);
        if (filterOfPrice != null) {
            etPriceCreateTowEvent.setFilters(new InputFilter[]{filterOfPrice});
        }
    }

    /**
     * The back button id belongs to the activity toolbar. It reaches this switch only because
     * setupToolbar registered this fragment as its listener.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnSubmitCreateTowEvent:
                // Building the request depends on these checks. In particular, getUnitInfo needs a
                // spinner position above 0.
                if (isValid()) {
                    CreateTowEventObject();
                }
                break;
            case R.id.ivSelectUnitTypeCreateTowEvent:
                spinnerSelectUnitType.performClick();
                break;
            case R.id.tvBtnBackButton:
                goBackToOpenEvents();
                break;
        }
    }

    /**
     * The progress dialog stays up until onSuccess or onFailure hides it.
     */
    private void callCreateTowEventAPI(CreateNewEventRequest createNewEventRequest) {
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.createNewEvent(createNewEventRequest);
    }

    /**
     * Assembles the full request from stored session values (vendor, user, customer, unit number,
     * VIN, trouble id) and the form. The user id is sent as a string.
     */
    private void CreateTowEventObject() {
        CreateNewEventRequest request = new CreateNewEventRequest();
        request.setApiKey("YOUR_API_KEY");
        request.setServiceType("Tow");
        request.setAppLocalDate(Utility.getCurrentDateAndTime());
        request.setVendorCode(Utility.getTinyDB().getVendorId());
        request.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
        request.setCustData(getCustomerData());
        request.setContact(getContact());
        request.setAddress(getAddress());
        request.setUnit(getUnitInfo());

        callCreateTowEventAPI(request);
    }

    private CustData getCustomerData() {
        CustData custData = new CustData();
        custData.setCustId(Utility.getTinyDB().getCustomerId());
        return custData;
    }

    /**
     * Uses only the first stored user row. With no rows, the Contact is returned without a name or
     * phone set.
     */
    private Contact getContact() {
        Contact contact = new Contact();
        ArrayList<Model> userList = DBHelper.instance().getUserDetails();
        if (userList != null && !userList.isEmpty()) {
            User user = (User) userList.get(0);
            contact.setName(user.getFirstName() + " " + user.getLastName());
            contact.setPhone(user.getPhoneNo());
        }
        return contact;
    }

    /**
     * Returns exactly two entries in order: the pickup fields with type id 1, then the destination
     * fields with type id 2. Both send "0" for latitude and longitude.
     */
    private List<Address> getAddress() {
        List<Address> addresses = new ArrayList<>();
        Address address1 = new Address();
        address1.setAddressTypeId(1);
        address1.setAddress1(etAddressCreateTowEvent.getText().toString());
        address1.setCity(etCityCreateTowEvent.getText().toString());
        address1.setState(etStateCreateTowEvent.getText().toString());
        address1.setPostCode(etZipCreateTowEvent.getText().toString());
        address1.setLocationDescription(getLocationDescription());
        address1.setLatitude(String.valueOf(0));
        address1.setLongitude(String.valueOf(0));

        Address address2 = new Address();
        address2.setAddressTypeId(2);
        address2.setAddress1(etDestAddressCreateTowEvent.getText().toString());
        address2.setCity(etDestCityCreateTowEvent.getText().toString());
        address2.setState(etDestStateCreateTowEvent.getText().toString());
        address2.setPostCode(etDestZipCreateTowEvent.getText().toString());
        address2.setLocationDescription(getDestinationDescription());
        // Only the destination entry carries the tow unit number, taken from the same stored value
        // used for the unit number.
        address2.setTowUnitNumber(Utility.getTinyDB().getUnitNoForTmCare());
        address2.setLatitude(String.valueOf(0));
        address2.setLongitude(String.valueOf(0));

        addresses.add(address1);
        addresses.add(address2);
        return addresses;
    }

    private String getLocationDescription() {
        return etAddressCreateTowEvent.getText().toString() + ", " + etCityCreateTowEvent.getText().toString()
                + ", " + etStateCreateTowEvent.getText().toString() + ", " + etZipCreateTowEvent.getText().toString();
    }

    private String getDestinationDescription() {
        return etDestAddressCreateTowEvent.getText().toString() + ", " + etDestCityCreateTowEvent.getText().toString()
                + ", " + etDestStateCreateTowEvent.getText().toString() + ", " + etDestZipCreateTowEvent.getText().toString();
    }

    /**
     * Builds a single-element unit list for the request.
     */
    private List<Unit> getUnitInfo() {
        Unit unit = new Unit();
        // Subtracting 1 skips the prompt row. For unit types [A, B], the spinner shows [prompt, A,
        // B], and choosing B at position 2 reads unitTypeList.get(1), which is B.
        unit.setUnitTypeId(String.valueOf(unitTypeList.get(spinnerSelectUnitType.getSelectedItemPosition() - 1).getId()));
        unit.setUnitNumber(Utility.getTinyDB().getUnitNoForTmCare());
        unit.setVinNumber(Utility.getTinyDB().getVINForTmCare());
        unit.setTroubleCodeId(Utility.getTinyDB().getTroubleId());
        unit.setUnitDetail(getUnitDetails());
        unit.setUnitNote(getUnitNote());

        List<Unit> unitList = new ArrayList<>();
        unitList.add(unit);
        return unitList;
    }

    private Unit.UnitDetail getUnitDetails() {
        Unit.UnitDetail unitDetail = new Unit.UnitDetail();
        unitDetail.setDotNumber("");
        // isValid only rejects an empty string, so input of only spaces reaches here. The trim
        // check turns "   " into mileage "0".
        if (!etMileageHubCreateTowEvent.getText().toString().trim().equalsIgnoreCase("")
                && !etMileageHubCreateTowEvent.getText().toString().isEmpty()) {
            unitDetail.setMileage(etMileageHubCreateTowEvent.getText().toString());
        } else {
            unitDetail.setMileage("0");
        }

        return unitDetail;
    }

    /**
     * Packs the complaint, notes, price and creator into one free-text note with type id "3".
     */
    private Unit.UnitNote getUnitNote() {
        Unit.UnitNote unitNote = new Unit.UnitNote();
        unitNote.setUnitNoteTypeId(String.valueOf(3));
        // For example, complaint "noise", notes "left lane", price "150" and user Ann Lee 555 give
        // "Complaint: noise....Notes: left lane....Estimated Price: 150....Created By: Ann Lee
        // (555)". getContact is called twice here, so the user table is read twice.
        unitNote.setNote("Complaint: " + etComplaintCreateTowEvent.getText().toString()
                + "....Notes: " + etNotesCreateTowEvent.getText().toString()
                + "....Estimated Price: " + etPriceCreateTowEvent.getText().toString()
                + "....Created By: " + getContact().getName() + " (" + getContact().getPhone() + ")");
        return unitNote;
    }

    private void callGetUnitTypesApi() {
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getUnitTypes();
    }

    /**
     * Runs only after a successful unit-type response, so the spinner has no adapter until then.
     */
    private void initAdapter() {
        ArrayAdapter<String> adapterUnitType = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, getUnitTypes());
        adapterUnitType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectUnitType.setAdapter(adapterUnitType);
    }

    private ArrayList<String> getUnitTypes() {
        ArrayList<String> unitTypes = new ArrayList<>();
        for (GetUnitTypesModel.UnitType unitType : unitTypeList) {
            unitTypes.add(unitType.getName());
        }
        // The prompt is inserted at index 0 after the names are added, which shifts every name by
        // one position.
        unitTypes.add(0, getString(R.string.item_select_unit_type));
        return unitTypes;
    }

    /**
     * Checks run top to bottom and stop at the first failure, so only one message shows per
     * submit.
     */
    public boolean isValid(){
        // Without an adapter, a Spinner reports position -1, so this check also blocks submitting
        // before the unit types have loaded.
        if (spinnerSelectUnitType.getSelectedItemPosition() <= 0) {
            Utility.showToast(getString(R.string.select_unit_type));
            return false;
        } else if (etMileageHubCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_mileage_hub));
            return false;
        } else if (etPriceCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.select_price));
            return false;
        } else if (etComplaintCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_complaint));
            return false;
        } else if (etAddressCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_tow_location_address));
            return false;
        } else if (etCityCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_city));
            return false;
        } else if (etStateCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_state));
            return false;
        } else if (etZipCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_zip));
            return false;
        } else if (etDestAddressCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_tow_dest_address));
            return false;
        } else if (etDestCityCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_dest_city));
            return false;
        } else if (etDestStateCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_dest_state));
            return false;
        } else if (etDestZipCreateTowEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_dest_zip));
            return false;
        } else if (isPriceOutOfRange(etPriceCreateTowEvent)) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.estimated_price_validate));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The progress dialog is hidden first for every response type. Each instanceof block is
     * independent, and a type not matched by any block is ignored after that.
     */
    @Override
    public void onSuccess(Object responseModel) {
        baseActivity.hideProgressDialog();
        if (responseModel instanceof GetUnitTypesModel) {
            GetUnitTypesModel unitTypesModel = (GetUnitTypesModel) responseModel;
            // If the result is false or an error message is present, the old list and spinner stay
            // unchanged.
            if (unitTypesModel.getResult() && TextUtils.isEmpty(unitTypesModel.getErrorMessage())) {
                unitTypeList = unitTypesModel.getUnitTypes();
                initAdapter();
            }
        }
        if (responseModel instanceof CreateEventModel) {
            CreateEventModel createEventModel = (CreateEventModel) responseModel;
            if (createEventModel.getResult() && TextUtils.isEmpty(createEventModel.getErrorMessage())) {
                // Saving reads the form fields when the response arrives, so it records whatever
                // they hold at that moment.
                saveCreatedEventData(createEventModel.getEventNumber());
                String msg = String.format(getString(R.string.event_created_successfully), createEventModel.getEventNumber());
                Utility.getTinyDB().setCurrentEventNumber(String.valueOf(createEventModel.getEventNumber()));
                // The dialog's OK button requests photo types with this event type.
                showEventCreatedPopup(msg, "2");
            } else {
                String errorMsg = getResources().getString(R.string.label_something_went_wrong);
                Utility.showErrorMessagePopup(getActivity(), errorMsg);
            }
        }

        // Each photo type is saved one by one before navigating. An empty or null list shows a
        // toast and stays on this screen.
        if (responseModel instanceof PhotoTypesModel) {
            PhotoTypesModel photoTypesModel = (PhotoTypesModel) responseModel;
            List<PhotoTypes> photoTypeList = photoTypesModel.getPhotoTypes();
            if (photoTypeList != null && photoTypeList.size() > 0 && photoTypesModel.getPhotoTypes() != null) {
                for (int i = 0; i < photoTypeList.size(); i++) {
                    photoTypeList.get(i).save();
                }
                openTowEventDetailsScreen();
            } else {
                Utility.showToast(getString(R.string.string_no_data_found));
            }
        }
    }

    /**
     * Only hides the progress dialog. No message is shown, and the form remains as it was for
     * another submit.
     */
    @Override
    public void onFailure(String errorMessage) {
        baseActivity.hideProgressDialog();
    }

    /**
     * The dialog cannot be cancelled, so pressing OK is the only way to continue to the photo-type
     * request. Any exception while building or showing it is printed and swallowed, and then no
     * request is made.
     */
    public void showEventCreatedPopup(String msg, final String eventType) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);
            // set message and title
            alertDialogBuilder.setMessage(msg).setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        // Dismisses the dialog before starting the next request, which shows its
                        // own progress dialog.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callGetPhotoType(eventType);
                        }
                    });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when Utility returns no address. Otherwise it fills the pickup fields, trimming
     * the street line at the city name.
     */
    private void setAddress() {
        android.location.Address addressFromLatLong = Utility.getAddressFromLatLong();
        if (addressFromLatLong != null) {
            etAddressCreateTowEvent.setText(getAddressLine(addressFromLatLong.getAddressLine(0), addressFromLatLong.getLocality()));
            etCityCreateTowEvent.setText(addressFromLatLong.getLocality());
            etZipCreateTowEvent.setText(addressFromLatLong.getPostalCode());
            // The state field gets the abbreviation that DBHelper looks up for the full state name
            // given by the address.
            etStateCreateTowEvent.setText(DBHelper.instance().getStateAbbreviationFromStateName(addressFromLatLong.getAdminArea()));
        }
    }

    private String getAddressLine(String addresssLine, String cityName) {
        // The city name is matched as plain text, and only the text before its first match is
        // kept. For "12 Main St, Springfield, IL 62701" with city "Springfield", the result is
        // "12 Main St, ". If the city is missing or does not appear, the whole line comes back.
        if (TextUtils.isEmpty(cityName)) {
            return addresssLine;
        }
        int cityIndex = addresssLine.indexOf(cityName);
        return cityIndex < 0 ? addresssLine : addresssLine.substring(0, cityIndex);
    }

    /**
     * Stores the price, mileage and notes locally under the new event number for the current user.
     */
    private void saveCreatedEventData(int eventNumber) {    // saves the data entered while creating the event
        CreatedEventDataModel createdEventDataModel = new CreatedEventDataModel();
        createdEventDataModel.setEstimatedPrice(etPriceCreateTowEvent.getText().toString());
        createdEventDataModel.setEventNumber(String.valueOf(eventNumber));
        createdEventDataModel.setMileageHubRead(etMileageHubCreateTowEvent.getText().toString());
        createdEventDataModel.setNotes(etNotesCreateTowEvent.getText().toString());
        createdEventDataModel.setUserId(Utility.getTinyDB().getUserId());
        createdEventDataModel.save();
    }

    /**
     * The second argument to setFragment is true here.
     */
    private void openTowEventDetailsScreen() {
        // open event details screen...
        EventTowArrivedFragment fragment = new EventTowArrivedFragment();
        baseActivity.setFragment(fragment, true);
    }

    /**
     * Photo types stored earlier are cleared first, so after a successful response the stored list
     * holds only that response's entries.
     */
    private void callGetPhotoType(String eventType) {
        DBHelper.instance().clearPhotoTypes();
        // Registers this fragment as the callback again just before the request, so the photo-type
        // response is delivered here.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getPhotoTypes(eventType);
    }

    private void goBackToOpenEvents() {
        // The fallback runs only when both pops report false. The second pop is attempted only when
        // the first returns false, because && short-circuits.
        if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG) && !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
            // When neither named screen is on the back stack: with a yards list available, the top
            // entry is popped. Otherwise, a screen reached from find-event uses the activity's
            // normal back handling, and in all other cases nothing happens.
            if (Utility.getTinyDB().getYardsListAvailablity()) {
                baseActivity.popBackStack();
            } else if (baseActivity.isFromFindEvent) {
                getActivity().onBackPressed();
            }
        }
    }
}
