/*
 * Runs yard check 6004 through scan, inspection, sign-off and completion against the fake server,
 * asserting both on screens and on the records the server receives. The helpers answer every
 * enabled row with Pass, fill groups of fields with one value, and sign and submit the pass/fail
 * screen. seedDoorRepair places an approved door repair in both the server tables and the local
 * database, so the approval test begins with a repair already on the unit. Each test follows one
 * screen sequence and waits for each fragment before touching its views.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Fragment.InspectionContinueFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPMDOTFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPmDotBreakFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPmDotTireFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPmDotVehicleFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionWalkAroundFragment1;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.PmDotPassFailFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairNeededDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.ScanUnitFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitReadyToRollFragment;
import com.app.user.sureEcosystem.UI.Fragment.YardCheckCompleteFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Yard check 6004 of mjones: scan units, inspect them, sign off, complete the yard check. */
public class YardCheckJobsTest extends AppTestCase {

    /** Answers every open question of the list with Pass. */
    private void passAll(int listId) {
        RecyclerView list = view(listId);
        // Rows exist as children only once the list is laid out, so getChildCount is read after
        // layOut.
        layOut(list);
        // Only attached child rows are visited, and rows whose Pass button is disabled are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View pass = list.getChildAt(i).findViewById(R.id.rbPass);
            if (pass.isEnabled()) pass.performClick();
        }
    }

    private void typeAll(String value, int... ids) {
        for (int id : ids) type(id, value);
    }

    /** Draws a stroke on the signature pad and submits the sign-off. */
    private void signAndSubmit() {
        // Draws a stroke on the signature pad, then submits the sign-off.
        sign(0.5f);
        click(R.id.btnSubmitPMDOTPass);
    }

    @Test
    public void j15ScanUnitListsItsWorkItems() {
        openScanScreen();
        scanVin("1JJV532D8JL009999");
        // An unknown VIN gives the invalid-pin dialog, which must be dismissed before the next
        // scan.
        assertEquals(string(R.string.invalid_pin_message), dialogMessage());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        scanVin("1JJV532D8JL002004");
        // A known VIN with no work items shows a toast and leaves the scan screen in place.
        assertEquals(string(R.string.error_no_work_items_found), toast());
        assertTrue(fragment() instanceof ScanUnitFragment);
        scanVin("1JJV532D8JL002003");
        waitForScreen(UnitDetailsFragment.class);
        openWorkItem("PM DOT Inspection");
        waitForScreen(InspectionPMDOTFragment.class);
        // Opening the PM DOT item records startedBy on work item 8002, here "2".
        assertEquals("2", server.find("workItems", "workItemId", "8002").get("startedBy").getAsString());
    }

    @Test
    public void j16YardCheckWithWalkAroundToCompletion() {
        openScanScreen();
        scanVin("1JJV532D8JL002001");
        waitForScreen(UnitDetailsFragment.class);
        openWorkItem("Walk Around");
        waitForScreen(InspectionWalkAroundFragment1.class);
        passAll(R.id.rv_inspection_walk_around);
        click(R.id.btnNextInspectionWalkAround);
        waitForScreen(InspectionContinueFragment.class);
        click(R.id.btnYesInspectionContinue);
        waitForScreen(PmDotPassFailFragment.class);
        assertEquals(string(R.string.inspection_walk_around_pass_title), activity.tvTitle.getText().toString());
        signAndSubmit();
        waitForScreen(YardCheckCompleteFragment.class);
        RecyclerView summary = view(R.id.event_review_recycler_view);
        waitFor(() -> row(summary, R.id.tvDynamicValue, "Walk Around") != null);
        assertTrue(row(summary, R.id.tvEventNumber, "TRL-2001") != null);
        assertEquals("Passed", server.find("workItems", "workItemId", "8001").get("inspectionStatus").getAsString());
        // The walk-around sends five inspectionData entries.
        assertEquals(5, server.find("inspections", "workItemId", "8001").getAsJsonArray("inspectionData").size());
        click(R.id.tvBtnBackButton);
        waitForScreen(OpenEventsFragment.class);
        // Records the back-stack depth of the event list so it can be compared after completing
        // the yard check.
        int listDepth = activity.getFragmentManager().getBackStackEntryCount();
        openEvent("6004");
        waitForScreen(YardCheckCompleteFragment.class);
        // The yard-check-complete button appears only after the screen has loaded, so the test
        // waits for it before clicking.
        waitFor(() -> view(R.id.btnYardCheckComplete).getVisibility() == View.VISIBLE);
        settle();
        click(R.id.btnYardCheckComplete);
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        waitForScreen(OpenEventsFragment.class);
        assertEquals(listDepth, activity.getFragmentManager().getBackStackEntryCount()); // back to the list, not a second one
        assertEquals(string(R.string.toast_event_yard_check_complete), toast());
        assertEquals("Complete", server.find("events", "eventNo", "6004").get("status").getAsString());
    }

    @Test
    public void j19PmDotInspectionThenUnitNotReadyToRoll() {
        openScanScreen();
        scanVin("1JJV532D8JL002003");
        waitForScreen(UnitDetailsFragment.class);
        openWorkItem("PM DOT Inspection");
        waitForScreen(InspectionPMDOTFragment.class);
        // Next stays disabled until every question has an answer.
        assertFalse(view(R.id.btnNextInspectionPMDOT).isEnabled());
        passAll(R.id.inspection_pmdot_recycler_view);
        assertTrue(view(R.id.btnNextInspectionPMDOT).isEnabled());
        click(R.id.btnNextInspectionPMDOT);
        waitForScreen(InspectionPmDotBreakFragment.class);
        passAll(R.id.inspection_pmdot_break_recycler_view);
        typeAll("6", R.id.etRecordBreakFrontMin, R.id.etRecordBreakFrontMax, R.id.etRecordBreakRearMin, R.id.etRecordBreakRearMax);
        // "123" is not accepted by the slack fields, which stay empty, so Next gives the brake
        // lining toast until "1.25" is typed.
        typeAll("123", R.id.etRecordSlackFrontMin, R.id.etRecordSlackFrontMax, R.id.etRecordSlackRearMin, R.id.etRecordSlackRearMax);
        assertEquals("", text(R.id.etRecordSlackFrontMin));
        click(R.id.btnNextInspectionPMDOTBreak);
        assertEquals(string(R.string.text_break_lining), toast());
        typeAll("1.25", R.id.etRecordSlackFrontMin, R.id.etRecordSlackFrontMax, R.id.etRecordSlackRearMin, R.id.etRecordSlackRearMax);
        click(R.id.btnNextInspectionPMDOTBreak);
        waitForScreen(InspectionPmDotVehicleFragment.class);
        passAll(R.id.inspection_pmdot_vehicle_recycler_view);
        click(R.id.btnNextInspectionPMDOTVehicle);
        waitForScreen(InspectionPmDotTireFragment.class);
        passAll(R.id.inspection_pmdot_tire_recycler_view);
        // Seven of the eight second-row pressure fields get 110 and etRearHigh2 is left empty,
        // which gives the tire pressure error until it is filled.
        typeAll("110", R.id.etFrontMin2, R.id.etFrontMax2, R.id.etRearMin2, R.id.etRearMax2, R.id.etFrontLow2, R.id.etFrontHigh2, R.id.etRearLow2);
        typeAll("12", R.id.etFrontMin1, R.id.etFrontMax1, R.id.etRearMin1, R.id.etRearMax1, R.id.etFrontLow1, R.id.etFrontHigh1, R.id.etRearLow1, R.id.etRearHigh1);
        click(R.id.btnNextInspectionPMDOTTire);
        assertEquals(string(R.string.text_tire_pressure_error), toast());
        type(R.id.etRearHigh2, "110");
        click(R.id.btnNextInspectionPMDOTTire);
        waitForScreen(InspectionContinueFragment.class);
        // 25 answers are stored locally for 8002, while 49 inspectionData fields reach the server
        // at the end.
        assertEquals(25, DBHelper.instance().getAllQuestionAnswersForWorkItemId("8002").size());
        // No repair was reported, so the perform-repair button is hidden.
        assertEquals(View.GONE, view(R.id.btnPerformRepairInspectionContinue).getVisibility());
        click(R.id.btnYesInspectionContinue);
        waitForScreen(UnitReadyToRollFragment.class);
        // Not ready to roll needs a reason; the first press without one gives the reason toast.
        click(R.id.btnNoReadyToRoll);
        assertEquals(string(R.string.uu_error_enter_reason_not_ready_to_roll), toast());
        type(R.id.etReasonNotReadyToRoll, "Waiting for a trailer plate");
        click(R.id.btnNoReadyToRoll);
        waitForScreen(PmDotPassFailFragment.class);
        assertEquals(string(R.string.inspection_pmdot_pass_title), activity.tvTitle.getText().toString());
        signAndSubmit();
        waitForScreen(YardCheckCompleteFragment.class);
        JsonObject item = server.find("workItems", "workItemId", "8002");
        // The three fields are joined into one string, so a mismatch in any of them fails this
        // single check.
        assertEquals("Passed False Waiting for a trailer plate", item.get("inspectionStatus").getAsString() + " "
                + item.get("unitReadyToRoll").getAsString() + " " + item.get("reasonNotReadyToRoll").getAsString());
        String sent = server.find("inspections", "workItemId", "8002").getAsJsonArray("inspectionData").toString();
        assertTrue(sent.contains("{\"fieldName\":\"LR-Slack Adjuster Push Rod travel in inches\",\"fieldValue\":\"1.25\"}"));
        assertEquals(49, server.find("inspections", "workItemId", "8002").getAsJsonArray("inspectionData").size());
    }

    /** A door repair found on the walk-around, as the repair screens leave it on the phone and the server. */
    private void seedDoorRepair(String price) {
        // Adds the repair and its repair work item 8501 to the server tables, both approved.
        server.table("repairs").add(JsonParser.parseString("{'repairId':9101,'workItemId':'8001','repairWorkItemId':'8501',"
                + "'eventNo':'6004','unitNo':'TRL-2001','VIN':'1JJV532D8JL002001','repairType':'2','repairDescription':'Doors Repair',"
                + "'hoursToComplete':'1.30','status':'Needed','approved':true}"));
        server.table("workItems").add(JsonParser.parseString("{'workItemId':8501,'workItemType':'4','eventNo':'6004','unitNo':'TRL-2001',"
                + "'VIN':'1JJV532D8JL002001','workItemDescription':'Doors Repair','approved':true,'repairId':9101,'repairType':2}"));
        // Saves matching local records: the repair request with the given price, the Doors answer
        // at position 3 as Repair Needed, and the new-repair flag.
        CreateRepairRequest repair = new CreateRepairRequest();
        repair.setWorkItemId("8001");
        repair.setRepairType("2");
        repair.setsEstimatedPrice(price);
        repair.setsEstimatedTime("1.30");
        repair.save();
        WalkAroundQuestionAnswers doors = new WalkAroundQuestionAnswers();
        doors.setWorkItemId("8001");
        doors.setQuestion("Doors");
        doors.setAnswer("Repair Needed");
        doors.setPosition(3);
        doors.save();
        Utility.getTinyDB().setIsNewRepairCreated(true);
    }

    @Test
    public void j21WalkAroundWithRepairsNeedsApprovalFromThreshold() throws Exception {
        openScanScreen();
        // Seeded after the scan screen opens and before the VIN is scanned, so the records exist
        // when the unit is loaded.
        seedDoorRepair("499.99");
        scanVin("1JJV532D8JL002001");
        waitForScreen(UnitDetailsFragment.class);
        openWorkItem("Walk Around");
        waitForScreen(InspectionWalkAroundFragment1.class);
        passAll(R.id.rv_inspection_walk_around);
        click(R.id.btnNextInspectionWalkAround);
        waitForScreen(InspectionContinueFragment.class);
        // The seeded repair makes the perform-repair button visible.
        assertEquals(View.VISIBLE, view(R.id.btnPerformRepairInspectionContinue).getVisibility());
        click(R.id.btnYesInspectionContinue);
        assertEquals(string(R.string.complete_repair_popup_message), dialogMessage());
        // Declining to complete repairs goes to sign-off with the not-pass title, and no approval
        // is requested for 499.99 alone.
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        waitForScreen(PmDotPassFailFragment.class);
        assertEquals(string(R.string.inspection_walk_around_not_pass_title), activity.tvTitle.getText().toString());
        assertEquals(0, server.calls("/api/vmUnit/requestApproval").size());
        // Two back presses return to the walk-around to add a second repair.
        activity.onBackPressed();
        waitForScreen(InspectionContinueFragment.class);
        // Back on the walk-around, a mud flap repair found and deferred ("Not at this time") still counts.
        activity.onBackPressed();
        waitForScreen(InspectionWalkAroundFragment1.class);
        row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, "Mud Flap").findViewById(R.id.rbRepairNeeded).performClick();
        waitForScreen(RepairNeededDetailsFragment.class);
        takePhoto(R.id.ivImageCapture);
        ((Spinner) view(R.id.spinnerPosition)).setSelection(1);
        type(R.id.etEstimatedPriceRepairNeeded, "0.01");
        type(R.id.etComplaintIssueRepairNeededDetails, "Bracket bent");
        type(R.id.etNotes, "Flap hangs low");
        // The 0.01 mud flap repair is deferred, but its price still counts toward the total.
        deferRepair("Part on order");
        waitForScreen(InspectionWalkAroundFragment1.class);
        click(R.id.btnNextInspectionWalkAround);
        waitForScreen(InspectionContinueFragment.class);
        click(R.id.btnYesInspectionContinue);
        dialog().findViewById(R.id.tvContinuePopup).performClick();
        // 499.99 plus 0.01 gives 500.0, and at that total one approval request is sent with
        // estimatedPrice 500.0.
        waitFor(() -> server.calls("/api/vmUnit/requestApproval").size() == 1);
        settle();
        assertEquals("500.0", server.find("approvals", "workItemId", "8001").get("estimatedPrice").getAsString());
        assertEquals(string(R.string.complete_repair_popup_message), dialogMessage());
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        waitForScreen(PmDotPassFailFragment.class);
        signAndSubmit();
        // After a failed sign-off the app returns to unit details, where Doors Repair is listed
        // and Walk Around is gone.
        waitForScreen(UnitDetailsFragment.class);
        assertEquals("Failed", server.find("workItems", "workItemId", "8001").get("inspectionStatus").getAsString());
        RecyclerView items = view(R.id.rvUnitDetails);
        waitFor(() -> row(items, R.id.tvUnitName, "Doors Repair") != null && row(items, R.id.tvUnitName, "Walk Around") == null);
    }
}
