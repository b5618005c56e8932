/*
 * Wraps the answer to creating a rental car order; data carries the new order's id as a string,
 * read through getOrder_id.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The created rental car order.
 */
@Keep
public class CarrentalOrderCreateReponse extends NetResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
