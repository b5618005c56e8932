/*
 * Carries one advertisement entry as six strings (type, category, title, image URL, link and host)
 * so it can be passed between Android components as a Parcelable. Each getter passes its field
 * through FormatUtils.nullToEmpty instead of returning it raw. Setters and the parcel constructor
 * store values exactly as given.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class AdDateEntry implements Parcelable {

    private String type;

    private String category;

    private String title;

    private String imgUrl;

    private String link;//url 广告链接

    private String host;

    public AdDateEntry() {
    }

    public String getCategory() {
        return FormatUtils.nullToEmpty(category);
    }

    public String getHost() {
        return FormatUtils.nullToEmpty(host);
    }

    public String getImgUrl() {
        return FormatUtils.nullToEmpty(imgUrl);
    }

    public String getLink() {
        return FormatUtils.nullToEmpty(link);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors, which fits six plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a Parcel holds values by position, not by name. Adding a field means adding it
        // at the same position in both places.
        dest.writeString(this.type);
        dest.writeString(this.category);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.link);
        dest.writeString(this.host);
    }

    protected AdDateEntry(Parcel in) {
        this.type = in.readString();
        this.category = in.readString();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.link = in.readString();
        this.host = in.readString();
    }

    /**
     * Android calls this static CREATOR, which must be public and named exactly CREATOR, to
     * rebuild entries and arrays of entries from a Parcel.
     */
    public static final Creator<AdDateEntry> CREATOR = new Creator<AdDateEntry>() {
        @Override
        public AdDateEntry createFromParcel(Parcel source) {
            return new AdDateEntry(source);
        }

        @Override
        public AdDateEntry[] newArray(int size) {
            return new AdDateEntry[size];
        }
    };
}
