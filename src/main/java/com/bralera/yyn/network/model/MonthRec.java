/*
 * Wraps the month's recommendation, a MonthRecDataBean, as the response's data field.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 当月推荐.
 */
@Keep
public class MonthRec extends NetResponse {
    private MonthRecDataBean data;

    public MonthRecDataBean getData() {
        return data;
    }
}
