package com.bralera.yyn.ui.etc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ETC recharge order: its amount (fen), card and plate, its status (0 to 2 paying, 3 paid and
 * waiting to be written to the card, 5 written; -2 not arrived in time, -6 failed), how it was
 * paid and, when refunded, the refund. Orders paid from the reserve fund are built in the app with
 * the 28-argument constructor, without an orderId.
 */
public class EtcOrderListResponseData implements Parcelable {
    private Integer amount;
    private String orderId;
    private String cardId;
    private Integer status;
    private String statusStr;
    private String applyId;
    private String payType;
    private String bankFlow;
    private String payChannel;
    private String payChannelStr;
    private String payTime;
    private String plateNum;
    private String rechargeAfterAmount;
    private Integer balance;
    private Integer balanceBefore;
    private Integer accountBalance;
    private String cardBalanceBefore;
    private String cardBalanceAfter;
    private String createTime;
    private String refundId;
    private String refundCreateTime;
    private String refundTime;
    private String userId;
    private Integer payAmount;
    private String updateTime;
    private String cardType;
    private Integer plateColor;
    private String remark;

    public EtcOrderListResponseData() {
    }

    public EtcOrderListResponseData(Integer amount, String orderId, String cardId, Integer status, String statusStr, String applyId, String payType, String bankFlow, String payChannel, String payChannelStr, String payTime, String plateNum, String rechargeAfterAmount, Integer balance, Integer balanceBefore, Integer accountBalance, String cardBalanceBefore, String cardBalanceAfter, String createTime, String refundId, String refundCreateTime, String refundTime, String userId, Integer payAmount, String updateTime, String cardType, Integer plateColor, String remark) {
        this.amount = amount;
        this.orderId = orderId;
        this.cardId = cardId;
        this.status = status;
        this.statusStr = statusStr;
        this.applyId = applyId;
        this.payType = payType;
        this.bankFlow = bankFlow;
        this.payChannel = payChannel;
        this.payChannelStr = payChannelStr;
        this.payTime = payTime;
        this.plateNum = plateNum;
        this.rechargeAfterAmount = rechargeAfterAmount;
        this.balance = balance;
        this.balanceBefore = balanceBefore;
        this.accountBalance = accountBalance;
        this.cardBalanceBefore = cardBalanceBefore;
        this.cardBalanceAfter = cardBalanceAfter;
        this.createTime = createTime;
        this.refundId = refundId;
        this.refundCreateTime = refundCreateTime;
        this.refundTime = refundTime;
        this.userId = userId;
        this.payAmount = payAmount;
        this.updateTime = updateTime;
        this.cardType = cardType;
        this.plateColor = plateColor;
        this.remark = remark;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBankFlow() {
        return bankFlow;
    }

    public void setBankFlow(String bankFlow) {
        this.bankFlow = bankFlow;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelStr() {
        return payChannelStr;
    }

    public void setPayChannelStr(String payChannelStr) {
        this.payChannelStr = payChannelStr;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getRechargeAfterAmount() {
        return rechargeAfterAmount;
    }

    public void setRechargeAfterAmount(String rechargeAfterAmount) {
        this.rechargeAfterAmount = rechargeAfterAmount;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getBalanceBefore() {
        return balanceBefore;
    }

    public void setBalanceBefore(Integer balanceBefore) {
        this.balanceBefore = balanceBefore;
    }

    public Integer getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(Integer accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getCardBalanceBefore() {
        return cardBalanceBefore;
    }

    public void setCardBalanceBefore(String cardBalanceBefore) {
        this.cardBalanceBefore = cardBalanceBefore;
    }

    public String getCardBalanceAfter() {
        return cardBalanceAfter;
    }

    public void setCardBalanceAfter(String cardBalanceAfter) {
        this.cardBalanceAfter = cardBalanceAfter;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundCreateTime() {
        return refundCreateTime;
    }

    public void setRefundCreateTime(String refundCreateTime) {
        this.refundCreateTime = refundCreateTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.amount);
        dest.writeString(this.orderId);
        dest.writeString(this.cardId);
        dest.writeValue(this.status);
        dest.writeString(this.statusStr);
        dest.writeString(this.applyId);
        dest.writeString(this.payType);
        dest.writeString(this.bankFlow);
        dest.writeString(this.payChannel);
        dest.writeString(this.payChannelStr);
        dest.writeString(this.payTime);
        dest.writeString(this.plateNum);
        dest.writeString(this.rechargeAfterAmount);
        dest.writeValue(this.balance);
        dest.writeValue(this.balanceBefore);
        dest.writeValue(this.accountBalance);
        dest.writeString(this.cardBalanceBefore);
        dest.writeString(this.cardBalanceAfter);
        dest.writeString(this.createTime);
        dest.writeString(this.refundId);
        dest.writeString(this.refundCreateTime);
        dest.writeString(this.refundTime);
        dest.writeString(this.userId);
        dest.writeValue(this.payAmount);
        dest.writeString(this.updateTime);
        dest.writeString(this.cardType);
        dest.writeValue(this.plateColor);
        dest.writeString(this.remark);
    }

    protected EtcOrderListResponseData(Parcel in) {
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderId = in.readString();
        this.cardId = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusStr = in.readString();
        this.applyId = in.readString();
        this.payType = in.readString();
        this.bankFlow = in.readString();
        this.payChannel = in.readString();
        this.payChannelStr = in.readString();
        this.payTime = in.readString();
        this.plateNum = in.readString();
        this.rechargeAfterAmount = in.readString();
        this.balance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.balanceBefore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accountBalance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cardBalanceBefore = in.readString();
        this.cardBalanceAfter = in.readString();
        this.createTime = in.readString();
        this.refundId = in.readString();
        this.refundCreateTime = in.readString();
        this.refundTime = in.readString();
        this.userId = in.readString();
        this.payAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updateTime = in.readString();
        this.cardType = in.readString();
        this.plateColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
    }

    public static final Creator<EtcOrderListResponseData> CREATOR = new Creator<EtcOrderListResponseData>() {
        @Override
        public EtcOrderListResponseData createFromParcel(Parcel source) {
            return new EtcOrderListResponseData(source);
        }

        @Override
        public EtcOrderListResponseData[] newArray(int size) {
            return new EtcOrderListResponseData[size];
        }
    };
}
