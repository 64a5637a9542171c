/*
 * Declares the app's remote API as a Retrofit 1 interface. Each string constant is a server path,
 * and each method binds one of those paths to an HTTP POST whose body is the serialized request
 * object. A caller gets an implementation from a Retrofit RestAdapter, calls a method with a
 * request and a Callback, and receives the parsed response model, or a RetrofitError, on that
 * callback instead of as a return value. The interface holds no state. Several paths and several
 * response model types are shared by more than one method, so a change to one of them affects
 * every method that uses it. Nothing here fixes the order of calls; any sequence is left to the
 * callers and the server.
 */
package com.app.user.sureEcosystem.Server;

import com.app.user.sureEcosystem.Model.BaseResponseBgSyncModel;
import com.app.user.sureEcosystem.Model.BasicResponse;
import com.app.user.sureEcosystem.Model.CanPauseModel;
import com.app.user.sureEcosystem.Model.CompleteEventModel;
import com.app.user.sureEcosystem.Model.CompleteRepairModel;
import com.app.user.sureEcosystem.Model.CompleteWorkItemModel;
import com.app.user.sureEcosystem.Model.CreateEventModel;
import com.app.user.sureEcosystem.Model.CreateRepairModel;
import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.CreateWorkItemModel;
import com.app.user.sureEcosystem.Model.EventDetailModel;
import com.app.user.sureEcosystem.Model.EventProvidersListModel;
import com.app.user.sureEcosystem.Model.FindEventDetailsModel;
import com.app.user.sureEcosystem.Model.GetContinueLoginSessionResponseModel;
import com.app.user.sureEcosystem.Model.GetCustomerModel;
import com.app.user.sureEcosystem.Model.GetHasSessionActiveModel;
import com.app.user.sureEcosystem.Model.GetRepairModel;
import com.app.user.sureEcosystem.Model.GetRepairsNeededModel;
import com.app.user.sureEcosystem.Model.GetStartViewModel;
import com.app.user.sureEcosystem.Model.GetStatusModel;
import com.app.user.sureEcosystem.Model.GetTirePositionsModel;
import com.app.user.sureEcosystem.Model.GetTireSizeModel;
import com.app.user.sureEcosystem.Model.GetTotalRepairsCompletedModel;
import com.app.user.sureEcosystem.Model.GetTroubleCodesModel;
import com.app.user.sureEcosystem.Model.GetUnitTypesModel;
import com.app.user.sureEcosystem.Model.GetVendorCustomerModel;
import com.app.user.sureEcosystem.Model.GetWorkItemsModel;
import com.app.user.sureEcosystem.Model.NewBgSyncConversationDetails;
import com.app.user.sureEcosystem.Model.OpenEventModel;
import com.app.user.sureEcosystem.Model.OpenEventYardModel;
import com.app.user.sureEcosystem.Model.PauseEventModel;
import com.app.user.sureEcosystem.Model.PhotoTypesModel;
import com.app.user.sureEcosystem.Model.RequestApprovalModel;
import com.app.user.sureEcosystem.Model.SaveEventPhotoModel;
import com.app.user.sureEcosystem.Model.SaveInspectionModel;
import com.app.user.sureEcosystem.Model.SaveRepairPhotoModel;
import com.app.user.sureEcosystem.Model.SendLocationStatusSuccessDetails;
import com.app.user.sureEcosystem.Model.SendLoginStatusModel;
import com.app.user.sureEcosystem.Model.SendServiceRequestDispatchResponseModel;
import com.app.user.sureEcosystem.Model.SendServiceRequestResponseModel;
import com.app.user.sureEcosystem.Model.StartWorkItemModel;
import com.app.user.sureEcosystem.Model.UploadEventDocumentModel;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Model.ValidatePasswordRecoveryPin;
import com.app.user.sureEcosystem.Model.ValidatePin;
import com.app.user.sureEcosystem.Model.ValidateTmCareUnitModel;
import com.app.user.sureEcosystem.Model.ValidateUserModel;
import com.app.user.sureEcosystem.Model.VinScanModel;
import com.app.user.sureEcosystem.Model.YardCheckSummaryModel;
import com.app.user.sureEcosystem.Model.YardsListModel;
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

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Every method returns void and takes a Callback as its last parameter, which Retrofit 1 requires
 * for an asynchronous call. The request runs on the adapter's HTTP executor, and success or
 * failure is delivered on its callback executor, which on Android defaults to the main thread. A
 * new endpoint declared to return its model directly would run synchronously and block the calling
 * thread.
 */
