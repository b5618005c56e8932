/*
 * Maps one page of recommended travel lines. DataBean carries a title, a context string, a page
 * number and the MainTravelArticle items of that page, and exposes them through getters only.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.MainTravelArticle;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of the travel store's recommended lines.
 */
@Keep
public class MainTravelRecommendLineResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String context;
        private int page;
        private List<MainTravelArticle> list;

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public int getPage() {
            return page;
        }

        /**
         * Returns the field as stored, so it is null if the response had no list.
         */
        public List<MainTravelArticle> getList() {
            return list;
        }
    }
}
