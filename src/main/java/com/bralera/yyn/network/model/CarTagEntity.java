/*
 * Holds a tag's title, tagName, type and desc as strings and parcels all four in that order. type
 * is kept as a string, so it must be compared with string equality, e.g. "3".equals(type), which
 * also copes with a null type.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A tag of a rental car or site; type "3" and "6" are highlighted.
 */
@Keep
public class CarTagEntity implements Parcelable {
    private String title;
    private String tagName;
    private String type;
    private String desc;

    public CarTagEntity() {
    }

    public String getTitle() {
        return title;
    }

    public String getTagName() {
        return tagName;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, tagName, type, desc must match the Parcel constructor's reads;
        // all four are strings, so a mismatch would not fail but would move text into the wrong
        // field.
        dest.writeString(this.title);
        dest.writeString(this.tagName);
        dest.writeString(this.type);
        dest.writeString(this.desc);
    }

    protected CarTagEntity(Parcel in) {
        this.title = in.readString();
        this.tagName = in.readString();
        this.type = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<CarTagEntity> CREATOR = new Creator<CarTagEntity>() {
        @Override
        public CarTagEntity createFromParcel(Parcel source) {
            return new CarTagEntity(source);
        }

        @Override
        public CarTagEntity[] newArray(int size) {
            return new CarTagEntity[size];
        }
    };
}
