/*
 * Holds one filter group: an id, a title, a description, a flag for whether several options may be
 * checked, and a list of TravelLineFilterBean children, and carries it across Android Parcels. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: id, title,
 * desc, the flag as one byte, then the typed list. The string getters turn null into "".
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TravelLineFilterTitleBean implements Parcelable {

    /**
     * Android rebuilds instances through this CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array.
     */
    public static final Creator<TravelLineFilterTitleBean> CREATOR = new Creator<TravelLineFilterTitleBean>() {
        @Override
        public TravelLineFilterTitleBean createFromParcel(Parcel in) {
            return new TravelLineFilterTitleBean(in);
        }

        @Override
        public TravelLineFilterTitleBean[] newArray(int size) {
            return new TravelLineFilterTitleBean[size];
        }
    };
    private String desc;
    private String id;
    private boolean isMultiCheck;
    /**
     * Starts as an empty list, so a bean built with the no-arg constructor parcels an empty list
     * rather than null. setSelectChildList can still set it to null.
     */
    private ArrayList<TravelLineFilterBean> selectChildList = new ArrayList();
    private String title;

    public TravelLineFilterTitleBean() {
    }

    protected TravelLineFilterTitleBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        // Any byte other than 0 reads as true, which matches the 1/0 encoding used by
        // writeToParcel.
        this.isMultiCheck = in.readByte() != (byte) 0;
        // Children are rebuilt with TravelLineFilterBean's own CREATOR, so that class must be
        // Parcelable. A list written as null comes back null here.
        this.selectChildList = in.createTypedArrayList(TravelLineFilterBean.CREATOR);
    }

    public String getDesc() {
        return this.desc == null ? "" : this.desc;
    }

    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public ArrayList<TravelLineFilterBean> getSelectChildList() {
        // When the field is null, the empty list returned here is not stored, so anything added to
        // it is lost. Use setSelectChildList to attach a list.
        return this.selectChildList == null ? new ArrayList() : this.selectChildList;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public boolean isMultiCheck() {
        return this.isMultiCheck;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiCheck(boolean multiCheck) {
        this.isMultiCheck = multiCheck;
    }

    public void setSelectChildList(ArrayList<TravelLineFilterBean> selectChildList) {
        this.selectChildList = selectChildList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        // Booleans go out as a single byte, 1 or 0, because the reading constructor compares that
        // byte against 0.
        dest.writeByte((byte) (this.isMultiCheck ? 1 : 0));
        dest.writeTypedList(this.selectChildList);
    }
}
