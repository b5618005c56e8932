package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The food categories of the food list filter.
 */
@Keep
public class FoodCategory extends NetResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
