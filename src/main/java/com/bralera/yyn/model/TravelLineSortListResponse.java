/*
 * Models a network response for a sortable line list. Its data holds filter conditions, a list of
 * order options, a context string, the LineBean results and a list of TabBean. Neither the
 * response nor its nested beans are Parcelable. In DataBean and ConditionBean, each list getter
 * creates an empty list and stores it when the field is null, so callers can iterate without null
 * checks, and items they add stay in the bean. getData and getCondition can still return null.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class TravelLineSortListResponse extends NetResponse {

    private DataBean data;

    public TravelLineSortListResponse() {
    }

    /**
     * Returns the raw field, so it can be null.
     */
    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds filter conditions, order options, a context string, the result list of LineBean and a
     * list of TabBean. Order and result entries reuse TravelLineFilterBean and LineBean from the
     * other models.
     */
    public static class DataBean {

        private TravelLineSortListResponse.ConditionBean condition;
        private String context;
        private List<TravelLineFilterBean> order;
        private List<TravelLineItemResponse.LineBean> list;
        private List<TabBean> travelType;

        public DataBean() {
        }

        /**
         * Unlike the list getters, this one does not create a value on demand, so it can return
         * null.
         */
        public TravelLineSortListResponse.ConditionBean getCondition() {
            return this.condition;
        }

        public String getContext() {
            // Returns "" in place of null.
            return this.context == null ? "" : this.context;
        }

        public List<TravelLineItemResponse.LineBean> getList() {
            // The stored empty list means later setList or add calls affect the same field.
            if (this.list == null) {
                this.list = new ArrayList();
            }
            return this.list;
        }

        public List<TravelLineFilterBean> getOrder() {
            if (this.order == null) {
                this.order = new ArrayList();
            }
            return this.order;
        }

        public List<TabBean> getTravelType() {
            if (this.travelType == null) {
                this.travelType = new ArrayList();
            }
            return this.travelType;
        }

        public void setCondition(TravelLineSortListResponse.ConditionBean condition) {
            this.condition = condition;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setList(List<TravelLineItemResponse.LineBean> list) {
            this.list = list;
        }

        public void setOrder(List<TravelLineFilterBean> order) {
            this.order = order;
        }

        public void setTravelType(List<TabBean> travelType) {
            this.travelType = travelType;
        }
    }

    /**
     * Four independent lists of TravelLineFilterBean: durationType, fromCity, price and toCity.
     * Each getter creates its list and stores it on first access when the field is null.
     */
    public static class ConditionBean {
        private List<TravelLineFilterBean> durationType;
        private List<TravelLineFilterBean> fromCity;
        private List<TravelLineFilterBean> price;
        private List<TravelLineFilterBean> toCity;

        public ConditionBean() {
        }

        public List<TravelLineFilterBean> getDurationType() {
            if (this.durationType == null) {
                this.durationType = new ArrayList();
            }
            return this.durationType;
        }

        public List<TravelLineFilterBean> getFromCity() {
            if (this.fromCity == null) {
                this.fromCity = new ArrayList();
            }
            return this.fromCity;
        }

        public List<TravelLineFilterBean> getPrice() {
            if (this.price == null) {
                this.price = new ArrayList();
            }
            return this.price;
        }

        public List<TravelLineFilterBean> getToCity() {
            if (this.toCity == null) {
                this.toCity = new ArrayList();
            }
            return this.toCity;
        }

        public void setDurationType(List<TravelLineFilterBean> durationType) {
            this.durationType = durationType;
        }

        public void setFromCity(List<TravelLineFilterBean> fromCity) {
            this.fromCity = fromCity;
        }

        public void setPrice(List<TravelLineFilterBean> price) {
            this.price = price;
        }

        public void setToCity(List<TravelLineFilterBean> toCity) {
            this.toCity = toCity;
        }
    }
}
