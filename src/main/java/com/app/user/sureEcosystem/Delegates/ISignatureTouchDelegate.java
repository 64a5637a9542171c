/*
 * Touch hook that reports the start and end MotionEvent of a gesture.
 */
package com.app.user.sureEcosystem.Delegates;

import android.view.MotionEvent;

public interface ISignatureTouchDelegate {
    void touchStart(MotionEvent event);
    void touchEnd(MotionEvent event);
}
