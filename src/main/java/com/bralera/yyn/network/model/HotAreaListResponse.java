package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The hot places of a city by category.
 */
@Keep
public class HotAreaListResponse extends NetResponse {
    private List<HotAreaGroupBean> data;

    public List<HotAreaGroupBean> getData() {
        return data;
    }
}
