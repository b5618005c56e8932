/*
 * Holds a parsed refund-list response. OrderRefundList wraps a DataBean, and the DataBean wraps a
 * list of RefundData records, one per refund. Callers reach the records through
 * getData().getList(). Both getters create and store an empty object on the first call when their
 * field is null, so the chain does not yield null, and anything added to the returned list stays
 * in the model. Most RefundData getters pass their strings through FormatUtils.nullToEmpty, while
 * a few return the raw field.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class OrderRefundList extends NetResponse {

    private DataBean data;

    /**
     * Lazily creates the DataBean and stores it, so every later call returns that same instance;
     * after setData(null) the next call builds a fresh empty one.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private List<RefundData> list;

        /**
         * Returns the live list, not a copy: when list is null it stores a new ArrayList first, so
         * getList().add(r) followed by getList().size() gives 1.
         */
        public List<RefundData> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<RefundData> list) {
            this.list = list;
        }
    }

    @Keep
    public static class RefundData {
        private String refund_id; //退款追踪号
        private String uid;
        private String order_id; //订单号
        private String merchant_id;
        private String refund_amount;  //退款金额
        private String refund_amount_yuan;  //退款金额 元
        private String status; //退款进度追踪
        private String create_time;  //下单时间
        private String update_time; //更新时间
        private String refund_time; //退款时间
        private String type_cn;
        private String type_name;
        private String refund_detail_data; //该退款单详情
        private String status_name;  //退款状态
        /**
         * Boxed Boolean that stays null when never set, and getIs_platform_order returns it as is,
         * so unboxing that result into a boolean throws NullPointerException.
         */
        private Boolean is_platform_order;
        private String goods_name;  //商品名
        private String description;  //退款描述
        /**
         * Primitive, so it reads 0 when never set rather than null.
         */
        private int order_type; // 订单类型
        private OrderFlightInfo flight_info; //机票需要补充的信息
        private String batch_desc; // 退款进度展示的内容

        /**
         * Returns batch_desc as stored, possibly null; this getter, getFlight_info, getType_cn and
         * getIs_platform_order skip FormatUtils.nullToEmpty, while every other String getter here
         * applies it.
         */
        public String getBatch_desc() {
            return batch_desc;
        }

        public void setBatch_desc(String batch_desc) {
            this.batch_desc = batch_desc;
        }

        public OrderFlightInfo getFlight_info() {
            return flight_info;
        }

        public void setFlight_info(OrderFlightInfo flight_info) {
            this.flight_info = flight_info;
        }

        public String getRefund_id() {
            return FormatUtils.nullToEmpty(refund_id);
        }

        public void setRefund_id(String refund_id) {
            this.refund_id = refund_id;
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getOrder_id() {
            return FormatUtils.nullToEmpty(order_id);
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getMerchant_id() {
            return FormatUtils.nullToEmpty(merchant_id);
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        /**
         * refund_amount and refund_amount_yuan are stored separately as strings; nothing here
         * converts one into the other or parses either as a number.
         */
        public String getRefund_amount() {
            return FormatUtils.nullToEmpty(refund_amount);
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getRefund_amount_yuan() {
            return FormatUtils.nullToEmpty(refund_amount_yuan);
        }

        public void setRefund_amount_yuan(String refund_amount_yuan) {
            this.refund_amount_yuan = refund_amount_yuan;
        }

        public String getStatus() {
            return FormatUtils.nullToEmpty(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return FormatUtils.nullToEmpty(create_time);
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return FormatUtils.nullToEmpty(update_time);
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getRefund_time() {
            return FormatUtils.nullToEmpty(refund_time);
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        /**
         * Unlike getType_name, returns type_cn unfiltered, so callers see null when it was never
         * set.
         */
        public String getType_cn() {
            return type_cn;
        }

        public void setType_cn(String type_cn) {
            this.type_cn = type_cn;
        }

        public String getType_name() {
            return FormatUtils.nullToEmpty(type_name);
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Returned as one string; no parsing into a structure happens in this class.
         */
        public String getRefund_detail_data() {
            return FormatUtils.nullToEmpty(refund_detail_data);
        }

        public void setRefund_detail_data(String refund_detail_data) {
            this.refund_detail_data = refund_detail_data;
        }

        public String getStatus_name() {
            return FormatUtils.nullToEmpty(status_name);
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public Boolean getIs_platform_order() {
            return is_platform_order;
        }

        public void setIs_platform_order(Boolean is_platform_order) {
            this.is_platform_order = is_platform_order;
        }

        public String getGoods_name() {
            return FormatUtils.nullToEmpty(goods_name);
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getDescription() {
            return FormatUtils.nullToEmpty(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }
    }
}
