package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.GeoLocationService;
import com.app.user.sureEcosystem.Tools.TinyDB;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Fragment.BaseFragment;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairNeededDecisionFragment;
import com.app.user.sureEcosystem.UI.Fragment.RepairUnableReasonFragment;
import com.app.user.sureEcosystem.UI.Fragment.ScanUnitFragment;
import com.app.user.sureEcosystem.gps.GPSLocationManager;
import com.app.user.sureEcosystem.gps.LocationChangeReceiver;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dispatchstub.DispatchServer;

/**
 * Runs the app as a phone would: the dispatch server stand-in on 127.0.0.1, the app pointed at it,
 * Firebase set up by the host, and MainActivity started. Helpers drive the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected DispatchServer server;
    protected MainActivity activity;
    /** The controller of the activity launch() started (to pause, stop or destroy it). */
    protected ActivityController<MainActivity> controller;

    @Before
    public void startHost() throws Exception {
        server = DispatchServer.start();
        System.setProperty("sureEcosystem.endpoint", server.url());
        RestClient.createService();
        // The app's singletons outlive one test in Robolectric's sandbox; a phone starts a new process.
        resetStatic(Utility.class, "tinyDB", null);
        resetStatic(GPSLocationManager.class, "locationManager", null);
        resetStatic(GeoLocationService.class, "locationService", null);
        resetStatic(GeoLocationService.class, "LOCATION_STATUS", true);
        BaseActivity.isDialogShowing = false;
        BaseActivity.isFromNewRepair = false;
        MainActivity.isAppAliveFromMainActivity = false;
        BaseFragment.reason = "";
        Utility.reason = "";
        TinyDB.lastImagePath = "";
        TinyDB.PMDOTQuestionSize = 0;
        LocationChangeReceiver.currentLocation = null;
        AppConstants.showPopupDialog = false;
        AppConstants.setStartButtonClickable = false;
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.user.sureEcosystem.firebaseinitprovider");
    }

    @After
    public void stopHost() {
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.clearInstancesForTest();
        server.stop();
    }

    private static void resetStatic(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the app from its launcher activity and waits for the first screen. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> fragment() != null);
        settle();
        return activity;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            pause();
        }
    }

    /**
     * Waits until no request is in flight and each reply has reached the screen, as a user who
     * waits for the screen to finish loading; a reply arriving after the next tap would go to the
     * next screen's callback.
     */
    protected void settle() {
        long deadline = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Retrofit names its HTTP thread after the request while it runs.
                busy |= thread.getName().startsWith("Retrofit-") && !thread.getName().equals("Retrofit-Idle");
            }
            quiet = busy ? 0 : quiet + 1;
            assertTrue("requests still running", System.currentTimeMillis() < deadline);
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected Fragment fragment() {
        return activity.getFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** Waits until the screen shown is of the given class. */
    protected <T extends Fragment> T waitForScreen(Class<T> screen) {
        waitFor(() -> screen.isInstance(fragment()) && fragment().getView() != null);
        settle();
        return screen.cast(fragment());
    }

    protected <T extends View> T view(int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), v != null);
        return (T) v;
    }

    protected void click(int id) {
        View v = view(id);
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest AlertDialog (framework or AppCompat), or "" when none shows. */
    protected String dialogMessage() {
        Dialog d = dialog();
        if (d == null || !d.isShowing()) return "";
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Waits until the latest dialog shows this message. */
    protected void waitForDialog(String message) {
        waitFor(() -> dialogMessage().equals(message));
    }

    protected String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    /** Presses a button of the latest dialog (framework or AppCompat) and waits for what it sends. */
    protected void pressDialogButton(int which) {
        Dialog d = dialog();
        View button = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which);
        assertTrue(button.performClick());
        settle();
    }

    /** Taps the button; the screen refuses with the toast message and stays. */
    protected void refused(int button, int message) {
        ShadowToast.reset();
        Fragment screen = fragment();
        click(button);
        assertEquals(string(message), toast());
        assertTrue(fragment() == screen);
    }

    /** Tells the stand-in that a user (userId 2) was on this device before, so the app starts on the login screen. */
    protected void addKnownDevice() {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "");
        device.addProperty("userId", 2);
        server.table("devices").add(device);
    }

    /** Starts the app on the login screen of a device seen before. */
    protected void startOnLogin() {
        addKnownDevice();
        launch();
        waitForScreen(LoginFragment.class);
    }

    /** Types user name and password on the login screen and submits them. */
    protected void submitLogin(String user, String password) {
        type(R.id.etUsernameLoginFragment, user);
        type(R.id.etPasswordLoginFragment, password);
        click(R.id.btnSubmitLoginFragment);
    }

    /** Starts on the login screen and logs the user in; the caller waits for the screen that follows. */
    protected void logIn(String user, String password) {
        startOnLogin();
        submitLogin(user, password);
    }

    /** Logs mjones (no yards) in and waits for the open events and the session check that follows them. */
    protected void logIn() {
        logIn("mjones", "Passw0rd2");
        waitForScreen(OpenEventsFragment.class);
        waitFor(() -> !server.calls("/api/vmUser/hasActiveSession").isEmpty() && (dialog() == null || !dialog().isShowing()));
    }

    /** Types the event and unit numbers on the find-event screen and submits them. */
    protected void findEvent(String eventNo, String unitNo) {
        type(R.id.etReferenceNumberFindEventFragment, eventNo);
        type(R.id.etUnitNumberFindEventFragment, unitNo);
        click(R.id.btnSubmitFindEventFragment);
    }

    /** Lays a list out tall enough to hold every row. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    /** The list row whose text view textId holds the text, or null while the list shows none. */
    protected static View row(RecyclerView list, int textId, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits until the list shows the row and nothing is loading, then taps the row. */
    protected void tapRow(RecyclerView list, int textId, String text) {
        waitFor(() -> row(list, textId, text) != null);
        settle();
        assertTrue("row not clickable: " + text, row(list, textId, text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the event's row in the open-events list. */
    protected void openEvent(String eventNo) {
        tapRow(view(R.id.rvOpenEvents), R.id.tvEventRefNo, eventNo);
    }

    /** Taps the work item's row in the unit details list. */
    protected void openWorkItem(String description) {
        tapRow(view(R.id.rvUnitDetails), R.id.tvUnitName, description);
    }

    /** The views of the type in the tree below root (root included), in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** Once nothing is loading, opens the toolbar's popup menu and taps the item (its list is a window of its own). */
    protected void chooseMenuItem(int itemId) {
        settle();
        click(R.id.toolbarBtnLock);
        waitFor(() -> tapShownMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tapShownMenuItem(int itemId) {
        List<View> roots = new ArrayList<>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        for (int r = roots.size() - 1; r >= 0; r--) { // the newest window first
            for (ListView list : views(roots.get(r), ListView.class)) {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId && list.performItemClick(null, i, i)) return true;
                }
            }
        }
        return false;
    }

    /** Taps the status button through the labels, each once shown, and waits for the stand-in's answer. */
    protected void tapStatus(String... labels) {
        for (String label : labels) {
            waitFor(() -> activity.findViewById(R.id.btnEventArrived) != null && text(R.id.btnEventArrived).equals(label));
            settle();
            assertEquals(label, text(R.id.btnEventArrived));
            int before = server.calls("/api/vmEvent/updateStatus").size();
            click(R.id.btnEventArrived);
            waitFor(() -> server.calls("/api/vmEvent/updateStatus").size() > before);
            settle();
        }
    }

    /** Logs mjones in, opens yard check 6004 and steps its status on to the scan screen. */
    protected void openScanScreen() {
        logIn();
        openEvent("6004");
        // Working shows as Scan Asset, whose reply opens the scan screen.
        tapStatus("Acknowledge", "En Route", "Arrived", "Scan Asset");
        waitForScreen(ScanUnitFragment.class);
    }

    /** Types the VIN on the scan screen and validates it. */
    protected void scanVin(String vin) {
        type(R.id.etVINCode, vin);
        click(R.id.btnValidate);
        settle();
    }

    /** Submits the repair details, then "Not at this time" with the reason; the inspection screen follows. */
    protected void deferRepair(String reason) {
        click(R.id.btnSubmitRepairDetailsFragment);
        waitForScreen(RepairNeededDecisionFragment.class);
        click(R.id.btnNotAtThisTime);
        waitForScreen(RepairUnableReasonFragment.class);
        type(R.id.etRepairUnableReason, reason);
        click(R.id.btnSubmitRepairUnableReason);
    }

    /** Draws one stroke across the signature pad at the given height (a fraction of the pad). */
    protected void sign(float at) {
        View signature = ((ViewGroup) view(R.id.paint_layout)).getChildAt(0);
        float y = signature.getHeight() * at, w = signature.getWidth();
        long t = SystemClock.uptimeMillis();
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, y, 0));
        for (int i = 2; i <= 9; i++) {
            signature.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, w * i / 10f, y, 0));
        }
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, w * 0.9f, y, 0));
    }

    /** The phone's media store (host's part): for an app targeting SDK 29 a camera file Uri is scanned into it. */
    public static class MediaStoreHost extends ContentProvider {
        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Photo icon, photo type popup, "Take Photo"; the camera (the host) writes a JPEG to the file the app asked for. */
    protected void takePhoto(int icon) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        click(icon);
        dialog().findViewById(R.id.btnSubmitPhotoTypePopup).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        writeJpeg(MediaStoreHost.scanned);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a small blue JPEG, as a camera or gallery would. */
    protected static void writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        }
    }

    /** Runs the next start of this service the app asked for (skipping other services), as the host would. */
    protected static <T extends Service> void runService(Class<T> service) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(service.getName())) {
                Robolectric.buildService(service, i).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("not started: " + service.getSimpleName());
    }

    /** The host's part: Play services has issued this device a push token, kept in Firebase's store. */
    protected static void hostIssuesToken(String token) {
        FirebaseInstanceId iid = FirebaseInstanceId.getInstance();
        Object version = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(iid, "metadata"), "getAppVersionCode");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(FirebaseInstanceId.class, "store"), "saveToken",
                from(String.class, ""), from(String.class, FirebaseApp.getInstance().getOptions().getGcmSenderId()),
                from(String.class, "*"), from(String.class, token), from(String.class, (String) version));
    }
}
