/*
 * Builds the screen for creating a tire service event: it loads unit types, tire sizes and tire
 * positions from the server into spinners, collects address, DOT, mileage, price and notes, and
 * submits a create-event request. All responses arrive through the single onSuccess callback,
 * which chains the three lookups in order (unit types, then sizes, then positions) and, after a
 * successful create, saves a local record, shows a popup and then fetches photo types before
 * opening the arrived-tire screen. The three lookup lists and the spinners share one rule: spinner
 * position 0 is a prompt, so list index equals spinner position minus one. The fragment must be
 * the rest client's callback before any request is sent, which onActivityCreated and
 * callGetPhotoType ensure.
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
import com.app.user.sureEcosystem.Model.GetTirePositionsModel;
import com.app.user.sureEcosystem.Model.GetTireSizeModel;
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
 * Acts as its own click listener for the toolbar back button, the submit button and the spinner
 * arrow images, and as the rest client's callback for every request it sends.
 */
public class CreateTireEventFragment extends BaseFragment implements View.OnClickListener, IApiCallBack {

    public static final String CLASS_TAG = CreateTireEventFragment.class.getSimpleName();
    /**
     * Set only in onActivityCreated; it stays null before that, which is why onResume checks it.
     */
    private BaseActivity baseActivity;
    private EditText etCityCreateTireEvent, etStateCreateTireEvent, etZipCreateTireEvent;
    private EditText etMileageHubCreateTireEvent, etPriceCreateTireEvent, etNotesCreateTireEvent, etAddressCreateTireEvent, etTireDot;
    private Spinner spinnerSelectUnitType, spinnerSelectTireSize, spinnerPositionCreateTireEvent, spinnerReasonCreateEventTire;

    /**
     * Each list starts empty and is replaced by the list from its lookup response. Until then its
     * spinner has no adapter, so it cannot hold a valid selection.
     */
    private List<GetUnitTypesModel.UnitType> unitTypeList = new ArrayList<>();
    private List<GetTireSizeModel.TireSize> tireSizeList = new ArrayList<>();
    private List<GetTirePositionsModel.TirePosition> tirePositionList = new ArrayList<>();

    public CreateTireEventFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_tire_event_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the toolbar and address setup while the host activity has not been attached yet.
        // When an address is available, setAddress refills the four address fields on every
        // resume.
        if (baseActivity != null) {
            setupToolbar();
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
        // The callback must be registered before the first request, or the unit-type response
        // would not reach onSuccess and the lookup chain would never start.
        baseActivity.restClient.setiApiCallBack(this);
        // Starts the lookup chain; tire sizes and tire positions are requested only from
        // onSuccess, after the previous step succeeds.
        callGetUnitTypesApi(); // get unit type API call
    }


