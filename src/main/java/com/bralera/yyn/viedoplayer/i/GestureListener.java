/*
 * Callbacks sent by MediaPlayerGestureDetector: onDown once per touch, then taps or scrolls of a
 * single kind. Each scroll gets the down event and the current move event.
 */
package com.bralera.yyn.viedoplayer.i;

import android.view.MotionEvent;

public interface GestureListener {

    void onDown(MotionEvent event);
    void onSingleTap(MotionEvent event);
    void onDoubleTap(MotionEvent event);
    void onVolumeScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    void onBrightnessScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    void onProgressScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
