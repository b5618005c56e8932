/*
 * Describes one coupon of the user and lets it travel between Android components as a Parcelable.
 * Every field has only a getter, except isUnfold, which has a setter for view state. writeToParcel
 * and the Parcel constructor move the sixteen other fields in one fixed order; isUnfold is not
 * among them.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A coupon of the user. money is in fen; status 2 used, 4 expired, 5 frozen.
 */
@Keep
public class CouponList implements Parcelable {
    private String id;
    private String code;
    private String name;
    /**
     * money is boxed, so a coupon without an amount holds null rather than 0; as an example, 1250
     * means 12.50 yuan.
     */
    private Integer money;
    private String limitName;
    private String typeName;
    private String beginTime;
    private String endTime;
    private String remark;
    /**
     * status is a primitive, so a coupon that never gets one reads as 0, which is none of the
     * codes named above.
     */
    private int status;
    /**
     * canUse is a nullable Boolean while isBest is a primitive that defaults to false, which is
     * why the parcel code writes the two differently.
     */
    private Boolean canUse;
    private boolean isBest;
    private String picture;
    private String orderNo;
    private String expireTimeStr;
    private String externalOrderNo;

    public CouponList() {
    }

    /**
     * Whether the rules of this row are folded; kept by the list, not sent by the server.
     */
    private transient Boolean isUnfold;
    
    public Boolean getIsUnfold() {
        return isUnfold;
    }
    
    public void setIsUnfold(Boolean isUnfold) {
        this.isUnfold = isUnfold;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getMoney() {
        return money;
    }

    public String getLimitName() {
        return limitName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public Boolean getCanUse() {
        return canUse;
    }

    public boolean isBest() {
        return isBest;
    }

    public String getPicture() {
        return picture;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getExpireTimeStr() {
        return expireTimeStr;
    }

    public String getExternalOrderNo() {
        return externalOrderNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        // writeValue also records the value's type, so a null money comes back as null; the
        // matching readValue must sit at the same position in the constructor.
        dest.writeValue(this.money);
        dest.writeString(this.limitName);
        dest.writeString(this.typeName);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.remark);
        dest.writeInt(this.status);
        dest.writeValue(this.canUse);
        // isBest goes as a single byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isBest ? (byte) 1 : (byte) 0);
        dest.writeString(this.picture);
        dest.writeString(this.orderNo);
        dest.writeString(this.expireTimeStr);
        dest.writeString(this.externalOrderNo);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; isUnfold is not in the parcel, so a
     * rebuilt coupon has isUnfold null.
     */
    protected CouponList(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.money = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limitName = in.readString();
        this.typeName = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.remark = in.readString();
        this.status = in.readInt();
        this.canUse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBest = in.readByte() != 0;
        this.picture = in.readString();
        this.orderNo = in.readString();
        this.expireTimeStr = in.readString();
        this.externalOrderNo = in.readString();
    }

    public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
        @Override
        public CouponList createFromParcel(Parcel source) {
            return new CouponList(source);
        }

        @Override
        public CouponList[] newArray(int size) {
            return new CouponList[size];
        }
    };
}
