/*
 * Carries one playback record between Android components as a Parcelable: id, title, cover and
 * play URLs, date, like and audience strings, and a live flag. writeToParcel and the Parcel
 * constructor use the same field order, and CREATOR rebuilds instances through that constructor.
 * Most string getters pass the field through FormatUtils.nullToEmpty, while getDate and getLike
 * return the field as stored, so those two can return null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class PlayBack implements Parcelable {

    private String id;
    private String title;
    private String cover_url;
    private String play_url;
    private String date;
    private String like;
    private String audience;

    private boolean isLive;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one method without the
     * other shifts every later value into the wrong field.
     */
    protected PlayBack(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover_url = in.readString();
        play_url = in.readString();
        date = in.readString();
        like = in.readString();
        audience = in.readString();
        // The live flag travels as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        isLive = in.readByte() != 0;
    }

    public static final Creator<PlayBack> CREATOR = new Creator<PlayBack>() {
        @Override
        public PlayBack createFromParcel(Parcel in) {
            return new PlayBack(in);
        }

        @Override
        public PlayBack[] newArray(int size) {
            return new PlayBack[size];
        }
    };

    public PlayBack() {

    }

    public String getAudience() {
        return FormatUtils.nullToEmpty(audience);
    }

    public String getCover_url() {
        return FormatUtils.nullToEmpty(cover_url);
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getLike() {
        return like;
    }

    public String getPlayUrl() {
        return FormatUtils.nullToEmpty(play_url);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * Tests the raw fields, not the getters. A record counts as valid only when both id and
     * play_url are non-null and non-empty, so an item with id "7" and a null play_url is rejected.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(play_url);
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setPlayUrl(String play_url) {
        this.play_url = play_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover_url);
        dest.writeString(play_url);
        dest.writeString(date);
        dest.writeString(like);
        dest.writeString(audience);
        dest.writeByte((byte) (isLive ? 1 : 0));
    }
}
