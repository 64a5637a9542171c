/*
 * Checks the first screen after launch: a new device gets RegisterFragment, and a device that
 * addKnownDevice marked as seen gets LoginFragment.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertTrue;

import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.RegisterFragment;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void aNewDeviceStartsOnTheRegistrationScreen() {
        launch();
        assertTrue(fragment() instanceof RegisterFragment);
    }

    @Test
    public void aDeviceSeenBeforeStartsOnTheLoginScreen() {
        // The device must be recorded as known before launch, since the first screen is chosen at
        // startup.
        addKnownDevice();
        launch();
        assertTrue(fragment() instanceof LoginFragment);
    }
}
