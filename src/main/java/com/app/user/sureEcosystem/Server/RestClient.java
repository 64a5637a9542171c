/*
 * Turns app actions into asynchronous JSON calls against the back end through one lazily built
 * Retrofit ApiService that every RestClient instance shares. Each public method packs its
 * arguments into a request object and fires the call, then returns at once. Many requests also
 * carry values read from AppConstants and the TinyDB store: device id, last latitude/longitude,
 * and user, vendor, event provider or session ids. Most methods hand the parsed result or the
 * failure message to the IApiCallBack given by setiApiCallBack, so that setter has to run before
 * such a call. The device-registration, login-status and location senders only log, and userLogout
 * drives the activity it is given.
 */
package com.app.user.sureEcosystem.Server;

import android.util.Log;

import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Delegates.IApiCallBack;
import com.app.user.sureEcosystem.Model.GetStartViewModel;
import com.app.user.sureEcosystem.Request.AcceptLicenceAgreementRequest;
import com.app.user.sureEcosystem.Request.CanPauseRequest;
import com.app.user.sureEcosystem.Request.ChangePasswordRequest;
import com.app.user.sureEcosystem.Request.CommonApiRequest;
import com.app.user.sureEcosystem.Request.CompleteMechanicalEventRequest;
import com.app.user.sureEcosystem.Request.CompleteRepairRequest;
import com.app.user.sureEcosystem.Request.CompleteTireEventRequest;
import com.app.user.sureEcosystem.Request.CompleteTowEventRequest;
import com.app.user.sureEcosystem.Request.CompleteWorkItemRequest;
import com.app.user.sureEcosystem.Request.CompleteYardCheckEventRequest;
import com.app.user.sureEcosystem.Request.CreateNewEventRequest;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.CreateUserRequest;
import com.app.user.sureEcosystem.Request.CreateWorkItemRequest;
import com.app.user.sureEcosystem.Request.FCMTokenRequest;
import com.app.user.sureEcosystem.Request.FindEventRequest;
import com.app.user.sureEcosystem.Request.GeEventsProvidersListRequest;
import com.app.user.sureEcosystem.Request.GetContinueLoginSession;
import com.app.user.sureEcosystem.Request.GetConversationDetailsRequest;
import com.app.user.sureEcosystem.Request.GetCustomerRequest;
import com.app.user.sureEcosystem.Request.GetEventDetailRequest;
import com.app.user.sureEcosystem.Request.GetIsActiveSessionRequest;
import com.app.user.sureEcosystem.Request.GetNextStatusRequest;
import com.app.user.sureEcosystem.Request.GetOpenEventsRequest;
import com.app.user.sureEcosystem.Request.GetRepairRequest;
import com.app.user.sureEcosystem.Request.GetRepairsNeededRequest;
import com.app.user.sureEcosystem.Request.GetStartViewRequest;
import com.app.user.sureEcosystem.Request.GetStatusRequest;
import com.app.user.sureEcosystem.Request.GetTotalRepairsCompletedRequest;
import com.app.user.sureEcosystem.Request.GetUserRequest;
import com.app.user.sureEcosystem.Request.GetVendorCustomerRequest;
import com.app.user.sureEcosystem.Request.GetWorkItemsRequest;
import com.app.user.sureEcosystem.Request.GetYardOpenEventsRequest;
import com.app.user.sureEcosystem.Request.GetYardsListRequest;
import com.app.user.sureEcosystem.Request.HoldRepairRequest;
import com.app.user.sureEcosystem.Request.PauseReasonRequest;
import com.app.user.sureEcosystem.Request.PhotoTypeRequest;
import com.app.user.sureEcosystem.Request.RequestApprovalRequest;
import com.app.user.sureEcosystem.Request.SaveCanceledConversationRequest;
import com.app.user.sureEcosystem.Request.SaveConversationRequest;
import com.app.user.sureEcosystem.Request.SaveEventPhotoRequest;
import com.app.user.sureEcosystem.Request.SaveInspectionRequest;
import com.app.user.sureEcosystem.Request.SaveRepairPhotoRequest;
import com.app.user.sureEcosystem.Request.SendLocationStatusToServerRequest;
import com.app.user.sureEcosystem.Request.SendLoginStatusToServerRequest;
import com.app.user.sureEcosystem.Request.SendServiceDispatchResponse;
import com.app.user.sureEcosystem.Request.SendServiceRequestResponse;
import com.app.user.sureEcosystem.Request.StartRepairsRequest;
import com.app.user.sureEcosystem.Request.StartWorkItemRequest;
import com.app.user.sureEcosystem.Request.UpdatePasswordRequest;
import com.app.user.sureEcosystem.Request.UploadEventDocumentRequest;
import com.app.user.sureEcosystem.Request.UserLogoutRequest;
import com.app.user.sureEcosystem.Request.ValidatePasswordRecoveryPinRequest;
import com.app.user.sureEcosystem.Request.ValidatePinRequest;
import com.app.user.sureEcosystem.Request.ValidateTmCareUnitRequest;
import com.app.user.sureEcosystem.Request.ValidateUserRequest;
import com.app.user.sureEcosystem.Request.VerifyCustomerUnitRequest;
import com.app.user.sureEcosystem.Request.VinScanRequest;
import com.app.user.sureEcosystem.Request.YardCheckSummaryRequest;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Logger;
import com.app.user.sureEcosystem.Tools.Utility;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * Most methods have the same shape: build a raw Callback, build or take a request, and pass both
 * to the ApiService method of similar name. Because the Callback is raw, the success object
 * arrives typed as Object. Its real class is whatever response type that ApiService method
 * declares, so listeners must cast it themselves, as getStartView does.
 */
