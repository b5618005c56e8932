/*
 * Wraps the return address options, a ReturnAddrCompanyData, as the response's data field.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货地址修改的选项.
 */
@Keep
public class ReturnAddrCompanyNet extends NetResponse {
    private ReturnAddrCompanyData data;

    public ReturnAddrCompanyData getData() {
        return data;
    }
}