    /**
     * setup toolbar
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.create_tire_event));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
    }

    private void initView(View view) {
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.layoutCreateTireEvent);
        // Touching the background closes the soft keyboard. Returning true consumes the touch, so
        // the layout itself does not react to it any further.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(v, getActivity());
                return true;
            }
        });
        Button submitCreateEvent = (Button) view.findViewById(R.id.btnSubmitCreateTireEvent);
        submitCreateEvent.setOnClickListener(this);

        ImageView ivSelectUnitType = (ImageView) view.findViewById(R.id.ivSelectUnitTypeCreateTireEvent);
        ImageView ivSelectTireSize = (ImageView) view.findViewById(R.id.ivSelectTireSizeCreateTireEvent);
        ImageView ivSpinnerPositionCreateTireEvent = (ImageView) view.findViewById(R.id.ivSpinnerPositionCreateTireEvent);
        ImageView ivSpinnerReasonCreateEventTire = (ImageView) view.findViewById(R.id.ivSpinnerReasonCreateEventTire);

        ivSelectUnitType.setOnClickListener(this);
        ivSelectTireSize.setOnClickListener(this);
        ivSpinnerReasonCreateEventTire.setOnClickListener(this);
        ivSpinnerPositionCreateTireEvent.setOnClickListener(this);

        spinnerSelectUnitType = (Spinner) view.findViewById(R.id.spinnerSelectUnitTypeCreateTireEvent);
        spinnerSelectTireSize = (Spinner) view.findViewById(R.id.spinnerSelectTireSizeCreateTireEvent);
        spinnerPositionCreateTireEvent = (Spinner) view.findViewById(R.id.spinnerPositionCreateTireEvent);
        spinnerReasonCreateEventTire = (Spinner) view.findViewById(R.id.SpinnerReasonCreateEventTire);

        etMileageHubCreateTireEvent = (EditText) view.findViewById(R.id.etMileageHubCreateTireEvent);
        etPriceCreateTireEvent = (EditText) view.findViewById(R.id.etPriceCreateTireEvent);
        etNotesCreateTireEvent = (EditText) view.findViewById(R.id.etNotesCreateTireEvent);
        etTireDot = (EditText) view.findViewById(R.id.etTireDot);

        etAddressCreateTireEvent = (EditText) view.findViewById(R.id.etAddressCreateTireEvent);
        etCityCreateTireEvent = (EditText) view.findViewById(R.id.etCityCreateTireEvent);
        etStateCreateTireEvent = (EditText) view.findViewById(R.id.etStateCreateTireEvent);
        etZipCreateTireEvent = (EditText) view.findViewById(R.id.etZipCreateTireEvent);
        // Failure reasons come from a fixed string array, not from the server, so this spinner is
        // filled right away, unlike the other three.
        initReasonForFailureAdapter();
        InputFilter inputFilterForCreateEventMileageHub = Utility.getInputFilterForCreateEventMileageHub(1);
        // A filter is applied only when Utility returns one; on null the field keeps its default
        // filters.
        if (inputFilterForCreateEventMileageHub != null)
            etMileageHubCreateTireEvent.setFilters(new InputFilter[]{inputFilterForCreateEventMileageHub});
        InputFilter inputFilter = Utility.getInputFilter(2);
        if (inputFilter != null)
            etPriceCreateTireEvent.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then handles only the ids this screen
        // owns and ignores any other.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.tvBtnBackButton:
                goBackToOpenEvents();
                break;

            case R.id.btnSubmitCreateTireEvent:
                // Nothing is built or sent unless every check in isValid passes; the index math in
                // getUnitInfo and getTireData relies on that.
                if (isValid()) createTireEventObject();
                break;

            case R.id.ivSelectUnitTypeCreateTireEvent:
                // The arrow image next to each spinner opens that spinner's dropdown, as if the
                // spinner itself were tapped.
                spinnerSelectUnitType.performClick();
                break;

            case R.id.ivSelectTireSizeCreateTireEvent:
                spinnerSelectTireSize.performClick();
                break;

            case R.id.ivSpinnerPositionCreateTireEvent:
                spinnerPositionCreateTireEvent.performClick();
                break;

            case R.id.ivSpinnerReasonCreateEventTire:
                spinnerReasonCreateEventTire.performClick();
                break;

        }
    }


    /**
     * call api to create new event (tire)
     *
     * @param createNewEventRequest
     */
    private void callCreateTireEventAPI(CreateNewEventRequest createNewEventRequest) {
        // The dialog stays up until onSuccess or onFailure hides it.
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.createNewEvent(createNewEventRequest);
    }

    /**
     * create object for create event api
     */
    private void createTireEventObject() {
        CreateNewEventRequest createNewEventRequest = new CreateNewEventRequest();
        createNewEventRequest.setApiKey("YOUR_API_KEY");
        createNewEventRequest.setServiceType("Tire");
        // Vendor, user, customer, unit, VIN and trouble code come from values stored in TinyDB;
        // only the address, unit detail, note and tire data come from this form.
        createNewEventRequest.setAppLocalDate(Utility.getCurrentDateAndTime());
        createNewEventRequest.setVendorCode(Utility.getTinyDB().getVendorId());
        createNewEventRequest.setUserId(String.valueOf(Utility.getTinyDB().getUserId()));
        createNewEventRequest.setCustData(getCustomerData());
        createNewEventRequest.setContact(getContact());
        createNewEventRequest.setAddress(getAddress());
        createNewEventRequest.setUnit(getUnitInfo());

        callCreateTireEventAPI(createNewEventRequest);
    }

    private CustData getCustomerData() {
        CustData request = new CustData();
        request.setCustId(Utility.getTinyDB().getCustomerId());
        return request;
    }

