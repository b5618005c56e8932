/*
 * Wraps a network response whose data combines a list of Article named living_list, a LiveTags
 * block named operation and a LiveList named recommends. getLiving_list creates and stores an
 * empty list when the field is null, while getOperation and getRecommends return their fields as
 * is. DataBean.isValid delegates to LiveList.isValid and LiveTags.isValid and is true if either
 * nested part passes. living_list plays no part in it, so a response with only living_list entries
 * counts as invalid.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class LiveScenicResponse extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Article> living_list;
        private LiveTags operation;
        private LiveList recommends;

        public List<Article> getLiving_list() {
            if (living_list == null) {
                living_list = new ArrayList<>();
            }
            return living_list;
        }

        public LiveTags getOperation() {
            return operation;
        }

        public LiveList getRecommends() {
            return recommends;
        }

        public boolean isValid() {
            return (recommends != null && recommends.isValid()) ||
                    (operation != null && operation.isValid());

        }

        public void setLiving_list(List<Article> living_list) {
            this.living_list = living_list;
        }

        public void setOperation(LiveTags operation) {
            this.operation = operation;
        }

        public void setRecommends(LiveList recommends) {
            this.recommends = recommends;
        }
    }
}
