/*
 * Wraps the complaint ranking categories: data is an object whose list field holds
 * ComplaintCateranking entries, each describing one extra field of the complaint form.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * Complaint categories by ranking.
 */
@Keep
public class ComplaintCaterankingNet extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ComplaintCateranking> list;

        public List<ComplaintCateranking> getList() {
            return list;
        }
    }
}
