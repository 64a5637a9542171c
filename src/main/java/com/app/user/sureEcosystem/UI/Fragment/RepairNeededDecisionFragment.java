/*
 * Asks whether a reported part repair can be done now, and either records it as deferred or
 * collects an expected completion date and hours before sending it to the server. initView reads
 * the fragment arguments (photo request, photo list, create-repair request and part type), builds
 * the repair's labeled data rows and shows the part image and name. "Not at this time" fills the
 * request with today's date and a zero estimate and passes everything to
 * RepairUnableReasonFragment. "Yes" opens a dialog whose input isValid checks before the request
 * goes out through the activity's REST client. onSuccess then stores the repair id, saves the
 * photos under it in one transaction, starts UploadRepairPhotoService and pops back to the
 * inspection screen recorded in TinyDB.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.CreateRepairModel;
import com.app.user.sureEcosystem.Model.SaveRepairPhotoModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Request.RepairData;
import com.app.user.sureEcosystem.Request.SaveRepairPhotoRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.services.UploadRepairPhotoService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serves as the click listener for its own buttons and the activity's toolbar items, and as the
 * REST client's callback. The fields below are filled from the arguments in initView and then read
 * by the click handler and the result callbacks.
 */
public class RepairNeededDecisionFragment extends BaseFragment implements IApiCallBack
{
    public static final String CLASS_TAG = RepairNeededDecisionFragment.class.getSimpleName();

    public static final String SAVE_REPAIR_REQUEST_OBJECT = "saveRepairRequestObject";

