/*
 * Models a paged network response of plans: a wrapper holding a list of TravelFreePlan entries and
 * a Pagination. Each plan carries id, title, type, creation time, status and a TravelFreePlanData
 * with mode and contain strings. Each getter for a nested object or collection creates and stores
 * an empty instance on first read, so callers can chain getData().getList() without null checks.
 * Most string getters pass through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由订详行程列表
 */
@Keep
public class TravelFreePlanListResponse extends NetResponse{

    private TravelFreePlanListData data;

    /**
     * Creates the wrapper lazily, so a response with no data still yields an empty list and a
     * default Pagination rather than null.
     */
    public TravelFreePlanListData getData() {
        if(data == null){
            data = new TravelFreePlanListData();
        }
        return data;
    }

    public void setData(TravelFreePlanListData data) {
        this.data = data;
    }

    @Keep
    public static class TravelFreePlanListData{
        private List<TravelFreePlan> list;

        private Pagination pagination;

        /**
         * The created list is stored, so entries added to the returned list stay in this object.
         */
        public List<TravelFreePlan> getList() {
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }

        public Pagination getPagination() {
            if(pagination == null){
                pagination = new Pagination();
            }
            return pagination;
        }

        public void setList(List<TravelFreePlan> list) {
            this.list = list;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static class TravelFreePlan{

        private String plan_id;
        private String title;
        private String type;
        private String create_time;
        /**
         * Primitive, so a missing status reads as 0.
         */
        private int status;
        private String status_name;
        private TravelFreePlanData data;

        public String getCreate_time() {
            return FormatUtils.nullToEmpty(create_time);
        }

        /**
         * Created and stored on first read like the list, so getData().getMode() works on a plan
         * that arrived with no data object.
         */
        public TravelFreePlanData getData() {
            if(data == null){
                data = new TravelFreePlanData();
            }
            return data;
        }

        public String getPlan_id() {
            return FormatUtils.nullToEmpty(plan_id);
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

        /**
         * Unlike the other string getters, returns the raw field, which is null when the response
         * omitted it.
         */
        public String getType() {
            return type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setData(
                TravelFreePlanData data) {
            this.data = data;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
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

        public void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static class TravelFreePlanData{

        private String mode;
        private String contain;

        public String getContain() {
            return FormatUtils.nullToEmpty(contain);
        }

        public String getMode() {
            return FormatUtils.nullToEmpty(mode);
        }

        public void setContain(String contain) {
            this.contain = contain;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
