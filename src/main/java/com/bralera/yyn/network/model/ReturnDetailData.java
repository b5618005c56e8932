/*
 * Holds a return in two parts. Detail has the purchase, the shop, the claimant and two image
 * lists. ProcessInfo has the time taken and the list of progress steps. Both are plain holders
 * read through getters, and nothing here checks or combines their values.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A return in full: what was bought and where, and its progress.
 */
@Keep
public class ReturnDetailData {
    private Detail detail;
    private ProcessInfo process_info;

    public Detail getDetail() {
        return detail;
    }

    public ProcessInfo getProcess_info() {
        return process_info;
    }

    public static class Detail {
        private String goods_cate;
        private String goods_name;
        private String district;
        private String shop_name;
        /**
         * Money and buy time are strings, so sums or date sorting need parsing first.
         */
        private String money;
        private String buy_time;
        private String content;
        private String user_name;
        private String phone;
        private String id_card;
        private String order_id;
        private String refund_time;
        private String channel;
        /**
         * These are two separate image lists, and each getter returns its field itself, which is
         * null when unset.
         */
        private List<String> add_images;
        private List<String> evidence_images;

        public String getGoods_cate() {
            return goods_cate;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getDistrict() {
            return district;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getMoney() {
            return money;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public String getContent() {
            return content;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getId_card() {
            return id_card;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public String getChannel() {
            return channel;
        }

        public List<String> getAdd_images() {
            return add_images;
        }

        public List<String> getEvidence_images() {
            return evidence_images;
        }
    }

    public static class ProcessInfo {
        private String use_time;
        /**
         * Boxed Boolean: it can be null, and unboxing it in an if throws NullPointerException, so
         * test it with Boolean.TRUE.equals instead.
         */
        private Boolean kuaidi_info;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int is_switch;
        /**
         * Steps of the progress, kept in the order received and returned as is, possibly null.
         */
        private List<ReturnProcessList> process_list;

        public String getUse_time() {
            return use_time;
        }

        public Boolean getKuaidi_info() {
            return kuaidi_info;
        }

        public int getIs_switch() {
            return is_switch;
        }

        public List<ReturnProcessList> getProcess_list() {
            return process_list;
        }
    }
}
