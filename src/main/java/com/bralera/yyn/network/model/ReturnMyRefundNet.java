/*
 * Response for one page of the user's returns: list holds the rows and context the string returned
 * with the page.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of the user's returns.
 */
@Keep
public class ReturnMyRefundNet extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * list can be null, because the getter does not swap it for an empty list.
     */
    public static class DataBean {
        private String context;
        private List<ReturnMyRefund> list;

        public String getContext() {
            return context;
        }

        public List<ReturnMyRefund> getList() {
            return list;
        }
    }
}
