/*
 * Holds one page of CarModelListBean items under data, with totalPage and an isRecommend flag; the
 * error fields come from NetResponse.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * 租车车型搜索: one page of car models.
 */
@Keep
public class CarSearchListResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive fields read false and 0 when the answer omits them, so a missing totalPage
         * looks the same as zero pages.
         */
        private boolean isRecommend;
        private int totalPage;
        private List<CarModelListBean> carModelList;

        public boolean isRecommend() {
            return isRecommend;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<CarModelListBean> getCarModelList() {
            return carModelList;
        }
    }
}