    private Button btnNotAtThisTime,btnYes;
    private ImageView ivRepairDecisionPartImage;
    private BaseActivity baseActivity;
    /**
     * Received under the key "saeRepairRequest" and forwarded under the same key to the next
     * screen.
     */
    private SaveRepairPhotoRequest saveRepairPhotoRequest;
    private CreateRepairRequest createRepairRequest;
    private String type;
    /**
     * Photos for this repair; may be null when the argument is absent. After the repair is
     * created, each is tagged with the new repair id and saved locally.
     */
    private List<EventPhoto> eventPhotoList;
    private List<RepairData> listRepairData;
    /**
     * Size of eventPhotoList, or 0 when there is none; it is only written to the log.
     */
    private int totalNumberOfPhotosToSend = 0;
    private EditText etExpectedHrs;
    private ArrayList<String >base64StringList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.repair_needed_decision_fragment, container, false);
        // initView reads the arguments, so it must run before the dialog below can use
        // createRepairRequest.
        initView(view);

        // The dialog is dismissed in onDestroyView, so after recreation it is reopened here when
        // the saved flag says it was showing. Its fields are reset to today's values because the
        // typed text is not saved.
        if(savedInstanceState!=null && savedInstanceState.getBoolean("isDialogShowing"))
            showExpectedCompletionDatePopUp();

        return view;
    }

    private void initView(@NonNull final View view)
    {
        btnNotAtThisTime=view.findViewById(R.id.btnNotAtThisTime);
        btnYes = view.findViewById(R.id.btnYes);
        ivRepairDecisionPartImage = view.findViewById(R.id.ivRepairDecisionPartImage);
        // Both buttons route to this fragment's onClick(View), which switches on the view id.
        btnYes.setOnClickListener(this);
        btnNotAtThisTime.setOnClickListener(this);

        Bundle bundle=getArguments();

        if (bundle!=null)
        {
            // These keys must match the ones written back into the bundle in the "Not at this
            // time" branch, which reuses them for the next screen.
            saveRepairPhotoRequest = bundle.getParcelable("saeRepairRequest");
            eventPhotoList = bundle.getParcelableArrayList("saveMultipleRepairRequest");
            if (eventPhotoList!=null)
                totalNumberOfPhotosToSend = eventPhotoList.size();
            createRepairRequest = bundle.getParcelable("createRepairRequest");
            type = bundle.getString("type");

            // setPartImage switches on type, so type must be read before this call.
            setPartImage();
            // Rows are added in a fixed order: type-specific rows, then Location or Position, then
            // mileage, notes and estimated price. For example, "Tires" yields six rows (Tire Dot,
            // Reason For Failure, Position, Mileage/Hub Read, Notes, estimated_price), while
            // "Lights" yields five (Complaint, Location, then the last three).
            listRepairData = new ArrayList<>();

            RepairData repairData4 = new RepairData("Mileage/Hub Read", createRepairRequest.getsMileageHubRead());
            RepairData repairData5 = new RepairData("Notes", createRepairRequest.getsNotes());
            RepairData repairData6 = new RepairData("estimated_price",createRepairRequest.getsEstimatedPrice());
            // The case-insensitive match sends every type except tires to a single Complaint row;
            // tires get the dot and failure-reason rows instead.
            if (!type.equalsIgnoreCase("Tires"))
            {
                RepairData repairData2_1 = new RepairData("Complaint", createRepairRequest.getsComplaint());
                listRepairData.add(repairData2_1);
            }
            else
            {
                RepairData repairData2_1 = new RepairData("Tire Dot", createRepairRequest.getsTireDot());
                RepairData repairData2_2 = new RepairData("Reason For Failure", createRepairRequest.getsReason());
                listRepairData.add(repairData2_1);
                listRepairData.add(repairData2_2);
            }
            // Only Lights, Doors and General use Location; every other type, including Tires and
            // Mud Flap, gets a Position row.
            if (type.equalsIgnoreCase("Lights") || type.equalsIgnoreCase("Doors") || type.equalsIgnoreCase("General")) {
                RepairData repairData2_1 = new RepairData("Location", createRepairRequest.getsLocation());
                listRepairData.add(repairData2_1);
            }
            else
            {
                RepairData repairData2_1 = new RepairData("Position", createRepairRequest.getsPosition());
                listRepairData.add(repairData2_1);
            }

            listRepairData.add(repairData4);
            listRepairData.add(repairData5);
            listRepairData.add(repairData6);

            // Replaces any repair data the request already held. The list travels with the request
            // to the server or to the next screen.
            createRepairRequest.setRepairData(listRepairData);
        }

        TextView tvRepairNeededDecisionPartName = view.findViewById(R.id.tvRepairNeededDecisionPartName);

        // The repair type is a numeric code string that getRepairType turns into a label. An empty
        // code leaves the layout's default text.
        if (!createRepairRequest.getRepairType().isEmpty())
        {
            tvRepairNeededDecisionPartName.setText(getRepairType(createRepairRequest.getRepairType()));
        }

    }

    /**
     * Picks the default-size drawable for the part type. The string switch matches exact case,
     * unlike the equalsIgnoreCase checks in initView, so a type that matches no case leaves the
     * layout's image unchanged.
     */
    private void setPartImage()
    {
        switch (type)
        {
            case "Tires":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.tires2));
                break;
            case "Doors":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.doors_300px));
                break;
            case "Lights":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.lights));
                break;
            case "General":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.wrench_300));
                break;
            case "Mud Flap":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.mud));
                break;
            case "Breaks" :
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.brakes));
                break;
        }
    }

    /**
     * Same mapping as setPartImage but with the smaller drawables; onConfigurationChanged calls it
     * when the new orientation is landscape.
     */
    private void setPartImageForLandscape()
    {
        switch (type)
        {
            case "Tires":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.tires2_small));
                break;
            case "Doors":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.door_100px));
                break;
            case "Lights":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.lights_100px));
                break;
            case "General":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.wrench_100));
                break;
            case "Mud Flap":
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.mud_100px));
                break;
            case "Breaks" :
                ivRepairDecisionPartImage.setImageDrawable(getResources().getDrawable(R.drawable.brakes_100px));
                break;
        }
    }

    /**
     * Maps the codes "1" to "6" to display labels, and any other code falls back to the initial
     * "General". For example, "5" gives "Brakes" and "9" gives "General". The parameter hides the
     * field of the same name.
     */
    private String getRepairType(String type)
    {
        String repairType = "General";

        switch (type)
        {
            case "1":
                repairType = "Tire";
                break;

            case "2":
                repairType = "Doors";
                break;

            case "3":
                repairType = "Lights";
                break;

            case "4":
                repairType = "Mud Flaps";
                break;

            case "5":
                repairType = "Brakes";
                break;

            case "6":
                repairType = "General";
                break;
        }

        return repairType;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The activity's shared toolbar views and REST client are used throughout, so this cast
        // runs before any click or network result is handled.
        baseActivity=(BaseActivity)getActivity();
        // Registers this fragment so responses to createRepair arrive in onSuccess or onFailure
        // here.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // baseActivity is set in onActivityCreated; the null check avoids touching toolbar views
        // before that.
        if (baseActivity!=null)
            setupToolbar();
    }

    /**
     * The toolbar belongs to the activity and is shared by fragments, so on every resume this
     * screen sets its own title, shows back, pause and lock, points their listeners at itself and
     * hides the event details area.
     */
    private void setupToolbar()
    {
        baseActivity.tvTitle.setText(getString(R.string.repair_needed_decision_fragment_title));
        baseActivity.tvBtnBackButton.setText(getString(R.string.back_button_toolbar_text));
        baseActivity.tvBtnBackButton.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setOnClickListener(this);
        baseActivity.toolbarBtnPause.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnPause.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        // The keyboard is hidden before every action, including toolbar taps.
        Utility.hideKeyboard(v,getActivity());
        switch (v.getId())
        {
            case R.id.tvBtnBackButton:
                baseActivity.onBackPressed();
                break;

            case R.id.toolbarBtnLock:
                // The popup menu is told which screen opened it through CLASS_TAG.
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.toolbarBtnPause:
                PauseReasonFragment pauseReasonFragment = new PauseReasonFragment();
                baseActivity.setFragment(pauseReasonFragment,true);
                break;

            case R.id.btnNotAtThisTime:
                // The arguments for RepairUnableReasonFragment use the same keys this fragment
                // reads, so the request, photo request and photo list pass through to it.
                Bundle bundle = new Bundle();
                // "Not at this time" marks the repair as not possible now. The completion date is
                // set to today, hours are left empty and the estimated time is 0, so the repair
                // still counts in the totals. The photo request and photo list are forwarded
                // unchanged.
                createRepairRequest.setCanRepair("False");
                createRepairRequest.setEstimatedCompletionDate(Utility.getCurrentDate());
                createRepairRequest.setAppLocalDate(Utility.getCurrentDateAndTime());
                createRepairRequest.setHoursToComplete("");
                createRepairRequest.setsEstimatedTime("0");
                bundle.putParcelable("saeRepairRequest",saveRepairPhotoRequest);
                bundle.putParcelable("createRepairRequest",createRepairRequest);
                bundle.putParcelable("createRepairRequest",createRepairRequest);
                // The list came from getParcelableArrayList, so the cast back to ArrayList holds;
                // a null list is passed through as null.
                bundle.putParcelableArrayList("saveMultipleRepairRequest",(ArrayList<? extends Parcelable>) eventPhotoList);
                RepairUnableReasonFragment repairUnableReasonFragment = new RepairUnableReasonFragment();
                repairUnableReasonFragment.setArguments(bundle);
                baseActivity.setFragment(repairUnableReasonFragment,true);
                break;

            case R.id.btnYes:
                // Clearing the unable reason marks the repair as doable. Nothing is sent until the
                // dialog input passes isValid.
                createRepairRequest.setCanRepair("True");
                createRepairRequest.setReasonUnableToRepair("");
                showExpectedCompletionDatePopUp();
                break;
        }
    }


    /**
     * Stays true from the moment the dialog opens until a successful submit; onSaveInstanceState
     * writes it so onCreateView can reopen the dialog.
     */
    private boolean isExpectedCompletionDateDialogShowing;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private EditText etDate,etMonth,etYear;
    private String month,date,year;
    /**
     * These limits are recomputed each time the dialog opens and read by isValid.
     */
    private int maxDays,maxMonth,minimumYear;
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The key matches the one read in onCreateView.
        outState.putBoolean("isDialogShowing",isExpectedCompletionDateDialogShowing);
    }

    @Override
    public void onDestroyView()
    {
        // Dismissing the dialog with the view keeps it from outliving the activity window. The
        // flag keeps its value so the dialog is shown again after recreation.
        if (dialog!=null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroyView();
    }

    private void showExpectedCompletionDatePopUp()
    {
        // Set before the dialog is built, so a recreation while it is open reopens it.
        isExpectedCompletionDateDialogShowing=true;
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        // The day limit is the longest month length. The strict parse in isValid rejects a day
        // that the typed month does not have.
        maxDays=c.getMaximum(Calendar.DAY_OF_MONTH);
        // Month numbers run from 1 to 12, matching the MM field in isValid.
        maxMonth=12;
        // The year is kept as its last two digits, matching the yy pattern in isValid; a year
        // ending in 07 becomes the int 7 and is shown as "7".
        minimumYear=c.get(Calendar.YEAR)%100;
        Log.e(CLASS_TAG,maxDays+"");
        // Calendar.MONTH is zero-based, hence the +1. Values are not zero-padded, so the third
        // month shows as "3".
        month=String.valueOf(c.get(Calendar.MONTH)+1);
        date=String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        year=String.valueOf(c.get(Calendar.YEAR)%100);
        Log.e(CLASS_TAG,"month = "+month+"\tyear "+year+"\t date "+date);

        // The builder is used only to create the dialog, whose view, title and buttons are set
        // directly below.
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog=dialogBuilder.create();
        // Inflated with a null root because the dialog supplies its own container.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.expected_completion_date_popup, null);
        dialog.setView(dialogView);
        dialog.setTitle(getString(R.string.expected_completion_date_popup_title));
        // Touches outside the dialog do not close it; the submit button is the only action the
        // layout wires up.
        dialog.setCanceledOnTouchOutside(false);

        etDate = dialogView.findViewById(R.id.etDate);
        etDate.setText(date);

        etMonth = dialogView.findViewById(R.id.etMonth);
        etMonth.setText(month);

        etYear = dialogView.findViewById(R.id.etYear);
        etYear.setText(year);
        final Spinner spinnerDate = dialogView.findViewById(R.id.spinnerDate);
        final Spinner spinnerMinutes = dialogView.findViewById(R.id.spinnerMinutes);

        // spinnerDate is filled from the hours list and spinnerMinutes from the minutes list;
        // their selected items are joined into the estimate on submit.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),R.array.time_hours_list,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getActivity(),R.array.time_minutes_list,
                android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMinutes.setAdapter(adapter1);

        Button btnSubmitExpectedCompletionPopup = dialogView.findViewById(R.id.btnSubmitExpectedCompletionPopup);
        // Only this handler sends the create-repair request. A failed check leaves the dialog open
        // for another try.
        btnSubmitExpectedCompletionPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                try {
                    if(isValid())
                    {
                        String expectedCompletionDate;
                        // The date is sent as month/day/year, built from the raw field text and
                        // not reformatted, so unpadded entries stay unpadded.
                        expectedCompletionDate = etMonth.getText().toString()+"/"+etDate.getText().toString()+"/"+ etYear.getText().toString();

                        // Hours and minutes are joined as text with a dot, so hour item "2" and
                        // minute item "30" give "2.30", not a decimal fraction of an hour.
                        String estimatedHr=spinnerDate.getSelectedItem().toString()+"."+spinnerMinutes.getSelectedItem().toString();

                        createRepairRequest.setEstimatedCompletionDate(expectedCompletionDate);
                        createRepairRequest.setsEstimatedTime(estimatedHr);
                        createRepairRequest.setAppLocalDate(Utility.getCurrentDateAndTime());
                        // The same estimate string goes into both the estimated time and the hours
                        // to complete.
                        createRepairRequest.setHoursToComplete(estimatedHr);
                        // Unit number and VIN come from TinyDB only when the request's unit number
                        // is empty and not null; a null unit number is left as it is.
                        if (createRepairRequest.getUnitNo() != null && createRepairRequest.getUnitNo().isEmpty()) {
                            createRepairRequest.setUnitNo(Utility.getTinyDB().getUnitNo());
                            createRepairRequest.setVIN(Utility.getTinyDB().getVIN());
                        }
                        // The progress dialog is hidden again in onSuccess or onFailure.
                        baseActivity.showProgressDialog(R.string.please_wait);
                        baseActivity.restClient.createRepair(createRepairRequest);
                        // The dialog closes and the flag clears right after the request is issued,
                        // before any response, so a failure means tapping Yes again.
                        dialog.cancel();
                        isExpectedCompletionDateDialogShowing=false;
                    }
                } catch (ParseException e)
                {
                    e.printStackTrace();
                    Utility.showToast("Please enter correct date");
                }
            }
        });

        dialog.show();
    }

    /**
     * Opens a time picker set to the current hour and minute plus 15. The chosen time only updates
     * the local Calendar, and only when the picker view is shown.
     */
    public void showHourPicker()
    {

        final Calendar myCalender = Calendar.getInstance();
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown())
                {
                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);

                }
            }
        };

        TimePickerDialog CustomPickerDialog = new TimePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute+15, false);
        CustomPickerDialog.setTitle("Choose hour:");
        CustomPickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CustomPickerDialog.show();
    }

    /**
     * Returns true only when the entered date is today or later. Each failed range check shows its
     * own toast and returns false, while text that is not a real date throws ParseException to the
     * caller.
     */
    public boolean isValid() throws ParseException
    {
        String date=etDate.getText().toString()+"-"+etMonth.getText().toString()+"-"+etYear.getText().toString();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
        dateFormat.setLenient(false);
        // Formatting now and parsing it back with the same pattern drops the time of day, so today
        // compares equal to an entered date of today.
        String currentDate = dateFormat.format(new Date());

        // Both dates are parsed before any range check. Text that does not fit dd-MM-yy throws
        // ParseException here, before any range check. The onClick handler catches it, shows a
        // toast and leaves the dialog open.
        Date strDate = dateFormat.parse(date);
        Date currentDate1= dateFormat.parse(currentDate);

        // The range checks read the raw field text, while strDate comes from a strict
        // SimpleDateFormat parse. A day such as 31 with month 02 throws ParseException above
        // instead of rolling forward. Only upper bounds are checked for day and month, and only a
        // lower bound for year.
        if (Integer.parseInt(etDate.getText().toString())<=maxDays)
        {

            if (Integer.parseInt(etMonth.getText().toString())<=maxMonth)
            {

                // minimumYear is the current two-digit year, so with strict parsing a past year
                // fails here and a past day in the current year fails the comparison below.
                if (Integer.parseInt(etYear.getText().toString())>=minimumYear)
                {

                    // A date after today and a date equal to today both pass; anything earlier
                    // shows the future-date error.
                    if (strDate.after(currentDate1))
                    {
                        return true;
                    }
                    else if (strDate.equals(currentDate1))
                    {
                        return true;
                    }
                    else
                    {
                        Utility.showToast(getResources().getString(R.string.error_please_enter_future_date));
                    }
                } else
                {
                    Utility.showToast("Please enter correct year");
                }
            }
            else
            {
                Utility.showToast("Please enter correct month");
            }
        }
        else {
            Utility.showToast("Please enter correct date");
        }

        return false;
    }

    // Returns to the inspection screen stored as the current screen tag.
    private void navigateToSpecificScreen(){
        // The stored tag is a fragment class name, and each case pops back to that class's
        // CLASS_TAG. A tag not listed causes no navigation, though the flag below is still set.
        String screenTag = Utility.getTinyDB().getScreenTag();
        // Set before navigating, for every tag, so the screen returned to can tell a repair was
        // created.
        baseActivity.isRepairNeeded = true;
        switch (screenTag){
            case "InspectionPMDOTFragment":
                baseActivity.popBackStack(InspectionPMDOTFragment.CLASS_TAG);
                break;
            case "InspectionPmDotBreakFragment":
                baseActivity.popBackStack(InspectionPmDotBreakFragment.CLASS_TAG);
                break;
            case "InspectionPmDotVehicleFragment":
                baseActivity.popBackStack(InspectionPmDotVehicleFragment.CLASS_TAG);
                break;
            case "InspectionPmDotTireFragment":
                baseActivity.popBackStack(InspectionPmDotTireFragment.CLASS_TAG);
                break;
            case "InspectionWalkAroundFragment1":
                baseActivity.popBackStack(InspectionWalkAroundFragment1.CLASS_TAG);
                break;
            case "InspectionSafetyQuestionsGeneralFragment":
                baseActivity.popBackStack(InspectionSafetyQuestionsGeneralFragment.CLASS_TAG);
                break;
            case "InspectionOperationalChecksQuestionsGeneralFragment":
                baseActivity.popBackStack(InspectionOperationalChecksQuestionsGeneralFragment.CLASS_TAG);
                break;
            case "InspectionEngineCompartmentQuestionsGeneralFragment":
                baseActivity.popBackStack(InspectionEngineCompartmentQuestionsGeneralFragment.CLASS_TAG);
                break;
            case "InspectionFuelSystemChecksGeneralFragment":
                baseActivity.popBackStack(InspectionFuelSystemChecksGeneralFragment.CLASS_TAG);
                break;
            case "InspectionCheckAndLubeLinkageQuestionsFragment":
                baseActivity.popBackStack(InspectionCheckAndLubeLinkageQuestionsFragment.CLASS_TAG);
                break;

            case "InspectionSteerAlexSteerSystemFragment":
                baseActivity.popBackStack(InspectionSteerAlexSteerSystemFragment.CLASS_TAG);
                break;

            case "InspectionDriveAxleChecksQuesFragment":
                baseActivity.popBackStack(InspectionDriveAxleChecksQuesFragment.CLASS_TAG);
                break;

            case "InspectionUprightFrontEndChecksQuesFragment":
                baseActivity.popBackStack(InspectionUprightFrontEndChecksQuesFragment.CLASS_TAG);
                break;
            case "InspectionLiftGatePeriodicInspectionQuesFragment":
                baseActivity.popBackStack(InspectionLiftGatePeriodicInspectionQuesFragment.CLASS_TAG);
                break;
            case "InspectionLiftGateAnnualQuesFragment":
                baseActivity.popBackStack(InspectionLiftGateAnnualQuesFragment.CLASS_TAG);
                break;
            case "InspectionBrakeSystemInspectionQuesFragment":
                baseActivity.popBackStack(InspectionBrakeSystemInspectionQuesFragment.CLASS_TAG);
                break;
            case "InspectionAbfGeneralInspectionFragment":
                baseActivity.popBackStack(InspectionAbfGeneralInspectionFragment.CLASS_TAG);
                break;
            case "InspectionAbfVehicleInspectionFragment":
                baseActivity.popBackStack(InspectionAbfVehicleInspectionFragment.CLASS_TAG);
                break;
            case "InspectionTireAndWheelInspection":
            baseActivity.popBackStack(InspectionTireAndWheelInspection.CLASS_TAG);
                break;
            case "InspectionInCabStartupInspectionQuesFragment":
                baseActivity.popBackStack(InspectionInCabStartupInspectionQuesFragment.CLASS_TAG);
                break;
            case "InspectionOutsideVehicleQuesFragment":
                baseActivity.popBackStack(InspectionOutsideVehicleQuesFragment.CLASS_TAG);
                break;
            case "InspectionUnderVehicleQuesFragment":
                baseActivity.popBackStack(InspectionUnderVehicleQuesFragment.CLASS_TAG);
                break;
            case "InspectionSteeringQuesFragment":
                baseActivity.popBackStack(InspectionSteeringQuesFragment.CLASS_TAG);
                break;
            case "InspectionEngineQuestionsFragment":
                baseActivity.popBackStack(InspectionEngineQuestionsFragment.CLASS_TAG);
                break;
            case "InspectionTireORBrakesFragment":
                baseActivity.popBackStack(InspectionTireORBrakesFragment.CLASS_TAG);
                break;
            case "InspectionTireBrakesContinueFragment":
                baseActivity.popBackStack(InspectionTireBrakesContinueFragment.CLASS_TAG);
                break;
            case "InspectionTiresQuesFragment":
                baseActivity.popBackStack(InspectionTiresQuesFragment.CLASS_TAG);
                break;
            case "InspectionCouplingDevicesQuestionsGeneralFragment":
                baseActivity.popBackStack(InspectionCouplingDevicesQuestionsGeneralFragment.CLASS_TAG);
                break;
            case "InspectionSafeLoadingQuestionsGeneralFragment":
                baseActivity.popBackStack(InspectionSafeLoadingQuestionsGeneralFragment.CLASS_TAG);
                break;
            case "InspectionBrakesQuestionsFragment":
                baseActivity.popBackStack(InspectionBrakesQuestionsFragment.CLASS_TAG);
                break;
            case "InspectionFinalProcedureQuestionsFragment":
                baseActivity.popBackStack(InspectionFinalProcedureQuestionsFragment.CLASS_TAG);
                break;
            case "InspectionCargoBoxAreaInspectionQuesFragment":
                baseActivity.popBackStack(InspectionCargoBoxAreaInspectionQuesFragment.CLASS_TAG);
                break;
            case "InspectionLiftagateInspectionQuesFragment":
                baseActivity.popBackStack(InspectionLiftagateInspectionQuesFragment.CLASS_TAG);
                break;
            case "InspectionReeferUnitExaminationQuesFragment":
                baseActivity.popBackStack(InspectionReeferUnitExaminationQuesFragment.CLASS_TAG);
                break;
            case "InspectionReeferStartUpQuesFragment":
                baseActivity.popBackStack(InspectionReeferStartUpQuesFragment.CLASS_TAG);
                break;
            case "InspectionDollyGeneralFragment":
                baseActivity.popBackStack(InspectionDollyGeneralFragment.CLASS_TAG);
                break;
            case "InspectionDollyTireWheelFragment":
                baseActivity.popBackStack(InspectionDollyTireWheelFragment.CLASS_TAG);
                break;
            case "InspectionDollyBrakeFragment":
                baseActivity.popBackStack(InspectionDollyBrakeFragment.CLASS_TAG);
                break;

        }
    }

    /**
     * Sends the photo request; its SaveRepairPhotoModel response is handled in the second branch
     * of onSuccess.
     */
    private void callSaveRepairPhoto()
    {
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.saveRepairPhoto(saveRepairPhotoRequest);
    }

    @Override
    public void onSuccess(Object responseObject)
    {
        // The progress dialog shown before the call is hidden first, whatever type the response
        // has.
        baseActivity.hideProgressDialog();
        if (responseObject instanceof CreateRepairModel)
        {
            CreateRepairModel createRepairModel = (CreateRepairModel) responseObject;
            // Success needs both a true result and an empty error message; otherwise the error
            // path below runs.
            if (createRepairModel.getResult() && TextUtils.isEmpty(createRepairModel.getErrorMessage()))
            {
                // The server's repair id is stored on the request before it is saved locally
                // through its own save().
                createRepairRequest.setRepairId(createRepairModel.getRepairId());
                createRepairRequest.save();

                // Code "1" is the tire code in getRepairType, so only tire repairs set this flag.
                if (createRepairRequest.getRepairType().equalsIgnoreCase("1"))
                    Utility.getTinyDB().setIsTireRepairPopUpShow(true);

                Utility.getTinyDB().setIsNewRepairCreated(true);
                // The id must reach TinyDB before saveSelectedImagesToLocalDB, which reads it back
                // to tag the photos.
                Utility.getTinyDB().setRepairId(createRepairModel.getRepairId());
                Log.e(CLASS_TAG, "no of photos : " + totalNumberOfPhotosToSend);

                final Intent intent = new Intent(baseActivity, UploadRepairPhotoService.class);
                intent.putExtra("repairId", createRepairModel.getRepairId());
                // Photos are written to the local database before the upload service is started
                // with this repair id.
                saveSelectedImagesToLocalDB();

                baseActivity.startService(intent);
                navigateToSpecificScreen();
            }

            else
            {
                // An offline status code gets the activity's offline popup; any other failure
                // shows the server message as a toast.
                if (createRepairModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE)
                    baseActivity.showErrorMessagePopupForOfflineMode(createRepairModel.getErrorMessage());
                else
                    Utility.showToast(createRepairModel.getErrorMessage());
            }
        }
        // A separate check, not else-if; since a response is only one of these types, at most one
        // branch runs.
        if(responseObject instanceof SaveRepairPhotoModel)
        {
            SaveRepairPhotoModel saveRepairPhotoModel=(SaveRepairPhotoModel)responseObject;

            if(saveRepairPhotoModel.getResult()&& TextUtils.isEmpty(saveRepairPhotoModel.getErrorMessage()))
            {
                navigateToSpecificScreen();
            }
            else
            {
                // Only the offline case is reported for photo-save failures; other failures show
                // nothing.
                if (saveRepairPhotoModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE)
                    baseActivity.showErrorMessagePopupForOfflineMode(saveRepairPhotoModel.getErrorMessage());
            }
        }
    }


    @Override
    public void onFailure(String errorMessage)
    {
        // Any failure hides the progress dialog and shows the message. The completion dialog was
        // already closed at submit.
        baseActivity.hideProgressDialog();
        Utility.showToast(errorMessage);
    }

    /**
     * Deletes the existing photo rows for the current repair id, then saves each photo with that
     * repair id and the current work item id inside one ActiveAndroid transaction. The delete runs
     * before the transaction starts. A null or empty list still commits an empty transaction.
     */
    private void saveSelectedImagesToLocalDB()
    {
        DBHelper.instance().deleteRepairPhotosForRepairId(Utility.getTinyDB().getRepairId());
        ActiveAndroid.beginTransaction();

        if (eventPhotoList != null)
        {
            for (int i = 0; i < eventPhotoList.size(); i++)
            {
                EventPhoto eventPhoto = eventPhotoList.get(i);
                eventPhoto.setRepairId(Utility.getTinyDB().getRepairId());
                eventPhoto.setWorkItemId(Utility.getTinyDB().getWorkItemId());
                eventPhoto.save();
            }
        }
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps in the smaller drawables, and any other orientation restores the default
        // ones, both based on the type read in initView.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setPartImageForLandscape();
        else
            setPartImage();
    }
}
