/*
 * Models a paged network response of requests: a wrapper with a list of TravelFreeReq entries and
 * a Pagination. Each entry has ids, status, title, plan type, a total price and a
 * TravelFreeReqData with plan id, plan time, mode and contain. Nested object and collection
 * getters create and store an empty instance on first read. String getters route through
 * FormatUtils.nullToEmpty, except getPrices, which does its null check inline. STATUS groups three
 * int constants, 0 to 2.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelFreeReqListResponse extends NetResponse {

    private TravelFreeReqListData data;

    /**
     * Creates the wrapper on first read, so getData().getList() on an empty response returns an
     * empty list rather than throwing.
     */
    public TravelFreeReqListData getData() {
        if (data == null) {
            data = new TravelFreeReqListData();
        }
        return data;
    }

    public void setData(TravelFreeReqListData data) {
        this.data = data;
    }

    @Keep
    public static class TravelFreeReqListData {
        private List<TravelFreeReq> list;

        private Pagination pagination;

        public List<TravelFreeReq> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public Pagination getPagination() {
            if (pagination == null) {
                pagination = new Pagination();
            }
            return pagination;
        }

        public void setList(List<TravelFreeReq> list) {
            this.list = list;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static class TravelFreeReq {

        private String id;
        private String plan_id;
        /**
         * Primitive, so a missing status reads as 0, the same value as STATUS.TO_CUSTOM.
         */
        private int status;
        private String status_name;
        private String title;
        private int plan_type;
        /**
         * Gson fills this field from the JSON key total_price_yuan rather than from its own name.
         * Renaming the field keeps parsing working, but changing the key does not.
         */
        @SerializedName("total_price_yuan")
        private String prices;
        private TravelFreeReqData data;

        /**
         * Created and stored on first read, so an entry's detail fields are reachable without null
         * checks.
         */
        public TravelFreeReqData getData() {
            if (data == null) {
                data = new TravelFreeReqData();
            }
            return data;
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getPlan_id() {
            return FormatUtils.nullToEmpty(plan_id);
        }

        public int getPlan_type() {
            return plan_type;
        }

        /**
         * A missing total_price_yuan gives "", while any string, even "0", is returned unchanged.
         */
        public String getPrices() {
            return prices == null ? "" : prices;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return FormatUtils.nullToEmpty(status_name);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setData(TravelFreeReqData data) {
            this.data = data;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public void setPlan_type(int plan_type) {
            this.plan_type = plan_type;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static class TravelFreeReqData {

        private String plan_id;
        private String plan_time;
        private String mode;
        private String contain;

        public String getContain() {
            return FormatUtils.nullToEmpty(contain);
        }

        public String getMode() {
            return FormatUtils.nullToEmpty(mode);
        }

        public String getPlan_id() {
            return FormatUtils.nullToEmpty(plan_id);
        }

        public String getPlan_time() {
            return FormatUtils.nullToEmpty(plan_time);
        }

        public void setContain(String contain) {
            this.contain = contain;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public void setPlan_time(String plan_time) {
            this.plan_time = plan_time;
        }
    }

    /**
     * Its members are implicitly public static final, so STATUS.CANCELED reads as 2 wherever it is
     * referenced.
     */
    public @interface STATUS {
        int TO_CUSTOM = 0;
        int CUSTOMED = 1;
        int CANCELED = 2;
    }
}
