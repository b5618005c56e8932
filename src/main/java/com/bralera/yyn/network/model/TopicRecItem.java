package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A place of a topic.
 */
@Keep
public class TopicRecItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
