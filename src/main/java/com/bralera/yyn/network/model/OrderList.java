/*
 * Maps a page of orders: the response's data holds a DataBean whose list carries the OrderData
 * entries.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A page of the user's orders.
 */
@Keep
public class OrderList extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderData> list;

        public List<OrderData> getList() {
            return list;
        }
    }
}