public class RestClient {
    /**
     * Application identifier placed first in most request bodies built here. Methods that send a
     * caller-built request add nothing to it. GetYardsListRequest, GetVendorCustomerRequest,
     * GeEventsProvidersListRequest and the two session requests are built without it.
     */
    private static final String CLIENT_APP_ID = "<CLIENT_APP_ID>";
    /**
     * Static, so the adapter and its OkHttpClient are built once per process and reused by every
     * RestClient. It stays null until getApiService or createService first runs.
     */
    private static ApiService apiService;
    /**
     * Listener for the forwarding methods. It is null until setiApiCallBack runs, and a response
     * that arrives while it is null makes the callback throw a NullPointerException.
     */
    private IApiCallBack iApiCallBack;
    private static final String TAG = RestClient.class.getSimpleName();
    /**
     * Flag sent with each updateStatus request: 1 when the next status id is "0", otherwise 0. It
     * is public and per instance, and it keeps its value after the call, so it reflects the most
     * recent updateStatus made through this object.
     */
    public int isLoggedIn = 0;

    /**
     * Builds the adapter and overwrites apiService. Calling it again replaces the service, so
     * later calls go through a fresh OkHttpClient, while calls already in flight finish on the old
     * one.
     */
    public static void createService() {
        // With excludeFieldsWithoutExposeAnnotation, only fields marked @Expose are written into
        // request bodies or read back from responses. A field newly added to a request or model
        // class therefore stays out of the JSON until it is annotated. Date fields are written and
        // parsed with the pattern yyyy-MM-dd HH:mm:ss.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // One OkHttpClient is shared by every call made through this adapter. BASIC logging writes
        // the method, the URL, the response status and the elapsed time, but no bodies. The
        // ApiService paths are resolved against the endpoint in the system property
        // sureEcosystem.endpoint, by default the back end's address.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("sureEcosystem.endpoint", "https://backend.example/api"))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        // Retrofit generates the ApiService implementation. Each method called with a Callback
        // runs its HTTP request off the calling thread, and Retrofit 1 on Android delivers success
        // or failure to that Callback on the main thread.
        apiService = restAdapter.create(ApiService.class);
    }

    /**
     * Lazy accessor used by every call in this class: the first caller triggers createService, and
     * later callers get the same service object back.
     */
    public static ApiService getApiService() {
        if (apiService == null)

            createService();

        return apiService;
    }

    /**
     * The anonymous callbacks read this field when the answer arrives, not when the request is
     * sent. Setting a new listener therefore redirects the results of calls already in flight on
     * this instance to the new listener.
     */
    public void setiApiCallBack(IApiCallBack iApiCallBack) {
        this.iApiCallBack = iApiCallBack;
    }

    /**
     * Sends the device id and PIN without the application identifier. The listener receives the
     * parsed response object or the failure message text.
     */
    public void validatePin(String deviceId, String nPin) throws JSONException {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                // Only the parsed body is forwarded; the Response with its status and headers goes
                // no further.
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the message text reaches the listener. The error kind, status code and any
                // error body held by RetrofitError are dropped here, as in every other forwarding
                // failure handler in this class.
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        ValidatePinRequest request = new ValidatePinRequest(deviceId, nPin);
        getApiService().validatePin(request, callback);
    }

