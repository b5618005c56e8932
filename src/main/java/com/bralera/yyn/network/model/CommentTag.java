/*
 * Parcelable comment tag with an id, a name and a count. The string getters pass through
 * nullToEmpty. writeToParcel writes id, name, count in that order, and the protected Parcel
 * constructor reads them back in the same order. CREATOR is the entry point Android uses to
 * rebuild tags, including when they are nested inside other parcelled data.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class CommentTag implements Parcelable {
    private String id;
    private String name;
    private int count;

    public CommentTag() {
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor; swapping id and name in only one place
     * would silently exchange them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count);
    }

    protected CommentTag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
    }

    /**
     * Must stay public static final and named CREATOR for Android to find it during unparcelling.
     */
    public static final Creator<CommentTag> CREATOR = new Creator<CommentTag>() {
        @Override
        public CommentTag createFromParcel(Parcel source) {
            return new CommentTag(source);
        }

        @Override
        public CommentTag[] newArray(int size) {
            return new CommentTag[size];
        }
    };
}
