/*
 * Extends NetResponse with a data payload holding one Restaurant, read and set through plain
 * accessors.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;

public class RestaurantInfo extends NetResponse {

    private Restaurant data;

    public Restaurant getData() {
        return data;
    }

    public void setData(Restaurant data) {
        this.data = data;
    }
}
