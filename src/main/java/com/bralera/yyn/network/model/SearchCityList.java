/*
 * Response whose data is an ArrayList of CommonCity matches, returned directly and possibly null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;

/**
 * Cities matching a search.
 */
@Keep
public class SearchCityList extends NetResponse {
    private ArrayList<CommonCity> data;

    public ArrayList<CommonCity> getData() {
        return data;
    }
}
