/*
 * Response wrapper whose getData creates, stores and returns an empty FlightCreateOrder when none
 * is set, so callers never receive null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class FlightOrderInfo extends NetResponse {
    private FlightCreateOrder data;

    public FlightCreateOrder getData() {
        if (data == null) {
            data = new FlightCreateOrder();
        }
        return data;
    }

    public void setData(FlightCreateOrder data) {
        this.data = data;
    }
}
