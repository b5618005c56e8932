/*
 * Wraps the list of rental car cities; data is a list of City, read through getData.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * 租车城市列表.
 */
@Keep
public class CityListResponse extends NetResponse {
    private List<City> data;

    public List<City> getData() {
        return data;
    }
}
