package com.app.user.sureEcosystem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.user.sureEcosystem.Server.RestClient;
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
        resetStatic("com.app.user.sureEcosystem.Tools.Utility", "tinyDB");
        resetStatic("com.app.user.sureEcosystem.gps.GPSLocationManager", "locationManager");
        resetStatic("com.app.user.sureEcosystem.Tools.GeoLocationService", "locationService");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.user.sureEcosystem.firebaseinitprovider");
    }

    @After
    public void stopHost() {
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.clearInstancesForTest();
        server.stop();
    }

    private static void resetStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts the app from its launcher activity and waits for the first screen. */
    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> fragment() != null);
        return activity;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected Fragment fragment() {
        return activity.getFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** Waits until the screen shown is of the given class. */
    protected <T extends Fragment> T waitForScreen(Class<T> screen) {
        waitFor(() -> screen.isInstance(fragment()) && fragment().getView() != null);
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
