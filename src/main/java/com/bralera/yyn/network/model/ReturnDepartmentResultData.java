/*
 * Holds a department's handling result for a return, read through getters only: its status text,
 * refund, reply, time and images.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * How a department handled a return.
 */
@Keep
public class ReturnDepartmentResultData {
    private String handleOrg;
    private String status_text;
    /**
     * The refund amount and handle time are plain strings; parse them before any arithmetic or
     * date comparison.
     */
    private String refundAmount;
    private String handleContent;
    private String handleTime;
    /**
     * The getter returns the field itself, so it is null when unset; check before iterating.
     */
    private List<String> image_list;

    public String getHandleOrg() {
        return handleOrg;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getHandleContent() {
        return handleContent;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public List<String> getImage_list() {
        return image_list;
    }
}
