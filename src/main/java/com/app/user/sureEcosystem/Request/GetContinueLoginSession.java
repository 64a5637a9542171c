/*
 * A Gson request body holding apiKey, sessionConfirmation, userId and loginSessionId under JSON
 * keys of the same names. It is filled through its only constructor and can be changed through
 * setters.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetContinueLoginSession {

    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    /**
     * sessionConfirmation is a primitive int, so Gson always writes it as a JSON number. Unlike
     * the String fields, it can never be null or left out of the body.
     */
    @SerializedName("sessionConfirmation")
    @Expose
    private int sessionConfirmation;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("loginSessionId")
    @Expose
    private String loginSessionId;



    /**
     * All four values are required up front. Passing null for an unknown String makes Gson leave
     * that key out under its default settings.
     */
    public GetContinueLoginSession(String apiKey, int sessionConfirmation, String userId, String loginSessionId) {
        super();
        this.apiKey = apiKey;
        this.sessionConfirmation = sessionConfirmation;
        this.userId = userId;
        this.loginSessionId = loginSessionId;
    }

    /**
     *
     * @return
     * The apiKey
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     *
     * @param apiKey
     * The apiKey
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     *
     * @return
     * The sessionConfirmation
     */
    public int getSessionConfirmation() {
        return sessionConfirmation;
    }

    /**
     *
     * @param sessionConfirmation
     * The sessionConfirmation
     */
    public void setSessionConfirmation(int sessionConfirmation) {
        this.sessionConfirmation = sessionConfirmation;
    }

    /**
     *
     * @return
     * The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The loginSessionId
     */
    public String getLoginSessionId() {
        return loginSessionId;
    }

    /**
     *
     * @param loginSessionId
     * The loginSessionId
     */
    public void setLoginSessionId(String loginSessionId) {
        this.loginSessionId = loginSessionId;
    }




}
