/*
 * Describes one option in a travel line filter: an id, title and description, a checked state, min
 * and max strings, and two flags named edit and price. The string getters map null to "", so the
 * min and max bounds come back as text and any numeric parsing is left to callers. The three
 * booleans travel through the parcel as bytes. writeToParcel and the Parcel constructor must keep
 * the same eight-field order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelLineFilterBean implements Parcelable {
    private String id;
    private String title;
    private String desc;
    private boolean isCheck;
    /**
     * The bounds are stored as strings, not numbers, and no constructor takes them, so only their
     * setters fill them.
     */
    private String max;
    private String min;
    private boolean edit;
    private boolean price;

    /**
     * Leaves every string null and every flag false.
     */
    public TravelLineFilterBean() {
    }

    public TravelLineFilterBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public TravelLineFilterBean(String id, String title, boolean isCheck) {
        this.id = id;
        this.title = title;
        this.isCheck = isCheck;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMax() {
        // Returns "" when max is unset, so to callers an absent bound looks the same as an empty
        // one.
        return max == null ? "" : max;
    }

    public String getMin() {
        return min == null ? "" : min;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isPrice() {
        return price;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        // isCheck, edit and price each go out as byte 1 or 0 and come back true for any non-zero
        // byte.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.max);
        dest.writeString(this.min);
        dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.price ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the eight values in writeToParcel's order: id, title, desc, isCheck, max, min, edit,
     * price.
     */
    protected TravelLineFilterBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.isCheck = in.readByte() != 0;
        this.max = in.readString();
        this.min = in.readString();
        this.edit = in.readByte() != 0;
        this.price = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TravelLineFilterBean> CREATOR = new Parcelable.Creator<TravelLineFilterBean>() {
        @Override
        public TravelLineFilterBean createFromParcel(Parcel source) {return new TravelLineFilterBean(source);}

        @Override
        public TravelLineFilterBean[] newArray(int size) {return new TravelLineFilterBean[size];}
    };
}
