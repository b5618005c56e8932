/*
 * Network response whose data payload is a HomeTabModel, built on top of NetResponse.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class RecommendResp extends NetResponse {

    private HomeTabModel data;

    public HomeTabModel getData() {
        return data;
    }

    public void setData(HomeTabModel data) {
        this.data = data;
    }
}
