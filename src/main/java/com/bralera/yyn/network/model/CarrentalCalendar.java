/*
 * Price calendar for one car model: a list of per-date entries, each with a date value, a rent
 * price in yuan and a stock status that canOrder checks.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CarrentalCalendar {

    /**
     * carModelId : 0
     * priceDetails : 价格详情列表
     */

    private long carModelId;
    private List<PriceDetailsBean> priceDetails;

    public long getCarModelId() {
        return carModelId;
    }

    public List<PriceDetailsBean> getPriceDetails() {
        return priceDetails;
    }

    public void setCarModelId(long carModelId) {
        this.carModelId = carModelId;
    }

    public void setPriceDetails(List<PriceDetailsBean> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public static class PriceDetailsBean {
        /**
         * priceDate : 1479783948000
         * rentPrice : (int) 价格（元为单位,油卡不限使用金额）
         * status : 0
         */

        private long priceDate;
        private int rentPrice;
        private final int STATUS_CAN_ORDER = 1;
        /**
         * Starts at 1, so an entry whose status is never set counts as orderable. There is no
         * setter, so only direct field access, such as reflection-based parsing or code in the
         * same package, changes it.
         */
        int status = STATUS_CAN_ORDER;//库存状态.0：不可预订；1：可预订

        /**
         * True only when status is exactly 1; 0 or any other value gives false.
         */
        public boolean canOrder() {
            return status == STATUS_CAN_ORDER;
        }

        public long getPriceDate() {
            return priceDate;
        }

        public int getRentPrice() {
            return rentPrice;
        }

        public void setPriceDate(long priceDate) {
            this.priceDate = priceDate;
        }

        public void setRentPrice(int rentPrice) {
            this.rentPrice = rentPrice;
        }
    }
}
