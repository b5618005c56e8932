/*
 * Models an order detail response. Its data bundles the order, the line the order belongs to,
 * refund records and refund types, coupon states, booking rule text, a service phone and two URLs.
 * getData and each list getter create and store an empty object or list when the JSON lacks one,
 * while order_info, line_info, book_rule and book_rule_tips stay null when absent; isValid reports
 * whether the first two are present. ORDER_STATUS lists the integer status codes that lint accepts
 * wherever that annotation is applied.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelLineOrderDetail extends NetResponse {
    private DataBean data;

    /**
     * Creates and stores an empty DataBean when data is missing; that bean's isValid then returns
     * false, because both of its info fields are null.
     */
    public DataBean getData() {
        if (null == data) {
            data = new DataBean();
        }
        return data;
    }

    @Keep
    public static class DataBean {
        private TravelLineOrderInfo order_info;

        private TravelLineInfo line_info;

        private List<TravelLineOrderRefund> refund_info;

        private String service_phone;

        private List<CouponStatus> coupon_status;

        private BookRuleBean book_rule;

        private BookRuleTips book_rule_tips;

        private List<RefundTypeBean> refund_type;

        /**
         * travelUrl and contractUrl use camelCase field names, so SerializedName maps them to the
         * snake_case JSON keys travel_url and contract_url; the other fields rely on the field
         * names matching the keys.
         */
        @SerializedName("travel_url")
        private String travelUrl;

        @SerializedName("contract_url")
        private String contractUrl;

        public BookRuleBean getBook_rule() {
            return book_rule;
        }

        public BookRuleTips getBook_rule_tips() {
            return book_rule_tips;
        }

        /**
         * Checks for null inline, so a missing contract_url yields an empty string.
         */
        public String getContractUrl() {
            return null != contractUrl ? contractUrl : "";
        }

        /**
         * Creates and stores the list when it is missing, so an order with no coupon_status key
         * reads as having zero coupons.
         */
        public List<CouponStatus> getCoupon_status() {
            if (null == coupon_status) {
                coupon_status = new ArrayList<>();
            }
            return coupon_status;
        }

        public TravelLineInfo getLine_info() {
            return line_info;
        }

        public TravelLineOrderInfo getOrder_info() {
            return order_info;
        }

        public List<TravelLineOrderRefund> getRefund_info() {
            if (null == refund_info) {
                refund_info = new ArrayList<>();
            }
            return refund_info;
        }

        public List<RefundTypeBean> getRefund_type() {
            if (null == refund_type) {
                refund_type = new ArrayList<>();
            }
            return refund_type;
        }

        public String getService_phone() {
            return FormatUtils.nullToEmpty(service_phone);
        }

        public String getTravelUrl() {
            return FormatUtils.nullToEmpty(travelUrl);
        }

        /**
         * True only when both order_info and line_info were parsed or set; otherwise getOrder_info
         * or getLine_info returns null.
         */
        public boolean isValid() {
            return null != order_info && null != line_info;
        }

        public void setBook_rule(BookRuleBean book_rule) {
            this.book_rule = book_rule;
        }

        public void setBook_rule_tips(BookRuleTips book_rule_tips) {
            this.book_rule_tips = book_rule_tips;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public void setCoupon_status(List<CouponStatus> coupon_status) {
            this.coupon_status = coupon_status;
        }

        public void setLine_info(TravelLineInfo line_info) {
            this.line_info = line_info;
        }

        public void setOrder_info(TravelLineOrderInfo order_info) {
            this.order_info = order_info;
        }

        public void setRefund_info(List refund_info) {
            this.refund_info = refund_info;
        }

        public void setRefund_type(List<RefundTypeBean> refund_type) {
            this.refund_type = refund_type;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public void setTravelUrl(String travelUrl) {
            this.travelUrl = travelUrl;
        }
    }

    @Keep
    public static class CouponStatus {
        private String code;

        /**
         * money and writeOffMoney are boxed Long values, so they are null when the JSON omits
         * them, and unboxing such a value into a long throws NullPointerException.
         */
        private Long money;

        private String name;

        private String orderNo;

        private String statusName;

        private String uid;

        private Long writeOffMoney;

        private String writeOffTime;

        public String getCode() {
            return FormatUtils.nullToEmpty(code);
        }

        public Long getMoney() {
            return money;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getOrderNo() {
            return FormatUtils.nullToEmpty(orderNo);
        }

        public String getStatusName() {
            return FormatUtils.nullToEmpty(statusName);
        }

        public String getUid() {
            return FormatUtils.nullToEmpty(uid);
        }

        public Long getWriteOffMoney() {
            return writeOffMoney;
        }

        public String getWriteOffTime() {
            return FormatUtils.nullToEmpty(writeOffTime);
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMoney(Long money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWriteOffMoney(Long writeOffMoney) {
            this.writeOffMoney = writeOffMoney;
        }

        public void setWriteOffTime(String writeOffTime) {
            this.writeOffTime = writeOffTime;
        }
    }

    @Keep
    public static class BookRuleBean {
        private int type;

        private String name;

        private String desc;

        private String rule;

        /**
         * title holds a list of strings and content a list of string lists; their getters create
         * and store empty outer lists when the keys are absent.
         */
        private ArrayList<String> title;

        private ArrayList<ArrayList<String>> content;

        public ArrayList<ArrayList<String>> getContent() {
            if (null == content) {
                content = new ArrayList<>();
            }
            return content;
        }

        /**
         * Unlike getName and getRule, this returns the raw field, so the result is null when desc
         * is absent.
         */
        public String getDesc() {
            return desc;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getRule() {
            return FormatUtils.nullToEmpty(rule);
        }

        public ArrayList<String> getTitle() {
            if (null == title) {
                title = new ArrayList<>();
            }
            return title;
        }

        /**
         * type stays 0 when the JSON omits it.
         */
        public int getType() {
            return type;
        }

        public void setContent(ArrayList<ArrayList<String>> content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setTitle(ArrayList<String> title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Both strings are passed through FormatUtils.nullToEmpty when read; the whole object is null
     * in DataBean when book_rule_tips is absent.
     */
    @Keep
    public static class BookRuleTips {
        private String name;

        private String desc;

        public String getDesc() {
            return FormatUtils.nullToEmpty(desc);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * id is a primitive int, so a missing id reads as 0.
     */
    @Keep
    public static class RefundTypeBean {
        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * IntDef with SOURCE retention is checked by lint only and leaves nothing at runtime. An int
     * annotated with ORDER_STATUS is flagged when assigned a literal outside this set, such as 9,
     * which the codes skip between FINISHED (8) and CLOSED (10).
     */
    @IntDef({ORDER_STATUS.TO_PAY, ORDER_STATUS.CANCELED, ORDER_STATUS.TO_CONFIRM,
            ORDER_STATUS.CONFIRMED, ORDER_STATUS.FAILURE, ORDER_STATUS.COMPLETED,
            ORDER_STATUS.STARTED, ORDER_STATUS.FINISHED, ORDER_STATUS.CLOSED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ORDER_STATUS {
        /**
         * 待支付.
         */
        int TO_PAY = 1;
        /**
         * 已取消.
         */
        int CANCELED = 2;
        /**
         * 待确认.
         */
        int TO_CONFIRM = 3;
        /**
         * 已确认.
         */
        int CONFIRMED = 4;
        /**
         * 确认失败
         */
        int FAILURE = 5;
        /**
         * 已完成.
         */
        int COMPLETED = 6;
        /**
         * 已出行
         */
        int STARTED = 7;
        /**
         * 已结束.
         */
        int FINISHED = 8;
        /**
         * 已关闭.
         */
        int CLOSED = 10;
    }
}
