package com.bralera.yyn.ui.etc.model;

/**
 * The reply to a failed recharge being settled: status 2 when it was handled.
 */
public class EtcRechargeResetResponseData {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
