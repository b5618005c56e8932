/*
 * Response wrapper for a deposit payment query, whose data holds the order id, a state code with
 * its description text, and a query description.
 */
package com.bralera.yyn.network.model;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;

public class CarrentalDepositInfoResponse extends NetResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * state : SUCCESS
         * state_desc : 订单支付成功
         */

        private String order_id;
        private String state;
        private String state_desc;
        /**
         * Gson fills this field from the JSON key "query" rather than from the field name, so
         * renaming the field does not change the key it is read from.
         */
        @SerializedName("query")
        private String queryDesc;

        public String getOrder_id() {
            return order_id;
        }

        public String getState() {
            return state;
        }

        public String getState_desc() {
            return state_desc;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_desc(String state_desc) {
            this.state_desc = state_desc;
        }

        public String getQueryDesc() {
            return queryDesc;
        }

        public void setQueryDesc(String query) {
            this.queryDesc = query;
        }
    }
}
