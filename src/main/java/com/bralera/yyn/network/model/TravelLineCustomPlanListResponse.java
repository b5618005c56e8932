/*
 * Holds one page of the user's custom-made tour requests as parsed from a response. The page sits
 * in a nested data object whose list field has no initializer, so either getter returns null until
 * something sets it.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of the user's custom-made tour requests.
 */
@Keep
public class TravelLineCustomPlanListResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TravelLineCustomPlanListDataList> list;

        public List<TravelLineCustomPlanListDataList> getList() {
            return list;
        }
    }
}
