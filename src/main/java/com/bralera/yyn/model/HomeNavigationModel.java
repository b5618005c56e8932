/*
 * Home navigation button holding an icon, a name and a jump url, each read back through
 * FormatUtils.nullToEmpty. As a Parcelable it is flattened by writeToParcel and rebuilt by the
 * protected Parcel constructor through CREATOR, and both must walk the fields in the same order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

/**
 * 描述：首页导航
 */
@Keep
public class HomeNavigationModel implements Parcelable {
    // 图标地址
    private String icon;
    // 标题
    private String name;
    // 跳转地址
    private String url;

    public HomeNavigationModel() {
    }

    public String getIcon() {
        return FormatUtils.nullToEmpty(icon);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is name, url, icon, not the declaration order; the Parcel constructor
        // reads exactly this sequence, so a change here must be made there too or values land in
        // the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.icon);
    }

    protected HomeNavigationModel(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<HomeNavigationModel> CREATOR = new Parcelable
            .Creator<HomeNavigationModel>() {
        @Override
        public HomeNavigationModel createFromParcel(Parcel source) {
            return new HomeNavigationModel(source);
        }

        @Override
        public HomeNavigationModel[] newArray(int size) {
            return new HomeNavigationModel[size];
        }
    };
}
