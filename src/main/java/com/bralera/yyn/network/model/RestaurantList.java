/*
 * Wraps a NetResponse whose data field carries a list of restaurants, a context string, a complete
 * flag and a rank, all filled by Gson.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RestaurantList extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        // Creates and stores an empty DataBean, so callers can chain getData().getInfos() without
        // null checks.
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        private String context;
        private List<Restaurant> infos;
        private boolean complete;
        private RestaurantRank rank;

        public String getContext() {
            return FormatUtils.nullToEmpty(context);
        }

        public List<Restaurant> getInfos() {
            if (infos == null) {
                infos = new ArrayList<>();
            }
            return infos;
        }

        public RestaurantRank getRank() {
            if (rank == null) {
                rank = new RestaurantRank();
            }
            return rank;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
