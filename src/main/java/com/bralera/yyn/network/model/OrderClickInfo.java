/*
 * Describes a clickable action with an int type, a text and a URL, and is Parcelable. The text and
 * URL getters return "" for null, and type is 0 until set. writeToParcel writes type, text, URL,
 * and the Parcel constructor reads them in that same order. Because an int is mixed with strings,
 * reordering either side breaks restoration.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderClickInfo implements Parcelable{

    private int type;

    private String click_text;

    private String click_url;

    public OrderClickInfo() {
    }

    public String getClick_text() {
        return click_text == null ? "" : click_text;
    }

    public String getClick_url() {
        return click_url == null ? "" : click_url;
    }

    public int getType() {
        return type;
    }

    public void setClick_text(String click_text) {
        this.click_text = click_text;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<OrderClickInfo> CREATOR = new Creator<OrderClickInfo>() {
        @Override
        public OrderClickInfo createFromParcel(Parcel in) {
            return new OrderClickInfo(in);
        }

        @Override
        public OrderClickInfo[] newArray(int size) {
            return new OrderClickInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeString(this.click_text);
        parcel.writeString(this.click_url);
    }

    protected OrderClickInfo(Parcel parcel) {
        this.type = parcel.readInt();
        this.click_text = parcel.readString();
        this.click_url = parcel.readString();

    }
}
