/*
 * Gson target for the customers available to a vendor, with the outcome flag and error text.
 * customers stays null when the key is missing.
 */
package com.app.user.sureEcosystem.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVendorCustomerModel {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("customers")
    @Expose
    private List<Customer> customers = null;

    public boolean getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Customer> getCustomers() {
        return customers;
    }

    /**
     * One customer: the name to show and the customerCode string that identifies it. Unlike the
     * other list entries in these replies, it has no numeric id.
     */
    public static class Customer {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("customerCode")
        @Expose
        private String customerCode;

        public String getName() {
            return name;
        }

        public String getCustomerCode() {
            return customerCode;
        }
    }
}
