/*
 * Response for a page of Site search results with the total page count.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of rental sites matching a search.
 */
@Keep
public class SiteSearchListResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Site> list;
        /**
         * Boxed Integer: it may be null, so unboxing it in a page comparison can throw
         * NullPointerException.
         */
        private Integer total_page;

        public List<Site> getList() {
            return list;
        }

        public Integer getTotal_page() {
            return total_page;
        }
    }
}
