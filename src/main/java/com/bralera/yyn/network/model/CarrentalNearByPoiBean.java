/*
 * Holds one page of nearby sites as SiteV2 items.
 */
package com.bralera.yyn.network.model;

import java.util.ArrayList;
import java.util.List;

public class CarrentalNearByPoiBean {
    private List<SiteV2> list;

    public List<SiteV2> getList() {
        // When the list is null, this returns a new empty list without storing it, so items added
        // to it are lost.
        return list == null ? new ArrayList<SiteV2>() : list;
    }

    public void setList(List<SiteV2> list) {
        this.list = list;
    }
}
