/*
 * Gives switch statements a case number, 1 to 4, for each listed Status ordinal; the table fills
 * once at class load, and any constant not set here stays 0.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.network.Status;

/**
 * 网络状态在 switch 中使用的序号映射
 */
public final class StatusSwitchMap {
    public static final int[] $SwitchMap$com$bralera$yyn$network$Status = new int[Status.values().length];

    static {
        $SwitchMap$com$bralera$yyn$network$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$bralera$yyn$network$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$bralera$yyn$network$Status[Status.NO_NETWORK.ordinal()] = 3;
        $SwitchMap$com$bralera$yyn$network$Status[Status.ERROR.ordinal()] = 4;
    }
}
