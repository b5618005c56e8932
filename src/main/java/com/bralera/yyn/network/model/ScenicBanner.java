package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A banner of the audio guide list.
 */
@Keep
public class ScenicBanner {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
