/*
 * Callback pair: onSuccess gets a result object, onFailure an error string.
 */
package com.app.user.sureEcosystem.Delegates;

public interface IApiCallBack {
    void onSuccess(Object object);
    void onFailure(String s);
}
