/*
 * Response carrying a full return, with its details and progress, in data as a ReturnDetailData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货详情.
 */
@Keep
public class ReturnDetailNet extends NetResponse {
    private ReturnDetailData data;

    public ReturnDetailData getData() {
        return data;
    }
}
