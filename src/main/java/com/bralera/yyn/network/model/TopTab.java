/*
 * Discover tab model that can travel through a Parcel: writeToParcel writes id, type and name, and
 * the Parcel constructor reads them back in that same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A tab of the discover page; type picks how its articles are shown.
 */
@Keep
public class TopTab implements Parcelable {
    private String id;
    private int type;
    private String name;

    public TopTab() {
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position,
     * or every later field reads the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
    }

    protected TopTab(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild TopTab objects and arrays from a Parcel.
     */
    public static final Creator<TopTab> CREATOR = new Creator<TopTab>() {
        @Override
        public TopTab createFromParcel(Parcel source) {
            return new TopTab(source);
        }

        @Override
        public TopTab[] newArray(int size) {
            return new TopTab[size];
        }
    };
}
