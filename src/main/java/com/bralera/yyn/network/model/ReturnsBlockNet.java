/*
 * Response carrying a scanned shopping record in data, as a ReturnsBlockData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 扫码的购物记录.
 */
@Keep
public class ReturnsBlockNet extends NetResponse {
    private ReturnsBlockData data;

    public ReturnsBlockData getData() {
        return data;
    }
}
