/*
 * Payload of a conversation notification request, mapped to JSON keys by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes each field to the Parcel, and the
 * Parcel constructor reads them back in the same order. CREATOR is the entry point Android uses to
 * rebuild instances. All numeric fields are boxed Integers, so a null value survives both JSON and
 * parcel round trips.
 */
package com.app.user.sureEcosystem.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationRequestData implements Parcelable {
    @SerializedName("service_request_id")
    @Expose
    private Integer serviceRequestId;
    @SerializedName("service_provider_id")
    @Expose
    private Integer serviceProviderId;
    @SerializedName("isKilled")
    @Expose
    private Integer isKilled;
    @SerializedName("isCancelled")
    @Expose
    private Integer isCancelled;
    @SerializedName("notification_type")
    @Expose
    private Integer notificationType;
    @SerializedName("notification_message")
    @Expose
    private String notificationMessage;
    @SerializedName("callNumber")
    @Expose
    private String callNumber;
    @SerializedName("click_action")
    @Expose
    private String clickAction;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other shifts every value into the wrong field, and a String landing in an Integer slot
     * throws ClassCastException.
     */
    protected ConversationRequestData(Parcel in) {
        // readValue returns null for a null that writeValue wrote, so an unset id stays null
        // rather than becoming 0.
        serviceRequestId = (Integer) in.readValue(Integer.class.getClassLoader());
        serviceProviderId = (Integer) in.readValue(Integer.class.getClassLoader());
        isKilled = (Integer) in.readValue(Integer.class.getClassLoader());
        isCancelled = (Integer) in.readValue(Integer.class.getClassLoader());
        notificationType = (Integer) in.readValue(Integer.class.getClassLoader());
        notificationMessage = (String) in.readValue(String.class.getClassLoader());
        callNumber = (String) in.readValue(String.class.getClassLoader());
        clickAction = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * A public no-arg constructor lets callers fill the object through the setters, and Gson can
     * also use it when deserializing.
     */
    public ConversationRequestData(){

    }

    public Integer getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Integer serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public Integer getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(Integer serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public Integer getIsKilled() {
        return isKilled;
    }

    public void setIsKilled(Integer isKilled) {
        this.isKilled = isKilled;
    }

    public Integer getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(Integer isCancelled) {
        this.isCancelled = isCancelled;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type before writing it, which is what lets the
        // constructor read it back with readValue.
        dest.writeValue(serviceRequestId);
        dest.writeValue(serviceProviderId);
        dest.writeValue(isKilled);
        dest.writeValue(isCancelled);
        dest.writeValue(notificationType);
        dest.writeValue(notificationMessage);
        dest.writeValue(callNumber);
        dest.writeValue(clickAction);

    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to unparcel the class; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ConversationRequestData> CREATOR = new Creator<ConversationRequestData>() {
        @Override
        public ConversationRequestData createFromParcel(Parcel in) {
            return new ConversationRequestData(in);
        }

        @Override
        public ConversationRequestData[] newArray(int size) {
            // newArray only allocates the array; its elements start null.
            return new ConversationRequestData[size];
        }
    };
}
