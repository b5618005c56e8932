package com.bralera.yyn.ui.view.wheelview;

/**
 * Told when the user starts scrolling a wheel and when the wheel has come to rest on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
