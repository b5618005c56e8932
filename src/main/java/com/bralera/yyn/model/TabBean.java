/*
 * Describes one tab: an id, a title, an optional description and a selected flag, with
 * constructors for the common combinations. The string getters turn null into "", so callers can
 * display them without null checks. Setters and the parcel keep nulls as they are. writeToParcel
 * and the Parcel constructor must list the four fields in the same order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TabBean implements Parcelable {
    private String id;
    private String title;
    private String desc;
    private boolean selected;

    /**
     * Leaves desc null and selected false.
     */
    public TabBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public TabBean(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public TabBean(String id, String title, String desc, boolean selected) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.selected = selected;
    }

    public String getDesc() {
        // Returns "" rather than null, which is also what the two constructors that omit desc
        // produce.
        return desc == null ? "" : desc;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
        // There is no boolean write here, so selected goes out as byte 1 or 0 and is read back as
        // true for any non-zero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads id, title, desc and the selected byte in the order writeToParcel wrote them.
     */
    protected TabBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TabBean> CREATOR = new Parcelable.Creator<TabBean>() {
        @Override
        public TabBean createFromParcel(Parcel source) {return new TabBean(source);}

        @Override
        public TabBean[] newArray(int size) {return new TabBean[size];}
    };
}