public interface ApiService {

    /**
     * Root address for the relative paths below; nothing in this interface reads it, so it only
     * matters where an adapter endpoint is built from it. Retrofit 1 joins the endpoint and the
     * path as text, so FIND_EVENT is requested at this root followed by /api/vmEvent/validate.
     */
    public static final String BASE_URL = "https://service.dispatch.example/mobileapi";
    public static final String FIND_EVENT = "/api/vmEvent/validate";
    public static final String VIN_SCAN = "/api/vmUnit/validate";
    public static final String GET_TROUBLE_CODES = "/api/vmSystem/getTroubleCodes";
    public static final String GET_PHOTO_TYPES = "/api/vmSystem/getPhotoTypes";
    public static final String GET_WORK_ITEMS = "/api/vmUnit/getWorkItems";
    public static final String GET_TIRE_SIZES = "/api/vmUnit/getTireSizes";
    public static final String GET_TIRE_POSITION = "/api/vmUnit/getTirePositions";
    public static final String GET_UNIT_TYPES = "/api/vmUnit/getUnitTypes";
    /**
     * This path and GET_NEXT_STATUS both reply into GetStatusModel, so that model has to parse the
     * body returned by either endpoint.
     */
    public static final String UPDATE_STATUS = "/api/vmEvent/updateStatus";
    public static final String GET_CUSTOMER = "/api/vmCustomer/get";
    public static final String GET_YARDS = "/api/vmCustomer/getYards";
    public static final String VERIFY_CUSTOMER_UNIT = "/api/vmUnit/verifyCustomerUnit";
    public static final String GET_REPAIRS_NEEDED = "/api/vmUnit/getRepairsNeeded";
    public static final String CREATE_REPAIR = "/api/vmUnit/createRepair";
    public static final String START_REPAIRS = "/api/vmUnit/startRepairs";
    /**
     * The method bound to this path is holdeRepairRequest, and like startRepairs it only gets a
     * BasicResponse back.
     */
    public static final String HOLD_REPAIR = "/api/vmUnit/holdRepairs";
    public static final String VALIDATE_TMCARE_UNIT = "/api/vmUnit/verifyTMCareUnit";
    /**
     * The method bound to this path is costApproval, not a method named after the constant, which
     * is worth knowing when looking for the callers of this endpoint.
     */
    public static final String REQUEST_APPROVAL = "/api/vmUnit/requestApproval";
    public static final String GET_TOTAL_REPAIRS_COMPLETED = "/api/vmUnit/getTotalRepairsCompleted";
    public static final String SAVE_REPAIR_PHOTO = "/api/vmUnit/saveRepairPhoto";
    public static final String GET_REPAIR = "/api/vmUnit/getRepair";
    public static final String COMPLETE_REPAIR = "/api/vmUnit/completeRepair";
    public static final String VEHICLE_LOCATION_UPDATE = "/api/request/vehicleLocationUpdate";
    public static final String SAVE_EVENT_PHOTO = "/api/vmEvent/saveEventPhoto";
    public static final String PAUSE_EVENT = "/api/vmEvent/pause";
    public static final String GET_NEXT_STATUS = "/api/vmEvent/getNextStatus";
    public static final String COMPLETE_YARD_CHECK = "/api/vmEvent/completeYardCheckEvent";
    public static final String COMPLETE_MECHANICAL_EVENT = "/api/vmEvent/completeMechanicalEvent";
    public static final String COMPLETE_TOW_EVENT = "/api/vmEvent/completeTowEvent";
    /**
     * Despite the COMPLETE_ prefix, this path is posted by yardCheckSummary and replies with
     * YardCheckSummaryModel, not with the CompleteEventModel shared by the four event-completion
     * paths around it.
     */
    public static final String COMPLETE_YARD_CHECK_SUMMARY ="/api/vmEvent/yardCheckSummary";
    public static final String COMPLETE_TIRE_EVENT = "/api/vmEvent/completeTireEvent";
    public static final String CAN_PAUSE = "/api/vmEvent/canPause";
    public static final String START_WORK_ITEM = "/api/vmUnit/startWorkItem";
    public static final String CREATE_WORK_ITEM = "/api/vmUnit/createWorkItem";
    public static final String COMPLETE_WORK_ITEM = "/api/vmUnit/completeWorkItem";
    /**
     * Two methods post to this path, getOpenEvents and getOpenEventsByYard, with different request
     * classes and different reply models. The path alone does not tell the two calls apart, and
     * changing this constant moves both.
     */
    public static final String GET_OPEN_EVENTS = "/api/vmEvent/getOpenEvents";
    public static final String CREATE_EVENT = "/api/vmEvent/requestNewEvent";
    public static final String SAVE_INSPECTION = "/api/vmInspection/save";
    public static final String CREATE_USER = "/api/vmRegistration/createUser";
    public static final String VALIDATE_PIN = "/api/vmRegistration/validatePin";
    public static final String UPDATE_PASSWORD = "/api/vmRegistration/updatePassword";
    public static final String CHANGE_PASSWORD = "/api/vmUser/changePassword";
    public static final String VALIDATE_USER = "/api/vmUser/validateUser";
    /**
     * The last segment keeps its capital letter, as does the one in
     * SEND_SERVICE_DISPATCH_RESPONSE. Retrofit sends the path text unchanged, so the server
     * receives exactly this casing.
     */
    public static final String VALIDATE_PASSWORD_RECOVERY_PIN = "/api/vmUser/ValidatePasswordRecoveryPin";
    public static final String GET_USER = "/api/vmUser/getUser";
    public static final String USER_LOGOUT = "/api/vmUser/userLogout";
    public static final String REGISTER_USER_DEVICE = "/api/vmUser/registerDevice";
    public static final String GET_EVENT_DETAIL = "/api/vmEvent/getDetail";
    public static final String CONTINUE_LOGIN_SESSION = "/api/vmUser/continueLoginSession";
    public static final String ACCEPT_LICENCE_AGREEMENT = "/api/vmUser/acceptEndUserLicenseAgreement";
    public static final String GET_HAS_ACTIVE_SESSION = "/api/vmUser/hasActiveSession";
    public static final String GET_EVENT_PROVIDERS_LIST= "/api/vmUser/getEventProviders";
    public static final String GET_SERVICE_REQUEST_MOBILE = "/api/vmServiceRequest/getServiceRequestDetail";
    public static final String SEND_SERVICE_REQUEST_RESPONSE = "/api/vmServiceRequest/sendServiceRequestResponse";
    public static final String SEND_SERVICE_DISPATCH_RESPONSE = "/api/vmServiceRequest/SendServiceDispatchResponse";
    /**
     * Both submitConversationRequest and submitCanceledConversationRequest post here and both
     * parse BaseResponseBgSyncModel. A normal and a canceled submission differ only in the request
     * class used as the body.
     */
    public static final String SAVE_SERVICE_RESPONSE = "/api/apidata/save-service-response";
    public static final String GET_VENDOR_CUSTOMER = "/api/serviceProvider/getVendorCustomers";
    /**
     * This path and SAVE_SERVICE_RESPONSE sit under /api/apidata with hyphenated segments, unlike
     * the camel-case vm paths. They cannot be derived from the naming pattern of the other
     * constants.
     */
    public static final String SEND_LOGIN_STATUS = "/api/apidata/send-login-status";
    public static final String UPLOAD_EVENT_DOCUMENT = "/api/serviceProvider/uploadEventDocuments";
    public static final String GET_START_VIEW = "/api/vmStart/getStartView";

