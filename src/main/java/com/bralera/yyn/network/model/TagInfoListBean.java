/*
 * A tag carried in StationInfoBean's tag list: an int type and a name. It is Parcelable so that
 * StationInfoBean.writeToParcel can write the list elements and its constructor can read them
 * back.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TagInfoListBean implements
        Parcelable {

    private int tagType;
    private String tagName;

    public TagInfoListBean() {}

    /**
     * Returns "" instead of null, so callers can display the name without a null check.
     */
    public String getTagName() {
        return tagName == null ? "" : tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagName(final String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(final int tagType) {
        this.tagType = tagType;
    }

    public static final Creator<TagInfoListBean> CREATOR = new Creator<TagInfoListBean>() {
        @Override
        public TagInfoListBean createFromParcel(Parcel source) {return new TagInfoListBean(source);}

        @Override
        public TagInfoListBean[] newArray(int size) {return new TagInfoListBean[size];}
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int and then the string. The Parcel constructor reads them in that same order, so
     * the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tagType);
        dest.writeString(this.tagName);
    }

    protected TagInfoListBean(Parcel in) {
        this.tagType = in.readInt();
        this.tagName = in.readString();
    }
}
