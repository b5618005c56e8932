/*
 * Holds a topic's title, brief, keywords and TopicRecItem places, read through getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A topic: title, text, keywords and its places.
 */
@Keep
public class TopicRecData {
    private String title;
    private String brief;
    /**
     * keywords and list are returned as stored and can be null.
     */
    private List<String> keywords;
    private List<TopicRecItem> list;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<TopicRecItem> getList() {
        return list;
    }
}
