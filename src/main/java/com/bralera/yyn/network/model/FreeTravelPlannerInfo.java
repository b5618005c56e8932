/*
 * Describes one travel planner for listing and selection: profile text, a logo, an order count
 * kept as a string, and an int price in fen, so 9900 means 99.00 yuan. It is Parcelable, so it can
 * go into Intents and Bundles. It also implements ContextListAdapter.SelectableItem, and
 * isSelected reads the flag that setSelected changes.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.adapter.ContextListAdapter;

/**
 * A travel planner: who they are, how many orders they took and their price in fen.
 */
@Keep
public class FreeTravelPlannerInfo implements Parcelable, ContextListAdapter.SelectableItem {
    private String id;
    private String name;
    private String logo;
    private String desc;
    private String order_num;
    private int price;
    /**
     * UI state, not profile data: setSelected sets it and isSelected reads it. It is parcelled
     * too, so a copy keeps its selection.
     */
    private boolean selected;

    public FreeTravelPlannerInfo() {
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrder_num() {
        return order_num;
    }

    public int getPrice() {
        return price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order that FreeTravelPlannerInfo(Parcel) reads them; changing one
     * side alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.desc);
        dest.writeString(this.order_num);
        dest.writeInt(this.price);
        // The boolean goes as one byte, 1 or 0, and the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected FreeTravelPlannerInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.desc = in.readString();
        this.order_num = in.readString();
        this.price = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<FreeTravelPlannerInfo> CREATOR = new Creator<FreeTravelPlannerInfo>() {
        @Override
        public FreeTravelPlannerInfo createFromParcel(Parcel source) {
            return new FreeTravelPlannerInfo(source);
        }

        @Override
        public FreeTravelPlannerInfo[] newArray(int size) {
            return new FreeTravelPlannerInfo[size];
        }
    };
}
