package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.UI.Fragment.CompleteRepairFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionContinueFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionPMDOTFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionSafetyQuestionsGeneralFragment;
import com.app.user.sureEcosystem.UI.Fragment.InspectionWalkAroundFragment1;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairNeededDecisionFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairNeededDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairUnableReasonFragment;
import com.app.user.sureEcosystem.UI.Fragment.ScanUnitFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitABFDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitDetailsFragment;
import com.app.user.sureEcosystem.UI.Fragment.YardCheckCompleteFragment;
import com.app.user.sureEcosystem.services.UploadRepairPhotoService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** J20 repair needed during an inspection, J22 start and complete repairs, with their repair photos. */
public class RepairJobsTest extends AppTestCase {

    /** Logs mjones in on a known device and opens the event from the open-events list. */
    private void openEvent(String eventNo) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "");
        device.addProperty("userId", 2);
        server.table("devices").add(device);
        launch();
        waitForScreen(LoginFragment.class);
        type(R.id.etUsernameLoginFragment, "mjones");
        type(R.id.etPasswordLoginFragment, "Passw0rd2");
        click(R.id.btnSubmitLoginFragment);
        waitForScreen(OpenEventsFragment.class);
        RecyclerView events = view(R.id.rvOpenEvents);
        waitFor(() -> row(events, R.id.tvEventRefNo, eventNo) != null);
        row(events, R.id.tvEventRefNo, eventNo).performClick();
        waitFor(() -> fragment().getView() != null && !(fragment() instanceof OpenEventsFragment) && settled());
    }

    /** Yard check 6004: statuses up to the scan, the unit's VIN, then the named work item. */
    private void workItem(String vin, String item) {
        openEvent("6004");
        statuses("Acknowledge", "En Route", "Arrived", "Scan Asset");
        waitForScreen(ScanUnitFragment.class);
        type(R.id.etVINCode, vin);
        click(R.id.btnValidate);
        waitForScreen(UnitDetailsFragment.class);
        RecyclerView items = view(R.id.rvUnitDetails);
        waitFor(() -> settled() && row(items, R.id.tvUnitName, item) != null);
        row(items, R.id.tvUnitName, item).performClick();
    }

    /** Taps the status button through its labels (each shows once the previous status is answered). */
    private void statuses(String... labels) {
        for (String label : labels) {
            waitFor(() -> text(R.id.btnEventArrived).equals(label) && settled());
            click(R.id.btnEventArrived);
        }
    }

    private boolean settled() {
        return activity.dialog == null || !activity.dialog.isShowing();
    }

    /** The list row whose text view holds the text, laid out as on a phone. */
    private View row(RecyclerView list, int textId, String value) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().contains(value)) return list.getChildAt(i);
        }
        return null;
    }

    /** The photo icon, its photo type, "Take Photo"; the camera (the host) writes a JPEG where asked. */
    private void takePhoto(int icon) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(EventWorkJobsTest.MediaStoreHost.class, MediaStore.AUTHORITY);
        click(icon);
        dialog().findViewById(R.id.btnSubmitPhotoTypePopup).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(EventWorkJobsTest.MediaStoreHost.scanned)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Walk-around of TRL-2001: "Repair Needed" on the item opens its repair details. */
    private void repairDetails(String item) {
        workItem("1JJV532D8JL002001", "Walk Around");
        waitForScreen(InspectionWalkAroundFragment1.class);
        answer(item, R.id.rbRepairNeeded);
        waitForScreen(RepairNeededDetailsFragment.class);
    }

    private void answer(String item, int button) {
        row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, item).findViewById(button).performClick();
    }

    private void refused(int button, int message) {
        click(button);
        assertEquals(string(message), toast());
    }

    /** Runs the repair photo upload the app started, as the host would. */
    private void runUploadService() {
        Intent upload;
        do {
            upload = shadowOf(activity.getApplication()).getNextStartedService();
            assertTrue("upload service not started", upload != null);
        } while (!upload.getComponent().getClassName().equals(UploadRepairPhotoService.class.getName()));
        Robolectric.buildService(UploadRepairPhotoService.class, upload).create().startCommand(0, 1);
    }

    /** Taps the item of the toolbar's popup menu (its list shows in a window of its own). */
    private void menu(int itemId) {
        click(R.id.toolbarBtnLock);
        for (View root : new ArrayList<View>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) {
            for (ListView list : all(root, ListView.class, new ArrayList<>())) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId && list.performItemClick(null, i, i)) return;
                }
            }
        }
        throw new AssertionError("no menu item shown");
    }

    private static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void j20RepairNeededYes() throws Exception {
        repairDetails("Tires");
        takePhoto(R.id.ivImageCapture);
        ((Spinner) view(R.id.spinnerPosition)).setSelection(5);
        ((Spinner) view(R.id.spinnerFailureReason)).setSelection(2);
        type(R.id.etTireDOT, "DOT9X");
        type(R.id.etEstimatedPriceRepairNeeded, "200");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnYes);
        TextView year = dialog().findViewById(R.id.etYear);
        int thisYear = Integer.parseInt(year.getText().toString());
        year.setText(String.valueOf(thisYear - 1));
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        assertEquals("Please enter correct year", toast());
        year.setText(String.valueOf(thisYear + 1));
        ((Spinner) dialog().findViewById(R.id.spinnerDate)).setSelection(2);
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        waitForScreen(InspectionWalkAroundFragment1.class);
        View tires = row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, "Tires");
        assertTrue(((RadioButton) tires.findViewById(R.id.rbRepairNeeded)).isChecked());
        JsonObject repair = server.find("repairs", "workItemId", "8001");
        assertEquals("1", repair.get("repairType").getAsString());
        assertEquals("True", repair.get("canRepair").getAsString());
        assertEquals("2.00", repair.get("hoursToComplete").getAsString());
        assertTrue(repair.get("repairData").toString().contains("{\"fieldName\":\"Position\",\"fieldValue\":\"LFO\"}"));
        runUploadService();
        waitFor(() -> server.table("repairPhotos").size() == 1);
        JsonObject photo = server.table("repairPhotos").get(0).getAsJsonObject();
        assertEquals(repair.get("repairId").getAsString(), photo.get("repairId").getAsString());
        assertEquals("101", photo.get("photoTypeId").getAsString());
    }

    @Test
    public void j20RepairNotAtThisTimeAndTheFieldsADoorRepairRequires() throws Exception {
        repairDetails("Doors");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivImageCapture);
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_location);
        type(R.id.etLocationRepairNeededDetails, "Rear left");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_estimated_cost);
        type(R.id.etEstimatedPriceRepairNeeded, "15000");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.estimated_price_validate);
        type(R.id.etEstimatedPriceRepairNeeded, "650");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_complaint_issue);
        type(R.id.etComplaintIssueRepairNeededDetails, "Hinge broken");
        type(R.id.etNotes, " ");
        refused(R.id.btnSubmitRepairDetailsFragment, R.string.toast_please_enter_notes);
        type(R.id.etNotes, "Door will not close");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnNotAtThisTime);
        waitForScreen(RepairUnableReasonFragment.class);
        refused(R.id.btnSubmitRepairUnableReason, R.string.uu_error_enter_repair_unable_reason);
        type(R.id.etRepairUnableReason, "Part on order");
        click(R.id.btnSubmitRepairUnableReason);
        waitForScreen(InspectionWalkAroundFragment1.class);
        View doors = row(view(R.id.rv_inspection_walk_around), R.id.tvItemName, "Doors");
        assertTrue(((RadioButton) doors.findViewById(R.id.rbRepairNeeded)).isChecked());
        JsonObject repair = server.find("repairs", "workItemId", "8001");
        assertEquals("False", repair.get("canRepair").getAsString());
        assertEquals("Part on order", repair.get("reasonUnableToRepair").getAsString());
        assertEquals("Doors", repair.get("repairDescription").getAsString());
        runUploadService();
        waitFor(() -> server.table("repairPhotos").size() == 1);
    }

    @Test
    public void j22StartAndCompleteRepairsFromTheInspectionWithTheFieldsALightsRepairRequires() throws Exception {
        repairDetails("Lights");
        takePhoto(R.id.ivImageCapture);
        type(R.id.etLocationRepairNeededDetails, "Rear marker");
        type(R.id.etComplaintIssueRepairNeededDetails, "Lamp out");
        type(R.id.etEstimatedPriceRepairNeeded, "120");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnYes);
        dialog().findViewById(R.id.btnSubmitExpectedCompletionPopup).performClick();
        waitForScreen(InspectionWalkAroundFragment1.class);
        runUploadService();
        waitFor(() -> server.table("repairPhotos").size() == 1);
        for (String item : new String[]{"Mud Flap", "Tires", "Doors", "Others"}) answer(item, R.id.rbPass);
        click(R.id.btnNextInspectionWalkAround);
        waitForScreen(InspectionContinueFragment.class);
        waitFor(this::settled);
        click(R.id.btnYesInspectionContinue);
        assertEquals(string(R.string.complete_repair_popup_message), dialogMessage());
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(UnitABFDetailsFragment.class);
        JsonObject repair = server.find("repairs", "workItemId", "8001");
        assertEquals("Started", repair.get("status").getAsString());
        RecyclerView items = view(R.id.rvUnitAbfDetails);
        waitFor(() -> settled() && row(items, R.id.tvUnitName, "Lights") != null);
        row(items, R.id.tvUnitName, "Lights").performClick();
        waitForScreen(CompleteRepairFragment.class);
        waitFor(() -> settled() && text(R.id.etLocationCompleteRepair).equals("Rear marker"));
        assertEquals("Lamp out", text(R.id.etComplaintCompleteRepair));
        refused(R.id.btnRepairCompleted, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivImageCaptureCompleteRepair);
        type(R.id.etLocationCompleteRepair, "");
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_location);
        type(R.id.etLocationCompleteRepair, "Rear marker");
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
        assertEquals("Bulb replaced", repair.get("repairData").getAsJsonArray().get(3).getAsJsonObject().get("fieldValue").getAsString());
        runUploadService();
        waitFor(() -> server.table("repairPhotos").size() == 2);
    }

    @Test
    public void j22RepairListFromAPmDotScreenAndNoRepairsGivesTheCodesMessage() throws Exception {
        workItem("1JJV532D8JL002003", "PM DOT");
        waitForScreen(InspectionPMDOTFragment.class);
        menu(R.id.itemRepairList);
        assertEquals(string(R.string.msg_currently_there_no_repairs), toast());
        RecyclerView questions = view(R.id.inspection_pmdot_recycler_view);
        row(questions, R.id.tvInspectionPmDotItemName, "Landing Gear").findViewById(R.id.rbRepairNeeded).performClick();
        waitForScreen(RepairNeededDetailsFragment.class);
        takePhoto(R.id.ivImageCapture);
        type(R.id.etComplaintIssueRepairNeededDetails, "Crank handle bent");
        type(R.id.etEstimatedPriceRepairNeeded, "90");
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnNotAtThisTime);
        waitForScreen(RepairUnableReasonFragment.class);
        type(R.id.etRepairUnableReason, "No parts on the truck");
        click(R.id.btnSubmitRepairUnableReason);
        waitForScreen(InspectionPMDOTFragment.class);
        menu(R.id.itemRepairList);
        waitForScreen(UnitDetailsFragment.class);
        RecyclerView items = view(R.id.rvUnitDetails);
        waitFor(() -> settled() && row(items, R.id.tvUnitName, "General") != null);
        row(items, R.id.tvUnitName, "PM DOT").performClick();
        waitForScreen(InspectionPMDOTFragment.class);
        menu(R.id.itemRepairList);
        waitForScreen(UnitDetailsFragment.class);
        JsonObject repair = server.find("repairs", "workItemId", "8002");
        assertEquals("Started", repair.get("status").getAsString());
    }

    @Test
    public void j22ATireRepairNeedsPhotoDotOnAndDrAndTheLastRepairShowsTheSummary() throws Exception {
        workItem("1JJV532D8JL002002", "Tire Repair - LFO");
        waitForScreen(CompleteRepairFragment.class);
        waitFor(() -> settled() && text(R.id.tvNationalAccNoValue).equals("NA-101"));
        assertEquals("DOT1234", text(R.id.etDOTOffCompleteRepair));
        assertEquals("Left Front Outer", ((Spinner) view(R.id.spinnerPositionCompleteRepair)).getSelectedItem());
        refused(R.id.btnRepairCompleted, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivImageCaptureCompleteRepair);
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_dot_on);
        type(R.id.etDOTOnCompleteRepair, "DOT5678");
        refused(R.id.btnRepairCompleted, R.string.toast_please_enter_dr);
        type(R.id.etDrCompleteRepair, "DR-9");
        click(R.id.btnRepairCompleted);
        waitForScreen(YardCheckCompleteFragment.class);
        JsonObject repair = server.find("repairs", "repairId", "9001");
        assertEquals("Complete", repair.get("status").getAsString());
        assertTrue(repair.get("repairData").toString().contains("{\"fieldName\":\"DOT On\",\"fieldValue\":\"DOT5678\"}"));
        assertTrue(server.find("workItems", "workItemId", "8003").has("dateCompleted"));
        runUploadService();
        waitFor(() -> server.table("repairPhotos").size() == 1);
    }

    @Test
    public void j22AnAbfRepairHidesTheLocationNeedsNoPartsAndReturnsToTheAbfUnit() throws Exception {
        openEvent("6011");
        statuses("Acknowledge", "En Route", "Arrived", "Working");
        waitForScreen(InspectionSafetyQuestionsGeneralFragment.class);
        waitFor(this::settled);
        RecyclerView questions = all(fragment().getView(), RecyclerView.class, new ArrayList<>()).get(0);
        row(questions, R.id.tvInspectionPmDotItemName, "Horn").findViewById(R.id.rbRepairNeeded).performClick();
        waitForScreen(RepairNeededDetailsFragment.class);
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
        menu(R.id.itemRepairList);
        waitForScreen(UnitABFDetailsFragment.class);
        RecyclerView items = view(R.id.rvUnitAbfDetails);
        waitFor(() -> settled() && row(items, R.id.tvUnitName, "General") != null);
        row(items, R.id.tvUnitName, "General").performClick();
        waitForScreen(CompleteRepairFragment.class);
        waitFor(() -> settled() && text(R.id.etComplaintCompleteRepair).equals("Horn weak"));
        assertEquals(View.GONE, view(R.id.layoutLocation).getVisibility());
        takePhoto(R.id.ivImageCaptureCompleteRepair);
        type(R.id.etCauseCompleteRepair, "Loose wire");
        type(R.id.etCorrectionCompleteRepair, "Wire fixed");
        click(R.id.btnRepairCompleted);
        waitFor(() -> settled() && server.find("repairs", "unitNo", "LFT-3001").get("status").getAsString().equals("Complete"));
        waitForScreen(UnitABFDetailsFragment.class);
    }
}