    /**
     * The reply is converted into a BasicResponse and passed to success. A network error or a
     * non-2xx HTTP status goes to Callback.failure as a RetrofitError instead, so callers need
     * both branches.
     */
    @POST(USER_LOGOUT)
    void userLogout(@Body UserLogoutRequest detailRequest, Callback<BasicResponse> callback);

    /**
     * The response body is converted straight into the User model. If the body cannot be
     * converted, Retrofit reports a conversion error through failure rather than calling success.
     */
    @POST(GET_USER)
    void getUser(@Body GetUserRequest request, Callback<User> cb);

    @POST(FIND_EVENT)
    void findEvent(@Body FindEventRequest request, Callback<FindEventDetailsModel> cb);

    @POST(VIN_SCAN)
    void vinScan(@Body VinScanRequest request, Callback<VinScanModel> cb);

    /**
     * getTroubleCodes, getTireSizes, getTirePosition and getUnitTypes all send the same
     * CommonApiRequest body. A field added to that class is serialized into all four lookups,
     * while getPhotoTypes uses its own PhotoTypeRequest.
     */
    @POST(GET_TROUBLE_CODES)
    void getTroubleCodes(@Body CommonApiRequest request, Callback<GetTroubleCodesModel> cb);

    @POST(GET_PHOTO_TYPES)
    void getPhotoTypes(@Body PhotoTypeRequest request, Callback<PhotoTypesModel> cb);

