/*
 * Response for a page of SiteV2 search results with the total page count.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of places matching a search.
 */
@Keep
public class SiteSearchListResponseV2 extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SiteV2> list;
        /**
         * Named totalPage here but total_page in SiteSearchListResponse; it is a boxed Integer and
         * may be null.
         */
        private Integer totalPage;

        public List<SiteV2> getList() {
            return list;
        }

        public Integer getTotalPage() {
            return totalPage;
        }
    }
}
