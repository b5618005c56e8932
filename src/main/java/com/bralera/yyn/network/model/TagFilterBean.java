package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A feature tag the rental car list can be filtered by.
 */
@Keep
public class TagFilterBean {
    private String id;
    private String tagName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
