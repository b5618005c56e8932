/*
 * Single callback that ScalePullHeadView calls once, after a finish animation whose refreshing
 * state is not -1 completes.
 */
package com.bralera.yyn.ui.view.recyclerView;

public interface RefreshStateListener {
    void onRefreshFinish();
}
