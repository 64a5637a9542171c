package com.app.user.sureEcosystem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.user.sureEcosystem.Server.RestClient;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.GeoLocationService;
import com.app.user.sureEcosystem.Tools.TinyDB;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Fragment.BaseFragment;
import com.app.user.sureEcosystem.gps.GPSLocationManager;
import com.app.user.sureEcosystem.gps.LocationChangeReceiver;
import com.app.user.sureEcosystem.UI.Activity.MainActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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

    protected String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected String string(int id) {
        return activity.getString(id);
    }
}
