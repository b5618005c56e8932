/*
 * Wraps a payment status response. isPayed is true only when data is present and its pay_status
 * equals PAY_STATE_PAY_SUCCESS exactly, so any other or missing status counts as not paid.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

public class PayStateResponse extends NetResponse {

    public static String PAY_STATE_PAY_SUCCESS = "pay_success";
    private DataBean data;

    public static class DataBean {

        private String pay_status;

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isPayed(){
        return data != null && PAY_STATE_PAY_SUCCESS.equals(data.pay_status);
    }

}
