/*
 * Groups the user's coupons into four lists, one per state, plus a gasStationNaviUrl string; a
 * list that is never filled stays null rather than empty, so callers test for null before reading
 * its size.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The user's coupons by state.
 */
@Keep
public class CouponListData {
    private List<CouponList> unusedList;
    private List<CouponList> usedList;
    private List<CouponList> expiredList;
    private List<CouponList> freezeList;
    private String gasStationNaviUrl;

    public List<CouponList> getUnusedList() {
        return unusedList;
    }

    public List<CouponList> getUsedList() {
        return usedList;
    }

    public List<CouponList> getExpiredList() {
        return expiredList;
    }

    public List<CouponList> getFreezeList() {
        return freezeList;
    }

    public String getGasStationNaviUrl() {
        return gasStationNaviUrl;
    }
}
