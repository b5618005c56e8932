/*
 * Holds one recommended entry exactly as parsed: every field is a String or a tag list, and
 * nothing is converted. There are only getters, so values reach the private fields by name during
 * parsing, and @Keep stops the build from renaming those fields.
 */
package com.bralera.yyn.feature.travelcalendar.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Tag;

import java.util.List;

/**
 * A thing recommended for a month (item type tells the kind); prices in yuan.
 */
@Keep
public class TcMonthRecommendContent {
    private String item_type;
    private String title;
    private String image;
    private String brief;
    private String population_dispaly;
    /**
     * price and origin_price stay strings, so any comparison needs parsing first.
     */
    private String price;
    private String origin_price;
    private String url;
    private List<Tag> tags;

    public String getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getBrief() {
        return brief;
    }

    public String getPopulation_dispaly() {
        return population_dispaly;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getUrl() {
        return url;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
