/*
 * Network response whose data is a LineListBean: a title, pagination and a list of LineBean.
 * Unlike TravelLineItemResponse, it is not Parcelable.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

public class TravelLineListItemResponse extends NetResponse {

    private TravelLineItemResponse.LineListBean data;


    public TravelLineListItemResponse() {
    }

    public TravelLineItemResponse.LineListBean getData() {
        // Returns the raw field, so it can be null.
        return this.data;
    }

    public void setData(TravelLineItemResponse.LineListBean data) {
        this.data = data;
    }
}
