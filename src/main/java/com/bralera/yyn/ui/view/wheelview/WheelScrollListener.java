package com.bralera.yyn.ui.view.wheelview;

/**
 * Told each time the current item of a wheel changes, also while it scrolls.
 */
public interface WheelScrollListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