    private Contact getContact() {

        Contact contactRequest = new Contact();
        // Only the first stored user is used. With no stored user, the contact goes out with its
        // name and phone left unset.
        ArrayList<Model> userList = DBHelper.instance().getUserDetails();
        if (userList != null && !userList.isEmpty()) {
            User dbUser = (User) userList.get(0);
            contactRequest.setName(dbUser.getFirstName() + " " + dbUser.getLastName());
            contactRequest.setPhone(dbUser.getPhoneNo());
        }
        return contactRequest;
    }

    private List<Address> getAddress() {
        Address address = new Address();
        // Latitude and longitude are always sent as the string "0", whatever address was entered
        // or looked up.
        address.setAddressTypeId(1);
        address.setAddress1(etAddressCreateTireEvent.getText().toString());
        address.setCity(etCityCreateTireEvent.getText().toString());
        address.setState(etStateCreateTireEvent.getText().toString());
        address.setPostCode(etZipCreateTireEvent.getText().toString());
        address.setLocationDescription(getLocationDescription());
        address.setLatitude(String.valueOf(0));
        address.setLongitude(String.valueOf(0));
        List<Address> addressList = new ArrayList<>();
        addressList.add(address);
        return addressList;
    }

    private String getLocationDescription() {
        // The fields are joined with ", " exactly as typed. For example "1 Elm Rd, " + "Anytown" +
        // "TX" + "75001" gives "1 Elm Rd, , Anytown, TX, 75001", because setAddress can leave a
        // trailing ", " on the address line.
        return etAddressCreateTireEvent.getText().toString() + ", " + etCityCreateTireEvent.getText().toString()
                + ", " + etStateCreateTireEvent.getText().toString() + ", " + etZipCreateTireEvent.getText().toString();
    }

    private List<Unit> getUnitInfo() {
        Unit unitInfoRequest = new Unit();
        // The spinner's position is shifted down by one because position 0 is the prompt; for
        // example, position 3 maps to unitTypeList index 2. isValid has already rejected position
        // 0, so the index is at least 0.
        unitInfoRequest.setUnitTypeId(String.valueOf(unitTypeList.get(spinnerSelectUnitType.getSelectedItemPosition() - 1).getId()));
        unitInfoRequest.setUnitNumber(Utility.getTinyDB().getUnitNoForTmCare());
        unitInfoRequest.setVinNumber(Utility.getTinyDB().getVINForTmCare());
        unitInfoRequest.setTroubleCodeId(Utility.getTinyDB().getTroubleId());
        unitInfoRequest.setUnitDetail(getUnitDetails());
        unitInfoRequest.setUnitNote(getUnitNote());
        unitInfoRequest.setTires(getTireData());
        List<Unit> listUnit = new ArrayList<>();
        listUnit.add(unitInfoRequest);
        return listUnit;
    }

    private Unit.UnitDetail getUnitDetails() {
        Unit.UnitDetail details = new Unit.UnitDetail();
        details.setDotNumber(etTireDot.getText().toString());
        // Text that is empty or only whitespace is sent as "0". isValid rejects only a truly empty
        // field, so input such as "  " passes validation and is sent as "0".
        if (!etMileageHubCreateTireEvent.getText().toString().trim().equalsIgnoreCase("") && !etMileageHubCreateTireEvent.getText().toString().isEmpty())
            details.setMileage(etMileageHubCreateTireEvent.getText().toString());
        else
            details.setMileage("0");
        return details;
    }

    private Unit.UnitNote getUnitNote() {
        Unit.UnitNote details = new Unit.UnitNote();
        details.setUnitNoteTypeId(String.valueOf(3));
        // Packs the form into a single string such as "Complaint: Flat....Notes: x....Estimated
        // Price: 120....Created By: Ann Lee (555)". Each of the two getContact calls reads the
        // stored user again.
        details.setNote("Complaint: " + spinnerReasonCreateEventTire.getSelectedItem().toString() + "...." + "Notes: " +
                etNotesCreateTireEvent.getText().toString() + "...." + "Estimated Price: " + etPriceCreateTireEvent.getText().toString()
        + "...." + "Created By: " + getContact().getName() +
        " (" + getContact().getPhone() + ")");
        return details;
    }

