/*
 * Maps the ranking block with a title, a description and the ranked Restaurant list. hasRankList
 * and getInfos let callers treat a missing list as empty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant ranking shown above the food list.
 */
@Keep
public class RestaurantRank {
    private String title;
    private String desc;
    private List<Restaurant> infos;

    /**
     * False for both a missing and an empty list. Unlike getInfos, it never creates the list.
     */
    public boolean hasRankList() {
        return infos != null && !infos.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Never returns null.
     */
    public List<Restaurant> getInfos() {
        if (infos == null) {
            // Created once and stored, so later calls return the same list and additions to it
            // persist.
            infos = new ArrayList<>();
        }
        return infos;
    }
}
