/*
 * Maps a page of a restaurant's recommended dishes. DataBean carries recommendTotal, the Dishes
 * list of the page and a nested Pagination that holds only a total.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of a restaurant's dishes that diners recommend.
 */
@Keep
public class RestRecommendList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int recommendTotal;
        private Pagination pagination;
        private List<Dishes> list;

        /**
         * A page is usable when it has its list.
         */
        public boolean isValid() {
            // An empty list still counts as valid; only a missing list fails.
            return list != null;
        }

        public int getRecommendTotal() {
            return recommendTotal;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public List<Dishes> getList() {
            return list;
        }
    }

    /**
     * Not the package's Parcelable Pagination; it holds only a total count.
     */
    public static class Pagination {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
