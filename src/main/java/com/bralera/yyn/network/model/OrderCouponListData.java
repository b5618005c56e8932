package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The coupons an order can use; isCouponAct false means coupons are off for it.
 */
@Keep
public class OrderCouponListData {
    private boolean isCouponAct;
    private int canUseCouponNo;
    private List<CouponList> couponList;

    public boolean isCouponAct() {
        return isCouponAct;
    }

    public int getCanUseCouponNo() {
        return canUseCouponNo;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }
}
