package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A banner of the hotel home page.
 */
@Keep
public class HoteHomeBanner {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