    @POST(GET_WORK_ITEMS)
    void getWorkItems(@Body GetWorkItemsRequest request, Callback<GetWorkItemsModel> cb);

    @POST(GET_TIRE_SIZES)
    void getTireSizes(@Body CommonApiRequest request, Callback<GetTireSizeModel> cb);

    @POST(GET_TIRE_POSITION)
    void getTirePosition(@Body CommonApiRequest request, Callback<GetTirePositionsModel> cb);

    @POST(GET_UNIT_TYPES)
    void getUnitTypes(@Body CommonApiRequest request, Callback<GetUnitTypesModel> cb);

    /**
     * updateStatus and getNextStatus post different request classes to different paths but share
     * GetStatusModel as the reply. Code that handles one response can read the other with the same
     * type.
     */
    @POST(UPDATE_STATUS)
    void updateStatus(@Body GetStatusRequest request, Callback<GetStatusModel> cb);

    @POST(GET_CUSTOMER)
    void getCustomer(@Body GetCustomerRequest request, Callback<GetCustomerModel> cb);

    /**
     * canPause and pauseEvent are separate requests to separate paths, each with its own callback.
     * Any rule that the first must succeed before the second is sent lies with the caller.
     */
    @POST(CAN_PAUSE)
    void canPause(@Body CanPauseRequest request, Callback<CanPauseModel> cb);

    @POST(GET_YARDS)
    void getYardsList(@Body GetYardsListRequest request, Callback<YardsListModel> cb);

    /**
     * verifyCustomerUnit and validateTmCareUnit both convert their replies into
     * ValidateTmCareUnitModel, so a field added to or removed from that model changes what both
     * calls can read.
     */
    @POST(VERIFY_CUSTOMER_UNIT)
    void verifyCustomerUnit(@Body VerifyCustomerUnitRequest request, Callback<ValidateTmCareUnitModel> cb);

    @POST(GET_REPAIRS_NEEDED)
    void getRepairsNeeded(@Body GetRepairsNeededRequest request, Callback<GetRepairsNeededModel> cb);

    /**
     * The request and reply types carry the approval naming of the REQUEST_APPROVAL path, while
     * the method is named costApproval.
     */
    @POST(REQUEST_APPROVAL)
    void costApproval(@Body RequestApprovalRequest request, Callback<RequestApprovalModel> cb);

    @POST(CREATE_REPAIR)
    void createRepair(@Body CreateRepairRequest request, Callback<CreateRepairModel> cb);

    /**
     * Both startRepairs and holdeRepairRequest reply with BasicResponse only. The caller learns
     * the outcome from that generic response, not from a repair model.
     */
    @POST(START_REPAIRS)
    void startRepairs(@Body StartRepairsRequest request, Callback<BasicResponse> cb);

    @POST(HOLD_REPAIR)
    void holdeRepairRequest(@Body HoldRepairRequest request, Callback<BasicResponse> cb);

    @POST(VALIDATE_TMCARE_UNIT)
    void validateTmCareUnit(@Body ValidateTmCareUnitRequest request, Callback<ValidateTmCareUnitModel> cb);

    @POST(GET_TOTAL_REPAIRS_COMPLETED)
    void getTotalRepairsCompleted(@Body GetTotalRepairsCompletedRequest request, Callback<GetTotalRepairsCompletedModel> cb);

    @POST(SAVE_REPAIR_PHOTO)
    void saveRepairPhoto(@Body SaveRepairPhotoRequest request, Callback<SaveRepairPhotoModel> cb);

    @POST(GET_REPAIR)
    void getRepair(@Body GetRepairRequest request, Callback<GetRepairModel> cb);

    @POST(COMPLETE_REPAIR)
    void completeRepair(@Body CompleteRepairRequest request, Callback<CompleteRepairModel> cb);

