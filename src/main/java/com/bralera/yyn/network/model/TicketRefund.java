/*
 * Holds the server's refund preview for a ticket order: name, unit price, count, refund amount,
 * reasons, detail lines and tags. Each getter returns a DataBean field, or an empty string, 0 or a
 * new empty list when data is null; strings pass through FormatUtils.nullToEmpty while lists are
 * returned as stored, not copied.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

/**
 * The androidx Keep annotation tells code shrinking to retain this class and its members.
 */
@Keep
public class TicketRefund extends NetResponse {

    DataBean data;

    public static class DataBean {
        String name;
        String price_yuan;
        /**
         * getFlag returns 0 for no data, the same value as a flag of 0.
         */
        int flag;
        /**
         * count is text here, unlike the int count in the order detail, and getCount returns it as
         * a string.
         */
        String count;
        String refund_money_yuan;
        String explain_url;
        ArrayList<String> refund_detail;
        ArrayList<String> refund_reason;
        ArrayList<String> tag;
        String order_no;
    }

    public int getFlag() {
        return null != data ? data.flag : 0;
    }

    public String getPriceYuan() {
        return null != data ? FormatUtils.nullToEmpty(data.price_yuan) : "";
    }

    public String getRefundMoney() {
        return null != data ? FormatUtils.nullToEmpty(data.refund_money_yuan) : "";
    }

    public String getCount() {
        return null != data ? FormatUtils.nullToEmpty(data.count) : "";
    }

    public ArrayList<String> getRefundDetail() {
        return null != data ? data.refund_detail : new ArrayList<String>();
    }

    public ArrayList<String> getRefundReason() {
        return null != data ? data.refund_reason : new ArrayList<String>();
    }

    public String getName() {
        return null != data ? FormatUtils.nullToEmpty(data.name) : "";
    }

    public ArrayList<String> getTag() {
        return null != data ? data.tag : new ArrayList<String>();
    }

    public String getOrderNo() {
        return null != data ? FormatUtils.nullToEmpty(data.order_no) : "";
    }

    public String getExplainUrl() {
        return null != data ? FormatUtils.nullToEmpty(data.explain_url) : "";
    }

}
