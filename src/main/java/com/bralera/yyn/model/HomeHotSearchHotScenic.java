/*
 * Holds one recommended scenic entry (an image, a title and a scheme string) and moves it through
 * a Parcel. Each getter passes its field through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class HomeHotSearchHotScenic implements Parcelable {
    private String pic;
    private String title;
    private String scheme;

    public HomeHotSearchHotScenic() {
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getScheme() {
        return FormatUtils.nullToEmpty(scheme);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<HomeHotSearchHotScenic> CREATOR = new Creator<HomeHotSearchHotScenic>() {
        @Override
        public HomeHotSearchHotScenic createFromParcel(Parcel in) {
            return new HomeHotSearchHotScenic(in);
        }

        @Override
        public HomeHotSearchHotScenic[] newArray(int size) {
            return new HomeHotSearchHotScenic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is pic, title, scheme, which differs from the order of the getters and
        // setters; only this order and the constructor's reads must agree, or a title would land
        // in pic or scheme.
        dest.writeString(pic);
        dest.writeString(title);
        dest.writeString(scheme);
    }

    protected HomeHotSearchHotScenic(Parcel in) {
        pic = in.readString();
        title = in.readString();
        scheme = in.readString();
    }
}
