/*
 * A NetResponse for an order-creation call. Its data holds an order_id and a url, which are
 * exposed through getOrderId and getVerifyUrl.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

@Keep
public class TicketCreateOrder
        extends NetResponse {

    DataBean data;

    /**
     * Both getters return "" when data is absent; otherwise they return the DataBean field passed
     * through FormatUtils.nullToEmpty.
     */
    public String getOrderId() {
        String orderId = "";
        if (data != null) {
            orderId = FormatUtils.nullToEmpty(data.order_id);
        }
        return orderId;
    }

    public String getVerifyUrl() {
        String verifyUrl = "";
        if (data != null) {
            verifyUrl = FormatUtils.nullToEmpty(data.url);
        }
        return verifyUrl;
    }

    static class DataBean {
        String order_id;

        String url;
    }
}
