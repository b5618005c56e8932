/*
 * Holds one home banner, an image field and a link field, and moves it through a Parcel; both
 * getters pass their field through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HomeBannerModel implements Parcelable {
    private String pic;
    private String url;

    public HomeBannerModel() {
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public void setPic(String pic) {
        this.pic = pic;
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
        // pic is written before url and the constructor reads them back in that order; changing
        // one side without the other would swap the image and the link.
        dest.writeString(this.pic);
        dest.writeString(this.url);
    }

    protected HomeBannerModel(Parcel in) {
        this.pic = in.readString();
        this.url = in.readString();
    }

    public static final Creator<HomeBannerModel> CREATOR = new Creator<HomeBannerModel>() {
        @Override
        public HomeBannerModel createFromParcel(Parcel source) {
            return new HomeBannerModel(source);
        }

        @Override
        public HomeBannerModel[] newArray(int size) {
            return new HomeBannerModel[size];
        }
    };
}
