package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Answer to a refund of a rental car order: its state and the amount returned (fen).
 */
@Keep
public class CarrentalOrderRefundResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private String status_desc;
        private int refund_amount;

        public String getStatus_desc() {
            return status_desc;
        }

        public int getRefund_amount() {
            return refund_amount;
        }
    }
}
