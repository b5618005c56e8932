/*
 * Wraps the hotel home page's banners and specials, HoteHomeBannerData, under data; getData may
 * return null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * 酒店首页运营位.
 */
@Keep
public class HoteHomeBannerNet extends NetResponse {
    private HoteHomeBannerData data;

    public HoteHomeBannerData getData() {
        return data;
    }
}
