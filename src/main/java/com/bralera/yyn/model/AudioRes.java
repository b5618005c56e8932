/*
 * Parcelable voice variant of an Audio, made of a voice key, a playback URL, a special flag and
 * display assets for special voices. Audio.getAudioRes and valideSpecial read the package-private
 * fields directly, so the getters' null-to-empty conversions do not apply there. The Parcel
 * constructor and writeToParcel share one field order, and isSelected is never parceled.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class AudioRes implements Parcelable {
    public static final Creator<AudioRes> CREATOR = new Creator<AudioRes>() {
        @Override
        public AudioRes createFromParcel(Parcel in) {
            return new AudioRes(in);
        }

        @Override
        public AudioRes[] newArray(int size) {
            return new AudioRes[size];
        }
    };
    String key;
    String res_url;
    boolean special;
    String special_name;
    /**
     * Not parceled, so it is false again after unparceling.
     */
    transient boolean isSelected;
    String duration;
    String special_head;
    String special_head_bg_image;
    private String scenic_id;
    private String poi_id;

    public AudioRes() {
    }

    /**
     * Reads in writeToParcel order, where poi_id comes before scenic_id; swapping them on one side
     * only would swap the two values.
     */
    protected AudioRes(Parcel in) {
        key = in.readString();
        res_url = in.readString();
        duration = in.readString();
        special = in.readByte() != 0;
        special_name = in.readString();
        special_head = in.readString();
        special_head_bg_image = in.readString();
        poi_id = in.readString();
        scenic_id = in.readString();
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /**
     * Returns the key through FormatUtils.nullToEmpty, while Audio code reads the raw field and
     * may see null.
     */
    public String getKey() {
        return FormatUtils.nullToEmpty(key);
    }

    public String getPoi_id() {
        return poi_id == null ? "" : poi_id;
    }

    /**
     * Gives the same value as getRes_url, using FormatUtils.nullToEmpty instead of an inline
     * check.
     */
    public String getResUrl() {
        return FormatUtils.nullToEmpty(res_url);
    }

    public String getRes_url() {
        return res_url == null ? "" : res_url;
    }

    public String getScenic_id() {
        return scenic_id == null ? "" : scenic_id;
    }

    public String getSpecial_head() {
        return special_head == null ? "" : special_head;
    }

    public String getSpecial_head_bg_image() {
        return special_head_bg_image == null ? "" : special_head_bg_image;
    }

    public String getSpecial_name() {
        return special_name == null ? "" : special_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setSpecial_head(String special_head) {
        this.special_head = special_head;
    }

    public void setSpecial_head_bg_image(String special_head_bg_image) {
        this.special_head_bg_image = special_head_bg_image;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(res_url);
        dest.writeString(duration);
        // The boolean goes out as one byte and the constructor reads any nonzero value as true.
        dest.writeByte(this.special ? (byte) 1 : (byte) 0);
        dest.writeString(this.special_name);
        dest.writeString(this.special_head);
        dest.writeString(this.special_head_bg_image);
        dest.writeString(this.poi_id);
        dest.writeString(this.scenic_id);
    }
}
