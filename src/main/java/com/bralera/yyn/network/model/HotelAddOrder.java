/*
 * Returns the id of the newly placed hotel order as a string in InnerData; it is null if the
 * response has none.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The hotel order just placed.
 */
@Keep
public class HotelAddOrder extends NetResponse {
    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public static class InnerData {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
