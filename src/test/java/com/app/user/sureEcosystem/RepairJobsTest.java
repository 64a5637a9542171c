/*
 * Drives repair flows end to end through the UI against the fake server. A repair is reported from
 * a walk-around, PM DOT or safety-question item, and is then either repaired now or deferred, then
 * started and completed on the complete-repair screen. Each test reaches its screen through
 * workItem or repairDetails, and fills fields one at a time to see which validation message the
 * submit button gives next. It then checks the repairs and workItems records the server received.
 * The tests run UploadRepairPhotoService themselves and wait for the repairPhotos table to reach
 * the expected count.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.UI.Fragment.CompleteRepairFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionContinueFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPMDOTFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSafetyQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionWalkAroundFragment1;
import com.app.user.sureEcosystem.UI.Fragment.RepairNeededDecisionFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairNeededDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairUnableReasonFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitABFDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.YardCheckCompleteFragment;
import com.app.user.sureEcosystem.services.UploadRepairPhotoService;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J20 repair needed during an inspection, J22 start and complete repairs, with their repair photos. */
public class RepairJobsTest extends AppTestCase {

    /** Yard check 6004 up to the scan, the unit's VIN, then the named work item. */
    private void workItem(String vin, String item) {
        // openWorkItem is called only after UnitDetailsFragment is showing, because the named item
        // is picked from that screen's work-item list.
        openScanScreen();
        scanVin(vin);
        waitForScreen(UnitDetailsFragment.class);
        openWorkItem(item);
    }

    /** Walk-around of TRL-2001: "Repair Needed" on the item opens its repair details. */
    private void repairDetails(String item) {
        // Every caller uses TRL-2001's VIN and its Walk Around item, so the repairs created here
        // are looked up later under workItemId 8001.
        workItem("1JJV532D8JL002001", "Walk Around");
        waitForScreen(InspectionWalkAroundFragment1.class);
        answer(item, R.id.rbRepairNeeded);
        waitForScreen(RepairNeededDetailsFragment.class);
    }

