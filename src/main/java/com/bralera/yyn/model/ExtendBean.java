/*
 * Wraps a single background colour string and moves it through a Parcel with writeToParcel and the
 * matching constructor.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendBean implements Parcelable {

    public ExtendBean() {
    }

    private String bg_color;

    public String getBg_color() {
        return bg_color == null ? "" : bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }


    public static final Creator<ExtendBean> CREATOR = new Creator<ExtendBean>() {
        @Override
        public ExtendBean createFromParcel(Parcel in) {
            return new ExtendBean(in);
        }

        @Override
        public ExtendBean[] newArray(int size) {
            return new ExtendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null colour is written as null and read back as null; the getter then returns an empty
        // string for it.
        dest.writeString(bg_color);
    }

    protected ExtendBean(Parcel in) {
        bg_color = in.readString();
    }
}
