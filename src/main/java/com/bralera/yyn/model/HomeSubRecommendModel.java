/*
 * Holds a title, picture and link string for one recommended item and moves it between Android
 * components as a Parcel. writeToParcel and the Parcel constructor handle the three fields in one
 * fixed order, and CREATOR calls that constructor to rebuild instances. Each getter passes its
 * field through FormatUtils.nullToEmpty before returning it.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class HomeSubRecommendModel implements Parcelable {

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, pic, url, which is not the declaration order of the fields.
        // The Parcel constructor must read in this same sequence, or values land in the wrong
        // fields.
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String title;
    private String pic;
    private String url;

    /**
     * Leaves all three fields null until the setters run.
     */
    public HomeSubRecommendModel() {

    }

    protected HomeSubRecommendModel(Parcel in) {
        this.title = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
    }

    public static final Creator<HomeSubRecommendModel> CREATOR = new Creator<HomeSubRecommendModel>() {
        @Override
        public HomeSubRecommendModel createFromParcel(Parcel source) {
            return new HomeSubRecommendModel(source);
        }

        @Override
        public HomeSubRecommendModel[] newArray(int size) {
            return new HomeSubRecommendModel[size];
        }
    };
}
