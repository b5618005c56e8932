/*
 * Describes an image and parcels it for transfer between Android components. It holds an id,
 * several URL variants (url, origin_url, thumb_url, largeUrl), a title, a description and a pixel
 * size. getUrl and getLargeImage choose among the URL fields by fallback, while the other string
 * getters go through FormatUtils.nullToEmpty. writeToParcel and the Parcel constructor share one
 * field order, and CREATOR rebuilds instances from it.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class Image implements Parcelable {
    public String getDesc() {
        return FormatUtils.nullToEmpty(desc);
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    /**
     * Prefers largeUrl, then url, and returns "" when both are null or empty; origin_url and
     * thumb_url are not consulted. For example, largeUrl "" with url "a.jpg" gives "a.jpg".
     */
    public String getLargeImage() {
        if (!TextUtils.isEmpty(largeUrl)) {
            return largeUrl;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return "";
    }

    public String getLargeUrl() {
        return FormatUtils.nullToEmpty(largeUrl);
    }

    public String getOrigin_url() {
        return FormatUtils.nullToEmpty(origin_url);
    }

    public String getThumb_url() {
        return FormatUtils.nullToEmpty(thumb_url);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    /**
     * Returns the first non-empty value among url, origin_url and largeUrl, in that order. If none
     * is set, thumb_url is returned through nullToEmpty even when it too is empty. For example,
     * url null, origin_url "" and largeUrl "b.jpg" give "b.jpg".
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return FormatUtils.nullToEmpty(url);
        } else if (!TextUtils.isEmpty(origin_url)) {
            return FormatUtils.nullToEmpty(origin_url);
        } else if (!TextUtils.isEmpty(largeUrl)) {
            return FormatUtils.nullToEmpty(largeUrl);
        } else {
            return FormatUtils.nullToEmpty(thumb_url);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, origin_url, thumb_url, title, height, width, url, largeUrl, desc,
        // and the Parcel constructor reads the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.origin_url);
        dest.writeString(this.thumb_url);
        dest.writeString(this.title);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.url);
        dest.writeString(this.largeUrl);
        dest.writeString(this.desc);
    }

    private String id;
    private String origin_url;
    private String thumb_url;
    private String title;
    private int height;
    private int width;
    private String url;
    private String largeUrl;
    private String desc;

    public Image() {
    }

    /**
     * Sets only id and url; the other fields stay null or 0. When this url is non-empty, both
     * getUrl and getLargeImage resolve to it.
     */
    public Image(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public Image(String url) {
        this.url = url;
    }

    protected Image(Parcel in) {
        this.id = in.readString();
        this.origin_url = in.readString();
        this.thumb_url = in.readString();
        this.title = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.url = in.readString();
        this.largeUrl = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
