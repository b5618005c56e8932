/*
 * Wraps a refund-detail response: NetResponse plus a DataBean holding order basics, flights,
 * refund basics and refunded passengers. getData and the two list getters create empty objects on
 * first read and store them, so they never return null. isValid tests the raw fields to decide
 * whether the payload can be used.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AirOrderRefundInfo extends NetResponse {

    private DataBean data;

    /**
     * Stores the empty DataBean it creates, so repeated calls return the same instance.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    @Keep
    public static class DataBean {

        private AirOrderBasic order_basic;

        private List<AirOrderFlight> order_flights;

        private AirRefundBasic refund_basic;

        private List<AirOrderPassenger> refund_passenger_list;

        public AirOrderBasic getOrder_basic() {
            return order_basic;
        }

        public List<AirOrderFlight> getOrder_flights() {
            if(order_flights == null){
                order_flights = new ArrayList<>();
            }
            return order_flights;
        }

        public AirRefundBasic getRefund_basic() {
            return refund_basic;
        }

        public List<AirOrderPassenger> getRefund_passenger_list() {
            if(refund_passenger_list == null){
                refund_passenger_list = new ArrayList<>();
            }
            return refund_passenger_list;
        }

        /**
         * Requires order_basic, refund_basic and at least one flight; refund_passenger_list is not
         * checked. If getOrder_flights has already replaced a null list with an empty one, this
         * still returns false, because the size is 0.
         */
        public boolean isValid() {
            return !(order_basic == null || refund_basic == null || order_flights == null
                    || order_flights.size() <= 0);
        }

        public void setOrder_basic(AirOrderBasic order_basic) {
            this.order_basic = order_basic;
        }

        public void setOrder_flights(List<AirOrderFlight> order_flights) {
            this.order_flights = order_flights;
        }

        public void setRefund_passenger_list(List<AirOrderPassenger>
                                                     refund_passenger_list) {
            this.refund_passenger_list = refund_passenger_list;
        }
    }
}
