package com.app.user.sureEcosystem;

import static org.junit.Assert.assertTrue;

import com.app.user.sureEcosystem.UI.Fragment.IdentifyUserFragment;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.RegisterFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void aNewDeviceStartsOnTheRegistrationScreen() {
        launch();
        assertTrue(fragment() instanceof RegisterFragment);
    }

    @Test
    public void aDeviceSeenBeforeStartsOnTheLoginScreen() {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "");
        device.addProperty("userId", 2);
        server.table("devices").add(device);
        launch();
        assertTrue(fragment() instanceof LoginFragment);
    }
}
