/*
 * Drives the inspection flows through the app's screens against the test dispatch server, then
 * checks the records the server holds. startInspection logs in, notes the back-stack depth in
 * listDepth, opens an event and steps its status to Working. inspect then loops: answerAll fills
 * every question on the current screen, and Next is pressed until InspectionContinueFragment
 * shows. toSignOff and signOff finish the flow. family chains these steps and reads the work item,
 * event and saved inspection back from the server. listDepth is set only by startInspection, so
 * family must run that first.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.UI.Fragment.AbfEventSignOffFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionAbfVehicleInspectionFragment;
import com.app.user.sureEcosystem.UI.Fragment.ArrivedEventFragmentABF;
import com.app.user.sureEcosystem.UI.Fragment.InspectionBrakeSystemInspectionQuesFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionContinueFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSafetyQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitABFDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitReadyToRollFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J18 (ABF event to its inspection) and J19 for the ABF inspection families, with their rules. */
public class AbfJobsTest extends AppTestCase {

    /** Back-stack entries while the events list shows. */
    private int listDepth;

    /** Logs mjones in, opens the ABF event from the list and taps the status button up to Working. */
    private void startInspection(String eventNo) {
        logIn();
        // Taken after login and before the event opens, so family can later prove that sign-off
        // returned to this list instead of pushing a new one.
        listDepth = activity.getFragmentManager().getBackStackEntryCount();
        openEvent(eventNo);
        waitForScreen(ArrivedEventFragmentABF.class);
        tapStatus("Acknowledge", "En Route", "Arrived", "Working");
        // Working swaps the event screen for the first inspection screen; waiting for its view
        // means later view lookups find that screen's widgets, not the event screen's.
        waitFor(() -> !(fragment() instanceof ArrivedEventFragmentABF) && fragment().getView() != null);
    }

    /** The Pass buttons of the question rows shown. */
    private List<RadioButton> passButtons() {
        List<RadioButton> out = new ArrayList<>();
        for (RecyclerView list : views(fragment().getView(), RecyclerView.class)) {
            // Rows exist as children only once the list is laid out; layOut's very tall size makes
            // every row a child, not just those a phone screen would show.
            layOut(list);
            // Only the rbPass buttons are kept, so the row's other choices are never clicked.
            for (RadioButton b : views(list, RadioButton.class)) if (b.getId() == R.id.rbPass) out.add(b);
        }
        return out;
    }

    /** Answers each question shown: Pass, and a measurement in each empty field. Returns Next. */
    private Button answerAll() {
        // Rows already on Pass are skipped, so a second call leaves earlier answers as they are.
        for (RadioButton pass : passButtons()) if (!pass.isChecked()) pass.performClick();
        // Only empty fields get "12", so a value the test typed earlier stays; the family tests
        // later look for this "12" in the saved inspection.
        for (EditText e : views(fragment().getView(), EditText.class)) if (e.length() == 0) e.setText("12");
        return next();
    }

    /**
     * Screens name their Next buttons differently, so any button whose resource name starts with
     * "btnNext" matches, and the first in layout order is returned; buttons without an id are
     * skipped because they have no resource name.
     */
    private Button next() {
        for (Button b : views(fragment().getView(), Button.class)) {
            if (b.getId() != View.NO_ID && activity.getResources().getResourceEntryName(b.getId()).startsWith("btnNext")) return b;
        }
        throw new AssertionError("no Next on " + fragment());
    }

    /** Answers all and presses Next on each screen until the inspection-complete question; returns the screens passed. */
    private List<String> inspect() {
        List<String> screens = new ArrayList<>();
        // If Next never reaches the inspection-complete question, waitFor's ten-second limit fails
        // the test instead of looping forever.
        while (!(fragment() instanceof InspectionContinueFragment)) {
            Fragment shown = fragment();
            // Only a leading "Inspection" and a trailing "Fragment" are cut, e.g.
            // InspectionBrakeSystemInspectionQuesFragment gives "BrakeSystemInspectionQues", with
            // the inner "Inspection" kept.
            screens.add(shown.getClass().getSimpleName().replaceAll("^Inspection|Fragment$", ""));
            Button next = answerAll();
            // Checking before the click shows the screen itself counts every question as answered.
            assertTrue("Next disabled on " + shown, next.isEnabled());
            next.performClick();
            // shown is captured before the click, so the wait ends only when a different fragment
            // with a view has replaced it.
            waitFor(() -> fragment() != shown && fragment().getView() != null);
        }
        return screens;
    }

