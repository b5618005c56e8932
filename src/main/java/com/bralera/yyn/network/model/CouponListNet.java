/*
 * Adds a CouponListData payload in data to NetResponse; data is null until filled.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The user's coupons.
 */
@Keep
public class CouponListNet extends NetResponse {
    private CouponListData data;

    public CouponListData getData() {
        return data;
    }
}
