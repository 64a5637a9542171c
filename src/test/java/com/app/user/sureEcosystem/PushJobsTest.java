/*
 * Robolectric tests cover push-driven conversation screens and the background reporting services.
 * push turns key/value pairs into a Firebase data message, hands it to
 * FireBaseNotificationService, takes the content intent of the single notification posted and
 * starts ConversationActivity with it, waiting for the expected fragment. The conv and
 * convController fields hold that activity for the view helpers and for backToMain, so every test
 * calls push before using them, and each new push replaces them. Answers and acknowledgements are
 * checked in the fake server's tables; pushing the same request twice checks that the server
 * refuses a second answer. Service tests start a service, advance the main looper's clock and
 * count the rows the server received.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.user.sureEcosystem.Tools.GeoLocationService;
import com.app.user.sureEcosystem.Tools.TopExceptionHandler;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.ConversationActivity;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;
import com.app.user.sureEcosystem.UI.Fragment.CanceledRequestFragment;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.NewConversationCallNumberFragment;
import com.app.user.sureEcosystem.UI.Fragment.NewConversationRequestFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.SessionExpireRequestFragment;
import com.app.user.sureEcosystem.gps.LocationChangeReceiver;
import com.app.user.sureEcosystem.services.FireBaseNotificationService;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Push requests (J25-J27, J8) and background reporting (J30, J31, J33). */
public class PushJobsTest extends AppTestCase {
    /**
     * Replaced by each push and by the recreate in the cancelled-request test; on, shows and shown
     * always read from the current instance.
     */
    private ConversationActivity conv;
    private ActivityController<ConversationActivity> convController;

    /** The host hands the data message to the service; the user taps the notification it posts. */
    private <T extends Fragment> T push(Class<T> screen, String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x");
        // data alternates key and value and must have an even length: {"a", "1", "b", "2"} adds
        // a=1 and b=2.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // create() runs the service's onCreate, then the message is delivered directly, the call
        // the host would make on arrival.
        Robolectric.buildService(FireBaseNotificationService.class).create().get().onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted; cancelAll below clears it, so the next push in
        // the same test starts again from zero.
        assertEquals(1, posted.size());
        // The saved intent is the one wrapped in the notification's PendingIntent, the one a tap
        // would launch.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        manager.cancelAll();
        // setup() takes the activity through create, start and resume, as a tap on the
        // notification would open it.
        convController = Robolectric.buildActivity(ConversationActivity.class, open).setup();
        conv = convController.get();
        // The fragment may be added after the activity starts, so the wait also requires its view
        // to exist before it is returned.
        waitFor(() -> screen.isInstance(shown()) && shown().getView() != null);
        return screen.cast(shown());
    }

    /**
     * Every request is notification type 6 from provider 200; the flags choose the screen: ("502",
     * "1", "0") opens the cancelled screen, ("503", "0", "1") the killed one, and both "0" the
     * answer form.
     */
    private String[] serviceRequest(String id, String cancelled, String killed) {
        return new String[]{"notification_type", "6", "notification_message", "Service request", "service_request_id", id,
                "service_provider_id", "200", "isCancelled", cancelled, "isKilled", killed};
    }

