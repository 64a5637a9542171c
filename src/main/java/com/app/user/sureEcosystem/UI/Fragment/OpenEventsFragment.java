/*
 * Shows the user's open events as a list grouped under header rows, and sends each tapped event on
 * to the screen that handles it. Events come from the rest client, are saved to the local database
 * in one transaction, and are read back through DBHelper, sorted by customer or by date. All
 * server replies arrive in onSuccess, which branches on the response type; each request first
 * makes this fragment the rest client's callback. Several values pass between calls through shared
 * state. The tapped event is kept in openEvent until the photo-type reply arrives, and the
 * isSearchWithUnitNo flag links a failed local search to a server search by unit number. TinyDB
 * holds the fetch flag and the chosen event provider across calls.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Delegates.IFragmentBackPressed;
import com.app.user.sureEcosystem.Model.EventProviderList;
import com.app.user.sureEcosystem.Model.EventProvidersListModel;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.GetStatusModel;
import com.app.user.sureEcosystem.Model.OpenEvent;
import com.app.user.sureEcosystem.Model.OpenEventModel;
import com.app.user.sureEcosystem.Model.PhotoTypes;
import com.app.user.sureEcosystem.Model.PhotoTypesModel;
import com.app.user.sureEcosystem.Model.ScheduledMessage;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.FCMTokenRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.Adapter.ChooseEventsProviderAdapter;
import com.app.user.sureEcosystem.UI.Adapter.OpenEventsAdapter;
import com.app.user.sureEcosystem.UI.View.RecyclerViewHeaderView;
import com.app.user.sureEcosystem.services.FireBaseInstanceIdService;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes callbacks from the rest client (onSuccess/onFailure), the activity's back handling, both
 * adapters' item clicks, and the open-events adapter's no-match signal; toolbar and sort-button
 * clicks also come to onClick.
 */
