/*
 * Holds the fields read from an ETC card plus amount and balance, and carries them between Android
 * components through a Parcel. The parser fills it with setters. writeToParcel and the Parcel
 * constructor must write and read the fields in exactly the same order, with plateColor prefixed
 * by a presence byte because it may be null. getPlateNum returns a display form of the stored
 * plate rather than the raw value.
 */
package com.bralera.yyn.ui.etc.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CardInfo implements Parcelable {
    private String issuerId;
    private String cardType;
    private String cardVersion;
    private String cardNetworkId;
    private String cardInsideId;// 卡号
    private String startTime;
    private String endTime;
    private String plateNum;
    private String userType;
    /**
     * Boxed so that "no colour" can be told apart from colour 0; the parcel code keeps that
     * distinction.
     */
    private Integer plateColor;
    private String vehicleType;
    private int amount;
    private int balance;

    public CardInfo() {
    }

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    public String getCardInsideId() {
        return cardInsideId;
    }

    public String getCardNetworkId() {
        return cardNetworkId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIssuerId() {
        return issuerId;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public String getPlateNum() {
        // Null or empty gives "". Otherwise a middle dot is inserted after the first two
        // characters, e.g. "AB1234" becomes "AB·1234", so a one-character plate would throw
        // StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(plateNum)) {
            return "";
        }
        return plateNum.substring(0, 2) + "·" + plateNum.substring(2);
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserType() {
        return userType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCardInsideId(String cardInsideId) {
        this.cardInsideId = cardInsideId;
    }

    public void setCardNetworkId(String cardNetworkId) {
        this.cardNetworkId = cardNetworkId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // Includes balance but not amount, and prints the raw plateNum without the dot.
        return "CardInfo{" +
                "issuerId='" + issuerId + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardVersion='" + cardVersion + '\'' +
                ", cardNetworkId='" + cardNetworkId + '\'' +
                ", cardInsideId='" + cardInsideId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", userType='" + userType + '\'' +
                ", plateColor=" + plateColor +
                ", vehicleType='" + vehicleType + '\'' +
                ", balance=" + balance +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.issuerId);
        dest.writeString(this.cardType);
        dest.writeString(this.cardVersion);
        dest.writeString(this.cardNetworkId);
        dest.writeString(this.cardInsideId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.plateNum);
        dest.writeString(this.userType);
        // Writes 0 for null, or 1 followed by the int, and the constructor reads it back the same
        // way.
        if (this.plateColor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.plateColor);
        }
        dest.writeString(this.vehicleType);
        // A field added later must be written and read at the same position in both methods, or
        // every value after it is read from the wrong place.
        dest.writeInt(this.amount);
        dest.writeInt(this.balance);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; within this class, only CREATOR
     * calls it.
     */
    protected CardInfo(Parcel in) {
        this.issuerId = in.readString();
        this.cardType = in.readString();
        this.cardVersion = in.readString();
        this.cardNetworkId = in.readString();
        this.cardInsideId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.plateNum = in.readString();
        this.userType = in.readString();
        if (in.readByte() == 0) {
            this.plateColor = null;
        } else {
            this.plateColor = in.readInt();
        }
        this.vehicleType = in.readString();
        this.amount = in.readInt();
        this.balance = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild CardInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