    private List<Unit.Tire> getTireData() {
        final Unit.Tire tire = new Unit.Tire();
        List<Unit.Tire> tireList = new ArrayList<>();
        // The same prompt offset as the unit type applies here; for example, position 1 selects
        // tirePositionList index 0.
        tire.setTirePositionId(String.valueOf(tirePositionList.get(spinnerPositionCreateTireEvent.
                getSelectedItemPosition() - 1).getId()));
        tire.setTireSizeId(String.valueOf(tireSizeList.get(spinnerSelectTireSize.getSelectedItemPosition() - 1).getId()));
        // Each event created here reports exactly one tire, always flagged as failed, with the
        // failure reason taken as the spinner's display text.
        tire.setIsFailedTire("true");
        tire.setFailureReason(spinnerReasonCreateEventTire.getSelectedItem().toString());
        tireList.add(tire);
        return tireList;
    }


    /**
     * call api to get unit type
     */
    private void callGetUnitTypesApi() {

        // Each lookup call shows the progress dialog; onSuccess or onFailure hides it before the
        // next step of the chain is sent.
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getUnitTypes();
    }

    /**
     * call api to get tire size
     */
    private void callGetTireSizesApi() {

        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getTireSize();
    }

    /**
     * call api to get tire position
     */
    private void callGetTirePositionApi() {

        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getTirePosition();
    }


    /**
     * tire size adapter
     */
    private void initTireSizeAdapter() {
        // The adapter takes the display names with the prompt already at index 0, so spinner
        // positions line up with tireSizeList shifted by one.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getTireSize());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectTireSize.setAdapter(adapter);
    }




