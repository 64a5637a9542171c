/*
 * Drives the account flows through the app's screens against the test dispatch server:
 * registration, login, confirming a stored user, the licence agreement, forgotten and changed
 * passwords, logout and ended sessions. Each test types into fields and taps buttons through the
 * AppTestCase helpers. It then checks the toasts and dialogs shown and the server's users,
 * sessions and devices tables. user and sessionActive read those tables directly, so the checks
 * see what the app's requests stored. readAgreement must come after a step that leads to the
 * agreement, since its buttons show only once the text is scrolled to its end.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Fragment.ChangePasswordFragment;
import com.app.user.sureEcosystem.UI.Fragment.CompleteRegistrationFragment;
import com.app.user.sureEcosystem.UI.Fragment.ContinueRegistrationFragment;
import com.app.user.sureEcosystem.UI.Fragment.ForgotPasswordFragment;
import com.app.user.sureEcosystem.UI.Fragment.IdentifyUserFragment;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsByYardsFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.RegisterFragment;
import com.app.user.sureEcosystem.UI.Fragment.UserAgreementFragment;
import com.app.user.sureEcosystem.UI.Fragment.WelcomeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

public class AccountJobsTest extends AppTestCase {

    /**
     * Returns the record from the server's users table whose userName matches.
     */
    private JsonObject user(String userName) {
        return server.find("users", "userName", userName);
    }

    private boolean sessionActive(int userId) {
        // Every session is scanned, so one active session for the user is enough even among ended
        // ones; the method returns false when the user has none.
        for (JsonElement s : server.table("sessions")) {
            JsonObject session = s.getAsJsonObject();
            if (session.get("userId").getAsInt() == userId && session.get("active").getAsBoolean()) return true;
        }
        return false;
    }

    /** The user reads the agreement to its end, where Accept and Decline show. */
    private void readAgreement() {
        waitForScreen(UserAgreementFragment.class);
        // Scrolling to y 2000 brings the agreement's end into view; the assertion then proves the
        // Accept and Decline bar has appeared.
        view(R.id.wvAgreement).scrollTo(0, 2000);
        assertEquals(View.VISIBLE, view(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void j1RegisterRefusingWrongPinAndWeakPasswords() {
        launch();
        waitForScreen(RegisterFragment.class);
        type(R.id.etEnterPin, "111111");
        click(R.id.btnNext);
        waitForDialog(string(R.string.pop_up_tv_the_pin_you_entered_is_invalid_please_try_again));
        // The dialog is dismissed and the app stays on the PIN screen, so the right PIN can be
        // typed.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(fragment() instanceof RegisterFragment);
        type(R.id.etEnterPin, "654321");
        click(R.id.btnNext);
        waitForScreen(ContinueRegistrationFragment.class);
        assertEquals("Metro Truck Repair", text(R.id.tvLinkedAccountContinueRegistration));
        type(R.id.etFirstNameRegistration, "Ada");
        type(R.id.etLastNameRegistration, "Lovelace");
        type(R.id.etPhoneRegistration, "+1 555 010 1009"); // characters past the 3-3-4 groups stay in the last one
        // Only the ten digits are kept; the server later stores them as "555-010-1009".
        type(R.id.etPhoneRegistration, "5550101009");
        // The current network is saved so it can be restored after the offline attempt.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, Next is refused with a toast and no request is made.
        shadowOf(network).setActiveNetworkInfo(null);
        click(R.id.btnNextContinueRegistration);
        assertEquals(string(R.string.no_internet_connection), toast());
        shadowOf(network).setActiveNetworkInfo(connected);
        click(R.id.btnNextContinueRegistration);
        waitForScreen(CompleteRegistrationFragment.class);
        // The user name is assigned, not typed; this checks the value the screen shows.
        assertEquals("alovelace", text(R.id.tvUsernameValue));
        type(R.id.etPasswordRecoveryPIN, "9876");
        // Each of these differs from the accepted "Secret123" in one way: no capital, no small
        // letter, no digit, or only six characters. All are refused with the same toast.
        for (String weak : new String[]{"secret123", "SECRET123", "Secretpass", "Sec123"}) {
            type(R.id.etCreatePassword, weak);
            type(R.id.etConfirmPassword, weak);
            click(R.id.btnSubmitCompleteRegistration);
            assertEquals(string(R.string.toast_password_incorrect), toast());
        }
        type(R.id.etCreatePassword, "Secret123");
        type(R.id.etConfirmPassword, "Secret124");
        click(R.id.btnSubmitCompleteRegistration);
        assertEquals(string(R.string.toast_password_does_not_match), toast());
        type(R.id.etConfirmPassword, "Secret123");
        // The passwords now match, but a two-digit recovery PIN is refused.
        type(R.id.etPasswordRecoveryPIN, "98");
        click(R.id.btnSubmitCompleteRegistration);
        assertEquals(string(R.string.error_four_digit_pin), toast());
        // None of the refused submissions reached the server: the stored password is still empty.
        assertEquals("", user("alovelace").get("password").getAsString());
        type(R.id.etPasswordRecoveryPIN, "9876");
        click(R.id.btnSubmitCompleteRegistration);
        waitForScreen(WelcomeFragment.class);
        assertEquals("Ada", text(R.id.tvFirstNameWelcomeFragment));
        click(R.id.btnContinueWelcomeFragment);
        waitForScreen(UserAgreementFragment.class);
        JsonObject ada = user("alovelace");
        // Only after Welcome are the password, PIN, vendor code and formatted phone number checked
        // in the stored record.
        assertEquals("Secret123", ada.get("password").getAsString());
        assertEquals("9876", ada.get("recoveryPin").getAsString());
        assertEquals("V200", ada.get("vendorCode").getAsString());
        assertEquals("555-010-1009", ada.get("phoneNo").getAsString());
    }

    @Test
    public void j2LogIn() {
        // The host (Play services) has issued this device a push token, which the login hands on.
        hostIssuesToken("push-token-1");
        logIn("jsmith", "Passw0rd1");
        waitForScreen(OpenEventsByYardsFragment.class);
        // The user with id 1 has yards, so login opens the yard list, not the open events.
        assertEquals(1, Utility.getTinyDB().getUserId());
        assertTrue(sessionActive(1));
        // The device record arrives after the screen, so the test waits for it before reading its
        // userId.
        waitFor(() -> server.find("devices", "fcmToken", "push-token-1") != null);
        assertEquals(1, server.find("devices", "fcmToken", "push-token-1").get("userId").getAsInt());
    }

    @Test
    public void j2WrongCredentialsBlockedVendorAndSessionLimit() {
        logIn("mjones", "wrong");
        waitForDialog(string(R.string.login_error_popup_message));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // These are server answers the app shows as received, not its own checks; after each one
        // the app stays on the login screen.
        submitLogin("offline", "Passw0rd6");
        waitForDialog("The system is offline for maintenance. Please try again later.");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(fragment() instanceof LoginFragment);
        submitLogin("busy", "Passw0rd5");
        // Only the start is compared, since the message goes on beyond this text.
        waitFor(() -> dialogMessage().startsWith("This user is logged in on another device"));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(OpenEventsFragment.class);
        // Accepting ends the other device's session 900 and opens a new session for user 5.
        assertFalse(server.find("sessions", "loginSessionId", "900").get("active").getAsBoolean());
        assertTrue(sessionActive(5));
    }

    @Test
    public void j3ConfirmStoredUser() {
        logIn();
        // Finishing and relaunching keeps the app's local store, so the stored user is offered on
        // the identify screen.
        activity.finish();
        launch();
        waitForScreen(IdentifyUserFragment.class);
        assertEquals("Mary", text(R.id.tvFirstNameIdentifyUser));
        assertEquals("Metro Truck Repair", text(R.id.tvCompanyNameIdentifyUser));
        int validations = server.calls("/api/vmUser/validateUser").size();
        click(R.id.btnYesIdentifyUser);
        waitForScreen(OpenEventsFragment.class);
        // Yes sends exactly one more validation request.
        assertEquals(validations + 1, server.calls("/api/vmUser/validateUser").size());
        activity.finish();
        launch();
        waitForScreen(IdentifyUserFragment.class);
        click(R.id.btnNoIdentifyUser);
        waitForScreen(LoginFragment.class);
        // No ends the server session and clears the stored user details, so the next start asks
        // for a login.
        assertFalse(sessionActive(2));
        assertTrue(DBHelper.instance().getUserDetails().isEmpty());
    }

    @Test
    public void j4LicenceAgreement() {
        logIn("newbie", "Passw0rd4");
        readAgreement();
        click(R.id.btnDeclineAgreement);
        waitForScreen(LoginFragment.class);
        // Declining stores the refusal on the server and returns to login.
        assertEquals("False", user("newbie").get("eulaAccepted").getAsString());
        // Reopened with the session still live, the app asks for the login again, where the agreement is met.
        activity.finish();
        launch();
        waitForScreen(LoginFragment.class);
        submitLogin("newbie", "Passw0rd4");
        readAgreement();
        click(R.id.btnAcceptAgreement);
        waitForScreen(OpenEventsFragment.class);
        assertEquals("True", user("newbie").get("eulaAccepted").getAsString());
    }

    /** From the login screen: Forgot password, mjones and the recovery PIN, the new password; ends on Welcome. */
    private void resetPassword(String password) {
        click(R.id.tvForgotPasswordLoginFragment);
        waitForScreen(ForgotPasswordFragment.class);
        type(R.id.etEnterUsernameForgotPasswordFragment, "mjones");
        // "2345" is the recovery PIN the server holds for this user; the same PIN is typed again
        // with the new password.
        type(R.id.etEnterPinForgotPasswordFragment, "2345");
        click(R.id.btnSubmitDataForgotFragment);
        waitForScreen(CompleteRegistrationFragment.class);
        assertEquals("mjones", text(R.id.tvUsernameValue));
        type(R.id.etCreatePassword, password);
        type(R.id.etConfirmPassword, password);
        type(R.id.etPasswordRecoveryPIN, "2345");
        click(R.id.btnSubmitCompleteRegistration);
        waitForScreen(WelcomeFragment.class);
        // After the reset, the app stores the user name.
        assertEquals("mjones", Utility.getTinyDB().getLoginUsername());
    }

    @Test
    public void j5ForgotPassword() {
        startOnLogin(); // a phone with no earlier login
        resetPassword("Renewed99");
        // The lock button on the welcome screen logs out.
        click(R.id.toolbarBtnLock);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(LoginFragment.class);
        // The old password is refused after the reset.
        submitLogin("mjones", "Passw0rd2");
        waitForDialog(string(R.string.login_error_popup_message));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        submitLogin("mjones", "Renewed99");
        waitForScreen(OpenEventsFragment.class);
        // Logged in and out before, the agreement accepted: Continue on Welcome opens the events.
        chooseMenuItem(R.id.itemLogout);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(LoginFragment.class);
        // The second reset comes after a login that accepted the agreement, so Continue skips it.
        resetPassword("Renewed77");
        click(R.id.btnContinueWelcomeFragment);
        waitForScreen(OpenEventsFragment.class);
    }

    @Test
    public void j6ChangePassword() {
        logIn();
        chooseMenuItem(R.id.itemChangePassword);
        waitForScreen(ChangePasswordFragment.class);
        assertEquals("mjones", text(R.id.tvUsernameValueChangePassword));
        type(R.id.etOldPassword, "Wrong0ne");
        type(R.id.etNewPassword, "Changed77");
        type(R.id.etConfirmPassword, "Changed77");
        click(R.id.btnSubmitChangePassword);
        // The reply is asynchronous, so the test waits for the toast, then checks the server
        // password is unchanged.
        waitFor(() -> toast().equals("Old password not matched"));
        assertEquals("Passw0rd2", user("mjones").get("password").getAsString());
        type(R.id.etOldPassword, "Passw0rd2");
        type(R.id.etNewPassword, "Changed77");
        type(R.id.etConfirmPassword, "Changed77");
        click(R.id.btnSubmitChangePassword);
        // The success toast is followed by a return to the events.
        waitFor(() -> toast().equals("Password Reset Successfully"));
        waitForScreen(OpenEventsFragment.class);
        assertEquals("Changed77", user("mjones").get("password").getAsString());
    }

    @Test
    public void j7LogOut() {
        logIn();
        chooseMenuItem(R.id.itemLogout);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(LoginFragment.class);
        // Logout ends the server session and empties the local user details.
        assertFalse(sessionActive(2));
        assertTrue(DBHelper.instance().getUserDetails().isEmpty());
        // The back stack holds only the login screen, so Back cannot return to a logged-in screen.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void j8EndedSessionLogsOut() {
        logIn();
        // Waits for the session check made at login, so that check still sees an active session.
        waitFor(() -> server.calls("/api/vmUser/hasActiveSession").size() == 1);
        // Another device takes over the session on the server.
        server.table("sessions").forEach(s -> s.getAsJsonObject().addProperty("active", false));
        // Reload checks the session again; now every session is inactive and the expiry dialog
        // shows.
        click(R.id.toolbarBtnReload);
        waitForDialog("Your session has expired. Please log in again.");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(LoginFragment.class);
        // Expiry also sends one logout request.
        assertEquals(1, server.calls("/api/vmUser/userLogout").size());
        assertTrue(DBHelper.instance().getUserDetails().isEmpty());
        // The yard list of a user with yards checks the session as well.
        submitLogin("jsmith", "Passw0rd1");
        waitForScreen(OpenEventsByYardsFragment.class);
        server.table("sessions").forEach(s -> s.getAsJsonObject().addProperty("active", false));
        click(R.id.toolbarBtnReload);
        waitForDialog("Your session has expired. Please log in again.");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(LoginFragment.class);
        // The count is cumulative, so 2 means the yard list made its own logout request.
        assertEquals(2, server.calls("/api/vmUser/userLogout").size());
    }
}
