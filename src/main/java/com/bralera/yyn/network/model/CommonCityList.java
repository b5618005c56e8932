/*
 * Holds a parsed network response with two flat lists of CommonCity and one map from String keys
 * to lists of CommonCity. getData and each list getter replace a null field with a new empty
 * container, store it and return it, so callers never get null from them.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommonCityList extends NetResponse {

    private DataBean data;

    public DataBean getData() {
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
        private List<CommonCity> air_hot;
        private List<CommonCity> hot;

        /**
         * A TreeMap keeps its keys in natural String order, so iterating getList yields the groups
         * sorted by key, for example "A" before "B", whatever order they were received in.
         */
        private TreeMap<String, ArrayList<CommonCity>> list;

        public List<CommonCity> getAir_hot() {
            if (air_hot == null) {
                air_hot = new ArrayList<>();
            }

            return air_hot;
        }

        public List<CommonCity> getHot() {
            if (hot == null) {
                hot = new ArrayList<>();
            }

            return hot;
        }

        public TreeMap<String, ArrayList<CommonCity>> getList() {
            if (list == null) {
                list = new TreeMap<>();
            }

            return list;
        }

        public void setAir_hot(List<CommonCity> air_hot) {
            this.air_hot = air_hot;
        }

        public void setHot(List<CommonCity> hot) {
            this.hot = hot;
        }

        public void setList(TreeMap<String, ArrayList<CommonCity>> list) {
            this.list = list;
        }
    }
}
