/*
 * Wraps the return address details, a ReturnAddrInfoData, as the response's data field.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货地址信息.
 */
@Keep
public class ReturnAddrInfoNet extends NetResponse {
    private ReturnAddrInfoData data;

    public ReturnAddrInfoData getData() {
        return data;
    }
}
