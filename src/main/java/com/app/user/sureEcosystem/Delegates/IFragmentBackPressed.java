/*
 * Single hook that lets a fragment handle a back-press routed to it.
 */
package com.app.user.sureEcosystem.Delegates;

public interface IFragmentBackPressed {
    void handleBackPressed();
}
