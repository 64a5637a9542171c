/*
 * Robolectric tests that create new repair events and check that invalid units and blocked
 * customers are refused. The path is always the same: log in, open New repair, pick yard, customer
 * and unit, then validate. Next the test chooses a service, whose choice decides which create form
 * (mechanical, tow or tire) opens. It fills that form, submits it and lands on the event's work
 * screen. reachValidateScreen, pickFrom, fillAddress and submit carry that path, and submit
 * confirms the created popup and returns the server's record. One test swaps in HostGeocoder
 * through @Config so address lookups answer with an Address the test sets.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.UI.Fragment.CreateMechEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.CreateTireEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.CreateTowEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventMechanicalFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTireArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTowArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.NewRepairDropDownFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.ValidateTmCareUnitFragment;
import com.app.user.sureEcosystem.gps.LocationChangeReceiver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** J17: a new repair event for a customer unit, from the open-events popup to the event's work screen. */
public class NewRepairEventJobsTest extends AppTestCase {

    /** The host's geocoder: each Geocoder the app makes answers with the address of the device's location. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static, so one value serves every Geocoder the app creates. The test sets it before
         * choosing the service that leads to the lookup.
         */
        static Address address;

        /**
         * Ignores the coordinates and maxResults and returns a one-element list holding address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void j17NewMechanicalEventWithScannedVin() {
        reachValidateScreen("Houston Terminal", "TRK-1005");
        // Camera permission is granted before Scan VIN is tapped. The tap must start an activity
        // for result with the scan action.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.tvScanVin);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        Intent result = new Intent().putExtra("SCAN_RESULT", "1FUJGHDV8CLBK1005").putExtra("SCAN_RESULT_FORMAT", "CODE_39");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        // The scan returns 17 characters, and the field keeps only the last eight:
        // 1FUJGHDV8CLBK1005 becomes CLBK1005.
        assertEquals("CLBK1005", text(R.id.etVINCode));
        click(R.id.btnValidate);
        // The host's part: the fused provider's fix reaches the app, and the geocoder knows its address.
        Location fix = new Location("fused");
        fix.setLatitude(29.76);
        fix.setLongitude(-95.37);
        // setPackage keeps the broadcast inside the app, and the fix rides in the intent's extras.
        activity.sendBroadcast(new Intent(LocationChangeReceiver.LOCATION_CHANGE_ACTION).setPackage(activity.getPackageName())
                .putExtra("com.google.android.location.LOCATION", fix));
        // The address is set after Validate but before chooseService. The state field is then
        // expected to read TX for an address whose admin area is Texas.
        HostGeocoder.address = new Address(Locale.US);
        HostGeocoder.address.setAddressLine(0, "12 Main St, Houston, TX 77002");
        HostGeocoder.address.setLocality("Houston");
        HostGeocoder.address.setAdminArea("Texas");
        chooseService("Engine warning light");
        waitForScreen(CreateMechEventFragment.class);
        assertEquals("TX", text(R.id.etStateCreateMechEvent));
        assertEquals("Tractor", ((Spinner) view(R.id.spinnerSelectUnitTypeCreateMechEvent)).getSelectedItem());
        type(R.id.etEngineHoursMechanicalEvent, "1500");
        type(R.id.etApprovedByCreateMechEvent, "Ann Fleet");
        type(R.id.etComplaintCreateMechEvent, "Check engine light on");
        fillAddress("Mech", "12 Main St");
        type(R.id.etPriceCreateMechEvent, "2500");
        click(R.id.btnSubmitCreateMechEvent);
        // A price of 2500 is refused with the price dialog, and 900 is then accepted.
        assertEquals(string(R.string.estimated_price_validate), dialogMessage());
        type(R.id.etPriceCreateMechEvent, "900");
        JsonObject event = submit(R.id.btnSubmitCreateMechEvent, EventMechanicalFragment.class);
        assertEquals("3", event.get("eventType").getAsString());
        waitFor(() -> text(R.id.tvLocationAddress).equals("12 Main St"));
        assertEquals("Engine warning light", event.get("troubleCode").getAsString());
        // The first requestNewEvent payload carries the shortened VIN on its first unit.
        assertEquals("CLBK1005", server.calls("/api/vmEvent/requestNewEvent").get(0)
                .getAsJsonArray("unit").get(0).getAsJsonObject().get("vinNumber").getAsString());
    }

    @Test
    public void j17RefusesAnInvalidUnitAndACustomerWithoutEventCreation() {
        // NOPE-1 fails validation, and picking the same yard again keeps Validate usable but the
        // unit still fails.
        reachValidateScreen("Houston Terminal", "NOPE-1");
        click(R.id.btnValidate);
        waitForDialog(string(R.string.invalid_tmvare_unit));
        dialog().dismiss();
        pickFrom(R.id.btnChooseYards, "Houston Terminal"); // a yard picked after the unit keeps Validate on
        click(R.id.btnValidate);
        waitForDialog(string(R.string.invalid_tmvare_unit));
        dialog().dismiss();
        pickFrom(R.id.btnChooseYards, "Austin Depot");
        type(R.id.etUnitNo, "BLU-5001");
        click(R.id.btnValidate);
        // BLU-5001 at Austin Depot gets past the unit check, but event creation is refused. The
        // screen stays on validation and no event request is sent.
        waitForDialog(string(R.string.error_event_creation));
        assertTrue(fragment() instanceof ValidateTmCareUnitFragment);
        assertTrue(server.calls("/api/vmEvent/requestNewEvent").isEmpty());
    }

    @Test
    public void j17TowAndTireScreensCheckThePriceLimitsThenCreate() {
        JsonObject acme = server.find("customers", "customerId", "101");
        acme.addProperty("customerMaxRepairLimit", "20000"); // above the 15000 cap, so the cap is what refuses
        reachValidateScreen("Houston Terminal", "TRK-1005");
        click(R.id.btnValidate);
        chooseService("Unit won't start");
        waitForScreen(CreateTowEventFragment.class);
        ((Spinner) view(R.id.spinnerSelectUnitTypeCreateTowEvent)).setSelection(1);
        type(R.id.etMileageHubCreateTowEvent, "120000");
        type(R.id.etComplaintCreateTowEvent, "Will not start");
        fillAddress("Tow", "12 Main St");
        type(R.id.etDestAddressCreateTowEvent, "900 Shop Ln");
        type(R.id.etDestCityCreateTowEvent, "Houston");
        type(R.id.etDestStateCreateTowEvent, "TX");
        type(R.id.etDestZipCreateTowEvent, "77005");
        // 15001 is over the 15000 cap and raises the price dialog; 400 is then accepted.
        type(R.id.etPriceCreateTowEvent, "15001");
        click(R.id.btnSubmitCreateTowEvent);
        assertEquals(string(R.string.estimated_price_validate), dialogMessage());
        type(R.id.etPriceCreateTowEvent, "400");
        JsonObject tow = submit(R.id.btnSubmitCreateTowEvent, EventTowArrivedFragment.class);
        // The destination street typed above is stored as the first tow location's Street.
        assertEquals("900 Shop Ln", tow.getAsJsonArray("towLocations").get(0).getAsJsonObject().get("Street").getAsString());
        chooseMenuItem(R.id.itemOpenEvents);
        waitForScreen(OpenEventsFragment.class);
        RecyclerView openEvents = view(R.id.rvOpenEvents);
        // Waits until the new tow shows in open events before the customer limit is changed.
        waitFor(() -> row(openEvents, R.id.tvEventRefNo, tow.get("eventNo").getAsString()) != null);
        // At 2500 the customer limit is below the 15000 cap. So 2600 on the tire form is refused
        // by that limit, and 250 then passes.
        acme.addProperty("customerMaxRepairLimit", "2500");
        openNewRepair();
        // Yard and unit are picked again, but the customer is not picked on this pass.
        pickFrom(R.id.btnChooseYards, "Houston Terminal");
        type(R.id.etUnitNo, "TRK-1005");
        click(R.id.btnValidate);
        chooseService("Flat tire");
        waitForScreen(CreateTireEventFragment.class);
        ((Spinner) view(R.id.spinnerSelectUnitTypeCreateTireEvent)).setSelection(1);
        ((Spinner) view(R.id.spinnerSelectTireSizeCreateTireEvent)).setSelection(2);
        ((Spinner) view(R.id.spinnerPositionCreateTireEvent)).setSelection(1);
        type(R.id.etTireDot, "DOT4321");
        type(R.id.etMileageHubCreateTireEvent, "120000");
        fillAddress("Tire", "12 Main St");
        type(R.id.etPriceCreateTireEvent, "2600");
        click(R.id.btnSubmitCreateTireEvent);
        assertEquals(string(R.string.estimated_price_validate), dialogMessage());
        type(R.id.etPriceCreateTireEvent, "250");
        JsonObject tire = submit(R.id.btnSubmitCreateTireEvent, EventTireArrivedFragment.class);
        // Index 1 of the position spinner is stored as Left Front Outer.
        assertEquals("Left Front Outer", tire.get("position").getAsString());
    }

    /** Logs in as mjones (no yards: open events), opens "New repair" and fills yard, customer and unit. */
    private void reachValidateScreen(String yard, String unitNo) {
        logIn();
        openNewRepair();
        pickFrom(R.id.btnChooseYards, yard);
        pickFrom(R.id.btnSelectCustomer, "Acme Logistics");
        type(R.id.etUnitNo, unitNo);
    }