    /**
     * Registers an account. The device id is not a parameter: whatever AppConstants.DEVICE_ID
     * holds at call time is sent with the user name, password, names and e-mail.
     */
    public void createUser(String nUserName, String nPassword, String nFirstName, String nLastName, String nEMail) throws JSONException {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        CreateUserRequest request = new CreateUserRequest(
                CLIENT_APP_ID,
                AppConstants.DEVICE_ID,
                nUserName,
                nPassword,
                nFirstName,
                nLastName,
                nEMail);
        getApiService().createUser(request, callback);
    }

    /**
     * Asks the server which start view to show, sending the fixed platform string "android", the
     * device id and the last latitude/longitude stored in TinyDB.
     */
    public void getStartView() {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {

                // The cast assumes ApiService.getStartView declares GetStartViewModel as its
                // response type. Any other parsed type would throw ClassCastException here, before
                // the listener is reached.
                GetStartViewModel getStartViewModel = (GetStartViewModel) o;
                Log.e("success", "View Id :- " + getStartViewModel.viewId);
                Log.e("success", "User Id :- " + getStartViewModel.userId);
                // Logs the body object, the HTTP status and the request URL at error level as a
                // trace of the call.
                Log.e("/api/vmStart/getStartView :: Response ", response.getBody() + " " + response.getStatus() + " " + response.getUrl());
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                // The log runs before forwarding, so it is written even if the listener call that
                // follows throws.
                Log.e("failure", "Error:- " + error.getMessage());
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetStartViewRequest request = new GetStartViewRequest(
                CLIENT_APP_ID,
                AppConstants.DEVICE_ID,
                "android",
                Utility.getTinyDB().getLatLong());
        getApiService().getStartView(request, callback);
    }

    /**
     * Checks a password-recovery PIN for a user name. The request carries the application
     * identifier and the device id from AppConstants.
     */
    public void validatePasswordRecoveryPin(String nUserName, String nPin) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        ValidatePasswordRecoveryPinRequest request = new ValidatePasswordRecoveryPinRequest(CLIENT_APP_ID, AppConstants.DEVICE_ID, nUserName, nPin);
        getApiService().validatePasswordRecoveryPin(request, callback);
    }

