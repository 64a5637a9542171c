/*
 * Shows the open events for the yard and event type stored in TinyDB, grouped under a header row
 * per requested date, and opens the matching event screen when a row is tapped. Choosing a yard or
 * an event type from a dialog stores the choice and fetches again. The toolbar search filters the
 * loaded list locally and falls back to a server query by unit number when nothing matches. All
 * server replies arrive in onSuccess, which tells the list, session-check and photo-type replies
 * apart by their class. TinyDB holds the state that outlives a recreated view: the chosen yard and
 * event type, the refetch flag, and the event details the next screens read.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.OpenEventYard;
import com.app.user.sureEcosystem.Model.OpenEventYardModel;
import com.app.user.sureEcosystem.Model.PhotoTypes;
import com.app.user.sureEcosystem.Model.PhotoTypesModel;
import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.ChooseEventTypeListAdapter;
import com.app.user.sureEcosystem.UI.Adapter.ChooseYardsAdapter;
import com.app.user.sureEcosystem.UI.Adapter.OpenEventsYardAdapter;
import com.app.user.sureEcosystem.UI.View.RecyclerViewHeaderView;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open events of the chosen yard and event type, the home list of users with yards. Rows open the
 * event screens as OpenEventsFragment does.
 */
public class OpenEventsByYardsFragment extends BaseFragment implements IFragmentBackPressed, IApiCallBack,
        OpenEventsYardAdapter.ItemYardsClickListener, OpenEventsYardAdapter.NoMatchFoundListener,
        ChooseYardsAdapter.ItemClickListener, ChooseEventTypeListAdapter.ItemClickListener {
    /**
     * Handed to baseActivity.showPopupMenu when the lock button is tapped.
     */
    public static final String CLASS_TAG = OpenEventsByYardsFragment.class.getSimpleName();
    /**
     * The names ChooseEventTypeListAdapter.getEventTypeId knows.
     */
    private static final List<String> EVENT_TYPES = Arrays.asList("All", "Tire", "Tow", "Mechanical", "Inspection");
    private RecyclerView recyclerView;
    private Button btnChooseYard, btnChooseEventType;
    private OpenEventsYardAdapter adapter;
    /**
     * The last full list from the server. A local search filters it and an empty search shows it
     * again; a unit-number search result never replaces it.
     */
    private List<OpenEventYard> openEventYards = new ArrayList<>();
    /**
     * The tapped row, kept so that the photo-type reply in onSuccess knows which event to open.
     */
    private OpenEventYard openEventYard;
    /**
     * Whichever choose dialog is open; the yard and the event type onItemClick handlers both
     * dismiss it through this field.
     */
    private Dialog dialog;
    /**
     * Read again from the toolbar field on every click, before the switch in onClick runs.
     */
    private String searchString = "";
    /**
     * True while a unit-number query started by noMatchFound is waiting for its reply; onSuccess
     * and onFailure both reset it.
     */
    private boolean isSearchWithUnitNo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This makes the first onCreateView fetch the events.
        Utility.getTinyDB().setIsCallGetOpenEvents(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.open_events_by_yards_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvOpenEventsByYards);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        btnChooseYard = (Button) view.findViewById(R.id.btnChooseYardByYards);
        btnChooseYard.setOnClickListener(this);
        btnChooseEventType = (Button) view.findViewById(R.id.btnChooseEventTypeByYards);
        btnChooseEventType.setOnClickListener(this);
        // An empty stored name leaves the button with its layout text.
        if (!Utility.getTinyDB().getYardName().isEmpty()) {
            btnChooseYard.setText(Utility.getTinyDB().getYardName());
        }
        if (!Utility.getTinyDB().getEventName().isEmpty()) {
            btnChooseEventType.setText(Utility.getTinyDB().getEventName());
        }

        // Coming back from an opened event refetches; a recreated view otherwise shows the last list.
        if (Utility.getTinyDB().getIsCallGetOpenEvents()) {
            callGetOpenEventsByYards("");
        } else {
            setAdapter(openEventYards);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
    }

    /**
     * The yard code is sent as the customer code; an empty code or event type 0 asks for all.
     */
    private void callGetOpenEventsByYards(String unitNo) {
        // The rest client holds a single callback, so this screen sets itself before each call to
        // receive the reply in onSuccess or onFailure.
        baseActivity.restClient.setiApiCallBack(this);
        // Cleared at once, so a view recreated later shows the kept list instead of fetching
        // again, until onItemClick or a new onCreate sets it back.
        Utility.getTinyDB().setIsCallGetOpenEvents(false);
        try {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            String userId = String.valueOf(Utility.getTinyDB().getUserId());
            // Positional: unit number, (not sent), vendor id, user id, location, customer code,
            // event type, event provider id.
            baseActivity.restClient.getOpenEventsByYards(unitNo, userId, DBHelper.instance().getServiceProviderId(),
                    userId, Utility.getTinyDB().getLatLong(), Utility.getTinyDB().getYardCode(),
                    String.valueOf(Utility.getTinyDB().getEventID()), Utility.getTinyDB().getEventProviderId());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request goes to onFailure, which hides
            // the progress dialog just shown and clears the unit-number search flag.
            onFailure(e.getMessage());
        }
    }

    private void setAdapter(List<OpenEventYard> events) {
        // A new adapter each time, so the header rows from getList are built afresh; the item and
        // no-match listeners must be set again on it.
        adapter = new OpenEventsYardAdapter(getList(events), getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setNoMatchFoundListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A header row for each requested date, then that date's events, in first-seen order.
     */
    private List<Object> getList(List<OpenEventYard> events) {
        // LinkedHashMap keeps the dates in the order they first appear and does not sort them.
        // Example: events dated D1, D2, D1 give header D1, first event, third event, header D2,
        // second event.
        Map<String, List<OpenEventYard>> eventMap = new LinkedHashMap<>();
        for (OpenEventYard event : events) {
            if (!eventMap.containsKey(event.getDateRequested())) {
                eventMap.put(event.getDateRequested(), new ArrayList<OpenEventYard>());
            }
            eventMap.get(event.getDateRequested()).add(event);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<OpenEventYard>> entry : eventMap.entrySet()) {
            RecyclerViewHeaderView headerView = new RecyclerViewHeaderView();
            headerView.setHeader(entry.getKey());
            list.add(headerView);
            list.addAll(entry.getValue());
        }
        return list;
    }

    /**
     * Filters the shown events by customer, event number, unit or date. With no match the adapter
     * calls noMatchFound, which asks the server with the text as a unit number.
     */
    private void performSearch() {
        // No adapter means no list has been shown yet, so there is nothing to filter.
        if (adapter == null) {
            return;
        }
        // An empty search rebuilds the full grouped list from openEventYards.
        if (TextUtils.isEmpty(searchString)) {
            setAdapter(openEventYards);
            return;
        }
        // Both the text and each field are lower-cased, so the match ignores case; for example
        // "tr1" matches unit number "TR120".
        String searchText = searchString.toLowerCase();
        // The filtered list holds events only, with no date header rows.
        List<Object> list = new ArrayList<>();
        for (OpenEventYard event : openEventYards) {
            if (matches(event.getCustomerName(), searchText) || matches(event.getEventNo(), searchText)
                    || matches(event.getUnitNo(), searchText) || matches(event.getDateRequested(), searchText)) {
                list.add(event);
            }
        }
        adapter.updateList(list);
    }

    private boolean matches(String value, String searchText) {
        // A null field never matches.
        return value != null && value.toLowerCase().contains(searchText);
    }

    @Override
    public void noMatchFound() {
        // Set before the call so that onSuccess shows the reply as search results and leaves
        // openEventYards as it is.
        isSearchWithUnitNo = true;
        callGetOpenEventsByYards(searchString);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden and the search text read for every button this screen listens to,
        // not only for search.
        Utility.hideKeyboard(view, getActivity());
        searchString = baseActivity.etSearchEventToolbar.getText().toString();
        switch (view.getId()) {
            case R.id.toolbarBtnSearch:
                performSearch();
                break;
            case R.id.btnChooseYardByYards:
                // The yard choices come from the local YardList table, not from the server.
                List<YardList> yardLists = new Select().from(YardList.class).execute();
                showChooseDialog(getString(R.string.title_choose_yard), new ChooseYardsAdapter(getActivity(), this, yardLists));
                break;
            case R.id.btnChooseEventTypeByYards:
                showChooseDialog(getString(R.string.um_title_choose_event_type), new ChooseEventTypeListAdapter(getActivity(), this, EVENT_TYPES));
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;
            case R.id.toolbarBtnReload:
                if (Utility.isNetworkAvailable(getActivity())) {
                    // "0" means no provider filter, as in OpenEventsFragment.
                    Utility.getTinyDB().setEventProviderId("0");
                    // A reload fetches with the stored yard and event type and no unit number.
                    callGetOpenEventsByYards("");
                } else {
                    Utility.showErrorMessagePopup(getActivity(), getResources().getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    private void showChooseDialog(String title, RecyclerView.Adapter chooseAdapter) {
        // One dialog layout serves both choices; only the title and the adapter differ.
        dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.choose_yards_dialog);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView rvList = (RecyclerView) dialog.findViewById(R.id.rvServiceList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(chooseAdapter);
        dialog.show();
    }

    @Override
    public void onItemClick(YardList yardList) {
        dialog.dismiss();
        // Stored in TinyDB so the choice survives a recreated view and is sent as the customer
        // code on every later fetch.
        Utility.getTinyDB().setYardName(yardList.getName());
        Utility.getTinyDB().setYardCode(yardList.getCode());
        btnChooseYard.setText(yardList.getName());
        callGetOpenEventsByYards("");
    }

    @Override
    public void onItemClick(String eventType, int eventTypeId) {
        dialog.dismiss();
        Utility.getTinyDB().setEventName(eventType);
        // The id comes from ChooseEventTypeListAdapter and is sent as the event type on the next
        // fetch.
        Utility.getTinyDB().setEventId(eventTypeId);
        btnChooseEventType.setText(eventType);
        callGetOpenEventsByYards("");
    }

    /**
     * Same rules as OpenEventsFragment.onItemClick: completed events and events of other techs
     * only show a message; any other event fetches photo types, and onSuccess opens it.
     */
    @Override
    public void onItemClick(OpenEventYard openEventYard, View view) {
        this.openEventYard = openEventYard;
        Utility.hideKeyboard(getView(), baseActivity);
        // Checked in this order, so a completed event shows the completion message even when other
        // techs are assigned.
        if (openEventYard.getEventStatus().equalsIgnoreCase("Complete")) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.toast_event_complete));
        } else if (openEventYard.getOtherTechsAssigned()) {
            Utility.showErrorMessagePopup(getActivity(), getResources().getString(R.string.msg_other_tech_assign));
        } else {
            // Photo types of earlier events are cleared, so the table holds only the ones fetched
            // for this event type.
            DBHelper.instance().clearPhotoTypes();
            baseActivity.restClient.setiApiCallBack(this);
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getPhotoTypes(openEventYard.getEventType());
            // Makes the next onCreateView fetch again, so coming back from the event screen shows
            // fresh data.
            Utility.getTinyDB().setIsCallGetOpenEvents(true);
        }
        // These three values are stored in every branch, including the ones that only show a
        // message. Integer.parseInt needs a numeric event type string here.
        Utility.getTinyDB().setEventType(Integer.parseInt(openEventYard.getEventType()));
        Utility.getTinyDB().setCustomerId(openEventYard.getCustomerId());
        Utility.getTinyDB().setUnitType(openEventYard.getUnitType());
    }

    /**
     * The event screen for the event type, with the same arguments OpenEventsFragment passes.
     */
    private void navigateToSpecificScreen(OpenEventYard event) {
        // Every event screen gets the provider id in its bundle; type 6 adds more arguments below.
        Bundle bundle = new Bundle();
        bundle.putString("eventProviderId", event.getEventProviderId());
        Utility.getTinyDB().setCurrentEventNumber(event.getEventNo());
        Utility.getTinyDB().setBgSyncReqId(event.getBgsyncRequestId());
        Utility.getTinyDB().setEventProviderId(event.getEventProviderId());
        // Reset to false first so a value left by an earlier ABF inspection does not carry over;
        // only the ABF branch sets it back to true.
        Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
        Fragment fragment;
        switch (event.getEventType()) {
            case "4":
                fragment = new ArrivedEventFragment();
                break;
            case "2":
                fragment = new EventTowArrivedFragment();
                break;
            case "1":
                fragment = new EventTireArrivedFragment();
                break;
            case "3":
                fragment = new EventMechanicalFragment();
                break;
            case "6":
                // An event marked as an inspection, or described as "Inspection", goes to
                // EventMechanicalFragment with its type, description and inspection flag; any
                // other type 6 event goes to ArrivedEventFragmentABF.
                if (event.getAnInspection() || "Inspection".equals(event.getEventTypeDesc())) {
                    bundle.putString("eventType", event.getEventType());
                    bundle.putString("EventTypeDesc", event.getEventTypeDesc());
                    bundle.putBoolean("isFromInspection", event.getAnInspection());
                    fragment = new EventMechanicalFragment();
                } else {
                    Utility.getTinyDB().putBoolean("isFromAbfInspection", true);
                    // An inspection id of 0 is stored as -1.
                    Utility.getTinyDB().setInspectionTypeNumber(event.getInspectionId() != 0 ? event.getInspectionId() : -1);
                    fragment = new ArrivedEventFragmentABF();
                }
                break;
            default:
                // An unknown event type opens nothing, and the TinyDB values set above stay as
                // they are.
                return;
        }
        fragment.setArguments(bundle);
        baseActivity.setFragment(fragment, true);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof OpenEventYardModel) {
            // Hidden here because checkIsActiveSession may show the dialog again for its own
            // request.
            baseActivity.hideProgressDialog();
            // As in OpenEventsFragment, the session check follows the list; its reply is handled below.
            checkIsActiveSession();
            OpenEventYardModel model = (OpenEventYardModel) response;
            List<OpenEventYard> events = model.getOpenEvents();
            // A list counts only with a true result, no error message and at least one event;
            // anything else takes the else branch.
            if (model.getResult() && TextUtils.isEmpty(model.getErrorMessage()) && events != null && !events.isEmpty()) {
                // A unit-number search shows only the server's results and keeps the list.
                if (isSearchWithUnitNo) {
                    isSearchWithUnitNo = false;
                    setAdapter(events);
                    return;
                }
                openEventYards = events;
                setAdapter(openEventYards);
                // The location service is started only after a normal list load, and only when it
                // is not already running.
                if (!Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                    getActivity().startService(new Intent(getActivity(), SendLocationStatusService.class));
                }
            } else {
                // A failed unit-number search keeps the list already on screen; a failed normal
                // fetch empties it.
                if (!isSearchWithUnitNo) {
                    openEventYards = new ArrayList<>();
                    setAdapter(openEventYards);
                }
                isSearchWithUnitNo = false;
                // Status 801 (offline mode) and other errors show the server's message.
                String messageString = TextUtils.isEmpty(model.getErrorMessage()) ? "No results found" : model.getErrorMessage();
                Utility.showErrorMessagePopup(getActivity(), messageString);
            }
        }
        // Each reply class is tested on its own; a false session result shows the popup that ends
        // in logout.
        if (response instanceof GetHasSessionActiveModel) {
            baseActivity.hideProgressDialog();
            if (!((GetHasSessionActiveModel) response).getResult()) {
                showSessionExpirePopup(((GetHasSessionActiveModel) response).getErrorMessage());
            }
        }
        if (response instanceof PhotoTypesModel) {
            baseActivity.hideProgressDialog();
            List<PhotoTypes> photoTypesList = ((PhotoTypesModel) response).getPhotoTypes();
            // A null or empty list shows a toast and opens no screen.
            if (photoTypesList != null && photoTypesList.size() > 0) {
                // The photo types are saved before either screen is opened.
                for (PhotoTypes photoTypes : photoTypesList) {
                    photoTypes.save();
                }
                // An event with showSummary that is not paused opens the summary screen, passing
                // whether it can be completed; any other event opens the screen for its type.
                if (openEventYard.getShowSummary() && !openEventYard.getEventStatus().equalsIgnoreCase("Paused")) {
                    Utility.getTinyDB().setCurrentEventNumber(openEventYard.getEventNo());
                    Utility.getTinyDB().setEventProviderId(openEventYard.getEventProviderId());
                    YardCheckCompleteFragment yardCheckCompleteFragment = new YardCheckCompleteFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(OpenEventsFragment.CAN_COMPLETE, openEventYard.getCanCompleteEvent());
                    yardCheckCompleteFragment.setArguments(bundle);
                    baseActivity.setFragment(yardCheckCompleteFragment, true);
                } else {
                    navigateToSpecificScreen(openEventYard);
                }
            } else {
                Utility.showToast(getString(R.string.string_no_data_found));
            }
        }
    }

    /**
     * Offline, nothing is sent. A false result shows the session-expired popup.
     */
    private void checkIsActiveSession() {
        // The progress dialog is shown only when a request is actually sent.
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_APP_ID",
                    String.valueOf(Utility.getTinyDB().getUserId()), AppConstants.DEVICE_ID);
        }
    }

    /**
     * The popup cannot be cancelled. OK stops the login status service and logs the user out.
     */
    private void showSessionExpirePopup(String errorMessage) {
        new AlertDialog.Builder(getActivity())
                .setMessage(errorMessage)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login status service is stopped before the logout request;
                        // baseActivity, not this fragment, is passed to userLogout for its reply.
                        baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                        baseActivity.showProgressDialog(R.string.please_wait);
                        baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                    }
                })
                .show();
    }

    @Override
    public void onFailure(String error) {
        baseActivity.hideProgressDialog();
        // Cleared so that a failed unit-number search does not make the next list reply count as
        // search results.
        isSearchWithUnitNo = false;
        Utility.showToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        baseActivity.isFromFindEvent = false;
        baseActivity.isFromUnitDetails = false;
        baseActivity.tvTitle.setText(getString(R.string.open_event_fragment_title));
        baseActivity.ivAppLogo.setVisibility(View.GONE);
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.GONE);
        baseActivity.layoutOpenEvents.setVisibility(View.VISIBLE);
        baseActivity.btnEventProvider.setVisibility(View.GONE);
        baseActivity.etSearchEventToolbar.setVisibility(View.VISIBLE);
        // Clears the visible toolbar text; the searchString field is read again on the next click.
        baseActivity.etSearchEventToolbar.setText("");
        baseActivity.toolbarBtnReload.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        // The toolbar buttons belong to baseActivity and other screens set their own listeners on
        // them, so this screen sets them again each time it resumes.
        baseActivity.toolbarBtnSearch.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);
        baseActivity.toolbarBtnReload.setOnClickListener(this);
        // onStop clears this handler again.
        baseActivity.setFragmentBackPressed(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // baseActivity is assigned in onActivityCreated, so it is checked before use here.
        if (baseActivity != null) {
            baseActivity.toolbarBtnReload.setVisibility(View.GONE);
            baseActivity.layoutOpenEvents.setVisibility(View.GONE);
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
            // Once stopped, this screen's exit popup no longer answers the back button.
            baseActivity.fragmentBackPressed = null;
        }
    }

    /**
     * Back asks whether to leave the app: yes finishes the activity, no closes the popup.
     */
    @Override
    public void handleBackPressed() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.exit_popup_message)
                .setTitle("Exit")
                .setCancelable(false)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.btn_no, null)
                .show();
    }
}
