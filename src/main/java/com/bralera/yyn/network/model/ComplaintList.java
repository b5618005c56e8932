/*
 * Models a paged list response. DataBean pairs a list of ComplaintData rows with a
 * PaginationContext, and getData, getList and getPagination each store and return a new empty
 * object when their field is null. So getData().getPagination() works on an empty response.
 * ComplaintData passes most strings through FormatUtils.nullToEmpty, does the same null check
 * inline for type, and returns status as a raw int.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ComplaintList extends NetResponse {

    private DataBean data;

    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public @Keep static class DataBean {
        /**
         * Because getList creates an empty list when this is null, an absent list reads as size 0
         * instead of failing.
         */
        private List<ComplaintData> list;
        private PaginationContext pagination;

        public List<ComplaintData> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }

            return list;
        }

        public PaginationContext getPagination() {
            if (pagination == null) {
                // A fresh PaginationContext is stored here, so later calls and any changes made to
                // it refer to the same object.
                pagination = new PaginationContext();
            }

            return pagination;
        }

        public void setList(List<ComplaintData> list) {
            this.list = list;
        }

        public void setPagination(PaginationContext pagination) {
            this.pagination = pagination;
        }
    }

    public @Keep static class ComplaintData {

        private String ctime;
        private String id;
        private String name;
        private String reason;
        /**
         * An int, so an absent status reads as 0. status_text is a separate string field and is
         * not derived from it here.
         */
        private int status;
        private String status_text;
        private String type;

        public String getCtime() {
            return FormatUtils.nullToEmpty(ctime);
        }

        public String getId() {
            return FormatUtils.nullToEmpty(id);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getReason() {
            return FormatUtils.nullToEmpty(reason);
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return FormatUtils.nullToEmpty(status_text);
        }

        public String getType() {
            // Returns "" for a null type with its own ternary rather than through
            // FormatUtils.nullToEmpty.
            return type == null ? "" : type;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