public class OpenEventsFragment extends BaseFragment implements IFragmentBackPressed, IApiCallBack, OpenEventsAdapter.ItemClickListener, OpenEventsAdapter.NoMatchFoundListener,ChooseEventsProviderAdapter.ItemClickListener {
    public static final String CLASS_TAG = OpenEventsFragment.class.getSimpleName();
    public static final String CAN_COMPLETE = "canComplete";
    public static final String OPEN_EVENT = "openEvent";
    private static final int STORAGE_PREMISSION = 1;
    private Bundle savedInstanceState;
    private RecyclerView recyclerView;
    private ImageView ivByCustomer, ivByDate;
    private LinearLayout layoutByCustomer, layoutByDate;
    private OpenEventsAdapter adapter;
    /**
     * Holds "by_customer" or "by_date"; setAdapter and getList treat any other value the same as
     * "by_date".
     */
    private String sortByCategory = "";
    /**
     * Set by onItemClick and read later when the photo-type reply arrives, so that reply can only
     * be handled after an event has been tapped.
     */
    private OpenEvent openEvent;
    private ProgressDialog progressDialog;
    /**
     * Cleared in onCreate when no token was stored, so that the first open-events reply sends the
     * token to the server.
     */
    private boolean isDeviceRegistered = true;
    private String token;
    /**
     * Rebuilt by every getList call. The LinkedHashMap keeps groups in the order their first event
     * appears in the database result.
     */
    private Map<String, ArrayList<OpenEvent>> openEventMap;
    private List<Object> eventList;
    private String searchString;
    public AlertDialog.Builder builderSessionPopup;
    /**
     * True only while a server search by unit number is in flight. It stops callGetOpenEvents from
     * clearing the saved events, and it makes onSuccess show the server's list directly.
     */
    private boolean isSearchWithUnitNo = false;
    private String debugMessage;
    private List<OpenEvent> filteredList;
    private GetStatusModel getStatusModel;
    /**
     * Filled from the provider-list reply that onResume requests, and handed to the provider
     * dialog when it opens.
     */
    private List<EventProviderList> eventProviderLists;
    private Dialog dialog;
    private RecyclerView rvEventsProvidersLst;
    private String strEvtProviderName,strEvtProviderId;
    private int iProviderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.open_events_fragment, container, false);
        // With the instance retained, onCreate runs once across activity recreation, while
        // onCreateView runs again for each new view.
        setRetainInstance(true);
        this.savedInstanceState = savedInstanceState;
        initView(view);

        //call getOpenEvents
        boolean isCallGetOpenEvents = Utility.getTinyDB().getIsCallGetOpenEvents();
        // onCreate sets this flag and onItemClick sets it again before leaving. Resetting it here
        // means a rebuilt view fetches the events only once per request, not on every view
        // creation.
        if (isCallGetOpenEvents) {
            Log.e(CLASS_TAG, "Called : " + isCallGetOpenEvents);
            Utility.getTinyDB().setIsCallGetOpenEvents(false);

            callGetOpenEvents("");
        }

        return view;
    }

    /**
     * Asks the server whether the stored login session is still active; GetHasSessionActiveModel
     * handles the reply. Without a network it does nothing, so no progress dialog is left open.
     */
    private void checkIsActiveSession() {
        baseActivity.restClient.setiApiCallBack(this);
        if (Utility.isNetworkAvailable(getActivity())) {
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            baseActivity.restClient.getIsActiveSession(Utility.getTinyDB().getLoginSessionId(), "YOUR_APP_ID",
                    String.valueOf(Utility.getTinyDB().getUserId()),
                    AppConstants.DEVICE_ID);
        }
    }

    //starts the firebase instance id service
    private void generateTokenForNotification() {
        // The service is started by class. The instance is only used to obtain that class.
        FireBaseInstanceIdService firebaseService = new FireBaseInstanceIdService();
        Intent i = new Intent(getActivity(), firebaseService.getClass());
        getActivity().startService(i);
    }

    private void initView(View view) {
        ivByCustomer = (ImageView) view.findViewById(R.id.ivByCustomerOpenEvents);
        // Each tag holds the drawable id the image currently shows, because getDrawable compares
        // tags and not images. The starting tags mark "by date" as selected, which matches
        // sortByCategory.
        ivByCustomer.setTag(R.drawable.by_customer_unselected);

        ivByDate = (ImageView) view.findViewById(R.id.ivByDateOpenEvents);
        ivByDate.setTag(R.drawable.by_date_selected);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvOpenEvents);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // The button lives in the shared activity toolbar, so this fragment claims its clicks
        // again here and again in setupToolbar.
        baseActivity.btnEventProvider.setOnClickListener(this);
        recyclerView.setLayoutManager(mLayoutManager);

        //hide keyboard on click outside of edittext
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layoutOpenEventsFragment);
        // Returning true consumes the touch on the background layout after the keyboard is hidden.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Utility.hideKeyboard(view, getActivity());
                return true;
            }
        });
        baseActivity.btnEventProvider.setText(getString(R.string.lbl_event_provider));

        layoutByCustomer = (LinearLayout) view.findViewById(R.id.layoutByCustomer);
        layoutByCustomer.setOnClickListener(this);
        layoutByDate = (LinearLayout) view.findViewById(R.id.layoutByDate);
        layoutByDate.setOnClickListener(this);

        sortByCategory = "by_date";

        addTextChangedListener();
    }

    private void addTextChangedListener() {
        baseActivity.etSearchEventToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the search text becomes empty, the full grouped list comes back, but only
                // if an adapter exists and the toolbar field has focus. A clear made while another
                // view holds focus leaves the current list in place.
                if (TextUtils.isEmpty(editable.toString())) {
                    if (adapter != null) {
                        if (baseActivity.etSearchEventToolbar.hasFocus()) {
                            setAdapter(sortByCategory);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads events from the database in the order sortBy asks for, groups them with getList, and
     * puts in a new adapter. It also records sortBy, so later refreshes reuse the same order.
     */
    private void setAdapter(String sortBy) {
        sortByCategory = sortBy;
        List<OpenEvent> openEventList = new ArrayList<>();
        switch (sortBy) {
            case "by_customer":
                openEventList = DBHelper.instance().getOpenEventsByCustomer();
                break;
            case "by_date":
                openEventList = DBHelper.instance().getOpenEventsByDate();
                break;
            default:
                openEventList = DBHelper.instance().getOpenEventsByDate();
                break;
        }
        adapter = new OpenEventsAdapter(getList(openEventList, sortBy), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as setAdapter, except the events come from the server reply and not from the database.
     * The unit-number search result is shown this way, without reading the table back.
     */
    private void setAdapterIfSearchedByUnitNumber(List<OpenEvent> openEventList, String sortBy) {
        adapter = new OpenEventsAdapter(getList(openEventList, sortBy), getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the event number, background sync request id and provider id in TinyDB for the next
     * screen, and passes the provider id in the bundle. Each event type string picks one fragment.
     * A type not listed in the switch opens nothing.
     */
    public void navigateToSpecificScreen(OpenEvent openEvent) {
        Bundle bundle = new Bundle();
        Utility.getTinyDB().setCurrentEventNumber(openEvent.getEventNo());
        bundle.putString("eventProviderId", openEvent.getEventProviderId());

        Utility.getTinyDB().setBgSyncReqId(openEvent.getBgsyncRequestId());
        Utility.getTinyDB().setEventProviderId(openEvent.getEventProviderId());
        switch (openEvent.getEventType()) {
            case "4":
                Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
                ArrivedEventFragment arrivedEventFragment = new ArrivedEventFragment();
                arrivedEventFragment.setArguments(bundle);
                baseActivity.setFragment(arrivedEventFragment, true);
                break;
            case "2":
                Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
                EventTowArrivedFragment eventTowFragment = new EventTowArrivedFragment();
                eventTowFragment.setArguments(bundle);
                baseActivity.setFragment(eventTowFragment, true);

                break;
            case "1":
                Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
                EventTireArrivedFragment eventTireFragment = new EventTireArrivedFragment();
                eventTireFragment.setArguments(bundle);
                baseActivity.setFragment(eventTireFragment, true);

                break;
            case "3":
                Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
                EventMechanicalFragment eventMechanicalFragment = new EventMechanicalFragment();
                eventMechanicalFragment.setArguments(bundle);
                baseActivity.setFragment(eventMechanicalFragment, true);
                break;
            case "6":
                //check inspection is ABF or not , & if it is abf inspection then call ArriveEventFragmentABF
                // else call MechanicalEventFragment
                if (openEvent.getAnInspection() || openEvent.getEventTypeDesc().equals("Inspection")) {
                    Utility.getTinyDB().putBoolean("isFromAbfInspection", false);
                    EventMechanicalFragment eventMechanicalFragmentInspection = new EventMechanicalFragment();
                    bundle.putString("eventType", openEvent.getEventType());
                    bundle.putString("EventTypeDesc", openEvent.getEventTypeDesc());
                    bundle.putBoolean("isFromInspection", openEvent.getAnInspection());
                    eventMechanicalFragmentInspection.setArguments(bundle);
                    baseActivity.setFragment(eventMechanicalFragmentInspection, true);
                } else {
                    Utility.getTinyDB().putBoolean("isFromAbfInspection", true);
                    // An inspection id of 0 is stored as -1.
                    if (openEvent.getInspectionId() != 0) {
                        Utility.getTinyDB().setInspectionTypeNumber(openEvent.getInspectionId());
                    } else {
                        Utility.getTinyDB().setInspectionTypeNumber(-1);
                    }

                    ArrivedEventFragmentABF arrivedEventFragmentABF = new ArrivedEventFragmentABF();
                    arrivedEventFragmentABF.setArguments(bundle);
                    baseActivity.setFragment(arrivedEventFragmentABF, true);
                }

                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Also creates a ProgressDialog. The requests in this class show their progress through
        // baseActivity.showProgressDialog.
        baseActivity = (BaseActivity) getActivity();
        progressDialog = new ProgressDialog(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the stored registration token when there is one. Otherwise it asks
        // FirebaseInstanceId for a token, saves the result (which may be empty), starts the token
        // service, and leaves the upload to the first open-events reply.
        super.onCreate(savedInstanceState);
        //sending firebase token to server
        token = Utility.getTinyDB().getRegistrationToken();
        if (Utility.isEmpty(token)) {
            token = FirebaseInstanceId.getInstance().getToken();
            Utility.getTinyDB().setRegistrationToken(token);
            Logger.log("" + CLASS_TAG + " on create get token ", Utility.isEmpty(token) ? "no token" : "token received");
            isDeviceRegistered = false;
            generateTokenForNotification();
        } else {
            Logger.log("" + CLASS_TAG + " onCreate ", "token present");
            sendTokenToServer();
        }
        // Makes the following onCreateView fetch the open events.
        Utility.getTinyDB().setIsCallGetOpenEvents(true);
    }

    private void sendTokenToServer() {
        Logger.log("" + CLASS_TAG + " sendTokenToServer ", "sending token");
        int userId = Utility.getTinyDB().getUserId();
        // Sends the current token with the stored user id and device id. The rest client answers
        // through whichever callback is registered at that moment.
        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest("YOUR_APP_ID", token, AppConstants.DEVICE_ID, "2", String.valueOf(userId));
        baseActivity.restClient.registerUserDeviceToServer(fcmTokenRequest);
    }


    /**
     * Clears the stored photo types before asking for the ones of this event type, so the reply's
     * rows replace them. The reply goes to the PhotoTypesModel branch of onSuccess, and navigation
     * happens there.
     */
    private void callGetPhotoType(String eventType) {
        DBHelper.instance().clearPhotoTypes();
        baseActivity.restClient.setiApiCallBack(OpenEventsFragment.this);
        baseActivity.showProgressDialog(getString(R.string.please_wait));
        baseActivity.restClient.getPhotoTypes(eventType);
    }

    private void callGetOpenEvents(final String unitNo) {
        // A unit-number search adds its results to the saved events; a normal fetch replaces them
        // all.
        if (!isSearchWithUnitNo) {
            DBHelper.instance().clearOpenEvents();
        }

        baseActivity.restClient.setiApiCallBack(OpenEventsFragment.this);

        try {
            // The flag is cleared before the request is sent, so an exception here still leaves it
            // cleared.
            Utility.getTinyDB().setIsCallGetOpenEvents(false);
            baseActivity.showProgressDialog(getString(R.string.please_wait));
            String userId = String.valueOf(Utility.getTinyDB().getUserId()),
                    ProviderId = DBHelper.instance().getServiceProviderId();

            // The provider id from TinyDB filters the request. Reload sets it to "0" and provider
            // selection sets a real id.
            baseActivity.restClient.getOpenEvents(userId, ProviderId,unitNo,Utility.getTinyDB().getEventProviderId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Below Android M the permission is granted at install time, so it returns true straight away.
     * On newer versions it returns false while a request is pending, either directly or after the
     * rationale dialog, and onRequestPermissionsResult carries on with the save.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showExternalStorageDailog(permissions);
                } else {
                    requestPermissions(permissions, STORAGE_PREMISSION);
                }
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Shows the rationale text; the request is made only when OK is pressed.
     */
    private void showExternalStorageDailog(final String[] finalPermissions) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        String permissionMessage = String.format(getString(R.string.permission_external_storage_rationale), getString(R.string.permission_to_access_storage));
        builder.setMessage(permissionMessage);
        builder.setTitle(getString(R.string.app_name));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                requestPermissions(finalPermissions, STORAGE_PREMISSION);
            }

        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PREMISSION:
                // An empty results array, which happens when the request is cancelled, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveLogcatToFile(baseActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utility.showToast(getActivity(), "Need storage permission");
                }
                break;
        }
    }

    /**
     * Turns a flat event list into adapter rows: one RecyclerViewHeaderView per customer name or
     * date requested, followed by that group's events. For example, events e1 (date A), e2 (date
     * B) and e3 (date A) by date become [header A, e1, e3, header B, e2]. A null list gives an
     * empty result.
     */
    private List<Object> getList(List<OpenEvent> openEvents, String sortBy) {
        openEventMap = new LinkedHashMap<>();
        eventList = new ArrayList<>();

        List<OpenEvent> openEventList = null;
        openEventList = openEvents;

        if (openEventList != null)
            for (OpenEvent values : openEventList) {
                String key = "";
                switch (sortBy) {
                    case "by_customer":
                        key = values.getCustomerName();
                        break;
                    case "by_date":
                        key = values.getDateRequested();
                        break;
                    default:
                        key = values.getDateRequested();
                        break;
                }


                // Events with the same key join one group whether or not they are next to each
                // other in the input.
                if (openEventMap.containsKey(key)) {
                    ArrayList<OpenEvent> openEventList1 = openEventMap.get(key);
                    openEventList1.add(values);
                    openEventMap.put(key, openEventList1);
                } else {
                    ArrayList<OpenEvent> openEventList2 = new ArrayList<>();
                    openEventList2.add(values);
                    openEventMap.put(key, openEventList2);
                }
            }

        // The key order follows the LinkedHashMap, so the groups keep the database's ordering.
        for (int i = 0; i < openEventMap.size(); i++) {
            String key = (String) openEventMap.keySet().toArray()[i];
            RecyclerViewHeaderView headerView = new RecyclerViewHeaderView();
            headerView.setHeader(key);
            eventList.add(headerView);

            ArrayList<OpenEvent> groupList = openEventMap.get(key);
            for (int j = 0; j < groupList.size(); j++) {
                eventList.add(groupList.get(j));
            }
        }
        return eventList;
    }


    @Override
    public void onClick(View view) {
        Utility.hideKeyboard(view, getActivity());
        // The search text is read before the switch, so each case sees the text as it was at the
        // moment of the click.
        searchString = baseActivity.etSearchEventToolbar.getText().toString();
        switch (view.getId()) {
            case R.id.toolbarBtnSearch:
                performSearch();
                break;
            case R.id.btnEventProvider:
                    showChooseEventProvidersDialog(getActivity(),R.style.Theme_Dialog);
                break;
            case R.id.layoutByCustomer:
                // With a search active, the filtered list is recomputed and only the icons change.
                // The sort order saved in sortByCategory stays as it was.
                if (!searchString.isEmpty()) {
                    performSearch();
                    // The tag check stops a repeated tap on the selected sort from rebuilding the
                    // list.
                    if (getDrawable(ivByCustomer) == R.drawable.by_customer_selected) {
                        return;
                    }
                    //selected
                    ivByCustomer.setTag(R.drawable.by_customer_selected);
                    ivByCustomer.setImageResource(R.drawable.by_customer_selected);
                    //unselected
                    ivByDate.setTag(R.drawable.by_date_unselected);
                    ivByDate.setImageResource(R.drawable.by_date_unselected);
                } else {
                    // Without a search, the saved sort order changes and the list is rebuilt from
                    // the database in customer order.
                    sortByCategory = "by_customer";
                    if (getDrawable(ivByCustomer) == R.drawable.by_customer_selected) {
                        return;
                    }
                    //selected
                    ivByCustomer.setTag(R.drawable.by_customer_selected);
                    ivByCustomer.setImageResource(R.drawable.by_customer_selected);
                    //unselected
                    ivByDate.setTag(R.drawable.by_date_unselected);
                    ivByDate.setImageResource(R.drawable.by_date_unselected);
                    setAdapter("by_customer");
                }
                break;
            case R.id.layoutByDate:
                if (!searchString.isEmpty()) {
                    performSearch();
                    if (getDrawable(ivByDate) == R.drawable.by_date_selected) {
                        return;
                    }
                    //selected
                    ivByDate.setTag(R.drawable.by_date_selected);
                    ivByDate.setImageResource(R.drawable.by_date_selected);
                    //unselected
                    ivByCustomer.setTag(R.drawable.by_customer_unselected);
                    ivByCustomer.setImageResource(R.drawable.by_customer_unselected);

                } else {
                    sortByCategory = "by_date";
                    if (getDrawable(ivByDate) == R.drawable.by_date_selected) {
                        return;
                    }
                    //selected
                    ivByDate.setTag(R.drawable.by_date_selected);
                    ivByDate.setImageResource(R.drawable.by_date_selected);
                    //unselected
                    ivByCustomer.setTag(R.drawable.by_customer_unselected);
                    ivByCustomer.setImageResource(R.drawable.by_customer_unselected);
                    setAdapter("by_date");
                }
                break;
            case R.id.toolbarBtnLock:
                baseActivity.showPopupMenu(CLASS_TAG);
                break;

            case R.id.toolbarBtnReload:
                if (Utility.isNetworkAvailable(getActivity())) {
                    baseActivity.btnEventProvider.setText(getResources().getString(R.string.lbl_event_provider));
                    // Reload clears any provider filter, setting id "0" and an empty name, before
                    // fetching everything again.
                    Utility.getTinyDB().setEventProviderId("0");
                    Utility.getTinyDB().setEventProviderName("");
                    callGetOpenEvents("");
                } else {
                    Utility.showErrorMessagePopup(getActivity(), getResources().getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    /*to show dialogEvents provider list */
    public void showChooseEventProvidersDialog(Activity activity, int iTheme){
        // Builds the provider picker over the list from the last provider reply. A choice is
        // handled in onItemClick(EventProviderList).
        dialog = new Dialog(activity,iTheme);
        dialog.setTitle(getString(R.string.lbl_event_provider));
        dialog.setContentView(R.layout.choose_events_provider_dialog);
        dialog.setCanceledOnTouchOutside(true);
        rvEventsProvidersLst = (RecyclerView)dialog.findViewById(R.id.rvEventsProvidersList);
        initAdapterEventProviderList(eventProviderLists);
    }
    /**
     * Sets the adapter and layout manager on the dialog's list, then shows the dialog.
     */
    private void initAdapterEventProviderList(List<EventProviderList> eventProviderList){
        ChooseEventsProviderAdapter eventProviderAdapter = new ChooseEventsProviderAdapter(getActivity(), this,eventProviderList);
        rvEventsProvidersLst.setAdapter(eventProviderAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvEventsProvidersLst.setLayoutManager(mLayoutManager);
        dialog.show();
    }


    /**
     * Uses one of three modes. With search text, it keeps events that match the text. With no text
     * but a real provider id (not empty, not "0"), it keeps that provider's events. With neither,
     * it restores the full grouped list. In the first two modes the adapter gets a flat list with
     * no header rows.
     */
    private void performSearch() {
        String eventProvId = Utility.getTinyDB().getEventProviderId();

        // Making sure an adapter exists means the no-match listener can always be registered and
        // the later null checks pass.
        if (adapter == null) {
            setAdapter(sortByCategory);
        }
        adapter.setNoMatchFoundListener(this);

        if (!TextUtils.isEmpty(searchString) && adapter != null) {
            String searchText = searchString.toLowerCase();
            List<OpenEvent> openEventList = new ArrayList<>();
            openEventList = DBHelper.instance().getOpenEventsByCustomer();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < openEventList.size(); i++) {
                OpenEvent eventValues = (OpenEvent) openEventList.get(i);
                // A case-insensitive substring match on customer name, event number, date
                // requested, or the first unit, where the unit counts only for event types other
                // than "4". For example, "ab" matches a customer named "Abc".
                if (eventValues.getCustomerName().toLowerCase().contains(searchText) || eventValues.getEventNo().toLowerCase().contains(searchText) || ((eventValues.getUnits() != null && eventValues.getUnits().size() != 0) && (eventValues.getUnits().get(0).toLowerCase().contains(searchText)&&!eventValues.getEventType().equalsIgnoreCase("4"))) || eventValues.getDateRequested().toLowerCase().contains(searchText)) {
                    Log.e("open event adapter", "found match");
                    list.add(openEventList.get(i));
                }
            }
            adapter.updateList(list);
        }else if(!TextUtils.isEmpty(eventProvId) && !eventProvId.equalsIgnoreCase("0")){
            List<OpenEvent> openEventList = new ArrayList<>();
            openEventList = DBHelper.instance().getOpenEventsByCustomer();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < openEventList.size(); i++) {
                OpenEvent eventModel = (OpenEvent) openEventList.get(i);
                // Only events whose provider id equals the chosen id are kept.
                if(eventProvId.equals(eventModel.getEventProviderId())){
                    list.add(openEventList.get(i));
                }

            }
            adapter.updateList(list);
        }else{
            setAdapter(sortByCategory);

        }
    }

    /**
     * Reads back the drawable id stored in the tag. A view whose tag was never set would fail the
     * int cast.
     */
    private int getDrawable(ImageView imageView) {
        return (int) imageView.getTag();
    }

    /**
     * Sets the shared toolbar for this screen and clears both lookup flags on the activity. It
     * registers this fragment for back presses and asks for a fresh provider list each time the
     * screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity.tvTitle != null) {
            setupToolbar();
        }
        Log.e(CLASS_TAG, ":- onResume: ");
        baseActivity.isFromFindEvent = false;
        baseActivity.isFromUnitDetails = false;
        // The field is disabled only in offline status, and then the text is left as it is.
        if (baseActivity.etSearchEventToolbar.isEnabled()) {
            baseActivity.etSearchEventToolbar.setText("");
        }

        baseActivity.btnEventProvider.setVisibility(View.VISIBLE);

        baseActivity.setFragmentBackPressed(this);


        callGetEventProvidersList("YOUR_APP_ID", String.valueOf(Utility.getTinyDB().getUserId()));
    }

    /**
     * Clears the saved providers first, so the reply's rows replace them instead of piling up.
     */
    private void callGetEventProvidersList(String appId, String userId) {
        DBHelper.instance().clearEventProvidersList();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.restClient.getEventProverslist(appId,userId);
    }

    /**
     * Hides the toolbar items this screen showed. It drops the back-press handler so back presses
     * no longer reach this fragment while it is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e(CLASS_TAG,":- onStop: ");
        if(baseActivity != null){
            baseActivity.toolbarBtnReload.setVisibility(View.GONE);
            baseActivity.layoutOpenEvents.setVisibility(View.GONE);
            baseActivity.toolbarBtnPause.setVisibility(View.INVISIBLE);
            baseActivity.ivAppLogo.setVisibility(View.GONE);
            baseActivity.fragmentBackPressed = null;
        }

    }

    /**
     * Toolbar buttons are shared with other screens, so their click listeners are pointed at this
     * fragment each time it resumes.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.open_event_fragment_title));
        baseActivity.ivAppLogo.setVisibility(View.GONE);
        baseActivity.toolbarBtnReload.setVisibility(View.VISIBLE);
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.layoutOpenEvents.setVisibility(View.VISIBLE);
        baseActivity.layoutEventDetails.setVisibility(View.GONE);
        baseActivity.toolbarBtnPause.setVisibility(View.GONE);
        baseActivity.etSearchEventToolbar.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        baseActivity.toolbarBtnSearch.setOnClickListener(this);
        baseActivity.btnEventProvider.setOnClickListener(this);
        baseActivity.toolbarBtnLock.setOnClickListener(this);

        baseActivity.toolbarBtnReload.setOnClickListener(this);
    }

    @Override
    public void handleBackPressed() {
        showExitPopup();
    }

    /**
     * Each reply type is handled by its own branch. Every reply, of any type, first re-enables the
     * toolbar fields, and only the offline status code turns them off again.
     */
    @Override
    public void onSuccess(Object response) {
        enableFieldsForOnlineStatus();
        if (response instanceof OpenEventModel) {
            OpenEventModel openEventModel = (OpenEventModel) response;
            baseActivity.hideProgressDialog();
            // The session check starts as soon as the event list arrives, whatever the result, and
            // its reply comes back to this method as GetHasSessionActiveModel.
            checkIsActiveSession();
            if (openEventModel.getResult() && TextUtils.isEmpty(openEventModel.getErrorMessage())) {
                // Scheduled messages are shown at most once per day: only when the date saved last
                // time differs from today. Today's date is then saved.
                if (openEventModel.getScheduledMessages() != null && !openEventModel.getScheduledMessages().isEmpty()
                        && !Utility.getTinyDB().getCurrentDate().equalsIgnoreCase(Utility.getCurrentDate())) {
                    for (int i = 0; i < openEventModel.getScheduledMessages().size(); i++) {
                        ScheduledMessage model = openEventModel.getScheduledMessages().get(i);
                        showOneButtonPopUpForEmptyData(getActivity(), model.getMessageText(), model.getMessageHeader(), getString(R.string.dialog_ok));
                    }
                    Utility.getTinyDB().setCurrentDate(Utility.getCurrentDate());
                }
                // An empty result ends unit-search mode and shows the server's message, or "No
                // results found". It returns before the adapter, token and service steps below.
                if (openEventModel.getOpenEvents() == null || openEventModel.getOpenEvents().size() == 0) {
                    isSearchWithUnitNo = false;
                    String messageString = "No results found";
                    if (!TextUtils.isEmpty(openEventModel.getErrorMessage())) {
                        messageString = openEventModel.getErrorMessage();
                    }
                    Utility.showErrorMessagePopup(getActivity(), messageString);
                    return;
                }
                // All events are saved in one transaction. Each event's unit list is stored as a
                // comma-joined string, for example ["U1","U2"] becomes "U1,U2", and null when
                // there are no units.
                ActiveAndroid.beginTransaction();

                for (int i = 0; i < openEventModel.getOpenEvents().size(); i++) {
                    String units = null;
                    OpenEvent model = openEventModel.getOpenEvents().get(i);
                    if (model.getUnits() != null && model.getUnits().size() > 0) {
                        units = TextUtils.join(",", model.getUnits());
                    }
                    model.setUnitNo(units);
                    model.save();
                }

                ActiveAndroid.setTransactionSuccessful();
                ActiveAndroid.endTransaction();
                // A unit-number search shows the reply's events and returns, so the normal
                // refresh, token upload and service start are skipped.
                if (isSearchWithUnitNo) {
                    isSearchWithUnitNo = false;
                    setAdapterIfSearchedByUnitNumber(openEventModel.getOpenEvents(), sortByCategory);
                    return;
                } else {
                    if (baseActivity.etSearchEventToolbar.isEnabled()) {
                        baseActivity.etSearchEventToolbar.setText("");
                    }
                }
            } else if (openEventModel.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE) {
                // An offline status code locks the search and sort controls until a later reply
                // re-enables them.
                disableFieldsForOfflineStatus();
                Utility.showErrorMessagePopup(getActivity(), openEventModel.getErrorMessage());
            } else {
                String messageString = "No results found";
                if (!TextUtils.isEmpty(openEventModel.getErrorMessage())) {
                    messageString = openEventModel.getErrorMessage();
                }
                Utility.showErrorMessagePopup(getActivity(), messageString);
            }

            // After a normal fetch, and also after the offline and error branches, the list is
            // rebuilt from the database in the current sort order.
            setAdapter(sortByCategory);
            // Sends a token that onCreate had to request fresh.
            if (!isDeviceRegistered)
                sendTokenToServer();

            Utility.getTinyDB().setIsCallGetOpenEvents(false);
            // The location status service is started only if it is not running already.
            if (!Utility.isMyServiceRunning(SendLocationStatusService.class, getActivity())) {
                Intent intent = new Intent(getActivity(), SendLocationStatusService.class);
                getActivity().startService(intent);
            }
        }
        // Saves the photo types, then opens a screen for the tapped event. An event that shows a
        // summary and is not "Paused" goes to the yard-check complete screen; any other event goes
        // through navigateToSpecificScreen.
        if (response instanceof PhotoTypesModel) {
            baseActivity.hideProgressDialog();
            PhotoTypesModel photoTypesModel = (PhotoTypesModel) response;
            List<PhotoTypes> photoTypesList = photoTypesModel.getPhotoTypes();
            if (photoTypesList != null && photoTypesList.size() > 0 && photoTypesModel.getPhotoTypes() != null) {
                //save data to DB
                for (int i = 0; i < photoTypesList.size(); i++) {
                    PhotoTypes model = photoTypesList.get(i);
                    model.save();
                }
                if(openEvent.getShowSummary() && !openEvent.getEventStatus().equalsIgnoreCase("Paused")){
                    //set event number
                    Utility.getTinyDB().setCurrentEventNumber(openEvent.getEventNo());

                    //set EventProviderId
                    Utility.getTinyDB().setEventProviderId(openEvent.getEventProviderId());
                    navigateToYardCheckCompleteScreen(openEvent.getCanCompleteEvent());
                }
                else{
                    navigateToSpecificScreen(openEvent);
                }
            } else {
                Utility.showToast(getString(R.string.string_no_data_found));
            }
        }

        // A false result means the session has ended. The popup that follows can only be closed by
        // logging out.
        if (response instanceof GetHasSessionActiveModel) {
            baseActivity.hideProgressDialog();
            GetHasSessionActiveModel getHasSessionActiveModel = (GetHasSessionActiveModel) response;
            if (!getHasSessionActiveModel.getResult()) {
                showSessionExpirePopup(getHasSessionActiveModel.getErrorMessage());
            }
        }
        // Saves each provider. When a provider name was saved earlier, it is shown on the button
        // again.
        if (response instanceof EventProvidersListModel) {
            eventProviderLists = ((EventProvidersListModel) response).getData();
            if(eventProviderLists != null && eventProviderLists.size() > 0) {

                for (int i = 0; i < eventProviderLists.size(); i++) {
                    EventProviderList model = eventProviderLists.get(i);
                    model.save();
                }

                try{
                    strEvtProviderName = Utility.getTinyDB().getEventProviderName();
                    strEvtProviderId = Utility.getTinyDB().getEventProviderId();

                    if (!strEvtProviderName.isEmpty()){
                        baseActivity.btnEventProvider.setText(strEvtProviderName);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            else  {
                Utility.showToast(getActivity(), "No Event Providers available !!");
            }

        }
    }


    /**
     * The dialog cannot be cancelled. OK stops the login status service and asks the rest client
     * to log the user out, with the activity as context.
     */
    public void showSessionExpirePopup(String errorMessage) {
        try {
            builderSessionPopup = new AlertDialog.Builder(getActivity());
            builderSessionPopup.setMessage(errorMessage)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            baseActivity.stopService(new Intent(getActivity(), SendLoginStatusService.class));
                            baseActivity.showProgressDialog(R.string.please_wait);
                            baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                        }
                    });
            AlertDialog alert = builderSessionPopup.create();
            if (!alert.isShowing()) {
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes event counts and database details to the log, then dumps the logcat to a file. If
     * permission is not yet granted, the dump happens later in onRequestPermissionsResult.
     */
    public void loggingFunction() {
        List<OpenEvent> openEvents = new ArrayList<>();
        openEvents = DBHelper.instance().getOpenEventsByCustomer();
        Log.e("Open Event Data :- ", debugMessage + "\n" + "Open Events (DB) :" + "\nOpen Event Size :- " + openEvents.size());
        Log.e("Database Name :- ", ActiveAndroid.getDatabase().toString());
        Log.e("User Details size :- ", String.valueOf(DBHelper.instance().getUserDetails().size()));
        if (isStoragePermissionGranted()) {
            try {
                saveLogcatToFile(baseActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any existing file is deleted and created again, and a logcat process is started with that
     * file as output. The method returns without waiting for the process.
     */
    public static void saveLogcatToFile(Context context) throws IOException {
        File outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "logcat_sureEcosystem.txt");
        if (!outputFile.exists()) {
            outputFile.createNewFile();
        } else {
            outputFile.delete();
            outputFile.createNewFile();
        }
        String command = "logcat -f " + outputFile.getAbsolutePath();
        Runtime.getRuntime().exec(command);
    }

    /**
     * Any failed request also ends unit-search mode, so a later fetch clears the saved events
     * again.
     */
    @Override
    public void onFailure(String error) {
        isSearchWithUnitNo = false;
        baseActivity.hideProgressDialog();
        Utility.showToast(error);
    }


    /**
     * Complete events and events with other technicians assigned only show a message. Any other
     * event starts a photo-type request, and navigation waits for that reply. In all three cases
     * the event type, customer id and unit type are stored, and the type must be a numeric string
     * for parseInt.
     */
    @Override
    public void onItemClick(OpenEvent openEvent, View view) {
        this.openEvent = openEvent;
        Utility.hideKeyboard(getView(), baseActivity);
        if (openEvent.getEventStatus().equalsIgnoreCase("Complete")) {
            Utility.showErrorMessagePopup(getActivity(), getString(R.string.toast_event_complete));
        } else if (openEvent.getOtherTechsAssigned()) {
            Utility.showErrorMessagePopup(getActivity(), getResources().getString(R.string.msg_other_tech_assign));
        } else {
            callGetPhotoType(openEvent.getEventType());
            Utility.getTinyDB().setIsCallGetOpenEvents(true);
        }
        // Runs even for events that only show a message.
        Utility.getTinyDB().setEventType(Integer.parseInt(openEvent.getEventType()));
        Utility.getTinyDB().setCustomerId(openEvent.getCustomerId());
        Utility.getTinyDB().setUnitType(openEvent.getUnitType());
    }


    /**
     * The bundle carries the event's can-complete flag under CAN_COMPLETE.
     */
    private void navigateToYardCheckCompleteScreen(boolean canComplete) {
        YardCheckCompleteFragment yardCheckCompleteFragment = new YardCheckCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CAN_COMPLETE, canComplete);
        yardCheckCompleteFragment.setArguments(bundle);
        baseActivity.setFragment(yardCheckCompleteFragment, true);
    }

    public void showEmptyListMessage() {
        Utility.showToast("No result found");
    }

    /**
     * Static, so it can be called with any context. Each scheduled message gets its own dialog
     * with one dismiss button.
     */
    public static void showOneButtonPopUpForEmptyData(Context mContext, String strMsg, String title, String strPositiveButton) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(strMsg)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(strPositiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back on this screen leads here; Yes finishes the whole activity.
     */
    public void showExitPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.exit_popup_message)
                    .setTitle("Exit")
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continue finishes the activity, and Cancel only closes the dialog.
     */
    public void showAssignedTechPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.assigned_techs_popup_message)
                    .setTitle(R.string.app_name)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the lock button, search field, search button and both sort buttons.
     * enableFieldsForOnlineStatus undoes exactly this set.
     */
    private void disableFieldsForOfflineStatus() {
        baseActivity.toolbarBtnLock.setEnabled(false);
        baseActivity.etSearchEventToolbar.setEnabled(false);
        baseActivity.toolbarBtnSearch.setEnabled(false);
        layoutByCustomer.setEnabled(false);
        layoutByDate.setEnabled(false);
    }

    private void enableFieldsForOnlineStatus() {
        baseActivity.toolbarBtnLock.setEnabled(true);
        baseActivity.etSearchEventToolbar.setEnabled(true);
        baseActivity.toolbarBtnSearch.setEnabled(true);
        layoutByCustomer.setEnabled(true);
        layoutByDate.setEnabled(true);
    }

    /**
     * Called when a local search finds nothing. The search text is then sent to the server as a
     * unit number, with the flag set so the saved events are kept and the reply is shown directly.
     */
    @Override
    public void noMatchFound() {
        isSearchWithUnitNo = true;
        callGetOpenEvents(searchString);
        Log.e(CLASS_TAG, " noMatchFound");
    }

    /**
     * Saves the chosen provider's name and id in TinyDB. The list is not filtered here; the next
     * search, or onResume's restoring of the name, reads the stored values.
     */
    @Override
    public void onItemClick(EventProviderList eventProviderList) {
        baseActivity.btnEventProvider.setText(eventProviderList.getName());
        dialog.dismiss();

        strEvtProviderName = eventProviderList.getName();
        strEvtProviderId = eventProviderList.getEvent_provider_id();

        Utility.getTinyDB().setEventProviderName(strEvtProviderName);
        Utility.getTinyDB().setEventProviderId(strEvtProviderId);
    }
}
