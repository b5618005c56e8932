package com.bralera.yyn.ui.view.home;

import android.view.View;

/**
 * Decides whether a pull may start and runs the refresh of a {@link CustomPtrFrameLayout}.
 */
public interface PtrHandler {

    void onRefreshBegin(CustomPtrFrameLayout frame);

    boolean checkCanDoRefresh(CustomPtrFrameLayout frame, View content, View header);
}