    /** Inspection complete: Yes; ready to roll: Yes; then the sign-off screen shows. */
    private void toSignOff() {
        click(R.id.btnYesInspectionContinue);
        waitForScreen(UnitReadyToRollFragment.class);
        click(R.id.btnYesReadyToRoll);
        waitForScreen(AbfEventSignOffFragment.class);
        // This text shows only when every answer passed, which answerAll ensures.
        assertEquals("This unit HAS PASSED the inspection.", text(R.id.tvTechnicalDescription));
    }

    /** The inspector signs and completes; waits for the screen that follows. */
    private void signOff() {
        sign(0.5f);
        click(R.id.btnAbfEventSignOffComplete);
        // Which screen follows depends on the unit's remaining work, so any screen other than
        // sign-off ends the wait; settle then lets the save requests finish before the server is
        // read.
        waitFor(() -> !(fragment() instanceof AbfEventSignOffFragment) && fragment().getView() != null);
        settle();
    }

    /** Runs a family from the event to the list and checks what the stand-in holds. */
    private void family(String eventNo, String workItemType, String answer, String... screens) {
        startInspection(eventNo);
        // The screens must match in number and order.
        assertEquals(Arrays.asList(screens), inspect());
        toSignOff();
        signOff();
        assertTrue(fragment() instanceof OpenEventsFragment);
        assertEquals(listDepth, activity.getFragmentManager().getBackStackEntryCount()); // back to the list, not a second one
        JsonObject item = server.find("workItems", "eventNo", eventNo);
        assertEquals(workItemType, item.get("workItemType").getAsString());
        assertEquals("Passed", item.get("inspectionStatus").getAsString());
        assertEquals("True", item.get("unitReadyToRoll").getAsString());
        assertTrue(server.find("events", "eventNo", eventNo).has("dateCompleted"));
        // The saved inspection is found through the work item's id, serialized and searched for
        // answer as a substring, e.g. {"fieldName":"Hours","fieldValue":"12"} from answerAll's
        // "12".
        String saved = server.find("inspections", "workItemId", item.get("workItemId").getAsString()).toString();
        assertTrue(saved, saved.contains(answer));
        // Counts requests over the whole flow, so a second fetch of the work items fails the test.
        assertEquals(1, server.calls("/api/vmUnit/getWorkItems").size());
    }

    @Test
    public void j18AnAbfEventAtWorkingCreatesItsWorkItemOnceAndOpensItsFirstInspectionScreen() {
        startInspection("6011");
        assertTrue(fragment() instanceof InspectionSafetyQuestionsGeneralFragment);
        assertEquals(string(R.string.safety_inspection), text(R.id.tvScreenTitle));
        assertEquals("Working", server.find("events", "eventNo", "6011").get("status").getAsString());
        // One create request, even though status was tapped four times.
        assertEquals(1, server.calls("/api/vmUnit/createWorkItem").size());
        JsonObject item = server.find("workItems", "eventNo", "6011");
        assertEquals("LFT-3001", item.get("unitNo").getAsString());
        assertEquals("10", item.get("workItemType").getAsString());
    }

    @Test
    public void j19LiftTruckPm() {
        family("6011", "10", "{\"fieldName\":\"Hours\",\"fieldValue\":\"12\"}", "SafetyQuestionsGeneral",
                "OperationalChecksQuestionsGeneral", "EngineCompartmentQuestionsGeneral", "FuelSystemChecksGeneral",
                "CheckAndLubeLinkageQuestions", "SteerAlexSteerSystem", "DriveAxleChecksQues", "UprightFrontEndChecksQues");
    }

    @Test
    public void j19TrailerWithLiftGatePm() {
        family("6013", "12", "{\"fieldName\":\"LR-Slack Adjuster Push Rod travel in inches\",\"fieldValue\":\"12\"}", "AbfGeneralInspection",
                "BrakeSystemInspectionQues", "AbfVehicleInspection", "TireAndWheelInspection", "LiftGatePeriodicInspectionQues",
                "LiftGateAnnualQues");
    }

    @Test
    public void j19PowerUnitPmOfATractor() {
        family("6014", "13", "{\"fieldName\":\"Brake Linning LR Axle\",\"fieldValue\":\"12\"}", "InCabStartupInspectionQues",
                "OutsideVehicleQues", "UnderVehicleQues", "SteeringQues", "EngineQuestions", "TireORBrakes", "TireBrakesContinue",
                "TiresQues", "CouplingDevicesQuestionsGeneral", "SafeLoadingQuestionsGeneral", "BrakesQuestions",
                "FinalProcedureQuestions");
    }

