/*
 * Response for one page of drop-off places. DataBean holds the title, a Rule with text and url,
 * the context string and the list of ReturnPoint items.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of the places that accept returned goods, with the rules on the first page.
 */
@Keep
public class ReturnPointNet extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Check rule for null before reading its text or url, because nothing here supplies a
         * default.
         */
        private Rule rule;
        private String context;
        private List<ReturnPoint> list;

        public String getTitle() {
            return title;
        }

        public Rule getRule() {
            return rule;
        }

        public String getContext() {
            return context;
        }

        public List<ReturnPoint> getList() {
            return list;
        }
    }

    public static class Rule {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
