/*
 * Lets a tag travel between Android components as a Parcelable. The fields have getters only, so
 * they are set either by the parcel constructor or not at all; the no-argument constructor leaves
 * all three null. writeToParcel and Tag(Parcel) must handle id, name and type in the same order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A tag of a product, a line or an article.
 */
@Keep
public class Tag implements Parcelable {
    private String id;
    private String name;
    /**
     * The tag's look: "normal", "special" or "lineTopic" (see TagTypeEnum).
     */
    private String type;

    public Tag() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    protected Tag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Tag from a parcel; it calls the
     * protected parcel constructor.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
