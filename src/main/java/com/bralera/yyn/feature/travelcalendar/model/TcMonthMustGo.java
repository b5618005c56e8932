package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Tag;

import java.util.List;

/**
 * A place one must go to in a month: its name, text, picture, tags and link.
 */
@Keep
public class TcMonthMustGo {
    private String title;
    private String brief;
    private String image;
    private List<Tag> tags;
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

    public List<Tag> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }
}
