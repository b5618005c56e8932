package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The coupons an order can use.
 */
@Keep
public class OrderCouponListNet extends NetResponse {
    private OrderCouponListData data;

    public OrderCouponListData getData() {
        return data;
    }
}
