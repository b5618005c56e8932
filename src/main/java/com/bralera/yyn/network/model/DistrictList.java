/*
 * Adds to NetResponse a data block whose city_list holds the CommonCity entries of a province;
 * data or city_list is null when it is never filled.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The cities and districts of a province.
 */
@Keep
public class DistrictList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommonCity> city_list;

        public List<CommonCity> getCity_list() {
            return city_list;
        }
    }
}
