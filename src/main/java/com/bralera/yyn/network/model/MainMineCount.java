/*
 * Wraps a network response carrying four int counts: msg_count, collect_count, coupon_count and
 * contact_count. getData returns its field as is, so callers check for null before reading any
 * count. Each count is a plain int, so a missing value reads as 0 and cannot be told apart from a
 * real zero.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class MainMineCount extends NetResponse {
    
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {

        /**
         * No bounds are checked, so a negative value is stored and returned unchanged.
         */
        private int msg_count;
        private int collect_count;
        private int coupon_count;
        private int contact_count;

        public int getCollect_count() {
            return collect_count;
        }

        public int getContact_count() {
            return contact_count;
        }

        public int getCoupon_count() {
            return coupon_count;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public void setContact_count(int contact_count) {
            this.contact_count = contact_count;
        }

        public void setCoupon_count(int coupon_count) {
            this.coupon_count = coupon_count;
        }

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }
    }
}
