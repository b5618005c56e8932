/*
 * Response holding the return form's options in data, a ReturnBasicData, on top of NetResponse.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 退货表单选项.
 */
@Keep
public class ReturnBasicNet extends NetResponse {
    private ReturnBasicData data;

    public ReturnBasicData getData() {
        return data;
    }
}