    @Test
    public void j19DollyPm() {
        family("6015", "14", "{\"fieldName\":\"LRO-Tire PSI\",\"fieldValue\":\"12\"}", "DollyGeneral", "DollyTireWheel", "DollyBrake");
    }

    @Test
    public void aPowerUnitThatIsNoTractorAlsoGetsTheCargoBoxAndLiftGateScreens() {
        // The unit type is changed on the server before the event opens; changing it later would
        // not affect the screens.
        server.find("units", "unitNo", "PWR-3004").addProperty("unitType", "Straight Truck");
        startInspection("6014");
        List<String> screens = inspect();
        // Only the last three screens are compared, so the earlier screens may differ from the
        // tractor run.
        assertEquals(Arrays.asList("FinalProcedureQuestions", "CargoBoxAreaInspectionQues", "LiftagateInspectionQues"), screens.subList(screens.size() - 3, screens.size()));
    }

    @Test
    public void nextIsEnabledOnlyWhenEveryQuestionIsAnswered() {
        startInspection("6011");
        // Taken once, before any answer, so the same buttons are clicked in the steps below.
        List<RadioButton> pass = passButtons();
        assertFalse(next().isEnabled());
        type(R.id.etEditTypeQuestion, "1200");
        // Every question but the last is answered, so Next must still be disabled.
        for (RadioButton b : pass.subList(0, pass.size() - 1)) b.performClick();
        assertFalse(next().isEnabled());
        pass.get(pass.size() - 1).performClick();
        assertTrue(next().isEnabled());
        type(R.id.etEditTypeQuestion, ""); // a cleared measurement no longer counts
        assertFalse(next().isEnabled());
    }

    @Test
    public void measurementsOutsideTheirLimitsAreNotTakenAndNextAsksForAllValues() {
        startInspection("6013");
        answerAll().performClick();
        waitForScreen(InspectionBrakeSystemInspectionQuesFragment.class);
        // answerAll first fills the brake fields with "12"; the values typed next replace them.
        Button next = answerAll();
        type(R.id.edtEdtSlackfront1, "123");
        type(R.id.edtEdtSlackRear2, "1.255");
        // Both fields end empty: "123" and "1.255" are refused instead of being stored.
        assertEquals("", text(R.id.edtEdtSlackfront1) + text(R.id.edtEdtSlackRear2));
        next.performClick();
        // With fields empty, Next shows the error toast and the screen stays.
        assertEquals(string(R.string.text_error_question_answer), toast());
        assertTrue(fragment() instanceof InspectionBrakeSystemInspectionQuesFragment);
        type(R.id.edtEdtSlackfront1, "1.25");
        // "1.25" and "99" are accepted, so Next moves on this time.
        type(R.id.edtEdtSlackRear2, "99");
        next.performClick();
        waitForScreen(InspectionAbfVehicleInspectionFragment.class);
    }

    @Test
    public void signOffNeedsASignatureAndLeadsToTheUnitWhileWorkItemsRemain() {
        // A second work item on event 6015 leaves work open once the inspection is done, so
        // sign-off leads to the unit instead of completing the event.
        JsonObject repair = new JsonObject();
        repair.addProperty("workItemId", 8700);
        repair.addProperty("workItemType", "8");
        repair.addProperty("eventNo", "6015");
        repair.addProperty("unitNo", "DLY-3005");
        repair.addProperty("VIN", "1DL5005XX00003005");
        repair.addProperty("workItemDescription", "General Repair");
        server.table("workItems").add(repair);
        startInspection("6015");
        inspect();
        toSignOff();
        // Pressing Complete before any stroke on the pad is drawn.
        click(R.id.btnAbfEventSignOffComplete);
        assertEquals(string(R.string.error_please_enter_signature), toast());
        // The refused sign-off sends no save request.
        assertEquals(0, server.calls("/api/vmInspection/save").size());
        signOff();
        assertTrue(fragment() instanceof UnitABFDetailsFragment);
        assertFalse(server.find("events", "eventNo", "6015").has("dateCompleted"));
        RecyclerView items = view(R.id.rvUnitDetails);
        // Only the added repair item is still listed.
        assertEquals(1, items.getAdapter().getItemCount());
    }
}
