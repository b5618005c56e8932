package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * A row of the city picker. type 0 is a city, 1 the current city, 2 the hot cities row; cities sharing sortId (their initial) are grouped under one letter.
 */
@Keep
public class CityInfoModel {
    private int type;
    private String id;
    private String name;
    private String sortId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }
}
