package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The flight home page's banners and tag line.
 */
@Keep
public class FlightBannerDataBean {
    private List<FlightBanner> banner;
    private String tags;

    public List<FlightBanner> getBanner() {
        return banner;
    }

    public String getTags() {
        return tags;
    }
}