    private void answer(String item, int button) {
        // Finds the walk-around row whose tvItemName equals item, then clicks the given radio
        // button inside that row rather than one in another row.
        row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, item).findViewById(button).performClick();
    }

    @Test
    public void j20RepairNeededYes() throws Exception {
        repairDetails("Tires");
        // The photo comes first; the Doors test shows that submit is refused with the photo
        // message when none was taken.
        takePhoto(R.id.ivImageCapture);
        ((Spinner) view(R.id.spinnerPosition)).setSelection(5);
        ((Spinner) view(R.id.spinnerFailureReason)).setSelection(2);
        // The position spinner set just above to index 5 is stored as LFO, which the repairData
        // assertion below relies on.
        type(R.id.etTireDOT, "DOT9X");
        type(R.id.etEstimatedPriceRepairNeeded, "200");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        // Yes opens the expected-completion dialog, whose year field is prefilled; that prefilled
        // value is read as the current year.
        click(R.id.btnYes);
        TextView year = dialog().findViewById(R.id.etYear);
        int thisYear = Integer.parseInt(year.getText().toString());
        // If the field shows Y, entering Y-1 must be refused with the year toast, and Y+1 must
        // then be accepted.
        year.setText(String.valueOf(thisYear - 1));
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        assertEquals("Please enter correct year", toast());
        year.setText(String.valueOf(thisYear + 1));
        ((Spinner) dialog().findViewById(R.id.spinnerDate)).setSelection(2);
        // The date spinner is set to index 2 before this submit; the hoursToComplete checked below
        // is "2.00".
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        waitForScreen(InspectionWalkAroundFragment1.class);
        View tires = row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, "Tires");
        // After the dialog closes, the walk-around row still has Repair Needed selected, so
        // returning to the list keeps the answer.
        assertTrue(((RadioButton) tires.findViewById(R.id.rbRepairNeeded)).isChecked());
        JsonObject repair = server.find("repairs", "workItemId", "8001");
        assertEquals("1", repair.get("repairType").getAsString());
        // Choosing Yes is sent as canRepair "True"; the deferred path in the next test sends
        // "False".
        assertEquals("True", repair.get("canRepair").getAsString());
        assertEquals("2.00", repair.get("hoursToComplete").getAsString());
        // repairData is checked as a raw JSON string, so field name, value and key order must
        // match exactly.
        assertTrue(repair.get("repairData").toString().contains("{\"fieldName\":\"Position\",\"fieldValue\":\"LFO\"}"));
        runService(UploadRepairPhotoService.class);
        waitFor(() -> server.table("repairPhotos").size() == 1);
        JsonObject photo = server.table("repairPhotos").get(0).getAsJsonObject();
        // The uploaded photo must carry the same repairId the server gave the repair, which ties
        // the photo to that record.
        assertEquals(repair.get("repairId").getAsString(), photo.get("repairId").getAsString());
        assertEquals("103", photo.get("photoTypeId").getAsString());
    }

    @Test
    public void j20RepairNotAtThisTimeAndTheFieldsADoorRepairRequires() throws Exception {
        repairDetails("Doors");
        // Each refused call checks the next message in a fixed order: photo, location, estimated
        // cost, price limit, complaint, notes. Filling one field moves the refusal on to the
        // following one.
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivImageCapture);
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_location);
        type(R.id.etLocationRepairNeededDetails, "Rear left");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_estimated_cost);
        type(R.id.etEstimatedPriceRepairNeeded, "15000");
        // 15000 is refused by the price check while 650 passes, so the allowed estimate lies
        // between these two values.
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.estimated_price_validate);
        type(R.id.etEstimatedPriceRepairNeeded, "650");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_complaint_issue);
        type(R.id.etComplaintIssueRepairNeededDetails, "Hinge broken");
        // A single space in notes still gives the notes message, so whitespace-only text counts as
        // empty.
        type(R.id.etNotes, " ");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_notes);
        type(R.id.etNotes, "Door will not close");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        // Not at this time leads to the unable-reason screen instead of the completion dialog.
        click(R.id.btnNotAtThisTime);
        waitForScreen(RepairUnableReasonFragment.class);
        // An empty reason is refused; the reason typed next is sent as reasonUnableToRepair.
        refused(R.id.btnSubmitRepairUnableReason, R.string.uu_error_enter_repair_unable_reason);
        type(R.id.etRepairUnableReason, "Part on order");
        click(R.id.btnSubmitRepairUnableReason);
        waitForScreen(InspectionWalkAroundFragment1.class);
        View doors = row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, "Doors");
        assertTrue(((RadioButton) doors.findViewById(R.id.rbRepairNeeded)).isChecked());
        JsonObject repair = server.find("repairs", "workItemId", "8001");
        assertEquals("False", repair.get("canRepair").getAsString());
        assertEquals("Part on order", repair.get("reasonUnableToRepair").getAsString());
        // repairDescription is the walk-around item's name, here Doors.
        assertEquals("Doors", repair.get("repairDescription").getAsString());
        runService(UploadRepairPhotoService.class);
        waitFor(() -> server.table("repairPhotos").size() == 1);
    }

    @Test
    public void j22StartAndCompleteRepairsFromTheInspectionWithTheFieldsALightsRepairRequires() throws Exception {
        repairDetails("Lights");
        // Unlike Doors, Lights is submitted with location, complaint and price only, after the
        // photo.
        takePhoto(R.id.ivImageCapture);
        type(R.id.etLocationRepairNeededDetails, "Rear marker");
        type(R.id.etComplaintIssueRepairNeededDetails, "Lamp out");
        type(R.id.etEstimatedPriceRepairNeeded, "120");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnYes);
        // The expected-completion dialog is submitted with its prefilled values.
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        waitForScreen(InspectionWalkAroundFragment1.class);
        runService(UploadRepairPhotoService.class);
        waitFor(() -> server.table("repairPhotos").size() == 1);
        // Lights already holds Repair Needed, so only the other four items are passed before
        // moving on.
        for (String item : new String[]{"Mud Flap", "Tires", "Doors", "Others"}) answer(item, R.id.rbPass);
        click(R.id.btnNextInspectionWalkAround);
        waitForScreen(InspectionContinueFragment.class);
        // Continuing with a repair on the unit shows the complete-repair prompt; the positive
        // button starts the repair and opens the unit's ABF details list.
        click(R.id.btnYesInspectionContinue);
        assertEquals(string(R.string.complete_repair_popup_message), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(UnitABFDetailsFragment.class);
        JsonObject repair = server.find("repairs", "workItemId", "8001");
        assertEquals("Started", repair.get("status").getAsString());
        RecyclerView items = view(R.id.rvUnitDetails);
        // Tapping the Lights row opens the started repair on the complete-repair screen.
        tapRow(items, R.id.tvUnitName, "Lights");
        waitForScreen(CompleteRepairFragment.class);
        // Location and complaint are filled in from the saved repair, so the test waits for
        // location and calls settle() before reading the complaint.
        waitFor(() -> text(R.id.etLocationCompleteRepair).equals("Rear marker"));
        settle();
        assertEquals("Lamp out", text(R.id.etComplaintCompleteRepair));
        // The earlier repair-needed photo does not count here; the completion screen asks for its
        // own photo.
        refused(R.id.btnRepairCompleted, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivImageCaptureCompleteRepair);
        // Clearing the prefilled location brings back the location message, so the copied value is
        // still validated.
        type(R.id.etLocationCompleteRepair, "");
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_location);
        type(R.id.etLocationCompleteRepair, "Rear marker");
        // Here the order is photo, location, cause, correction, parts; notes for other is typed
        // but never required.
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_cause);
        type(R.id.etCauseCompleteRepair, "Burnt bulb");
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_correction);
        type(R.id.etCorrectionCompleteRepair, "Bulb replaced");
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_parts);
        type(R.id.etPartsCompleteRepair, "LED bulb");
        type(R.id.etNotesForOtherCompleteRepair, "Tested OK");
        click(R.id.btnRepairCompleted);
        waitForScreen(UnitDetailsFragment.class);
        assertEquals("Complete", repair.get("status").getAsString());
        // repairData is an ordered array, and index 4 holds the correction; the next line checks
        // that Complaint is directly followed by Cause.
        assertEquals("Bulb replaced", repair.get("repairData").getAsJsonArray().get(4).getAsJsonObject().get("fieldValue").getAsString());
        assertTrue(repair.get("repairData").toString().contains("{\"fieldName\":\"Complaint\",\"fieldValue\":\"Lamp out\"},{\"fieldName\":\"Cause\",\"fieldValue\":\"Burnt bulb\"}"));
        runService(UploadRepairPhotoService.class);
        // Two photos are expected now: one from reporting the repair and one from completing it.
        waitFor(() -> server.table("repairPhotos").size() == 2);
    }

    @Test
    public void j22RepairListFromAPmDotScreenAndNoRepairsGivesTheCodesMessage() throws Exception {
        // Uses TRL-2003's PM DOT item, work item 8002, instead of the walk-around.
        workItem("1JJV532D8JL002003", "PM DOT");
        waitForScreen(InspectionPMDOTFragment.class);
        chooseMenuItem(R.id.itemRepairList);
        // With no repairs yet, the repair-list menu only shows a toast and stays on the PM DOT
        // screen.
        assertEquals(string(R.string.msg_currently_there_no_repairs), toast());
        RecyclerView questions = view(R.id.inspection_pmdot_recycler_view);
        row(questions, R.id.tvInspectionPmDotItemName, "Landing Gear").findViewById(R.id.rbRepairNeeded).performClick();
        waitForScreen(RepairNeededDetailsFragment.class);
        takePhoto(R.id.ivImageCapture);
        type(R.id.etComplaintIssueRepairNeededDetails, "Crank handle bent");
        type(R.id.etEstimatedPriceRepairNeeded, "90");
        // The Landing Gear repair is deferred, yet the repair list then opens the unit details
        // screen instead of the toast.
        deferRepair("No parts on the truck");
        waitForScreen(InspectionPMDOTFragment.class);
        chooseMenuItem(R.id.itemRepairList);
        waitForScreen(UnitDetailsFragment.class);
        RecyclerView items = view(R.id.rvUnitDetails);
        // Waits for the General row so the list is loaded before tapping PM DOT, which returns to
        // the inspection.
        waitFor(() -> row(items, R.id.tvUnitName, "General") != null);
        tapRow(items, R.id.tvUnitName, "PM DOT");
        waitForScreen(InspectionPMDOTFragment.class);
        chooseMenuItem(R.id.itemRepairList);
        waitForScreen(UnitDetailsFragment.class);
        JsonObject repair = server.find("repairs", "workItemId", "8002");
        // The server record for the deferred 8002 repair has status Started.
        assertEquals("Started", repair.get("status").getAsString());
    }

    @Test
    public void j22ATireRepairNeedsPhotoDotOnAndDrAndTheLastRepairShowsTheSummary() throws Exception {
        // A tire repair work item opens straight onto the complete-repair screen, without an
        // inspection.
        workItem("1JJV532D8JL002002", "Tire Repair - LFO");
        waitForScreen(CompleteRepairFragment.class);
        // The account number is loaded after the screen opens; DOT off and the Left Front Outer
        // position are read only after it appears and settle() runs.
        waitFor(() -> text(R.id.tvNationalAccNoValue).equals("NA-101"));
        settle();
        assertEquals("DOT1234", text(R.id.etDOTOffCompleteRepair));
        assertEquals("Left Front Outer", ((Spinner) view(R.id.spinnerPositionCompleteRepair)).getSelectedItem());
        refused(R.id.btnRepairCompleted, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivImageCaptureCompleteRepair);
        // For a tire repair the checks after the photo are DOT on and then DR, instead of
        // location, cause and correction.
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_dot_on);
        type(R.id.etDOTOnCompleteRepair, "DOT5678");
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_dr);
        type(R.id.etDrCompleteRepair, "DR-9");
        click(R.id.btnRepairCompleted);
        // This was the unit's last open item, so completing it goes to the yard check summary, not
        // the unit details.
        waitForScreen(YardCheckCompleteFragment.class);
        JsonObject repair = server.find("repairs", "repairId", "9001");
        assertEquals("Complete", repair.get("status").getAsString());
        assertTrue(repair.get("repairData").toString().contains("{\"fieldName\":\"DOT On\",\"fieldValue\":\"DOT5678\"}"));
        // Completing the repair also gives work item 8003 a dateCompleted on the server.
        assertTrue(server.find("workItems", "workItemId", "8003").has("dateCompleted"));
        runService(UploadRepairPhotoService.class);
        waitFor(() -> server.table("repairPhotos").size() == 1);
    }

    @Test
    public void j22AnAbfRepairHidesTheLocationNeedsNoPartsAndReturnsToTheAbfUnit() throws Exception {
        logIn();
        openEvent("6011");
        // Event 6011 is moved through each status tap in turn, reaching Working, which opens its
        // safety questions.
        tapStatus("Acknowledge", "En Route", "Arrived", "Working");
        waitForScreen(InspectionSafetyQuestionsGeneralFragment.class);
        // Takes the first RecyclerView found in the current fragment's view tree.
        RecyclerView questions = views(fragment().getView(), RecyclerView.class).get(0);
        row(questions, R.id.tvInspectionPmDotItemName, "Horn").findViewById(R.id.rbRepairNeeded).performClick();
        waitForScreen(RepairNeededDetailsFragment.class);
        // On this ABF path the location field is hidden, and notes are prefilled with the
        // question's full description.
        assertEquals(View.GONE, view(R.id.layoutRepairNeededDetailsLocation).getVisibility());
        assertEquals("Lift Truck Preventive Maintenance-Horn / Backup Alarm", text(R.id.etNotes));
        takePhoto(R.id.ivImageCapture);
        type(R.id.etComplaintIssueRepairNeededDetails, "Horn weak");
        type(R.id.etEstimatedPriceRepairNeeded, "80");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnYes);
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        waitForScreen(InspectionSafetyQuestionsGeneralFragment.class);
        chooseMenuItem(R.id.itemRepairList);
        waitForScreen(UnitABFDetailsFragment.class);
        RecyclerView items = view(R.id.rvUnitDetails);
        // The repair list here is the ABF unit list, and the new repair sits under its General
        // row.
        tapRow(items, R.id.tvUnitName, "General");
        waitForScreen(CompleteRepairFragment.class);
        waitFor(() -> text(R.id.etComplaintCompleteRepair).equals("Horn weak"));
        settle();
        // Location stays hidden on completion too, and submit succeeds without parts, which the
        // Lights test required.
        assertEquals(View.GONE, view(R.id.layoutLocation).getVisibility());
        takePhoto(R.id.ivImageCaptureCompleteRepair);
        type(R.id.etCauseCompleteRepair, "Loose wire");
        type(R.id.etCorrectionCompleteRepair, "Wire fixed");
        click(R.id.btnRepairCompleted);
        // The server is polled by unit number until the repair is Complete, then the app must be
        // back on the ABF unit screen.
        waitFor(() -> server.find("repairs", "unitNo", "LFT-3001").get("status").getAsString().equals("Complete"));
        settle();
        waitForScreen(UnitABFDetailsFragment.class);
    }
}
