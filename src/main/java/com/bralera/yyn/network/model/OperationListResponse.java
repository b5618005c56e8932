/*
 * Wraps the car rental home page data, an OperationListItem, as the response's data field.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 租车首页运营数据.
 */
@Keep
public class OperationListResponse extends NetResponse {
    private OperationListItem data;

    public OperationListItem getData() {
        return data;
    }
}