    /**
     * The conversation screens use the framework android.app.Fragment, so the lookup goes through
     * getFragmentManager.
     */
    private Fragment shown() {
        return conv.getFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    private <V extends View> V on(int id) {
        V v = conv.findViewById(id);
        // The message names the resource entry, so a missing view fails with its id name rather
        // than a bare number.
        assertTrue("no view " + conv.getResources().getResourceEntryName(id), v != null);
        return v;
    }

    private void tap(int id) {
        // performClick returns true only when a click listener ran, so the assertion proves the
        // view is wired; idling then runs the work the click posted.
        assertTrue(on(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(int id, String text) {
        ((TextView) on(id)).setText(text);
    }

    private String shows(int id) {
        return ((TextView) on(id)).getText().toString();
    }

    private void pick(int spinner, int position) {
        ((Spinner) on(spinner)).setSelection(position);
        // The selection listener is delivered through the main looper, so idling is needed before
        // the form reacts to the new choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The conversation screen closed and MainActivity was started. */
    private Intent backToMain() {
        Intent next = shadowOf(conv).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both checks must hold: MainActivity was started and the conversation screen is
        // finishing.
        assertTrue(conv.isFinishing());
        return next;
    }

    private JsonObject request(String id) {
        return server.find("serviceRequests", "service_request_id", id);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void j25AnswerServiceRequest() {
        logIn();
        // The main activity is taken all the way to destroy before the push, so the request opens
        // from a closed app.
        controller.pause().stop().destroy(); // the app is closed when the request arrives
        push(NewConversationRequestFragment.class, serviceRequest("501", "0", "0"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the app name followed by the notification type, here "6".
        assertTrue(manager.getNotificationChannel(string(R.string.app_name) + "6") != null); // its type's own channel
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Tire Request"));
        assertEquals("I-45 N mile 60", shows(R.id.tv_location_name));
        pick(R.id.can_you_fulfill_service_request_spinner, 1); // Yes
        enter(R.id.etEtaValue, "45");
        pick(R.id.spinnerDoYouHaveThisTireBrand, 1); // Yes
        tap(R.id.btnSubmitConversation);
        waitForDialog(string(R.string.message_sent_successfully));
        // The first response row holds the answer; served_user_id 2 is the user logIn signed in.
        JsonObject answer = server.table("serviceResponses").get(0).getAsJsonObject();
        assertEquals("Yes", answer.get("response").getAsString());
        assertEquals(45, answer.get("eta").getAsInt());
        assertEquals(2, answer.get("served_user_id").getAsInt());
        assertEquals(1, request("501").get("service_acknowledge").getAsInt());
        // The positive button closes the dialog, and the screen then finishes and starts
        // MainActivity.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        backToMain();
        // Declining a Tire request is sent without the tire-brand question, which No hides.
        push(NewConversationRequestFragment.class, serviceRequest("501", "0", "0"));
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Tire Request"));
        pick(R.id.spinnerDoYouHaveThisTireBrand, 0); // the hint, as the screen first shows it
        pick(R.id.can_you_fulfill_service_request_spinner, 2); // No
        tap(R.id.btnSubmitConversation);
        waitForDialog("This service request has already been answered.");
    }

    @Test
    public void j25RulesEtaNotesPhoneAndAnsweredRequest() {
        logIn();
        push(NewConversationRequestFragment.class, serviceRequest("505", "0", "0"));
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Tow Request"));
        // Submitting before choosing an answer is refused with a toast and no request.
        tap(R.id.btnSubmitConversation);
        assertEquals(string(R.string.toast_can_u_fulfill), toast());
        pick(R.id.can_you_fulfill_service_request_spinner, 1); // Yes, no ETA
        tap(R.id.btnSubmitConversation);
        assertEquals(string(R.string.toast_please_enter_eta_value), toast());
        pick(R.id.can_you_fulfill_service_request_spinner, 3); // Request call me: the company number is offered
        assertEquals("555-040-0505", shows(R.id.etPhoneNumber));
        enter(R.id.etPhoneNumber, "713555");
        // Digits are grouped as 3-3-rest: "713555" shows as "713-555", and eleven digits as
        // "713-555-01420"; only ten digits pass the check.
        assertEquals("713-555", shows(R.id.etPhoneNumber));
        tap(R.id.btnSubmitConversation);
        assertEquals(string(R.string.error_enter_10_digit_number), toast());
        enter(R.id.etPhoneNumber, "71355501420");
        assertEquals("713-555-01420", shows(R.id.etPhoneNumber));
        enter(R.id.etPhoneNumber, "7135550142");
        assertEquals("713-555-0142", shows(R.id.etPhoneNumber));
        tap(R.id.btnSubmitConversation);
        // A valid phone number is not enough; Request call me still needs an ETA.
        assertEquals(string(R.string.toast_please_enter_eta_value), toast());
        enter(R.id.etEtaValue, "120");
        tap(R.id.btnSubmitConversation);
        // An ETA of 120 needs a note before the answer is sent.
        assertEquals(string(R.string.toast_please_enter_note_for_greater_eta), toast());
        enter(R.id.etNotes, "Crane needed");
        tap(R.id.btnSubmitConversation);
        waitForDialog(string(R.string.message_sent_successfully));
        JsonObject answer = server.table("serviceResponses").get(0).getAsJsonObject();
        assertEquals("Request call me", answer.get("response").getAsString());
        assertEquals("713-555-0142", answer.get("contact_number").getAsString());
        // A second answer (No, with notes) to the same request is refused by the server.
        push(NewConversationRequestFragment.class, serviceRequest("505", "0", "0"));
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Tow Request"));
        pick(R.id.can_you_fulfill_service_request_spinner, 2);
        enter(R.id.etNotes, "No truck free");
        tap(R.id.btnSubmitConversation);
        waitForDialog("This service request has already been answered.");
        // The refused answer left no row, so the table still holds only the first.
        assertEquals(1, server.table("serviceResponses").size());
    }

    @Test
    public void j26AcknowledgeCancelledRequest() {
        logIn();
        push(CanceledRequestFragment.class, serviceRequest("502", "1", "0"));
        // recreate mimics turning the screen; no service is stopped, so the login status reporting
        // keeps running.
        conv = convController.recreate().get(); // the screen is turned
        assertNull(shadowOf(app()).getNextStoppedService()); // and the login status goes on
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Service Request Canceled"));
        assertEquals("Driver fixed it", shows(R.id.tvReason));
        tap(R.id.btnOk);
        waitForDialog(string(R.string.message_sent_successfully));
        // The tap sets cancelled_acknowledge to 1 on the request.
        assertEquals(1, request("502").get("cancelled_acknowledge").getAsInt());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // MainActivity is started with isFromNotification set to true.
        assertTrue(backToMain().getBooleanExtra("isFromNotification", false));
    }

    @Test
    public void j26KilledRequestIsAcknowledgedOnce() {
        logIn();
        push(CanceledRequestFragment.class, serviceRequest("503", "0", "1"));
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Service Request Killed"));
        tap(R.id.btnOk);
        waitForDialog(string(R.string.message_sent_successfully));
        assertEquals(1, request("503").get("killed_acknowledge").getAsInt());
        // A second push for request 503 reaches the same screen, but the server refuses the second
        // acknowledgement.
        push(CanceledRequestFragment.class, serviceRequest("503", "0", "1"));
        waitFor(() -> shows(R.id.tv_road_side_service_request).equals("Service Request Killed"));
        tap(R.id.btnOk);
        waitForDialog("This service request has already been acknowledged.");
    }

    @Test
    public void j27AcknowledgeCallNumber() {
        logIn();
        List<String> data = new ArrayList<>(Arrays.asList(serviceRequest("504", "0", "0")));
        // callNumber is added after the request pairs, so the same push opens the call-number
        // screen instead of the answer form.
        data.addAll(Arrays.asList("callNumber", "8801"));
        push(NewConversationCallNumberFragment.class, data.toArray(new String[0]));
        assertEquals("Call #8801 has been created successfully", shows(R.id.tv_call_number_label));
        tap(R.id.btnOkCallNumber);
        // The tap records dispatch_acknowledge on the request before the screen finishes on its
        // own.
        waitFor(() -> request("504").has("dispatch_acknowledge"));
        waitFor(() -> conv.isFinishing());
        assertTrue(backToMain().getBooleanExtra("isFromNotification", false));
    }

    private String[] sessionMessage(String type) {
        // The notification type chooses the buttons: "8" hides log-in and shows continue and
        // log-out, "12" shows log-in, and "7" hides continue and log-out.
        return new String[]{"notification_type", type, "notification_message", "Session expired",
                "notification_message_detail", "You were logged in on another device."};
    }

    @Test
    public void j8ContinueSessionAfterExpiryPush() {
        logIn();
        JsonObject session = server.find("sessions", "userId", "2");
        session.addProperty("active", false); // the server ended it for a login elsewhere
        push(SessionExpireRequestFragment.class, sessionMessage("8"));
        assertEquals("You were logged in on another device.", shows(R.id.txtSessionDescription));
        assertEquals(View.GONE, on(R.id.btnSessionLogIn).getVisibility());
        assertEquals(View.VISIBLE, on(R.id.btnSessionLogOut).getVisibility());
        // Continue turns the server session back on before the screen finishes.
        tap(R.id.btnSessionContinue);
        waitFor(() -> conv.isFinishing());
        assertTrue(session.get("active").getAsBoolean());
        // MainActivity is rebuilt from the intent the conversation screen started.
        activity = Robolectric.buildActivity(MainActivity.class, backToMain()).setup().get();
        waitForScreen(OpenEventsFragment.class); // straight back to the events, without "Is this you?"
    }

    @Test
    public void j8LogInOrLogOutEndsTheSession() {
        logIn();
        push(SessionExpireRequestFragment.class, sessionMessage("12"));
        assertEquals(View.VISIBLE, on(R.id.btnSessionLogIn).getVisibility());
        push(SessionExpireRequestFragment.class, sessionMessage("7"));
        assertEquals(View.GONE, on(R.id.btnSessionContinue).getVisibility());
        assertEquals(View.GONE, on(R.id.btnSessionLogOut).getVisibility());
        tap(R.id.btnSessionLogIn);
        waitFor(() -> shown() instanceof LoginFragment);
        // Logging in from the session screen leaves the server session inactive.
        assertFalse(server.find("sessions", "userId", "2").get("active").getAsBoolean());
        push(SessionExpireRequestFragment.class, sessionMessage("8"));
        tap(R.id.btnSessionLogOut);
        waitFor(() -> shown() instanceof LoginFragment);
        // Two userLogout calls are expected after both the log-in tap and the log-out tap.
        assertEquals(2, server.calls("/api/vmUser/userLogout").size());
    }

    @Test
    public void j30LoginStatusIsSentAtOnceAndHourly() {
        logIn();
        // The first status row is sent at once on start, carrying the user id and provider code.
        runService(SendLoginStatusService.class);
        waitFor(() -> server.table("loginStatus").size() == 1);
        JsonObject row = server.table("loginStatus").get(0).getAsJsonObject();
        assertEquals("2", row.get("userId").getAsString());
        assertEquals("V200", row.get("providerCode").getAsString());
        // Advancing the main looper's clock by SERVICE_DELAY runs the next scheduled report,
        // giving the second row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SendLoginStatusService.SERVICE_DELAY));
        waitFor(() -> server.table("loginStatus").size() == 2);
    }

    @Test
    public void j31LocationIsStoredAndReported() {
        // Location permission and both providers are set up before login and before the location
        // service starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        logIn();
        runService(GeoLocationService.class);
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 29.76, -95.37));
        shadowOf(Looper.getMainLooper()).idle();
        // A fix through the location manager is stored as latitude, comma and space, then
        // longitude.
        assertEquals("29.76, -95.37", Utility.getTinyDB().getLatLong());
        runService(SendLocationStatusService.class);
        waitFor(() -> server.table("locations").size() == 1);
        JsonObject sent = server.table("locations").get(0).getAsJsonObject();
        assertEquals("2", sent.getAsJsonObject("AssignedDriver").get("ID").getAsString());
        assertEquals(29.76, sent.getAsJsonObject("AssignedVehicle").getAsJsonObject("GeoPoint").get("Latitude").getAsDouble(), 1e-6);
        // Advancing the clock by 135 seconds yields the second location report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(135));
        waitFor(() -> server.table("locations").size() == 2);
        // In the background the fused provider broadcasts each fix to LocationChangeReceiver.
        app().sendBroadcast(new Intent(LocationChangeReceiver.LOCATION_CHANGE_ACTION).setPackage(app().getPackageName())
                .putExtra("com.google.android.location.LOCATION", fix("fused", 29.8, -95.4)));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast path stores the pair with no space after the comma, and also keeps it as a
        // parsed position.
        assertEquals("29.8,-95.4", Utility.getTinyDB().getLatLong());
        assertEquals(29.8, Utility.getTinyDB().getCurrentLatLong().getLat(), 1e-4);
    }

    private static Location fix(String provider, double lat, double lng) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Each fix is stamped with the current time.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void j33CrashLeavesReportAndOffersIt() throws Exception {
        // Clearing the default handler lets the next launch install its own, as in a new process.
        Thread.setDefaultUncaughtExceptionHandler(null); // a new process
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        // The installed handler is invoked directly rather than letting an exception escape the
        // test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File report = activity.getFileStreamPath(TopExceptionHandler.ExceptionReportFilename);
        assertTrue(new String(Files.readAllBytes(report.toPath())).contains("IllegalStateException: boom"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity()); // no mail app: the report is kept
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Compose";
        // A resolver for text/plain ACTION_SEND gives the next launch somewhere to send the kept
        // report.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        launch(); // the next start offers the kept report
        Intent offered = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, offered.getAction());
        assertTrue(offered.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
        // Offering the report deletes the file.
        assertFalse(report.exists());
        // MainActivity created twice in one process: one crash writes and offers its report once.
        launch();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("again"));
        // The crash in the same process offers its report right away, and only once.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(activity).getNextStartedActivity()); // not offered a second time
        // Reset so the handler installed here does not carry into later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
