/*
 * Holds a lookup table that turns each LoadAndRetryBar.LoadBarState into a fixed branch number.
 * Code can then switch on an int that stays stable whatever order the enum constants are declared
 * in.
 */
package com.bralera.yyn.fragment;

import com.bralera.yyn.ui.view.recyclerView.LoadAndRetryBar;

/**
 * LoadBarState 到 switch 分支序号的映射
 * */
public final class LoadBarStateMap {
    /**
     * Indexed by ordinal and sized to the enum, so any constant not assigned below keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState = new int[LoadAndRetryBar.LoadBarState.values().length];

    static {
        // Numbers run from 1 to 6 in this listing order; for example, COMPLETE maps to 3.
        $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState[LoadAndRetryBar.LoadBarState.LOADING.ordinal()] = 1;
        $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState[LoadAndRetryBar.LoadBarState.MANUAL_LOADING.ordinal()] = 2;
        $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState[LoadAndRetryBar.LoadBarState.COMPLETE.ordinal()] = 3;
        $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState[LoadAndRetryBar.LoadBarState.LOAD_ERROR.ordinal()] = 4;
        $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState[LoadAndRetryBar.LoadBarState.NEVER_SHOW.ordinal()] = 5;
        $SwitchMap$com$bralera$yyn$ui$view$recyclerView$LoadAndRetryBar$LoadBarState[LoadAndRetryBar.LoadBarState.LOAD_GONE.ordinal()] = 6;
    }
}
