/*
 * Holds the signed-in user's profile, which Gson fills from a login reply and ActiveAndroid stores
 * as a row in the User table. Some JSON keys map to columns with other names: phoneNo to
 * phoneNumber, serviceProviderCode to vendorId and serviceProviderName to vendorName, so database
 * queries must use the column names. result and errorMessage come only from the reply and are not
 * stored.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "User")
public class User extends Model {

    @Expose
    @SerializedName("phoneNo")
    @Column(name = "phoneNumber")
    public String phoneNo;
    @Expose
    @SerializedName("firstName")
    @Column(name = "firstName")
    public String firstName;
    @Expose
    @SerializedName("lastName")
    @Column(name = "lastName")
    public String lastName;
    @Expose
    @SerializedName("userName")
    @Column(name = "userName")
    public String userName;
    /**
     * The column name differs from the field, so a query on this value must say vendorId.
     */
    @Expose
    @SerializedName("serviceProviderCode")
    @Column(name = "vendorId")
    public String serviceProviderCode;
    /**
     * Primitive, so a reply without the key yields 0 rather than null.
     */
    @Expose
    @SerializedName("serviceProviderId")
    @Column(name = "serviceProviderId")
    public int serviceProviderId;
    @Expose
    @SerializedName("serviceProviderName")
    @Column(name = "vendorName")
    public String serviceProviderName;
    @Expose
    @SerializedName("isYardSupervisor")
    @Column(name = "isYardSupervisor")
    public boolean isYardSupervisor;


    /**
     * Not a column, so an instance loaded from the table reports false whatever the reply said.
     */
    @Expose
    @SerializedName("result")
    public boolean result;


    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    /**
     * The getter keeps the "is" prefix while the setter drops it; the field is also public and can
     * be read directly.
     */
    public boolean isYardSupervisor() {
        return isYardSupervisor;
    }

    public void setYardSupervisor(boolean yardSupervisor) {
        isYardSupervisor = yardSupervisor;
    }

    /**
     * Boxes the primitive field, so this never returns null, unlike the Boolean getters of the
     * other reply models.
     */
    public Boolean getResult() {
        return result;
    }

    /**
     * result must not be null here: it is unboxed into the primitive field, and null throws
     * NullPointerException.
     */
    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
