package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A category of hot places of a city (stations, airports, …) and its places.
 */
@Keep
public class HotAreaGroupBean {
    private String categoryName;
    /** The kind of the group: 0 airport, 1 railway station, 2 bus station, 3 hot area. */
    private int category;
    private List<SiteV2> areaList;

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategory() {
        return category;
    }

    public List<SiteV2> getAreaList() {
        return areaList;
    }
}
