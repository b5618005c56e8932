package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * One page of travel agencies that make free-travel plans; context is the next page's token.
 */
@Keep
public class FreeTravelAgencyList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String context;
        private List<FreeTravelAgencyInfo> list;

        public String getContext() {
            return context;
        }

        public List<FreeTravelAgencyInfo> getList() {
            return list;
        }
    }
}
