/*
 * Describes a cancelled service conversation as a JSON body whose keys are prefixed snake_case
 * names, which SerializedName maps onto the Java fields. The constructor sets all five strings.
 * Gson writes them under those keys rather than the Java names, so renaming a field changes
 * nothing on the wire.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveCanceledConversationRequest {

    /**
     * The field named uuid is sent as "i_service_request_id", the same key SaveConversationRequest
     * uses for its own uuid.
     */
    @SerializedName("i_service_request_id")
    @Expose
    private String uuid;

    @SerializedName("s_request_type")
    @Expose
    private String requestType;

    @SerializedName("i_dispatch_software_provider_id")
    @Expose
    private String dispatchSoftwareProviderId;

    /**
     * Unlike the other fields, this one keeps the wire key as its Java name, which is why its
     * accessors are named getI_service_provider_id and setI_service_provider_id.
     */
    @SerializedName("i_service_provider_id")
    @Expose
    private String i_service_provider_id;

    @SerializedName("i_bgsync_request_id")
    @Expose
    private String bgsyncRequestId;

    public SaveCanceledConversationRequest(String uuid, String requestType, String dispatchSoftwareProviderId, String i_service_provider_id,String bgsyncRequestId) {
        this.uuid = uuid;
        this.requestType = requestType;
        this.dispatchSoftwareProviderId = dispatchSoftwareProviderId;
        this.i_service_provider_id = i_service_provider_id;
        this.bgsyncRequestId = bgsyncRequestId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getDispatchSoftwareProviderId() {
        return dispatchSoftwareProviderId;
    }

    public void setDispatchSoftwareProviderId(String dispatchSoftwareProviderId) {
        this.dispatchSoftwareProviderId = dispatchSoftwareProviderId;
    }

    public String getI_service_provider_id() {
        return i_service_provider_id;
    }

    public void setI_service_provider_id(String i_service_provider_id) {
        this.i_service_provider_id = i_service_provider_id;
    }

    public String getBgsyncRequestId() {
        return bgsyncRequestId;
    }

    public void setBgsyncRequestId(String bgsyncRequestId) {
        this.bgsyncRequestId = bgsyncRequestId;
    }
}
