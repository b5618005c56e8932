/*
 * Holds an audio item's description, duration, name and resource URL as strings and parcels them
 * for transfer between Android components. Getters pass each field through
 * FormatUtils.nullToEmpty. writeToParcel and the Parcel constructor handle the fields in one
 * order, and CREATOR rebuilds instances from it.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class LiveAudio implements Parcelable {

    public String getDesc() {
        return FormatUtils.nullToEmpty(desc);
    }

    public String getDuration() {
        return FormatUtils.nullToEmpty(duration);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getRes_url() {
        return FormatUtils.nullToEmpty(res_url);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.duration);
        dest.writeString(this.name);
        dest.writeString(this.res_url);
    }

    /**
     * These fields are package-private, so other classes in this package can read or set them
     * directly, bypassing the getters. The duration is kept as a string rather than a number.
     */
    String desc;
    String duration;
    String name;
    String res_url;

    /**
     * The only constructor here. It reads desc, duration, name and res_url in the order
     * writeToParcel wrote them.
     */
    protected LiveAudio(Parcel in) {
        this.desc = in.readString();
        this.duration = in.readString();
        this.name = in.readString();
        this.res_url = in.readString();
    }

    public static final Parcelable.Creator<LiveAudio> CREATOR = new Parcelable.Creator<LiveAudio>() {
        @Override
        public LiveAudio createFromParcel(Parcel source) {
            return new LiveAudio(source);
        }

        @Override
        public LiveAudio[] newArray(int size) {
            return new LiveAudio[size];
        }
    };
}
