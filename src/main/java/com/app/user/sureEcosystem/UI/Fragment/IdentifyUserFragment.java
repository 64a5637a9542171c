/*
 * Lets a returning user confirm the name and company passed in the arguments, then routes to the
 * next screen depending on server replies. Yes either fetches the stored user or validates the
 * stored login again, No stops the status services and sends a logout, and the lock button offers
 * logout. Every reply comes back through onSuccess or onFailure, because onActivityCreated
 * registers this fragment as the rest client's callback. onSuccess picks its branch by the reply's
 * type: a login reply leads to a user request, a user reply leads to the open-events screen or a
 * yard-list request, and a yard-list reply leads to the yard-based or plain open-events screen. A
 * progress dialog is shown before each request and hidden in the matching branch or in onFailure.
 */
package com.app.user.sureEcosystem.UI.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Model.ValidateUserModel;
import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.Model.YardsListModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;

import java.util.List;

public class IdentifyUserFragment extends BaseFragment implements IApiCallBack{

    public static final String CLASS_TAG = IdentifyUserFragment.class.getSimpleName();
    /**
     * Filled from the arguments in initView and shown as the identity to confirm.
     */
    public String firstName,lastName,vendorName;
    public boolean isFromNotificationActivity = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps these fields across configuration changes instead of being
        // rebuilt.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identify_user_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Reads the keys "firstName", "lastName", "vendorName" and "isFromNotification" from the
     * arguments; with no arguments the labels stay blank and only the buttons are wired.
     */
    private void initView(View view){

        TextView tvFirstName = (TextView) view.findViewById(R.id.tvFirstNameIdentifyUser);
        TextView tvLastName = (TextView) view.findViewById(R.id.tvLastNameIdentifyUser);
        TextView tvVendorName = (TextView) view.findViewById(R.id.tvCompanyNameIdentifyUser);

        Bundle bundle = getArguments();

        if(bundle != null){
            firstName = bundle.getString("firstName");
            lastName = bundle.getString("lastName");
            vendorName = bundle.getString("vendorName");
            isFromNotificationActivity = bundle.getBoolean("isFromNotification", false);

            // An empty first or last name means there is no identity to confirm, so the event
            // search screen is pushed; the rest of this method still runs afterwards.
            if (firstName.equals("") || lastName.equals("")){
                FindEventFragment findEventFragment = new FindEventFragment();
                baseActivity.setFragment(findEventFragment, true);
            }

            tvFirstName.setText(firstName);
            tvLastName.setText(lastName);
            tvVendorName.setText(vendorName);

            // Coming from a notification skips the confirmation and starts the user request at
            // once.
            if (isFromNotificationActivity){
                getYardListAvailablity();
            }
        }

        Button btnYes = (Button) view.findViewById(R.id.btnYesIdentifyUser);
        btnYes.setOnClickListener(this);

        Button btnNo = (Button) view.findViewById(R.id.btnNoIdentifyUser);
        btnNo.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Requests made from this screen report back to onSuccess and onFailure below;
        // callGetYardsList registers again before its own request.
        baseActivity.restClient.setiApiCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null){
            setupToolbar();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the menu icon on the shared toolbar button, which setupToolbar had swapped for
        // the lock icon.
        baseActivity.toolbarBtnLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_menu));
    }

    /**
     * Besides setting the toolbar, this resets the stored yard and event selection in TinyDB
     * (empty names and codes, event id 0, provider and sync ids "0"), so each return to this
     * screen starts the following flow with nothing selected.
     */
    private void setupToolbar() {
        baseActivity.tvTitle.setText(getString(R.string.identify_user_title));
        baseActivity.tvBtnBackButton.setVisibility(View.INVISIBLE);
        baseActivity.toolbarBtnLock.setVisibility(View.VISIBLE);
        Drawable buttonIcon = getResources().getDrawable(R.drawable.ic_lock45x45);
        baseActivity.toolbarBtnLock.setImageDrawable(buttonIcon);
        baseActivity.layoutOpenEvents.setVisibility(View.GONE);

        baseActivity.toolbarBtnLock.setOnClickListener(this);

        Utility.getTinyDB().setYardsListAvailablity(false);
        Utility.getTinyDB().setYardName("");
        Utility.getTinyDB().setYardCode("");
        Utility.getTinyDB().setEventName("");
        Utility.getTinyDB().setEventId(0);
        Utility.getTinyDB().setEventProviderId("0");
        Utility.getTinyDB().setBgSyncReqId("0");

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btnYesIdentifyUser:
                CreateUserModel user = new CreateUserModel();
                // A non-zero id fetches the user directly; otherwise the stored username, password
                // and session are validated again.
                if (user.getUserId() != 0) {
                    getYardListAvailablity();
                }else {
                    getLoginAPIWithStoredUsernamePassword();
                }
                break;

            case R.id.btnNoIdentifyUser:
                baseActivity.stopService(new Intent(getActivity(),SendLoginStatusService.class));

                // The location service is stopped only if it is running, while the login status
                // service is always stopped.
                if (Utility.isMyServiceRunning(SendLocationStatusService.class,getActivity())){
                    baseActivity.stopService(new Intent(getActivity(),SendLocationStatusService.class));
                }
                baseActivity.showProgressDialog(R.string.please_wait);
                // Logs out the user id stored in TinyDB; the progress dialog shown above stays up
                // until a callback hides it.
                baseActivity.restClient.userLogout(String.valueOf(Utility.getTinyDB().getUserId()), baseActivity);
                break;

            case R.id.toolbarBtnLock:
                Utility.showLogoutPopup(baseActivity);
                break;

        }
    }


    /**
     * Sends the stored credentials and session id with the third argument false; the session-limit
     * dialog sends the same call with true. Without a network the method returns without a request
     * or a message.
     */
    private void getLoginAPIWithStoredUsernamePassword() {
        if (Utility.isNetworkAvailable(getActivity())){
            try {

                baseActivity.showProgressDialog(getString(R.string.please_wait));
                // The last argument is the name of the Build.VERSION_CODES field whose value
                // equals SDK_INT.
                baseActivity.restClient.validateUser(Utility.getTinyDB().getLoginUsername(),
                        Utility.getTinyDB().getLoginPassword(),
                        false,
                        Utility.getTinyDB().getLoginSessionId(),"2.1.0",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        LoginFragment.getOsVersionName());

            } catch (Exception e) {
                e.printStackTrace();
                // Routing the exception to onFailure hides the progress dialog and shows its
                // message as a toast.
                onFailure(e.getMessage());
            }
        }
    }


    /**
     * Requests the user stored in TinyDB; the reply arrives in onSuccess as a User.
     */
    private void getYardListAvailablity() {
        int userId = Utility.getTinyDB().getUserId();
        try {
            if (Utility.isNetworkAvailable(getActivity())){
                baseActivity.showProgressDialog(R.string.please_wait);
                baseActivity.restClient.getUser(String.valueOf(userId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(Object response) {

        // The three type checks are separate ifs, so each reply is matched against every type but
        // enters only the branch of its own type.
        if (response instanceof YardsListModel){
            baseActivity.hideProgressDialog();
            YardsListModel yardsListModels = (YardsListModel) response;
            List<YardList> yardLists = yardsListModels.getYards();
            // A non-empty list is saved row by row and flagged as available before the yard screen
            // opens; a null or empty list clears the flag and opens the plain open-events screen.
            if (yardLists != null && yardLists.size() > 0){
                for (int i = 0; i < yardLists.size(); i++) {
                    yardLists.get(i).save();
                }
                Utility.getTinyDB().setYardsListAvailablity(true);
                navigateToYardListScreen(yardLists);
            }else{
                Utility.getTinyDB().setYardsListAvailablity(false);
                OpenEventsFragment openEventsFragment = new OpenEventsFragment();
                baseActivity.setFragment(openEventsFragment, true);
            }
        }

        if (response instanceof User){
            User user = (User) response;
            // The previous user details are cleared before this reply is saved, whatever its
            // result.
            DBHelper.instance().clearUserDetails();
            user.save();

            baseActivity.hideProgressDialog();
            // Success needs both a true result and an empty error message; otherwise the server's
            // error message is shown as a toast.
            if (user.getResult() && TextUtils.isEmpty(user.getErrorMessage())) {
                CreateUserModel createUserModel = new CreateUserModel();
                // The id comes from TinyDB, set by the earlier login reply, while the name comes
                // from this reply.
                createUserModel.userId = Utility.getTinyDB().getUserId();
                createUserModel.userName = user.getUserName();

                Utility.getTinyDB().setBasicUserDetails(createUserModel);
                OpenEventsFragment fragment;
                // A yard supervisor goes back to an OpenEventsFragment already on the back stack,
                // or gets a new one when popBackStack reports false. Other users request the yard
                // list for their service provider, which returns as a YardsListModel.
                if (user.isYardSupervisor){ // Yard Supervisor
                    Utility.getTinyDB().setYardsListAvailablity(false);
                    if (!baseActivity.popBackStack(OpenEventsFragment.CLASS_TAG)) {
                        fragment = new OpenEventsFragment();
                        baseActivity.setFragment(fragment, true);
                    }
                }else {

                    callGetYardsList("XCFTGSG8236P",DBHelper.instance().getServiceProviderId());

                }
            }else Utility.showToast(user.getErrorMessage());

        }

        if (response instanceof ValidateUserModel) {

            ValidateUserModel Item = (ValidateUserModel) response;
            CreateUserModel createUserModel = new CreateUserModel();
            // The id, username and session id are stored whenever the reply carries a non-zero id,
            // before the result is checked.
            if (Item.getUserId() != 0) {
                createUserModel.userId = Item.getUserId();
                createUserModel.userName = Utility.getTinyDB().getLoginUsername();

                Utility.getTinyDB().setBasicUserDetails(createUserModel);
                Utility.getTinyDB().setLoginSessionId(Item.getLoginSessionId());
            }

            baseActivity.hideProgressDialog();
            // Branches are tried in order: success, system offline code, full session limit, then
            // a false result with an error message. A reply matching none of them only hides the
            // progress dialog.
            if (Item.getResult() && TextUtils.isEmpty(Item.getErrorMessage())) {

                // EULA fields are stored only when the reply includes the accepted flag.
                if (Item.getEulaAccepted() != null) {
                    Utility.getTinyDB().setEulaAccepted(Item.getEulaAccepted());
                    Utility.getTinyDB().setEulaURL(Item.getEulaURL());
                }
                callGetUserApi(Item.getUserId());
            }
            else if (Item.getStatusCode() == AppConstants.CODE_SYSTEM_OFFLINE){
                Utility.showErrorMessagePopup(getActivity(),Item.getErrorMessage());
            }
            else if (Item.isSessionLimitFull()){
                showDialogToContinueSession(Item.getErrorMessage());
            }
            else if (!TextUtils.isEmpty(Item.getErrorMessage()) && !Item.getResult()) {
                Utility.showOneButtonPopUp(getActivity(),getString(R.string.login_error_popup_message), getString(R.string.pop_up_title_invalid_credentials), getString(R.string.pop_up_tv_close));
            }
        }

    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Continue repeats the login with the
     * third argument true and the stored session id, and its reply returns to onSuccess as a
     * ValidateUserModel. Cancel only closes the dialog.
     */
    private void showDialogToContinueSession(String errorMessage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(errorMessage)
                .setTitle(getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.lable_button_continue),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        getView();
                        baseActivity.showProgressDialog(getString(R.string.please_wait));
                        baseActivity.restClient.validateUser(Utility.getTinyDB().getLoginUsername(),
                                Utility.getTinyDB().getLoginPassword(),
                                true,
                                Utility.getTinyDB().getLoginSessionId(),"2.1.0",
                                Build.MANUFACTURER,
                                Build.MODEL,
                                LoginFragment.getOsVersionName());
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialogBuilder.show();
    }


    /**
     * Same request as getYardListAvailablity, but it takes the id from the login reply and runs
     * without a network check or exception handling.
     */
    private void callGetUserApi(int userId){
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getUser(String.valueOf(userId));
    }


    /**
     * The yards were already saved to the database in onSuccess before this screen is pushed.
     */
    private void navigateToYardListScreen(List<YardList> yardLists) {
        OpenEventsByYardsFragment fragment = new OpenEventsByYardsFragment();
        baseActivity.setFragment(fragment,true);
    }

    @Override
    public void onFailure(String errorMessage) {
        baseActivity.hideProgressDialog();
        Utility.showToast(errorMessage);
    }

    /**
     * Clears the stored yards first, so the rows saved when the reply arrives replace the old list
     * rather than adding to it.
     */
    private void callGetYardsList (String venderCode , String serviceProviderId) {

        DBHelper.instance().clearYardList();
        baseActivity.restClient.setiApiCallBack(this);
        baseActivity.showProgressDialog(R.string.please_wait);
        baseActivity.restClient.getYardsList(venderCode,serviceProviderId);

    }

}
