/*
 * Extends NetResponse with a HomeHotSearch payload read through getData, which has no setter.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class HomeHotSearchResp extends NetResponse {
    private HomeHotSearch data;

    public HomeHotSearch getData() {
        return data;
    }

}
