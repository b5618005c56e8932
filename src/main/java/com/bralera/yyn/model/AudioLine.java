/*
 * Holds one route's data (name, distance text, scenic count, duration text, description, road
 * points and its AudioV2 stops) and moves it between Android components through a Parcel. The
 * string getters turn null into an empty string through StringUtils.nullToEmpty, but the list
 * getters return the stored list as it is, which may be null. writeToParcel and the Parcel
 * constructor must use the same field order, and that order differs from the order the fields are
 * declared in.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;

public class AudioLine implements Parcelable {
    String name;
    String distance;
    int scenic_num;
    String time_len;
    ArrayList<Loc> road_point;
    String desc;
    ArrayList<AudioV2> pois;

    public ArrayList<AudioV2> getPois() {
        return pois;
    }

    public String getName() {
        return StringUtils.nullToEmpty(name);
    }

    public String getDistance() {
        return StringUtils.nullToEmpty(distance);
    }

    public ArrayList<Loc> getRoadPoint() {
        return road_point;
    }

    public int getScenicNum() {
        return scenic_num;
    }

    public String getTimeLen() {
        return StringUtils.nullToEmpty(time_len);
    }

    public String getDesc() {
        return StringUtils.nullToEmpty(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, distance, scenic_num, time_len, desc, road_point, pois. The
        // Parcel constructor reads them back in exactly this sequence, so any added or moved field
        // needs the same change in both places.
        dest.writeString(this.name);
        dest.writeString(this.distance);
        dest.writeInt(this.scenic_num);
        dest.writeString(this.time_len);
        dest.writeString(this.desc);
        dest.writeList(this.road_point);
        dest.writeList(this.pois);
    }

    public AudioLine() {
    }

    protected AudioLine(Parcel in) {
        this.name = in.readString();
        this.distance = in.readString();
        this.scenic_num = in.readInt();
        this.time_len = in.readString();
        this.desc = in.readString();
        // Each list is read with its element class's loader so readArrayList can rebuild the
        // Parcelable Loc and AudioV2 items that writeList stored.
        this.road_point = in.readArrayList(Loc.class.getClassLoader());
        this.pois = in.readArrayList(AudioV2.class.getClassLoader());
    }

    /**
     * Parcel uses CREATOR to rebuild instances, which lets an AudioLine travel in Intents and
     * Bundles.
     */
    public static final Parcelable.Creator<AudioLine> CREATOR = new Parcelable.Creator<AudioLine>() {
        public AudioLine createFromParcel(Parcel source) {
            return new AudioLine(source);
        }

        public AudioLine[] newArray(int size) {
            return new AudioLine[size];
        }
    };

}