    /**
     * tire position adapter
     */
    private void initTirePositionAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getTirePosition());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPositionCreateTireEvent.setAdapter(adapter);
    }


    /**
     * unit type adapter
     */
    private void initAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getUnitTypes());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectUnitType.setAdapter(adapter);
    }

    private void initReasonForFailureAdapter() {
        // Unlike the other spinners, this one has no prompt row: position 0 is a real reason.
        // isValid does not check it, so the first reason is used when the user picks nothing.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.failure_reason, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerReasonCreateEventTire.setAdapter(adapter);
    }

    /**
     * return unit type for drop down
     */
    private ArrayList<String> getUnitTypes() {
        // Names are added in list order, and then the prompt is inserted at index 0, which pushes
        // each name one slot down. This is the offset that the "- 1" lookups undo.
        ArrayList<String> list = new ArrayList<>();
        for (GetUnitTypesModel.UnitType type : unitTypeList) {
            list.add(type.getName());
        }
        list.add(0, getString(R.string.item_select_unit_type));
        return list;
    }

    /**
     * return tire size
     */
    private ArrayList<String> getTireSize() {
        // Built the same way as the unit types: sizes in list order, then the prompt inserted at
        // index 0.
        ArrayList<String> list = new ArrayList<>();
        for (GetTireSizeModel.TireSize tire : tireSizeList) {
            list.add(tire.getSize());
        }
        list.add(0, getString(R.string.item_select_tire_size));
        return list;
    }

    /**
     * return tire position
     */
    private ArrayList<String> getTirePosition() {
        // Built the same way as the unit types: positions in list order, then the prompt inserted
        // at index 0.
        ArrayList<String> list = new ArrayList<>();
        for (GetTirePositionsModel.TirePosition tirePosition : tirePositionList) {
            list.add(tirePosition.getPosition());

        }
        list.add(0, getString(R.string.item_select_tire_position));
        return list;
    }

    /**
     * check validation for create event fields
     *
     * @return valid or not
     */
    public boolean isValid() {

        // The checks run in this order, and the first one that fails shows its message and stops.
        // A position of 0 is the prompt, and a spinner with no adapter reports a negative
        // position, so both are caught by "<= 0".
        if (spinnerSelectUnitType.getSelectedItemPosition() <= 0) {
            Utility.showToast(getString(R.string.select_unit_type));
            return false;
        } else if (spinnerSelectTireSize.getSelectedItemPosition() <= 0) {
            Utility.showToast(getString(R.string.select_tire_size));
            return false;
        } else if (spinnerPositionCreateTireEvent.getSelectedItemPosition() <= 0) {
            Utility.showToast(getString(R.string.select_tire_position));
            return false;
        } else if (etTireDot.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_tire_dot));
            return false;
        } else if (etMileageHubCreateTireEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.toast_please_enter_mileage_hub));
            return false;
        } else if (etPriceCreateTireEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.select_price));
            return false;
        } else if (etAddressCreateTireEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_address));
            return false;
        } else if (etCityCreateTireEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_city));
            return false;
        } else if (etStateCreateTireEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_state));
            return false;
        } else if (etZipCreateTireEvent.getText().toString().isEmpty()) {
            Utility.showToast(getString(R.string.enter_zip));
            return false;
        } else if (isPriceOutOfRange(etPriceCreateTireEvent)) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.estimated_price_validate));
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(Object object) {
        // The dialog is hidden first, for every response type, before the response is examined.
        baseActivity.hideProgressDialog();
        // Each block below tests the response's type, and a response has one type, so at most one
        // block runs per call. A lookup that fails, or carries an error message, ends the chain
        // there, and the later spinners stay without adapters.
        if (object instanceof GetUnitTypesModel) {
            GetUnitTypesModel getUnitTypes = (GetUnitTypesModel) object;
            if (getUnitTypes.getResult() && TextUtils.isEmpty(getUnitTypes.getErrorMessage())) {
                unitTypeList = getUnitTypes.getUnitTypes();
                initAdapter();
                // The next lookup is requested only after this adapter is set, so the sizes always
                // arrive after the unit types.
                callGetTireSizesApi();
            }
        }

        if (object instanceof GetTireSizeModel) {
            GetTireSizeModel getTireSize = (GetTireSizeModel) object;
            if (getTireSize.getResult() && TextUtils.isEmpty(getTireSize.getErrorMessage())) {
                tireSizeList = getTireSize.getTireSizes();
                initTireSizeAdapter();
                callGetTirePositionApi();
            }
        }

        if (object instanceof GetTirePositionsModel) {
            GetTirePositionsModel getTirePosition = (GetTirePositionsModel) object;
            if (getTirePosition.getResult() && TextUtils.isEmpty(getTirePosition.getErrorMessage())) {
                tirePositionList = getTirePosition.getTirePositions();
                initTirePositionAdapter();
            }
        }

        if (object instanceof CreateEventModel) {
            CreateEventModel createEventModel = (CreateEventModel) object;
            if (createEventModel.getResult() && TextUtils.isEmpty(createEventModel.getErrorMessage())) {
                // The local record is saved from the form's current values before the popup is
                // shown, so the form must not be cleared before this point.
                saveCreatedEventData(createEventModel.getEventNumber());
                // The format string receives the server's event number; for example, event 1042 is
                // put into the success text at the string's placeholder.
                String msg = String.format(getString(R.string.event_created_successfully), createEventModel.getEventNumber());
                Utility.getTinyDB().setCurrentEventNumber(String.valueOf(createEventModel.getEventNumber()));
                // The popup passes "1" on to callGetPhotoType as the photo type request argument
                // once OK is pressed.
                showEventCreatedPopup(msg, "1");
            } else {
                // Any create response with a false result or a non-empty error message shows the
                // same generic error popup.
                String msg = getResources().getString(R.string.label_something_went_wrong);
                Utility.showErrorMessagePopup(getActivity(), msg);
            }
        }

        if (object instanceof PhotoTypesModel) {
            PhotoTypesModel photoTypes = (PhotoTypesModel) object;
            List<PhotoTypes> photoTypeData = photoTypes.getPhotoTypes();
            // Every photo type in the response is saved locally, and only then does the next
            // screen open. An empty or null list shows a toast and stays on this screen.
            if (photoTypeData != null && photoTypeData.size() > 0 && photoTypes.getPhotoTypes() != null) {
                for (int i = 0; i < photoTypeData.size(); i++) {
                    photoTypeData.get(i).save();
                }
                openTireEventDetailsScreen();
            } else {
                Utility.showToast(getString(R.string.string_no_data_found));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // A failure only hides the dialog, with no message. During the lookup chain, this means
        // the remaining lookups are never requested.
        baseActivity.hideProgressDialog();
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it always goes on to the
     * photo type request. Any exception while building or showing the dialog is printed and the
     * popup is skipped.
     */
    public void showEventCreatedPopup(String msg, final String eventType) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setMessage(msg).setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    callGetPhotoType(eventType);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAddress() {
        // When no address is available, the four fields are left as they are.
        android.location.Address address = Utility.getAddressFromLatLong();
        if (address != null) {
            etAddressCreateTireEvent.setText(getAddressLine(address.getAddressLine(0), address.getLocality()));
            etCityCreateTireEvent.setText(address.getLocality());
            etZipCreateTireEvent.setText(address.getPostalCode());
            // The state field is filled with the abbreviation that DBHelper looks up for the full
            // state name.
            etStateCreateTireEvent.setText(DBHelper.instance().getStateAbbreviationFromStateName(address.getAdminArea()));
        }
    }

    /**
     * Strips everything from the first occurrence of the locality onward, so the city is not
     * repeated in the address field.
     */
    private String getAddressLine(String addressLine, String locality) {
        // nothing to strip when the address line or locality is missing
        if (addressLine == null || TextUtils.isEmpty(locality))
            return addressLine;
        // The locality is matched as plain text. The result keeps only the text before
        // the first match. For "1 Elm Rd, Anytown, TX 75001" with locality "Anytown", it returns
        // "1 Elm Rd, ". If the locality does not appear, the whole line is returned.
        int localityIndex = addressLine.indexOf(locality);
        return localityIndex < 0 ? addressLine : addressLine.substring(0, localityIndex);
    }

    private void saveCreatedEventData(int eventNumber) {

        // A local copy of the created event, built from the form's state at the moment of the
        // create response.
        CreatedEventDataModel createdEventDataModel = new CreatedEventDataModel();
        createdEventDataModel.setEstimatedPrice(etPriceCreateTireEvent.getText().toString());
        createdEventDataModel.setEventNumber(String.valueOf(eventNumber));
        // Uses the same rule as getUnitDetails: a blank or whitespace-only mileage is stored as
        // "0".
        if (!etMileageHubCreateTireEvent.getText().toString().trim().equals("") && !etMileageHubCreateTireEvent.getText().toString().isEmpty())
            createdEventDataModel.setMileageHubRead(etMileageHubCreateTireEvent.getText().toString());
        else
            createdEventDataModel.setMileageHubRead(String.valueOf(0));
        createdEventDataModel.setNotes(etNotesCreateTireEvent.getText().toString());
        createdEventDataModel.setUserId(Utility.getTinyDB().getUserId());
        createdEventDataModel.setDotOff(etTireDot.getText().toString());
        // The tire position is stored as its display text, but the failure reason is stored as its
        // spinner position, an index into the failure_reason array.
        createdEventDataModel.setTirePosition(spinnerPositionCreateTireEvent.getSelectedItem().toString());
        createdEventDataModel.setReasonForFailure(spinnerReasonCreateEventTire.getSelectedItemPosition());
        createdEventDataModel.save();
    }

    private void openTireEventDetailsScreen() {
        EventTireArrivedFragment eventTireArrivedFragment = new EventTireArrivedFragment();
        baseActivity.setFragment(eventTireArrivedFragment, true);
    }

    private void callGetPhotoType(String type) {
        // Stored photo types are cleared first, so the rows saved in onSuccess replace them
        // instead of adding to them.
        DBHelper.instance().clearPhotoTypes();

        // The callback is registered again right before this request, so that its response comes
        // back to this fragment.
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getPhotoTypes(type);
    }

    private void goBackToOpenEvents() {
        // Because of the short-circuit, the second pop is tried only when the first one fails.
        // The fallback below runs only when both pops return false.
        if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)
                && !baseActivity.popBackStack(OpenEventsByYardsFragment.CLASS_TAG)) {
            // Runs only when neither open-events screen was on the back stack. It then pops the
            // top entry when a yards list is available; otherwise it uses the system back only
            // when isFromFindEvent is set. Otherwise the click does nothing.
            if (Utility.getTinyDB().getYardsListAvailablity()) {
                baseActivity.popBackStack();
            } else {
                if (baseActivity.isFromFindEvent)
                    getActivity().onBackPressed();
            }
        }
    }
}
