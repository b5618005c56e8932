/*
 * Carries the server's answer for the rental car list filters: the body wraps a data object whose
 * filter field holds the CarFilters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The filters the rental car list offers.
 */
@Keep
public class CarTypeResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CarFilters filter;

        public CarFilters getFilter() {
            return filter;
        }
    }
}