    /**
     * Sends the old and new password with the given user id. Unlike validatePasswordRecoveryPin,
     * no device id goes into this request.
     */
    public void updatePassword(String userId, String oldPassword, String newPassword) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        UpdatePasswordRequest request = new UpdatePasswordRequest(CLIENT_APP_ID, userId, oldPassword, newPassword);
        getApiService().updatePassword(request, callback);
    }

    /**
     * Login call. Besides the credentials it sends the remember-me flag, catId, the device id from
     * AppConstants, the FCM token and the app, OS and mobile-type strings. They go in the
     * positional order of ValidateUserRequest's constructor, with the device id taken from the
     * constant, not from an argument.
     */
    public void validateUser(String userName, String password, boolean isRemember, int catId, String mAndroidFcmToken, String appVersion, String osVersion, String mobileType) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        ValidateUserRequest request = new ValidateUserRequest(
                CLIENT_APP_ID,
                userName,
                password,
                isRemember,
                catId,
                AppConstants.DEVICE_ID,
                mAndroidFcmToken,
                appVersion, osVersion, mobileType);
        getApiService().validateUser(request, callback);
    }


    /**
     * Paged, filtered list of open events for one yard. Page size and page number travel as text,
     * for example "20" and "1", and are not parsed here. The request holds yard id, application
     * id, status, date range, paging and sort key, but no location.
     */
    public void getOpenEventsByYards(String yardId,
                                    String userId,
                                    String status,
                                    String startDate,
                                    String endDate,
                                    String pageSize,
                                    String pageNumber,
                                    String sortBy) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetYardOpenEventsRequest request = new GetYardOpenEventsRequest(yardId,
                CLIENT_APP_ID,
                status,
                startDate,
                endDate,
                pageSize,
                pageNumber,
                sortBy);
        getApiService().getOpenEventsByYard(request, callback);
    }

    /**
     * Sends the fixed application identifier and the caller's nClientAppId as two separate fields.
     * The user id goes ahead of nClientAppId, and the stored latitude/longitude follows it, then
     * the status type and sort order.
     */
    public void getOpenEvents(String nClientAppId,
                              String nUserId,
                              String nStatusType,
                              String nSortOrder) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetOpenEventsRequest request = new GetOpenEventsRequest(
                CLIENT_APP_ID,
                nUserId,
                nClientAppId,
                Utility.getTinyDB().getLatLong(),
                nStatusType,
                nSortOrder);
        getApiService().getOpenEvents(request, callback);
    }


    /**
     * Uses the two-argument GetYardsListRequest, so only the caller's client app id and vendor id
     * are sent, with no fixed application identifier.
     */
    public void getYardsList(String nClientAppId,
                             String nVendorId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetYardsListRequest request = new GetYardsListRequest(
                nClientAppId,
                nVendorId);
        getApiService().getYardsList(request, callback);
    }


    /**
     * Calls the same service method as getYardsList. The only difference is the three-argument
     * request, which adds mFlag to the body.
     */
    public void getYardsListWithFlag(String nClientAppId,
                                     String nVendorId,
                                     boolean mFlag) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetYardsListRequest request = new GetYardsListRequest(
                nClientAppId,
                nVendorId,
                mFlag);
        getApiService().getYardsList(request, callback);
    }

    /**
     * Fetches one user's profile by id, tagged with the application identifier.
     */
    public void getUser(String userId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetUserRequest request = new GetUserRequest(
                CLIENT_APP_ID,
                userId);
        getApiService().getUser(request, callback);
    }


    /**
     * Looks up an event by unit number and VIN. Either value is sent as given, including null, and
     * the last stored latitude/longitude is attached.
     */
    public void findEvent(String unitNumber, String vin) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        FindEventRequest request = new FindEventRequest(
                CLIENT_APP_ID,
                unitNumber,
                vin,
                Utility.getTinyDB().getLatLong());
        getApiService().findEvent(request, callback);
    }

    /**
     * VIN lookup scoped by the caller's client app id, vendor id and user id, sent after the fixed
     * application identifier.
     */
    public void vinScan(String nClientAppId,
                        String vin,
                        String nVendorId,
                        String nUserId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        VinScanRequest request = new VinScanRequest(
                CLIENT_APP_ID,
                nClientAppId,
                vin,
                nVendorId, nUserId);
        getApiService().vinScan(request, callback);
    }

    /**
     * Pauses an event with a reason id and free-text reason. The user id is not a parameter: it is
     * read from TinyDB and turned into text with String.valueOf, so a stored id of 42 is sent as
     * "42". The last stored location is included.
     */
    public void pauseEvent(String nEventId, String nReasonId, String nReason) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        PauseReasonRequest request = new PauseReasonRequest(
                CLIENT_APP_ID,
                nEventId,
                String.valueOf(Utility.getTinyDB().getUserId()),
                nReasonId,
                nReason,
                Utility.getTinyDB().getLatLong());
        getApiService().pauseEvent(request, callback);
    }

    /**
     * Asks which statuses may follow nCurrentStatusId for the event. The event provider id comes
     * from TinyDB rather than from an argument, so it has to be stored for the current event
     * before this is called.
     */
    public void getNextStatus(String nEventId,
                              String nCurrentStatusId) {

        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetNextStatusRequest request = new GetNextStatusRequest(CLIENT_APP_ID,
                nEventId,
                nCurrentStatusId,
                Utility.getTinyDB().getEventProviderId());
        getApiService().getNextStatus(request, callback);

    }

    /**
     * Moves an event to nNextStatusId with a remark. It also sends location, the stored provider
     * id, the isLoggedIn flag, and the local and UTC times from Utility, each read once while the
     * request is built.
     */
    public void updateStatus(String nEventId,
                             String nNextStatusId,
                             String nRemark) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        // The flag depends only on the next status id: "0" sends 1, and any other id, such as "7",
        // sends 0. A null nNextStatusId throws NullPointerException here, before any request is
        // made.
        if (nNextStatusId.equals("0"))
        {
            isLoggedIn = 1;
        } else {
            isLoggedIn = 0;
        }


        GetStatusRequest request = new GetStatusRequest(
                CLIENT_APP_ID,
                nEventId,
                nNextStatusId,
                Utility.getTinyDB().getLatLong(),
                isLoggedIn,
                Utility.getTinyDB().getEventProviderId(), nRemark,
                Utility.getCurrentSystemDateTimeToUpdateStatus(),
                Utility.getCurrentSystemDateTimeToUpdateStatusInUTC());
        getApiService().updateStatus(request, callback);
    }

    /**
     * Adds a work item to a repair. Cost and quantity are passed as text exactly as given, with no
     * parsing or range check here.
     */
    public void createWorkItem(String nRepairId,
                               String nName,
                               String nDescription,
                               String nCost,
                               String nQuantity,
                               String nWorkItemStatusId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        CreateWorkItemRequest request = new CreateWorkItemRequest(CLIENT_APP_ID,
                nRepairId,
                nName,
                nDescription,
                nCost,
                nQuantity,
                nWorkItemStatusId);
        getApiService().createWorkItem(request, callback);
    }

    /**
     * Unlike getNextStatus, the event provider id comes from the argument, not from TinyDB. The
     * stored latitude/longitude is added to the request.
     */
    public void getEventDetail(String nEventId,
                               String nUserId,
                               String nEventProviderId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetEventDetailRequest request = new GetEventDetailRequest(CLIENT_APP_ID,
                nEventId,
                nUserId,
                Utility.getTinyDB().getLatLong(),
                nEventProviderId);
        getApiService().getEventDetail(request, callback);
    }


    /**
     * Page size is an int while page number is a String. GetWorkItemsRequest takes the page number
     * before the user id, the reverse of this method's parameter order, so the constructor's
     * positions decide which value lands in which field.
     */
    public void getWorkItems(String nEventId,
                             String nEventProviderId,
                             String nUserId,
                             String nPageNumber,
                             int nPageSize) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        GetWorkItemsRequest request = new GetWorkItemsRequest(CLIENT_APP_ID,
                nEventId,
                nEventProviderId,
                nPageNumber,
                nUserId,
                nPageSize);
        getApiService().getWorkItems(request, callback);
    }

    /**
     * Marks a work item as started with optional notes. Both the fixed application identifier and
     * the caller's client app id are sent.
     */
    public void startWorkItem(String nClientAppId,
                              String nRepairId,
                              String nWorkItemId,
                              String nUserId,
                              String nNotes) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        StartWorkItemRequest request = new StartWorkItemRequest(CLIENT_APP_ID,
                nClientAppId,
                nRepairId,
                nWorkItemId,
                nUserId,
                nNotes);
        getApiService().startWorkItem(request, callback);
    }

    /**
     * Sends the caller-built request unchanged. No application identifier, location or device id
     * is added here.
     */
    public void createRepair(CreateRepairRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        CreateWorkItemRequest createRepairRequest = new CreateWorkItemRequest();

        getApiService().createRepair(request, callback);
    }

    /**
     * Fetches the photo categories available for the given type string.
     */
    public void getPhotoTypes(String type) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        PhotoTypeRequest request = new PhotoTypeRequest(CLIENT_APP_ID, type);
        getApiService().getPhotoTypes(request, callback);
    }

    /**
     * Uploads a repair photo exactly as the caller built the request; the listener gets the parsed
     * result.
     */
    public void saveRepairPhoto(SaveRepairPhotoRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().saveRepairPhoto(request, callback);
    }

    /**
     * Closes a work item. Notes, cost, quantity, tax-exempt flag and tax all travel as text in the
     * parameter order, after the fixed application identifier and the caller's client app id.
     */
    public void completeWorkItem(String nClientAppId,
                                 String nRepairId,
                                 String nWorkItemId,
                                 String nUserId,
                                 String nNotes,
                                 String nCost,
                                 String nQuantity,
                                 String nIsTaxExempt,
                                 String nTax) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        CompleteWorkItemRequest request = new CompleteWorkItemRequest(CLIENT_APP_ID,
                nClientAppId,
                nRepairId,
                nWorkItemId,
                nUserId,
                nNotes,
                nCost,
                nQuantity,
                nIsTaxExempt,
                nTax);
        getApiService().completeWorkItem(request, callback);
    }


    /**
     * Sends the finished repair request unchanged; the caller fills every field.
     */
    public void completeRepair(CompleteRepairRequest request) {

        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().completeRepair(request, callback);
    }


    /**
     * Fetches repair data by the caller's client app id, sent after the fixed application
     * identifier.
     */
    public void getRepair(String nClientAppId) {

        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GetRepairRequest request = new GetRepairRequest(CLIENT_APP_ID,
                nClientAppId);
        getApiService().getRepair(request, callback);
    }

    /**
     * Saves an inspection exactly as the caller built it.
     */
    public void saveInspection(SaveInspectionRequest nInspectionRequest) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().saveInspection(nInspectionRequest, callback);

    }

    /**
     * Requests approval of actual costs. Part, labour, tax and total cost are sent as given, and
     * the total is not recomputed from the other figures here. The override reason, tax-exempt
     * flag and last stored location are sent with them.
     */
    public void costApproval(String nClientAppId, String repairId, String userId, String actualPartCost,
                             String actualLaborCost, String actualTax, String actualTotalCost,
                             String overrideReason, String IsTaxExempt) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        RequestApprovalRequest costApprovalRequest = new RequestApprovalRequest(CLIENT_APP_ID, nClientAppId, repairId, userId, actualPartCost,
                actualLaborCost, actualTax, actualTotalCost,
                overrideReason, IsTaxExempt, Utility.getTinyDB().getLatLong());

        getApiService().costApproval(costApprovalRequest, callback);
    }

    /**
     * One of four completion calls, one for each kind of event. Each sends the caller's request
     * unchanged to its own service method and forwards the result to the listener.
     */
    public void completeMechanicalEvent(CompleteMechanicalEventRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        getApiService().completeMechanicalEvent(request, callback);

    }

    /**
     * Tire-event completion; it behaves like completeMechanicalEvent, with a different request
     * type and service method.
     */
    public void completeTireEvent(CompleteTireEventRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        getApiService().completeTireEvent(request, callback);

    }


    /**
     * Tow-event completion; the caller's request goes to the service as is.
     */
    public void completeTowEvent(CompleteTowEventRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        getApiService().completeTowEvent(request, callback);

    }

    /**
     * Yard-check completion; compare yardCheckSummary, which only reads the summary for a yard and
     * event.
     */
    public void completeYardCheckEvent(CompleteYardCheckEventRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        getApiService().completeYardCheckEvent(request, callback);

    }


    /**
     * Reads the yard-check summary for a yard and event, tagged with the application identifier.
     */
    public void yardCheckSummary(String nYardId,
                                 String nEventId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        YardCheckSummaryRequest request = new YardCheckSummaryRequest(CLIENT_APP_ID,
                nYardId,
                nEventId);
        getApiService().yardCheckSummary(request, callback);
    }


    /**
     * Lists the repairs still needed for an event and provider. Both ids come from the arguments,
     * not from TinyDB.
     */
    public void getRepairsNeeded(String nEventId,
                                 String nEventProviderId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GetRepairsNeededRequest request = new GetRepairsNeededRequest(CLIENT_APP_ID,
                nEventId,
                nEventProviderId);
        getApiService().getRepairsNeeded(request, callback);
    }


    //isActiveSession
    public void getIsActiveSession(int nSeesionType,
                                   String nUserId,
                                   String nDeviceId,
                                   String nDeviceType) {
        // Session type is turned into text, so 2 is sent as "2". Device type is already a String
        // here, while getContinueLoginSession takes it as an int. The request takes the user id
        // first, then device type, device id and session type, with no application identifier.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GetIsActiveSessionRequest request = new GetIsActiveSessionRequest(nUserId,
                nDeviceType,
                nDeviceId,
                String.valueOf(nSeesionType));
        getApiService().getIsActiveSession(request, callback);
    }

    public void getContinueLoginSession(int nSeesionType,
                                        String nUserId,
                                        String nDeviceId,
                                        int nDeviceType) {
        // Same argument layout as getIsActiveSession, except that device type is an int. The
        // server's answer reaches the listener unchanged.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GetContinueLoginSession request = new GetContinueLoginSession(nUserId,
                nDeviceType,
                nDeviceId,
                String.valueOf(nSeesionType));
        getApiService().getContinueLoginSession(request, callback);
    }

    /**
     * Fetches customer data with a caller-built request.
     */
    public void getCustomer(GetCustomerRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().getCustomer(request, callback);
    }

    /**
     * Puts a repair on hold. The service method it calls is spelled holdeRepairRequest.
     */
    public void holdRepairRequest(String nRepairId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        HoldRepairRequest request = new HoldRepairRequest(CLIENT_APP_ID, nRepairId);
        getApiService().holdeRepairRequest(request, callback);
    }

    /**
     * Asks the server whether an event may be paused. The answer goes to the listener, and nothing
     * here gates pauseEvent on it.
     */
    public void canPause(String nClientAppID, String nEventId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        CanPauseRequest request = new CanPauseRequest(CLIENT_APP_ID, nClientAppID, nEventId);
        getApiService().canPause(request, callback);
    }

    /**
     * Starts the repairs of an event, sending the fixed application identifier, the caller's
     * client app id and the event id.
     */
    public void startRepairs(String nClientAppId, String nEventId) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        StartRepairsRequest request = new StartRepairsRequest(CLIENT_APP_ID, nClientAppId, nEventId);
        getApiService().startRepairs(request, callback);
    }


    /**
     * Uploads an event photo from a caller-built request.
     */
    public void saveEventPhoto(SaveEventPhotoRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
                // Runs after the listener returns, so if the listener throws, this log line is
                // never written.
                Log.e(TAG, "PhotoUpload : " + response);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().saveEventPhoto(request, callback);
    }

    /**
     * Unlike updatePassword, this takes a fully built ChangePasswordRequest and adds nothing to
     * it.
     */
    public void changePassword(ChangePasswordRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().changePassword(request, callback);
    }

    public void getTotalRepairsCompleted(
            String nUserId,
            String nEventId) {
        // Counts the repairs completed for a user and event; the count arrives in the parsed
        // object passed to the listener.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GetTotalRepairsCompletedRequest request = new GetTotalRepairsCompletedRequest(CLIENT_APP_ID,
                nUserId,
                nEventId);
        getApiService().getTotalRepairsCompleted(request, callback);
    }

    public void acceptLicenceAgreement(String userId, String eventId) {
        // Records that the user accepted the licence agreement for an event, tagged with the
        // application identifier.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        AcceptLicenceAgreementRequest request = new AcceptLicenceAgreementRequest(CLIENT_APP_ID, userId, eventId);
        getApiService().acceptLicenceAgreement(request, callback);
    }

    //Conversation Steps


    public void submitConversationRequest(SaveConversationRequest request) {
        // First of three conversation calls. It submits a conversation step as built by the
        // caller.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().submitConversationRequest(request, callback);
    }

    public void initGetNewConversationDetails(GetConversationDetailsRequest request) {
        // Fetches the details needed to start a new conversation, from a caller-built request.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().initGetNewConversationDetails(request, callback);
    }

    public void sendCanceledRequest(SaveCanceledConversationRequest request) {
        // Submits a cancelled conversation; the service method called is
        // submitCanceledConversationRequest.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().submitCanceledConversationRequest(request, callback);
    }


    /**
     * Registers the device's FCM token. Its outcome goes only to Logger and never to iApiCallBack,
     * so it can run on an instance with no listener set.
     */
    public void registerUserDeviceToServer(FCMTokenRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                // o.toString() needs a non-null parsed body; a success with an empty body would
                // throw here.
                Logger.log("registerUserDeviceToServer -> success", o.toString());
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.log("registerUserDeviceToServer -> failure", error.getMessage());

            }
        };
        getApiService().initRegisterUserDevice(request, callback);
    }


    /**
     * Reports login status. Only the fixed words "success" or "failure" are logged, and the error
     * message is dropped.
     */
    public void sendLoginStatusToServer(SendLoginStatusToServerRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                Logger.log("sendLoginStatusToServerRequest", "success");
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.log("sendLoginStatusToServerRequest", "failure");
            }
        };
        getApiService().sendLoginStatusToServer(request, callback);
    }

    /**
     * Reports location status. Like sendLoginStatusToServer, it only logs a fixed word, and
     * callers get no result.
     */
    public void sendLocationtoserver(SendLocationStatusToServerRequest request) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                Logger.log("sendLocationStatusToServerRequest", "success");
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.log("sendLocationStatusToServerRequest", "failure");
            }
        };
        getApiService().sendLocationStatusToServer(request, callback);
    }


    /**
     * Logs out on the server and drives the given activity directly instead of a listener. The
     * activity's progress dialog is hidden on both outcomes, so the caller is expected to have
     * shown it before this call.
     */
    public void userLogout(String userId, BaseActivity activity) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                activity.hideProgressDialog();
                // Local data is wiped only after the server confirms the logout, and only then
                // does the login screen load. On failure a toast shows the message, and local data
                // and the current screen stay as they are.
                DBHelper.instance().clearAllDataOnLogout();
                Utility.loadLoginFragmentOnLogout(activity);
            }

            @Override
            public void failure(RetrofitError error) {
                activity.hideProgressDialog();
                Utility.showToast(error.getMessage());
            }
        };
        // The login session id comes from TinyDB, so it is the one stored at login. The device id
        // comes from AppConstants.
        UserLogoutRequest request = new UserLogoutRequest(CLIENT_APP_ID, AppConstants.DEVICE_ID, userId, Utility.getTinyDB().getLoginSessionId());
        getApiService().userLogout(request, callback);

    }


    /**
     * Checks a unit by number and VIN. The vendor id is read from TinyDB rather than passed in.
     */
    public void validateTmCareUnit(String unitNumber, String vin) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        ValidateTmCareUnitRequest request = new ValidateTmCareUnitRequest(CLIENT_APP_ID,
                unitNumber,
                vin, Utility.getTinyDB().getVendorId());
        getApiService().validateTmCareUnit(request, callback);
    }

    /**
     * Builds the same fields as validateTmCareUnit, including the stored vendor id, but calls the
     * verifyCustomerUnit service method.
     */
    public void verifyCustomerUnit(String unitNumber, String vin) {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };

        VerifyCustomerUnitRequest request = new VerifyCustomerUnitRequest(CLIENT_APP_ID,
                unitNumber,
                vin,
                Utility.getTinyDB().getVendorId());
        getApiService().verifyCustomerUnit(request, callback);
    }


    /**
     * CommonApiRequest carries only the application identifier. The four lookups getTroubleCodes,
     * getUnitTypes, getTirePosition and getTireSize differ only in the service method they call.
     */
    public void getTroubleCodes() {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        CommonApiRequest request = new CommonApiRequest(CLIENT_APP_ID);
        getApiService().getTroubleCodes(request, callback);
    }

    /**
     * Unit-type lookup; the list comes back in the parsed object passed to the listener.
     */
    public void getUnitTypes() {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        CommonApiRequest request = new CommonApiRequest(CLIENT_APP_ID);
        getApiService().getUnitTypes(request, callback);
    }

    /**
     * Tire-position lookup with the shared one-field request.
     */
    public void getTirePosition() {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        CommonApiRequest request = new CommonApiRequest(CLIENT_APP_ID);
        getApiService().getTirePosition(request, callback);
    }

    /**
     * Calls the service method getTireSizes, whose name differs from this method's.
     */
    public void getTireSize() {
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        CommonApiRequest request = new CommonApiRequest(CLIENT_APP_ID);
        getApiService().getTireSizes(request, callback);
    }


    public void createNewEvent(CreateNewEventRequest createNewEventRequest) {
        // Creates an event from a caller-built request through the service method createEvent.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().createEvent(createNewEventRequest, callback);
    }


    public void sendServiceRequestResponse(SendServiceRequestResponse serviceRequestResponse) {
        // Sends the answer to a service request exactly as the caller built it.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().sendServiceRequestResponse(serviceRequestResponse, callback);
    }


    public void sendServiceDispatchRequestResponse(SendServiceDispatchResponse serviceDispatchResponse) {
        // Sends the answer to a service dispatch. The service method it calls is named
        // setSendServiceDispatchResponse.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().setSendServiceDispatchResponse(serviceDispatchResponse, callback);
    }


    public void uploadEventDocument(UploadEventDocumentRequest request) {
        // Uploads an event document from a caller-built request; any file content is inside that
        // request object.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        getApiService().uploadEventDocument(request, callback);
    }

    public void getVendorCustomer(String vendorCustomerId) {
        // Fetches a vendor customer by id alone; the request carries no application identifier.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GetVendorCustomerRequest request = new GetVendorCustomerRequest(vendorCustomerId);
        getApiService().getVendorCustomer(request, callback);
    }

    //Event providers list
    public void getEventProverslist(String userId, String eventId) {
        // Lists the providers of an event for a user. Only the user id and event id are sent, with
        // no application identifier or location.
        Callback callback = new Callback() {
            @Override
            public void success(Object o, Response response) {
                iApiCallBack.onSuccess(o);
            }

            @Override
            public void failure(RetrofitError error) {
                iApiCallBack.onFailure(error.getMessage());
            }
        };
        GeEventsProvidersListRequest request = new GeEventsProvidersListRequest(userId, eventId);
        getApiService().getEventProviderList(request, callback);
    }
}
