/*
 * Holds one row of the user's returns, read-only through getters, with the last step nested as
 * LastStatus.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * One of the user's returns in the list: its state, the department handling it, the refund and the last step (with its button).
 */
@Keep
public class ReturnMyRefund {
    private String order_id;
    private String name;
    /**
     * status, viewStatus and is_block are boxed Integers and may be null. Unboxing one, or
     * comparing it with == against an int literal, then throws NullPointerException, so use
     * Objects.equals or a null check.
     */
    private Integer status;
    private Integer viewStatus;
    private String status_text;
    private String handleOrg;
    /**
     * The refund time and amount stay strings as received; parse them before using them as a date
     * or a number.
     */
    private String refundTime;
    private String refundAmount;
    private Integer is_block;
    private LastStatus last_status;

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getViewStatus() {
        return viewStatus;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getHandleOrg() {
        return handleOrg;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public Integer getIs_block() {
        return is_block;
    }

    public LastStatus getLast_status() {
        return last_status;
    }

    /**
     * text and btn are independent strings, and neither getter supplies a default.
     */
    public static class LastStatus {
        private String text;
        private String btn;

        public String getText() {
            return text;
        }

        public String getBtn() {
            return btn;
        }
    }
}
