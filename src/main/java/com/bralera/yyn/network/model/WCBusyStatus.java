/*
 * Describes one busy state as a numeric status, a wait time and a status text.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class WCBusyStatus {

    /**
     * Both ints read 0 when never set, and the text getter goes through FormatUtils.nullToEmpty.
     */
    private int status;
    private int wait_time;
    private String status_text;

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return FormatUtils.nullToEmpty(status_text);
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }
}
