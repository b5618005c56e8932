package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A category of hot places of a city (stations, airports, …) and its places.
 */
@Keep
public class HotAreaGroupBean {
    private String categoryName;
    private List<SiteV2> areaList;

    public String getCategoryName() {
        return categoryName;
    }

    public List<SiteV2> getAreaList() {
        return areaList;
    }
}
