package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * The complaint just filed: its id, the page that follows it and the short link to copy.
 */
@Keep
public class ComplaintAdd extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String url;
        private String short_url_copy;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getShort_url_copy() {
            return short_url_copy;
        }
    }
}
