/*
 * Holds a Gson-parsed JSON reply made of a success flag, an error message and a nested Data
 * object. Data describes one request: several ids, customer and contact text, cancel and kill
 * markers with their times, and nested vehicle, payment and service-type objects. Each field is
 * bound to its JSON key by @SerializedName, so Java names and keys may differ. @Expose keeps a
 * field included when Gson is built to skip unannotated fields. The methods only read and write
 * fields; nothing is validated, converted or derived.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewBgSyncConversationDetails {

    /**
     * Boxed Boolean, so a reply without the success key leaves this null. Test it with
     * Boolean.TRUE.equals(getSuccess()) rather than unboxing it, because unboxing null throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Kept exactly as sent; nothing here ties its presence to the value of success.
     */
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null when the key is missing or holds JSON null, so check getData() before reading any of
     * its fields.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so Java code that builds one needs an enclosing reply, written as
     * reply.new Data(). Every field is a boxed or reference type, so a key missing from the JSON
     * leaves null rather than 0 or false.
     */
    public class Data {

        /**
         * The id getters return Integer, and assigning one to an int when its key was absent
         * throws NullPointerException.
         */
        @SerializedName("request_id")
        @Expose
        private Integer requestId;
        @SerializedName("service_provider_id")
        @Expose
        private Integer serviceProviderId;
        @SerializedName("service_request_id")
        @Expose
        private Integer serviceRequestId;
        @SerializedName("dispatch_software_provider_id")
        @Expose
        private Integer dispatchSoftwareProviderId;
        @SerializedName("call_provider_name")
        @Expose
        private String callProviderName;
        @SerializedName("customer_code")
        @Expose
        private String customerCode;
        @SerializedName("service_type")
        @Expose
        private String serviceType;
        @SerializedName("complaint")
        @Expose
        private String complaint;
        @SerializedName("notes")
        @Expose
        private String notes;
        /**
         * The acknowledge fields are plain numbers. This class gives no meaning to any value and
         * does not check that they agree with isCancelled or isKilled.
         */
        @SerializedName("service_acknowledge")
        @Expose
        private Integer serviceAcknowledge;
        @SerializedName("destination")
        @Expose
        private String destination;
        @SerializedName("company_phone_number")
        @Expose
        private String companyPhoneNumber;
        @SerializedName("cancelled_acknowledge")
        @Expose
        private Integer cancelledAcknowledge;
        @SerializedName("killed_acknowledge")
        @Expose
        private Integer killedAcknowledge;
        /**
         * Integer rather than Boolean, so the JSON must carry a number for this key. A JSON true
         * or false here makes Gson fail the whole parse with a JsonSyntaxException.
         */
        @SerializedName("isCancelled")
        @Expose
        private Integer isCancelled;
        @SerializedName("isKilled")
        @Expose
        private Integer isKilled;
        @SerializedName("cancel_reason")
        @Expose
        private String cancelReason;
        @SerializedName("served_device_id")
        @Expose
        private Integer servedDeviceId;
        /**
         * Both times are stored as raw strings, so any text from the JSON is accepted and no date
         * format is parsed or checked here.
         */
        @SerializedName("canceled_at")
        @Expose
        private String canceledAt;
        @SerializedName("killed_at")
        @Expose
        private String killedAt;
        /**
         * Gson builds the nested objects from the JSON objects under these keys, and they stay
         * null when a key is missing.
         */
        @SerializedName("vehicle_data")
        @Expose
        private VehicleData vehicleData;
        @SerializedName("payment_data")
        @Expose
        private PaymentData payment_data;
        /**
         * The null initializer equals the default. When the key is absent, getServiceTypeData
         * returns null rather than an empty list, so check it before iterating.
         */
        @SerializedName("service_type_data")
        @Expose
        private List<ServiceTypeData> serviceTypeData = null;

        /**
         * Like payment_data, these two keep underscored Java names that match their keys, and
         * their accessors carry the same underscores.
         */
        @SerializedName("customer_client")
        @Expose
        private String customer_client;

        @SerializedName("requested_shop_location")
        @Expose
        private String requested_shop_location;

        public Integer getServiceRequestId() {
            return serviceRequestId;
        }

        public void setServiceRequestId(Integer serviceRequestId) {
            this.serviceRequestId = serviceRequestId;
        }

        public Integer getRequestId() {
            return requestId;
        }

        public void setRequestId(Integer requestId) {
            this.requestId = requestId;
        }

        public Integer getServiceProviderId() {
            return serviceProviderId;
        }

        public void setServiceProviderId(Integer serviceProviderId) {
            this.serviceProviderId = serviceProviderId;
        }

        public Integer getDispatchSoftwareProviderId() {
            return dispatchSoftwareProviderId;
        }

        public void setDispatchSoftwareProviderId(Integer dispatchSoftwareProviderId) {
            this.dispatchSoftwareProviderId = dispatchSoftwareProviderId;
        }

        public String getCallProviderName() {
            return callProviderName;
        }

        public void setCallProviderName(String callProviderName) {
            this.callProviderName = callProviderName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getComplaint() {
            return complaint;
        }

        public void setComplaint(String complaint) {
            this.complaint = complaint;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public Integer getServiceAcknowledge() {
            return serviceAcknowledge;
        }

        public void setServiceAcknowledge(Integer serviceAcknowledge) {
            this.serviceAcknowledge = serviceAcknowledge;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getCompanyPhoneNumber() {
            return companyPhoneNumber;
        }

        public void setCompanyPhoneNumber(String companyPhoneNumber) {
            this.companyPhoneNumber = companyPhoneNumber;
        }

        public Integer getCancelledAcknowledge() {
            return cancelledAcknowledge;
        }

        public void setCancelledAcknowledge(Integer cancelledAcknowledge) {
            this.cancelledAcknowledge = cancelledAcknowledge;
        }

        public Integer getKilledAcknowledge() {
            return killedAcknowledge;
        }

        public void setKilledAcknowledge(Integer killedAcknowledge) {
            this.killedAcknowledge = killedAcknowledge;
        }

        public Integer getIsCancelled() {
            return isCancelled;
        }

        public void setIsCancelled(Integer isCancelled) {
            this.isCancelled = isCancelled;
        }

        public Integer getIsKilled() {
            return isKilled;
        }

        public void setIsKilled(Integer isKilled) {
            this.isKilled = isKilled;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public Integer getServedDeviceId() {
            return servedDeviceId;
        }

        public void setServedDeviceId(Integer servedDeviceId) {
            this.servedDeviceId = servedDeviceId;
        }

        public String getCanceledAt() {
            return canceledAt;
        }

        public void setCanceledAt(String canceledAt) {
            this.canceledAt = canceledAt;
        }

        public String getKilledAt() {
            return killedAt;
        }

        public void setKilledAt(String killedAt) {
            this.killedAt = killedAt;
        }

        public VehicleData getVehicleData() {
            return vehicleData;
        }

        public void setVehicleData(VehicleData vehicleData) {
            this.vehicleData = vehicleData;
        }

        public PaymentData getPayment_data() {
            return payment_data;
        }

        public void setPayment_data(PaymentData payment_data) {
            this.payment_data = payment_data;
        }

        /**
         * Returns the stored list itself, so elements added or removed through it change this Data
         * as well.
         */
        public List<ServiceTypeData> getServiceTypeData() {
            return serviceTypeData;
        }

        public void setServiceTypeData(List<ServiceTypeData> serviceTypeData) {
            this.serviceTypeData = serviceTypeData;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getCustomer_client() {
            return customer_client;
        }

        public void setCustomer_client(String customer_client) {
            this.customer_client = customer_client;
        }

        public String getRequested_shop_location() {
            return requested_shop_location;
        }

        public void setRequested_shop_location(String requested_shop_location) {
            this.requested_shop_location = requested_shop_location;
        }
    }

}
