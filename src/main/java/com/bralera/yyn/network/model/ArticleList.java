/*
 * Holds one page of Article items under data, with list, a separate recommend list, size and a
 * context string; the error fields come from NetResponse. Nothing here defaults the lists, so
 * callers must check list and recommend for null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

@Keep
public class ArticleList extends NetResponse {
    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public static class InnerData {
        private String context;
        private int size;
        private List<Article> list;
        private List<Article> recommend;

        public String getContext() {
            return context;
        }

        public int getSize() {
            return size;
        }

        public List<Article> getList() {
            return list;
        }

        public List<Article> getRecommend() {
            return recommend;
        }
    }
}
