/*
 * A network response whose getData creates and stores an empty TravelLineList when the JSON lacks
 * data.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class TravelLineListResponse extends NetResponse {
    private TravelLineList data;

    public TravelLineList getData() {
        if (null == data) {
            data = new TravelLineList();
        }
        return data;
    }
}
