/*
 * Describes one filter group and passes it through a Parcel: an id, a title, a description, two
 * display flags and the FilterBean entries chosen under it. The string getters return an empty
 * string for null, and the list getter guards against a null list.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterTitleBean implements Parcelable {

    public FilterTitleBean() {

    }

    private String id;
    private String title;
    private String desc;
    private boolean isMultiCheck;
    private boolean isShowTitleTip;
    /**
     * Starts empty, but setSelectChildList may replace it with null, and the Parcel constructor
     * leaves it null when a null list was written.
     */
    private ArrayList<FilterBean> selectChildList = new ArrayList<>();

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * When the field is null this returns a fresh list that is not stored, so items added to it
     * are lost; only a non-null field gives callers the live list.
     */
    public ArrayList<FilterBean> getSelectChildList() {
        return selectChildList == null ? new ArrayList<>() : selectChildList;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isMultiCheck() {
        return isMultiCheck;
    }

    public boolean isShowTitleTip() {
        return isShowTitleTip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiCheck(boolean isMultiCheck) {
        this.isMultiCheck = isMultiCheck;
    }

    public void setSelectChildList(ArrayList<FilterBean> selectChildList) {
        this.selectChildList = selectChildList;
    }

    public void setShowTitleTip(boolean isShowTitleTip) {
        this.isShowTitleTip = isShowTitleTip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<FilterTitleBean> CREATOR = new Creator<FilterTitleBean>() {
        @Override
        public FilterTitleBean createFromParcel(Parcel in) {
            return new FilterTitleBean(in);
        }

        @Override
        public FilterTitleBean[] newArray(int size) {
            return new FilterTitleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
        // Each boolean travels as one byte, 1 or 0. The constructor treats any non-zero byte as
        // true.
        dest.writeByte(isMultiCheck ? (byte) 1 : 0);
        dest.writeByte(isShowTitleTip ? (byte) 1 : 0);
        // writeTypedList writes each FilterBean through its own writeToParcel. The constructor
        // must read them last, after the two flag bytes, with createTypedArrayList and
        // FilterBean.CREATOR.
        dest.writeTypedList(selectChildList);
    }

    protected FilterTitleBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        isMultiCheck = in.readByte() != 0;
        isShowTitleTip = in.readByte() != 0;
        selectChildList = in.createTypedArrayList(FilterBean.CREATOR);
    }
}
