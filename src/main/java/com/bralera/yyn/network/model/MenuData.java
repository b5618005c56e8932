/*
 * Carries a menu item's id, title and type, and lets Android pass it between components as a
 * Parcelable. Getters return "" in place of null, while writeToParcel and the Parcel constructor
 * must keep the same id, title, type order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuData implements Parcelable {

    private String id;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    private String title;
    private String type;

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances; newArray
     * only allocates an array of the requested size.
     */
    public static final Creator<MenuData> CREATOR = new Creator<MenuData>() {
        @Override
        public MenuData createFromParcel(Parcel in) {
            return new MenuData(in);
        }

        @Override
        public MenuData[] newArray(int size) {
            return new MenuData[size];
        }
    };

    public MenuData() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the reads in MenuData(Parcel). Parcel.writeString accepts
        // null, so unset fields come back as null and are turned into "" only by the getters.
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected MenuData(Parcel parcel) {
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.type = parcel.readString();
    }
}
