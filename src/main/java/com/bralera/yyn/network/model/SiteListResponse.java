package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The rental sites of a city by category.
 */
@Keep
public class SiteListResponse extends NetResponse {
    private List<SiteCategory> data;

    public List<SiteCategory> getData() {
        return data;
    }
}
