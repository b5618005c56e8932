/*
 * Holds the server's detail of one order through nested plain classes: DataBean carries the
 * status, amounts, contact, car and trip texts, and points to lists of Relationship, ChargesDetail
 * and PassengerInfo and to a RefundInfo, which in turn holds a StatusText. Everything is reached
 * through getData() and getters without setters, so any field can be null when the answer omits
 * it.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.PassengerInfo;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * Detail of a chartered car order. Amounts are strings in fen.
 */
@Keep
public class CarCharteredOrderDetailRepsponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        /**
         * status holds a code as a string and statusName the text beside it; nothing here maps one
         * to the other.
         */
        private String status;
        private String statusName;
        /**
         * A primitive int, so an answer without isRefund reads as 0 rather than null.
         */
        private int isRefund;
        private String travelScene;
        /**
         * A string in fen, not yuan; it must be parsed before any arithmetic, e.g. "12800" is
         * 128.00 yuan.
         */
        private String payAmount;
        private String serviceTel;
        private String contractUrl;
        private String tips;
        private String nickName;
        private String phone;
        private String carImage;
        private String carName;
        /**
         * The passenger and luggage counts are strings here, while CarCharteredOrderBefore carries
         * the same counts as Int, so code shared between the two pages must convert.
         */
        private String carPassengerNumber;
        private String carLuggageNumber;
        private String carDesc;
        private String companyName;
        private String viewChartereType;
        private String viewWeekday;
        private String viewAimFromTimes;
        private String viewAimFromTimesStart;
        private String viewAimToTimes;
        private String chartereDay;
        private String viewDesc;
        private String costExplain;
        private String aimFrom;
        private String aimTo;
        /**
         * Spelled with a capital I, unlike aimFromCityid in CarCharteredOrderBeforeParams, so code
         * copying one to the other must map the names by hand.
         */
        private String aimFromCityId;
        private String aimToCityId;
        /**
         * These lists stay null rather than empty when the answer leaves them out, so each must be
         * checked before iterating.
         */
        private List<Relationship> relationship;
        private List<ChargesDetail> chargesDetail;
        private List<PassengerInfo> passengerInfo;
        private RefundInfo refundInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public String getTravelScene() {
            return travelScene;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public String getTips() {
            return tips;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getCarImage() {
            return carImage;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarPassengerNumber() {
            return carPassengerNumber;
        }

        public String getCarLuggageNumber() {
            return carLuggageNumber;
        }

        public String getCarDesc() {
            return carDesc;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getViewChartereType() {
            return viewChartereType;
        }

        public String getViewWeekday() {
            return viewWeekday;
        }

        public String getViewAimFromTimes() {
            return viewAimFromTimes;
        }

        public String getViewAimFromTimesStart() {
            return viewAimFromTimesStart;
        }

        public String getViewAimToTimes() {
            return viewAimToTimes;
        }

        public String getChartereDay() {
            return chartereDay;
        }

        public String getViewDesc() {
            return viewDesc;
        }

        public String getCostExplain() {
            return costExplain;
        }

        public String getAimFrom() {
            return aimFrom;
        }

        public String getAimTo() {
            return aimTo;
        }

        public String getAimFromCityId() {
            return aimFromCityId;
        }

        public String getAimToCityId() {
            return aimToCityId;
        }

        public List<Relationship> getRelationship() {
            return relationship;
        }

        public List<ChargesDetail> getChargesDetail() {
            return chargesDetail;
        }

        public List<PassengerInfo> getPassengerInfo() {
            return passengerInfo;
        }

        public RefundInfo getRefundInfo() {
            return refundInfo;
        }
    }

    public static class Relationship {
        /**
         * Integer rather than int, so a missing company id stays null instead of becoming 0.
         */
        private Integer companyId;
        private String companyName;

        public Integer getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }
    }

    /**
     * The only nested class with a public constructor, so rows can be built in code as well as
     * read from an answer; price is a fen string like payAmount.
     */
    public static class ChargesDetail {
        private String desc;
        private String price;

        public ChargesDetail(String desc, String price) {
            this.desc = desc;
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * onlineAmount and refundAmount are separate fen strings; nothing here compares them with each
     * other or with payAmount.
     */
    public static class RefundInfo {
        private StatusText statusText;
        private String orderId;
        private String refundId;
        private String onlineAmount;
        private String refundAmount;
        /**
         * The refund times arrive as strings and are not parsed here, so their format is whatever
         * the server sends.
         */
        private String refundCreateTime;
        private String refundOverTime;

        public StatusText getStatusText() {
            return statusText;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRefundId() {
            return refundId;
        }

        public String getOnlineAmount() {
            return onlineAmount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundCreateTime() {
            return refundCreateTime;
        }

        public String getRefundOverTime() {
            return refundOverTime;
        }
    }

    /**
     * Two strings, name and value; RefundInfo holds one of these as its statusText.
     */
    public static class StatusText {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