    /**
     * Each invocation is a separate POST with its own callback. Retrofit 1 does not merge or drop
     * repeated calls, so frequent location updates mean one request and one callback per update.
     */
    @POST(VEHICLE_LOCATION_UPDATE)
    void sendLocationStatusToServer(@Body SendLocationStatusToServerRequest request, Callback<SendLocationStatusSuccessDetails> cb);

    @POST(SAVE_EVENT_PHOTO)
    void saveEventPhoto(@Body SaveEventPhotoRequest request, Callback<SaveEventPhotoModel> cb);

    @POST(PAUSE_EVENT)
    void pauseEvent(@Body PauseReasonRequest request, Callback<PauseEventModel> cb);

    @POST(GET_NEXT_STATUS)
    void getNextStatus(@Body GetNextStatusRequest request, Callback<GetStatusModel> cb);

    /**
     * completeYardCheckEvent, completeMechanicalEvent, completeTireEvent and completeTowEvent each
     * send their own request class but all convert the reply into CompleteEventModel. That model
     * has to fit the responses of all four endpoints.
     */
    @POST(COMPLETE_YARD_CHECK)
    void completeYardCheckEvent(@Body CompleteYardCheckEventRequest request, Callback<CompleteEventModel> cb);

    @POST(COMPLETE_MECHANICAL_EVENT)
    void completeMechanicalEvent(@Body CompleteMechanicalEventRequest request, Callback<CompleteEventModel> cb);

    @POST(COMPLETE_YARD_CHECK_SUMMARY)
    void yardCheckSummary(@Body YardCheckSummaryRequest request, Callback<YardCheckSummaryModel> cb);

    @POST(COMPLETE_TIRE_EVENT)
    void completeTireEvent(@Body CompleteTireEventRequest request, Callback<CompleteEventModel> cb);

    @POST(COMPLETE_TOW_EVENT)
    void completeTowEvent(@Body CompleteTowEventRequest request, Callback<CompleteEventModel> cb);

    /**
     * The work-item calls start, create and complete each post to their own vmUnit path and return
     * their own model type.
     */
    @POST(START_WORK_ITEM)
    void startWorkItem(@Body StartWorkItemRequest request, Callback<StartWorkItemModel> cb);

    @POST(CREATE_WORK_ITEM)
    void createWorkItem(@Body CreateWorkItemRequest request, Callback<CreateWorkItemModel> cb);

    @POST(COMPLETE_WORK_ITEM)
    void completeWorkItem(@Body CompleteWorkItemRequest request, Callback<CompleteWorkItemModel> cb);

    @POST(GET_OPEN_EVENTS)
    void getOpenEvents(@Body GetOpenEventsRequest request, Callback<OpenEventModel> cb);

    @POST(CREATE_EVENT)
    void createEvent(@Body CreateNewEventRequest request, Callback<CreateEventModel> cb);

    @POST(SAVE_INSPECTION)
    void saveInspection(@Body SaveInspectionRequest request, Callback<SaveInspectionModel> cb);

    /**
     * This posts to GET_OPEN_EVENTS like getOpenEvents but with a GetYardOpenEventsRequest body.
     * The reply is read as OpenEventYardModel, so the same endpoint's output is parsed into two
     * different models depending on which method was called.
     */
    @POST(GET_OPEN_EVENTS)
    void getOpenEventsByYard(@Body GetYardOpenEventsRequest request, Callback<OpenEventYardModel> cb);

    /**
     * The callback parameter names here and in the registration and password methods below do not
     * affect the call. Only the Callback's type argument decides which model the reply is
     * converted to.
     */
    @POST(CREATE_USER)
    void createUser(@Body CreateUserRequest request, Callback<CreateUserModel> createUserCB);

    @POST(VALIDATE_PIN)
    void validatePin(@Body ValidatePinRequest request, Callback<ValidatePin> validatePinCB);

    /**
     * updatePassword posts under vmRegistration while changePassword posts under vmUser. Both
     * reply with BasicResponse, so the two password flows can share success handling but reach
     * different server paths.
     */
    @POST(UPDATE_PASSWORD)
    void updatePassword(@Body UpdatePasswordRequest request, Callback<BasicResponse> updatePasswordRequest);

    @POST(CHANGE_PASSWORD)
    void changePassword(@Body ChangePasswordRequest request, Callback<BasicResponse> changePasswordRequest);

    @POST(VALIDATE_USER)
    void validateUser(@Body ValidateUserRequest request, Callback<ValidateUserModel> validateUserRequest);

