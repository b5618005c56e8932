package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A banner of the flight home page, or an ad.
 */
@Keep
public class FlightBanner {
    private String pic;
    private String title;
    private String url;
    private AdDateEntry ad_date;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public AdDateEntry getAd_date() {
        return ad_date;
    }
}
