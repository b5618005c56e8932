package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A place of a topic: its name, text, picture and link.
 */
@Keep
public class TopicRecItem {
    private String title;
    private String brief;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
