package com.bralera.yyn.ui.etc.model;

/**
 * The reply to a recharge request: the id of the recharge and the command to write to the card.
 */
public class EtcRechargeResponseData {
    private String applyId;
    private String command;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