    @POST(VALIDATE_PASSWORD_RECOVERY_PIN)
    void validatePasswordRecoveryPin(@Body ValidatePasswordRecoveryPinRequest request, Callback<ValidatePasswordRecoveryPin> validatePasswordRecoveryPinCB);

    /**
     * Posts an FCMTokenRequest to the device registration path. Only a BasicResponse comes back,
     * so the caller gets no registration details beyond that generic reply.
     */
    @POST(REGISTER_USER_DEVICE)
    void initRegisterUserDevice(@Body FCMTokenRequest request, Callback<BasicResponse> cb);

    @POST(GET_EVENT_DETAIL)
    void getEventDetail(@Body GetEventDetailRequest request, Callback<EventDetailModel> cb);

    /**
     * getContinueLoginSession and getIsActiveSession are independent POSTs to separate vmUser
     * paths. Nothing in this interface ties one result to the other.
     */
    @POST(CONTINUE_LOGIN_SESSION)
    void getContinueLoginSession(@Body GetContinueLoginSession request, Callback<GetContinueLoginSessionResponseModel> cb);

    @POST(ACCEPT_LICENCE_AGREEMENT)
    void acceptLicenceAgreement(@Body AcceptLicenceAgreementRequest request, Callback<BasicResponse> cb);

    @POST(GET_HAS_ACTIVE_SESSION)
    void getIsActiveSession(@Body GetIsActiveSessionRequest request, Callback<GetHasSessionActiveModel> cb);

    @POST(GET_EVENT_PROVIDERS_LIST)
    void getEventProviderList(@Body GeEventsProvidersListRequest getRequest, Callback<EventProvidersListModel> getCb);

    /**
     * The method bound to GET_SERVICE_REQUEST_MOBILE is initGetNewConversationDetails, and its
     * reply is converted into NewBgSyncConversationDetails.
     */
    @POST(GET_SERVICE_REQUEST_MOBILE)
    void initGetNewConversationDetails(@Body GetConversationDetailsRequest request, Callback<NewBgSyncConversationDetails> getConversationDetailsCB);

    @POST(SEND_SERVICE_REQUEST_RESPONSE)
    void sendServiceRequestResponse(@Body SendServiceRequestResponse request, Callback<SendServiceRequestResponseModel> sendServiceRequestResponseCB);

    /**
     * The method bound to SEND_SERVICE_DISPATCH_RESPONSE is setSendServiceDispatchResponse, and
     * its reply model is SendServiceRequestDispatchResponseModel. It is separate from
     * sendServiceRequestResponse above, which posts to its own path and uses its own model.
     */
    @POST(SEND_SERVICE_DISPATCH_RESPONSE)
    void setSendServiceDispatchResponse(@Body SendServiceDispatchResponse request, Callback<SendServiceRequestDispatchResponseModel> sendServiceRequestResponseCB);

    @POST(SAVE_SERVICE_RESPONSE)
    void submitConversationRequest(@Body SaveConversationRequest request, Callback<BaseResponseBgSyncModel> cb);

    /**
     * This uses the same path and reply type as submitConversationRequest and differs only in the
     * SaveCanceledConversationRequest body. Changing SAVE_SERVICE_RESPONSE redirects both
     * submissions.
     */
    @POST(SAVE_SERVICE_RESPONSE)
    void submitCanceledConversationRequest(@Body SaveCanceledConversationRequest request, Callback<BaseResponseBgSyncModel> cb);

    /**
     * Posts to the serviceProvider path for vendor customers and converts the reply into
     * GetVendorCustomerModel.
     */
    @POST(GET_VENDOR_CUSTOMER)
    void getVendorCustomer(@Body GetVendorCustomerRequest request, Callback<GetVendorCustomerModel> getVendorCustomerCB);

    @POST(SEND_LOGIN_STATUS)
    void sendLoginStatusToServer(@Body SendLoginStatusToServerRequest request, Callback<SendLoginStatusModel> cb);

    @POST(UPLOAD_EVENT_DOCUMENT)
    void uploadEventDocument(@Body UploadEventDocumentRequest request, Callback<UploadEventDocumentModel> cb);

    /**
     * Posts to the vmStart path, the only endpoint under that prefix, and delivers
     * GetStartViewModel to the callback.
     */
    @POST(GET_START_VIEW)
    void getStartView(@Body GetStartViewRequest request, Callback<GetStartViewModel> cb);

}
