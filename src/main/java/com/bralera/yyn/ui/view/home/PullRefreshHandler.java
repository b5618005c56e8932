package com.bralera.yyn.ui.view.home;

/**
 * The header of a {@link CustomPtrFrameLayout}: told when a pull starts, when the refresh starts,
 * completes and ends, and of every position change.
 */
public interface PullRefreshHandler {

    void onPullStart(CustomPtrFrameLayout frame);

    void onRefreshStart(CustomPtrFrameLayout frame);

    void onRefreshComplete(CustomPtrFrameLayout frame);

    void onRefreshEnd(CustomPtrFrameLayout frame);

    void onUIPositionChanged(CustomPtrFrameLayout frame, boolean underTouch, byte status, PullIndicator indicator);
}
