/*
 * Holds one ranking entry as parsed, with getters only, so every value comes from private fields
 * filled by name; figures such as grade, credit and ugc_count arrive as strings.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Tag;

import java.util.List;

/**
 * An entry of a month's ranking; type tells which figures it shows.
 */
@Keep
public class TcRankItem {
    private String type;
    private String type_name;
    private String title;
    private String name;
    private String image;
    private String grade;
    private String busi_time;
    private String act_date;
    private String credit;
    private String ugc_count;
    private String price;
    private String popular;
    private String brief;
    private List<Tag> tags;
    /**
     * url is a nested object rather than a string, so its JSON must be an object with its own url
     * key; read the link as getUrl().getUrl(), checking each level for null.
     */
    private Link url;

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getGrade() {
        return grade;
    }

    public String getBusi_time() {
        return busi_time;
    }

    public String getAct_date() {
        return act_date;
    }

    public String getCredit() {
        return credit;
    }

    public String getUgc_count() {
        return ugc_count;
    }

    public String getPrice() {
        return price;
    }

    public String getPopular() {
        return popular;
    }

    public String getBrief() {
        return brief;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Link getUrl() {
        return url;
    }

    /**
     * Wraps the link string of an entry.
     */
    public static class Link {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
