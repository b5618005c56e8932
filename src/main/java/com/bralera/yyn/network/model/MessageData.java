/*
 * Maps a page of messages. pageInfo holds the MessageRecord list of the page and a Pagination with
 * current_page and total_page. A caller can compare the two numbers to tell whether further pages
 * remain.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A page of the user's messages.
 */
@Keep
public class MessageData {
    private PageInfo pageInfo;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo {
        private List<MessageRecord> list;
        private Pagination pagination;

        public List<MessageRecord> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }

    /**
     * A nested type distinct from the package's Parcelable Pagination. Inside MessageData the
     * simple name Pagination refers to this one.
     */
    public static class Pagination {
        private int current_page;
        private int total_page;

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_page() {
            return total_page;
        }
    }
}
