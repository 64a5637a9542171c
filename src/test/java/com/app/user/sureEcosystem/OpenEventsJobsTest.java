/*
 * Robolectric tests drive the open-events screens end to end against a fake server. Each test logs
 * in or launches the app, waits for asynchronous loads, and then checks the list rows, dialogs,
 * the event number kept in TinyDB and the requests the server recorded. The rows helper flattens a
 * RecyclerView into strings by creating and binding a holder for every adapter position, so rows
 * outside the viewport are counted too. The calls helper reads back recorded request bodies, so
 * several assertions count calls made earlier in the same test and depend on the order of its
 * steps.
 */
package com.app.user.sureEcosystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Fragment.EventMechanicalFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTireArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.EventTowArrivedFragment;
import com.app.user.sureEcosystem.UI.Fragment.FindEventFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsByYardsFragment;
import com.app.user.sureEcosystem.UI.Fragment.OpenEventsFragment;
import com.app.user.sureEcosystem.UI.Fragment.PhoneNumbersFragment;
import com.app.user.sureEcosystem.UI.Fragment.RegisterFragment;
import com.app.user.sureEcosystem.services.FireBaseInstanceIdService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class OpenEventsJobsTest extends AppTestCase {

    /** What the list shows, in order: group headers as "# header", events by number. */
    private List<String> rows(int listId) {
        RecyclerView list = view(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // The adapter check sits in the loop condition, so a list with no adapter yet yields an
        // empty list; the waitFor calls poll on exactly that until data arrives.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position gets its own holder of its own view type, so header rows and event
            // rows are inflated from their own layouts rather than read from laid-out children.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView header = holder.itemView.findViewById(R.id.txtHeader), no = holder.itemView.findViewById(R.id.tvEventRefNo);
            // Event rows in the by-yard list carry the number under txtReferanceNumber instead of
            // tvEventRefNo, so that id is tried when the first is absent.
            if (no == null) no = holder.itemView.findViewById(R.id.txtReferanceNumber);
            // A row with a header view is reported as "# " plus the header text; otherwise the
            // "PO# : " prefix is stripped, so "PO# : 6003" becomes "6003".
            rows.add(header != null ? "# " + header.getText() : no.getText().toString().replace("PO# : ", ""));
        }
        return rows;
    }

    private List<JsonObject> calls(String endpoint) {
        // "vmEvent/getOpenEvents" becomes "/api/vmEvent/getOpenEvents"; each recorded call comes
        // back as its JsonObject, oldest first, which is why the tests read the last element for
        // the newest request.
        return server.calls("/api/" + endpoint);
    }

    @Test
    public void j9OpenEventsListSortSearchFilterReload() {
        // Moving event 6002 to customer 102 before login gives the by-customer grouping a second
        // group, holding 6002 alone.
        server.find("events", "eventNo", "6002").addProperty("customerId", 102);
        logIn();
        waitFor(() -> rows(R.id.rvOpenEvents).size() > 0);
        // The default grouping is by date with the newest date first, and within a date events are
        // in ascending number order.
        assertEquals("[# 05/03/2024, 6005, 6011, 6012, 6013, 6014, 6015, # 05/02/2024, 6003, 6004, 6021, 6022, "
                + "# 05/01/2024, 6001, 6002, # 04/28/2024, 6020]", rows(R.id.rvOpenEvents).toString());
        click(R.id.layoutByCustomer);
        assertEquals("[# Acme Logistics, 6001, 6003, 6004, 6005, 6011, 6012, 6013, 6014, 6015, 6020, 6021, 6022, "
                + "# Blue Line Freight, 6002]", rows(R.id.rvOpenEvents).toString());
        // Search: a local match first, else the server by unit number.
        type(R.id.etSearchEventToolbar, "6003");
        click(R.id.toolbarBtnSearch);
        // 6003 matches a loaded event, so it is found locally and the getOpenEvents count stays at
        // 1, the initial load.
        assertEquals("[6003]", rows(R.id.rvOpenEvents).toString());
        assertEquals(1, calls("vmEvent/getOpenEvents").size());
        type(R.id.etSearchEventToolbar, "TRL-2002");
        click(R.id.toolbarBtnSearch);
        // TRL-2002 matches no event number, so the search goes to the server, and the newest
        // getOpenEvents call carries it as unitNo.
        waitFor(() -> rows(R.id.rvOpenEvents).contains("6004"));
        assertEquals("[# Acme Logistics, 6004]", rows(R.id.rvOpenEvents).toString());
        List<JsonObject> lists = calls("vmEvent/getOpenEvents");
        assertEquals("TRL-2002", lists.get(lists.size() - 1).get("unitNo").getAsString());
        // Event provider filter.
        type(R.id.etSearchEventToolbar, "");
        click(R.id.btnEventProvider);
        RecyclerView providers = dialog().findViewById(R.id.rvEventsProvidersList);
        // The provider rows load asynchronously; the test waits for both and taps the second,
        // whose label then shows on the button.
        waitFor(() -> providers.getChildCount() == 2);
        providers.getChildAt(1).performClick();
        assertEquals("Customer Portal", text(R.id.btnEventProvider));
        click(R.id.toolbarBtnSearch);
        assertEquals("[6003, 6021]", rows(R.id.rvOpenEvents).toString());
        // Reload clears the filter and fetches the whole list again.
        int fetched = lists.size();
        click(R.id.toolbarBtnReload);
        waitFor(() -> calls("vmEvent/getOpenEvents").size() > fetched && rows(R.id.rvOpenEvents).size() == 15);
        assertEquals(string(R.string.lbl_event_provider), text(R.id.btnEventProvider));
        // Back asks before leaving.
        activity.onBackPressed();
        assertEquals(string(R.string.exit_popup_message), dialogMessage());
        dialog().dismiss();
        // Tapping an event fetches its photo types and opens the screen for its type.
        openEvent("6001");
        waitForScreen(EventTireArrivedFragment.class);
        // Event 6001 sends eventType "1" and opens the tire screen; in the guest test 6002 sends
        // "2" and opens the tow screen.
        assertEquals("1", calls("vmSystem/getPhotoTypes").get(0).get("eventType").getAsString());
        assertEquals("6001", Utility.getTinyDB().getCurrentEventNumber());
    }

    @Test
    public void j9CompleteAndOtherTechEventsDoNotOpenAndStatus801BlocksTheList() {
        logIn();
        waitFor(() -> rows(R.id.rvOpenEvents).size() > 0);
        openEvent("6020");
        assertEquals(string(R.string.toast_event_complete), dialogMessage());
        dialog().dismiss();
        openEvent("6021");
        assertEquals(string(R.string.msg_other_tech_assign), dialogMessage());
        dialog().dismiss();
        // Neither refused event fetched photo types, and the list screen stays shown.
        assertTrue(calls("vmSystem/getPhotoTypes").isEmpty());
        assertTrue(fragment() instanceof OpenEventsFragment);
        // The vendor is blocked on the server: the reload answers 801.
        JsonObject vendor = server.find("vendors", "code", "V200");
        vendor.addProperty("blocked", true);
        vendor.addProperty("blockedMessage", "Vendor offline.");
        // The reload reaches the server only after the vendor is marked blocked, so its message
        // appears in a dialog and the list ends empty.
        click(R.id.toolbarBtnReload);
        waitForDialog("Vendor offline.");
        assertEquals("[]", rows(R.id.rvOpenEvents).toString());
    }

    @Test
    public void j10OpenEventsByYard() {
        // These credentials land on the by-yard screen instead of the open events list.
        logIn("jsmith", "Passw0rd1");
        waitForScreen(OpenEventsByYardsFragment.class);
        waitFor(() -> rows(R.id.rvOpenEventsByYards).size() > 0);
        // Unlike the open events list, the by-yard groups run from the oldest date to the newest.
        assertEquals("[# 05/01/2024, 7001, # 05/02/2024, 7002, # 05/03/2024, 7003]", rows(R.id.rvOpenEventsByYards).toString());
        choose(R.id.btnChooseYardByYards, 0);
        waitFor(() -> rows(R.id.rvOpenEventsByYards).size() == 4);
        assertEquals("Dallas Yard", text(R.id.btnChooseYardByYards));
        // The event-type filter is applied on the server: the last request carries both the chosen
        // yard code and eventType "2".
        choose(R.id.btnChooseEventTypeByYards, 2);
        waitFor(() -> rows(R.id.rvOpenEventsByYards).size() == 2);
        assertEquals("[# 05/01/2024, 7001]", rows(R.id.rvOpenEventsByYards).toString());
        List<JsonObject> lists = calls("vmEvent/getOpenEvents");
        assertEquals("Y-DAL", lists.get(lists.size() - 1).get("customerCode").getAsString());
        assertEquals("2", lists.get(lists.size() - 1).get("eventType").getAsString());
        choose(R.id.btnChooseEventTypeByYards, 0);
        waitFor(() -> rows(R.id.rvOpenEventsByYards).size() == 4);
        type(R.id.etSearchEventToolbar, "TRL-7002");
        click(R.id.toolbarBtnSearch);
        // The unit-number search here shows only the matching event, with no date header.
        assertEquals("[7002]", rows(R.id.rvOpenEventsByYards).toString());
        click(R.id.toolbarBtnReload);
        waitFor(() -> rows(R.id.rvOpenEventsByYards).size() == 4);
        // By-yard rows are tapped through txtReferanceNumber, the id the rows helper falls back
        // to.
        tapRow(view(R.id.rvOpenEventsByYards), R.id.txtReferanceNumber, "7001");
        waitForScreen(EventTowArrivedFragment.class);
        assertEquals("7001", Utility.getTinyDB().getCurrentEventNumber());
    }

    /** Opens a choice dialog with the button and picks the row at this position. */
    private void choose(int buttonId, int position) {
        click(buttonId);
        // Both choice buttons open a dialog with the same list id; getChildAt reads laid-out
        // children, so position must fall among the rows the wait saw.
        RecyclerView list = dialog().findViewById(R.id.rvServiceList);
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    @Test
    public void j11FindAnEventAsAGuest() {
        launch();
        waitForScreen(RegisterFragment.class);
        click(R.id.btnSkipRegistration);
        // Skipping registration leads straight to the find-event screen with no login.
        waitForScreen(FindEventFragment.class);
        findEvent("6002", "TRK-1001");
        waitForScreen(EventTowArrivedFragment.class);
        waitFor(() -> text(R.id.tvLocationCityState).equals("Houston, TX, 77003"));
        assertEquals("Acme Logistics", text(R.id.tvEventCompanyName));
        assertTrue(activity.isFromFindEvent);
        // A guest has user id 0 in TinyDB, yet the event number and photo-type request are stored
        // as for a logged-in user.
        assertEquals(0, Utility.getTinyDB().getUserId());
        assertEquals("6002", Utility.getTinyDB().getCurrentEventNumber());
        assertEquals("2", calls("vmSystem/getPhotoTypes").get(0).get("eventType").getAsString());
    }

    @Test
    public void j11UnknownAndYardCheckEventsAreRefused() {
        launch();
        waitForScreen(RegisterFragment.class);
        click(R.id.btnSkipRegistration);
        waitForScreen(FindEventFragment.class);
        // An empty unit number is refused with a local toast before the other cases are tried.
        findEvent("6002", "");
        assertEquals(string(R.string.error_please_enter_unit_number), toast());
        findEvent("6999", "TRK-1001");
        // The unknown event gets the text the server returns as a toast, while 6004 with TRL-2001
        // is refused with a dialog instead.
        waitFor(() -> toast().equals("Invalid Event# or Unit#"));
        findEvent("6004", "TRL-2001");
        waitForDialog(string(R.string.pop_up_tv_invalid_event_number_or_unit_number));
        assertTrue(fragment() instanceof FindEventFragment);
        assertTrue(calls("vmSystem/getPhotoTypes").isEmpty());
    }

    @Test
    public void j28PhoneNumbersStartTheDialer() {
        // Telephony is declared present before login so each tap can be checked for a dial intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        logIn();
        chooseMenuItem(R.id.itemPhoneNumbers);
        waitForScreen(PhoneNumbersFragment.class);
        for (int id : new int[]{R.id.tvFleetnetTmCare, R.id.tvFleetnetRoadside, R.id.tvFleetnetVendorRelations}) {
            click(id);
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The data string is decoded first, so the shown number with its separators compares
            // equal to the encoded tel: URI.
            assertEquals("tel:" + text(id), Uri.decode(dial.getDataString()));
        }
    }

    @Test
    public void j29MapItOpensTheMapsForTheEventAddress() {
        logIn();
        waitFor(() -> rows(R.id.rvOpenEvents).size() > 0);
        openEvent("6003");
        waitForScreen(EventMechanicalFragment.class);
        // The maps query is built from the city and state text, so the test waits until the event
        // details have filled it.
        waitFor(() -> !text(R.id.tvLocationCityState).isEmpty());
        click(R.id.btnMapItMechanical);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geocoder gives no position here, so the maps query is the city and state shown.
        assertEquals("http://maps.google.com/maps?q=" + text(R.id.tvLocationCityState) + "&iwloc=A&hl=es", Uri.decode(map.getDataString()));
    }

    @Test
    public void j32DeviceRegistrationSendsTheHostsPushToken() {
        hostIssuesToken("push-token-1");
        logIn();
        waitFor(() -> rows(R.id.rvOpenEvents).size() > 0);
        assertEquals("push-token-1", Utility.getTinyDB().getRegistrationToken());
        waitFor(() -> server.find("devices", "fcmToken", "push-token-1") != null);
        // The device row is registered for user 2, the user logIn signs in.
        assertEquals(2, server.find("devices", "fcmToken", "push-token-1").get("userId").getAsInt());
        // The host refreshes the token; the service stores it and the open events screen sends it.
        hostIssuesToken("push-token-2");
        // startCommand(0, 1) runs the service once with no flags and start id 1, which stores the
        // refreshed token in TinyDB.
        Robolectric.buildService(FireBaseInstanceIdService.class).create().startCommand(0, 1);
        assertEquals("push-token-2", Utility.getTinyDB().getRegistrationToken());
        openEvent("6001");
        waitForScreen(EventTireArrivedFragment.class);
        click(R.id.tvBtnBackButton);
        waitForScreen(OpenEventsFragment.class);
        // The refreshed token reaches the server only once the open events screen is shown again.
        waitFor(() -> server.find("devices", "fcmToken", "push-token-2") != null);
    }
}
