package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A kind of goods a return can be about.
 */
@Keep
public class ReturnBasicCateGoods implements Parcelable {
    private String code;
    private String value;

    public ReturnBasicCateGoods() {
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.value);
    }

    protected ReturnBasicCateGoods(Parcel in) {
        this.code = in.readString();
        this.value = in.readString();
    }

    public static final Creator<ReturnBasicCateGoods> CREATOR = new Creator<ReturnBasicCateGoods>() {
        @Override
        public ReturnBasicCateGoods createFromParcel(Parcel source) {
            return new ReturnBasicCateGoods(source);
        }

        @Override
        public ReturnBasicCateGoods[] newArray(int size) {
            return new ReturnBasicCateGoods[size];
        }
    };
}