    private void openNewRepair() {
        chooseMenuItem(R.id.itemNewRepair);
        waitForScreen(ValidateTmCareUnitFragment.class);
    }

    private void chooseService(String name) {
        waitForScreen(NewRepairDropDownFragment.class);
        pickFrom(R.id.btnChooseService, name);
        click(R.id.btnSubmitNewRepair);
    }

    /** Taps the button that opens a list dialog and then the row showing the text. */
    private void pickFrom(int button, String rowText) {
        click(button);
        // Settles so the dialog's list is laid out. The first RecyclerView in the dialog window is
        // then searched for a tvServiceType row with the text.
        settle();
        tapRow(views(dialog().getWindow().getDecorView(), RecyclerView.class).get(0), R.id.tvServiceType, rowText);
        settle();
    }

    private void fillAddress(String screen, String street) {
        // View ids are built from the screen name, so Mech gives etAddressCreateMechEvent and the
        // three create forms share this helper.
        type(id("etAddressCreate" + screen + "Event"), street);
        type(id("etCityCreate" + screen + "Event"), "Houston");
        type(id("etStateCreate" + screen + "Event"), "TX");
        type(id("etZipCreate" + screen + "Event"), "77002");
    }

    /** Submits the form, confirms the "Event # created" popup and returns the event the stand-in now holds. */
    private JsonObject submit(int button, Class<? extends android.app.Fragment> workScreen) {
        // Counts requestNewEvent calls first, so the check below proves exactly one new request
        // was made.
        int before = server.calls("/api/vmEvent/requestNewEvent").size();
        click(button);
        waitFor(() -> dialogMessage().matches("Event \\d+ created successfully."));
        // Removes every non-digit, so "Event 123 created successfully." gives 123.
        String eventNo = dialogMessage().replaceAll("\\D", "");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForScreen(workScreen);
        assertEquals(before + 1, server.calls("/api/vmEvent/requestNewEvent").size());
        JsonObject event = server.find("events", "eventNo", eventNo);
        // Every created event must carry unit TRK-1005, tech 2 and no completion date, so each
        // caller must have validated TRK-1005.
        assertEquals("TRK-1005", event.getAsJsonArray("units").get(0).getAsString());
        assertEquals("2", event.getAsJsonArray("techs").get(0).getAsString());
        assertTrue(!event.has("dateCompleted"));
        return event;
    }

    private int id(String name) {
        // getIdentifier returns 0 when no id has that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
