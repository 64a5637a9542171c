/*
 * Robolectric tests that drive MainActivity through the work on an existing event and then read
 * back what the server object recorded. The work covered is status taps, pausing and resuming,
 * picking or taking photos, the completion forms and the signed sign-off. Each test logs in, or
 * launches as a guest, opens an event and waits for that event's screen. It then moves the event
 * forward with tapStatus before filling fields. Checks go both to on-screen text and to
 * server.find or server.calls. The helpers signAndComplete, fillAndCompleteMechanical and
 * fillAndCompleteTow each start from a fixed step, so callers must reach that step first.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.UI.Fragment.ArrivedEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.ArrivedEventFragmentABF;
import com.app.user.sureEcosystem.UI.Fragment.EventMechanicalFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventSignOffFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTireArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTowArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.FindEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.GalleryGridViewFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.PauseReasonFragment;
import com.app.user.sureEcosystem.UI.Fragment.UnitReadyToRollFragment;
import com.app.user.sureEcosystem.UI.Fragment.ViewImageFragment;
import com.app.user.sureEcosystem.services.UploadEventPhotoService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Event work (J12 statuses, J14 pause/resume, J23 photos, J13 completion, J24 signature) from MainActivity against
 * the dispatch stand-in. Native graphics, so photos and the signature are real JPEGs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventWorkJobsTest extends AppTestCase {

    /**
     * Looks up the events row whose eventNo matches and returns its status, so assertions check
     * what the app sent rather than what the screen shows.
     */
    private String status(String eventNo) {
        return server.find("events", "eventNo", eventNo).get("status").getAsString();
    }

    @Test
    public void j12StatusButtonMovesTheEventOn() {
        logIn();
        openEvent("6004");
        waitForScreen(ArrivedEventFragment.class);
        // After Acknowledge, the main button relabels to the next status, En Route. This shows the
        // button text follows the event's status.
        tapStatus("Acknowledge");
        assertEquals("Acknowledge", status("6004"));
        assertEquals("En Route", text(R.id.btnEventArrived));
        click(R.id.tvBtnBackButton);
        waitForScreen(OpenEventsFragment.class);
        // Event 6011 opens ArrivedEventFragmentABF instead of ArrivedEventFragment, so the same
        // status flow is checked on both arrived-event screens.
        openEvent("6011");
        waitForScreen(ArrivedEventFragmentABF.class);
        tapStatus("Acknowledge");
        assertEquals("Acknowledge", status("6011"));
        assertEquals("En Route", text(R.id.btnEventArrived));
        // Only the last updateStatus call is read, which is the one made for 6011, and its
        // bgSyncRequestId must be 7011.
        List<JsonObject> sent = server.calls("/api/vmEvent/updateStatus");
        assertEquals("7011", sent.get(sent.size() - 1).get("bgSyncRequestId").getAsString());
    }

    @Test
    public void j14PauseAndResume() {
        logIn();
        openEvent("6004");
        waitForScreen(ArrivedEventFragment.class);
        tapStatus("Acknowledge", "En Route", "Arrived");
        // Waiting for the Scan Asset label makes sure the Arrived tap has been handled before the
        // pause button's visibility is read.
        waitFor(() -> text(R.id.btnEventArrived).equals("Scan Asset"));
        assertEquals(View.VISIBLE, view(R.id.toolbarBtnPause).getVisibility());
        click(R.id.toolbarBtnPause);
        waitForScreen(PauseReasonFragment.class);
        ((Spinner) view(R.id.spinnerPauseReason)).setSelection(1);
        type(R.id.etTimeNeeded, "2");
        type(R.id.etPauseReasonNotes, "Waiting for parts");
        click(R.id.btnSubmitPauseReason);
        // Submitting the pause form returns to the open-events list. The notes typed above must
        // arrive in the first pause call.
        waitForScreen(OpenEventsFragment.class);
        assertEquals("Paused", status("6004"));
        assertEquals("Waiting for parts", server.calls("/api/vmEvent/pause").get(0).get("notes").getAsString());
        openEvent("6004");
        waitForScreen(ArrivedEventFragment.class);
        // Resume puts the event back to Arrived, the status it held before the pause.
        tapStatus("Resume");
        assertEquals("Arrived", status("6004"));
    }

    /** Signs on the sign-off screen and completes; back on the list the event is gone. The stand-in's completion record. */
    private JsonObject signAndComplete(String eventNo) {
        waitForScreen(EventSignOffFragment.class);
        // Counts the open-events fetches before completing, so the wait below can tell a fresh
        // list load from an earlier one. Without it, the row check could run against the list as
        // it was before completion.
        int lists = server.calls("/api/vmEvent/getOpenEvents").size();
        sign(0.5f);
        click(R.id.btnEventSignOffComplete);
        waitForScreen(OpenEventsFragment.class);
        waitFor(() -> server.calls("/api/vmEvent/getOpenEvents").size() > lists);
        RecyclerView list = view(R.id.rvOpenEvents);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // row returns null when no row shows this event number, so this proves the completed event
        // has left the list.
        assertNull(row(list, R.id.tvEventRefNo, eventNo));
        JsonObject event = server.find("events", "eventNo", eventNo);
        assertEquals("Complete", event.get("status").getAsString());
        assertFalse(event.getAsJsonObject("completion").get("signatureBase64").getAsString().isEmpty());
        return event.getAsJsonObject("completion");
    }

    @Test
    public void j13CompleteTireEventNotReadyToRoll() throws Exception {
        logIn();
        openEvent("6001");
        waitForScreen(EventTireArrivedFragment.class);
        // The tire screen needs four taps to reach Complete. The label wait keeps the test from
        // typing into fields before the screen switches to its completion step.
        tapStatus("Acknowledge", "En Route", "Arrived", "Working");
        waitFor(() -> text(R.id.btnEventArrived).equals("Complete"));
        takePhoto(R.id.ivCaptureImageEventTire);
        type(R.id.etMileageHUBReadTireComplete, "88000");
        // With only the photo and mileage given, Complete is refused with the DR message until
        // etDr is filled.
        refused(R.id.btnEventArrived, R.string.toast_please_enter_dr);
        type(R.id.etDr, "DR-17");
        type(R.id.etCorrection, "Replaced tire");
        type(R.id.etEventTireNotes, "New tire mounted");
        type(R.id.etEstimatedPriceTireEvent, "420");
        click(R.id.btnEventArrived);
        waitForScreen(UnitReadyToRollFragment.class);
        type(R.id.etReasonNotReadyToRoll, "Wheel seal leaking");
        // No is chosen with a reason already typed. The refusal of No without a reason is covered
        // in j13EachScreenRefusesCompleteUntilItsFieldsAreGiven.
        click(R.id.btnNoReadyToRoll);
        JsonObject completion = signAndComplete("6001");
        assertFalse(completion.get("unitReadyToRoll").getAsBoolean());
        assertEquals("Wheel seal leaking", completion.get("reasonNotReadyToRoll").getAsString());
        // No position is typed in this test, yet the completion record carries LFO.
        assertEquals("LFO", completion.get("position").getAsString());
    }

    /** On its Complete step, a mechanical event gets a photo and its fields and goes on to ready-to-roll. */
    private void fillAndCompleteMechanical() throws Exception {
        takePhoto(R.id.ivAddPhotosEventMechanical);
        type(R.id.etMileageHUBMechanical, "64000");
        type(R.id.etEngineHoursMechanicalEvent, "1210");
        type(R.id.etCauseNotes, "Faulty sensor");
        type(R.id.etCorrectionNotes, "Replaced sensor");
        type(R.id.etEstimatedPriceMechanicalEvent, "275");
        type(R.id.etNotesCompleteMechanicalEvent, "Light cleared");
        // Photo, cause, correction, a price within the limit and notes are the fields that the
        // refusal test shows Complete requires. Mileage and engine hours are filled as well.
        click(R.id.btnEventArrived);
        waitForScreen(UnitReadyToRollFragment.class);
    }

    @Test
    public void j13CompleteMechanicalEventReadyToRoll() throws Exception {
        logIn();
        openEvent("6003");
        waitForScreen(EventMechanicalFragment.class);
        tapStatus("Acknowledge", "En Route", "Arrived", "Working");
        waitFor(() -> text(R.id.btnEventArrived).equals("Complete"));
        fillAndCompleteMechanical();
        click(R.id.btnYesReadyToRoll);
        JsonObject completion = signAndComplete("6003");
        // Choosing Yes stores unitReadyToRoll as true, and the cause typed in
        // fillAndCompleteMechanical reaches the completion.
        assertTrue(completion.get("unitReadyToRoll").getAsBoolean());
        assertEquals("Faulty sensor", completion.get("cause").getAsString());
    }

    /** A gallery pick: the host hands back a file Uri whose file was last changed hoursOld ago. */
    private void pickFromGallery(int icon, long hoursOld) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(icon);
        // The photo-type popup is confirmed first. Row 1 of the list dialog that follows is
        // chosen, and that choice is expected to start an activity for result.
        dialog().findViewById(R.id.btnSubmitPhotoTypePopup).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The age is part of the file name, so two picks in one test write different files; for
        // example, 9 hours gives picked9.jpg.
        File picked = new File(activity.getCacheDir(), "picked" + hoursOld + ".jpg");
        writeJpeg(picked);
        // Backdates the file at 3,600,000 ms per hour. hoursOld 9 puts it 32,400,000 ms in the
        // past, which the tow test expects to be refused under the 8-hour rule.
        picked.setLastModified(System.currentTimeMillis() - hoursOld * 3_600_000L);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling the main looper runs the result handling before the caller asserts on the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photo grid's decision popup on one photo: 0 View Image, 1 Delete Image. */
    private void choosePhoto(int position, int choice) {
        GridView grid = view(R.id.galleryGridView);
        // getChildAt takes the index among visible children, so position must be a row that is
        // currently laid out.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ((AlertDialog) dialog()).getListView().performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From Arrived on, a tow goes to Complete, is filled in and sent to sign-off. */
    private void fillAndCompleteTow() {
        // Starts from Arrived: Loaded and At Drop bring a tow to its Complete step.
        tapStatus("Loaded", "At Drop");
        waitFor(() -> text(R.id.btnEventArrived).equals("Complete"));
        refused(R.id.btnEventArrived, R.string.toast_please_enter_mileage_hub); // the customer requires it
        type(R.id.etMileageHUBTow, "120500");
        type(R.id.etCorrectionNotes, "Towed to shop");
        type(R.id.etNotesCompleteTowEvent, "Dropped at bay 3");
        type(R.id.etEstimatedPriceTowEvent, "350");
        // Mileage, correction, notes and price are all given, so this click leads on to sign-off.
        click(R.id.btnEventArrived);
    }

    @Test
    public void j23PhotosOfATowEventAreKeptShownDeletedAndUploaded() throws Exception {
        logIn();
        openEvent("6002");
        waitForScreen(EventTowArrivedFragment.class);
        tapStatus("Acknowledge", "En Route", "Arrived");
        assertTrue(view(R.id.btnMapItTowDestination).isEnabled()); // the first stop, for Loaded
        // A 9-hour-old pick is refused with the 8-hour message, and no photo count appears.
        pickFromGallery(R.id.ivCaptureImageEventTow, 9);
        assertEquals("Please select photo which is not older than 8 hrs", dialogMessage());
        assertEquals(View.GONE, view(R.id.tvImageExtra).getVisibility());
        // A 1-hour-old pick plus one camera photo make two photos, shown as View Photos (2).
        pickFromGallery(R.id.ivCaptureImageEventTow, 1);
        takePhoto(R.id.ivCaptureImageEventTow);
        assertEquals("View Photos (2)", text(R.id.tvImageExtra));
        click(R.id.tvImageExtra);
        waitForScreen(GalleryGridViewFragment.class);
        // Choice 0 on the first photo opens it full size in ViewImageFragment.
        choosePhoto(0, 0);
        ImageView shown = waitForScreen(ViewImageFragment.class).getView().findViewById(R.id.ivViewImage);
        assertTrue(shown.getDrawable() != null);
        click(R.id.tvBtnBackButton);
        waitForScreen(GalleryGridViewFragment.class);
        // Choice 1 deletes the first photo, leaving one item in the grid's adapter.
        choosePhoto(0, 1);
        assertEquals(1, ((GridView) view(R.id.galleryGridView)).getAdapter().getCount());
        // Counts session checks before OK, because the wait below needs a call made after the
        // screen reloads.
        int checks = server.calls("/api/vmUser/hasActiveSession").size();
        click(R.id.btnGalleryOk);
        waitForScreen(EventTowArrivedFragment.class);
        // the screen reloads the event; its session check comes after the status reply
        waitFor(() -> server.calls("/api/vmUser/hasActiveSession").size() > checks);
        // The deletion made in the grid carries back to the event screen as a count of one.
        assertEquals("View Photos (1)", text(R.id.tvImageExtra));
        fillAndCompleteTow();
        // The tow price of 350 typed in fillAndCompleteTow arrives as estimatedPrice in the
        // completion.
        assertEquals("350", signAndComplete("6002").get("estimatedPrice").getAsString());
        // The upload runs only after completion. With one photo left after the delete, the
        // documents table must hold exactly one row tied to event 6002 and its unit.
        runService(UploadEventPhotoService.class);
        waitFor(() -> toast().equals("All images uploaded successfully"));
        assertEquals(1, server.table("documents").size());
        JsonObject document = server.table("documents").get(0).getAsJsonObject();
        assertEquals(6002, document.get("eventNumber").getAsInt());
        assertEquals("TRK-1001", document.get("unitNumber").getAsString());
    }

    @Test
    public void j13CompleteTowEventAsGuest() throws Exception {
        // Launches without logging in. Skipping registration leads to the find-event screen, where
        // an event number and unit select the event.
        launch();
        click(R.id.btnSkipRegistration);
        waitForScreen(FindEventFragment.class);
        findEvent("6002", "TRK-1001");
        waitForScreen(EventTowArrivedFragment.class);
        tapStatus("Acknowledge", "En Route", "Arrived");
        assertTrue(view(R.id.btnMapItTowDestination).isEnabled()); // the first stop, for Loaded
        takePhoto(R.id.ivCaptureImageEventTow);
        pickFromGallery(R.id.ivCaptureImageEventTow, 1);
        assertEquals("View Photos (2)", text(R.id.tvImageExtra));
        fillAndCompleteTow();
        // A guest does not use signAndComplete: the sign-off shows the fixed name Guest User and,
        // once complete, returns to find-event instead of the open list.
        waitForScreen(EventSignOffFragment.class);
        assertEquals("Guest User", text(R.id.etGuestUserName));
        sign(0.5f);
        click(R.id.btnEventSignOffComplete);
        waitForScreen(FindEventFragment.class);
        assertEquals("Event Submitted Successfully.", toast());
        JsonObject completion = server.find("events", "eventNo", "6002").getAsJsonObject("completion");
        // The guest completion is flagged with nonLoggedIn 1 and userId 0.
        assertEquals(1, completion.get("nonLoggedIn").getAsInt());
        assertEquals("0", completion.get("userId").getAsString());
    }

    /** Opens the mechanical event 6003, already at Working in the stand-in, on its Complete step. */
    private void openWorkingMechanicalEvent() {
        // Sets the status in the server's events table before login, so the app loads 6003 already
        // at Working and no status taps are needed.
        server.find("events", "eventNo", "6003").addProperty("status", "Working");
        logIn();
        openEvent("6003");
        waitForScreen(EventMechanicalFragment.class);
        waitFor(() -> text(R.id.btnEventArrived).equals("Complete"));
    }

    @Test
    public void j13EachScreenRefusesCompleteUntilItsFieldsAreGiven() throws Exception {
        openWorkingMechanicalEvent();
        // Each refusal names the next missing field in order: photo, cause, correction, estimated
        // cost, then notes. Filling one field moves the refusal on to the next.
        refused(R.id.btnEventArrived, R.string.toast_please_select_repair_photo);
        takePhoto(R.id.ivAddPhotosEventMechanical);
        refused(R.id.btnEventArrived, R.string.toast_please_enter_cause);
        type(R.id.etCauseNotes, "Faulty sensor");
        refused(R.id.btnEventArrived, R.string.toast_please_enter_correction);
        type(R.id.etCorrectionNotes, "Replaced sensor");
        refused(R.id.btnEventArrived, R.string.toast_please_enter_estimated_cost);
        // 15000.01 raises the price dialog while 15000 is accepted, so a price equal to the limit
        // passes.
        type(R.id.etEstimatedPriceMechanicalEvent, "15000.01");
        click(R.id.btnEventArrived);
        assertEquals(string(R.string.estimated_price_validate), dialogMessage());
        type(R.id.etEstimatedPriceMechanicalEvent, "15000");
        refused(R.id.btnEventArrived, R.string.toast_please_enter_notes);
        type(R.id.etNotesCompleteMechanicalEvent, "Light cleared");
        click(R.id.btnEventArrived);
        waitForScreen(UnitReadyToRollFragment.class);
        // No without a reason is refused with a toast, while Yes needs no reason.
        click(R.id.btnNoReadyToRoll);
        assertEquals(string(R.string.uu_error_enter_reason_not_ready_to_roll), toast());
        click(R.id.btnYesReadyToRoll);
        waitForScreen(EventSignOffFragment.class);
        // Completing without a signature is refused, and no completeMechanicalEvent call reaches
        // the server.
        click(R.id.btnEventSignOffComplete);
        assertEquals(string(R.string.error_please_enter_signature), toast());
        assertTrue(server.calls("/api/vmEvent/completeMechanicalEvent").isEmpty());
    }

    @Test
    public void j24SignatureDrawnClearedAndDrawnAgainIsWhatIsSent() throws Exception {
        openWorkingMechanicalEvent();
        fillAndCompleteMechanical();
        click(R.id.btnYesReadyToRoll);
        waitForScreen(EventSignOffFragment.class);
        // Draws at 0.25, clears, then draws at 0.75. The pixel checks below expect ink only near
        // three quarters of the height, so the cleared stroke must not reach the sent image.
        sign(0.25f);
        click(R.id.tvClear);
        sign(0.75f);
        click(R.id.btnEventSignOffComplete);
        waitForScreen(OpenEventsFragment.class);
        String sent = server.find("events", "eventNo", "6003").getAsJsonObject("completion").get("signatureBase64").getAsString();
        // Exactly one file must be left in the signature directory. Its bytes, base64-encoded with
        // NO_WRAP, must equal the string that was sent.
        File[] saved = activity.getDir(string(R.string.signature_directory), 0).listFiles();
        assertEquals(1, saved.length);
        assertEquals(Base64.encodeToString(Files.readAllBytes(saved[0].toPath()), Base64.NO_WRAP), sent);
        byte[] jpeg = Base64.decode(sent, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Samples the middle column: a red value under 100 counts as dark ink, and a value over
        // 200 counts as blank background.
        int x = image.getWidth() / 2;
        assertTrue(Color.red(image.getPixel(x, image.getHeight() * 3 / 4)) < 100);
        assertTrue(Color.red(image.getPixel(x, image.getHeight() / 4)) > 200);
    }
}
