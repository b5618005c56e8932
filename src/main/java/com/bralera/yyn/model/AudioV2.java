/*
 * Describes one audio point of interest: id, name, photo, address, classes, the raw pointx and
 * pointy values, a Loc, the audio value with its prefix, and a position index. It is Parcelable,
 * so it can sit inside AudioLine lists and be passed in Intents. Latitude and longitude are taken
 * from loc, not from pointx and pointy, and fall back to 0 when loc is null. The string getters
 * return an empty string in place of null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.StringUtils;

public class AudioV2 implements Parcelable {
    String id;
    String name;
    String photo;
    String addr;
    String classes;
    double pointx;
    double pointy;
    String audio;
    String audio_prefix;
    Loc loc;

    public String getName() {
        return StringUtils.nullToEmpty(name);
    }

    public String getAudioPrefix() {
        return StringUtils.nullToEmpty(audio_prefix);
    }

    public String getAudio() {
        return StringUtils.nullToEmpty(audio);
    }

    public String getAddr() {
        return StringUtils.nullToEmpty(addr);
    }

    /**
     * Longitude comes from loc alone. A missing loc gives 0, so callers cannot tell a missing
     * position from a real zero coordinate.
     */
    public double getLng() {
        if (loc != null) {
            return loc.getLng();
        }

        return 0d;
    }

    public double getLat() {
        if (loc != null) {
            return loc.getLat();
        }

        return 0d;
    }

    public String getId() {
        return StringUtils.nullToEmpty(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeString(this.addr);
        dest.writeString(this.classes);
        dest.writeDouble(this.pointx);
        dest.writeDouble(this.pointy);
        // loc is written as a nested Parcelable with the same flags. The constructor reads it back
        // with Loc's class loader, at the same position in the stream.
        dest.writeParcelable(this.loc, flags);
        dest.writeString(this.audio);
        dest.writeString(this.audio_prefix);
        // index is written last, and the constructor reads it last. It travels with the object
        // even though it is declared after this method.
        dest.writeInt(this.index);
    }

    /**
     * index is not one of the data fields above. It is set through setIndex and kept across
     * parcelling.
     */
    private int index;

    public AudioV2() {
    }

    protected AudioV2(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.photo = in.readString();
        this.addr = in.readString();
        this.classes = in.readString();
        this.pointx = in.readDouble();
        this.pointy = in.readDouble();
        this.loc = in.readParcelable(Loc.class.getClassLoader());
        this.audio = in.readString();
        this.audio_prefix = in.readString();
        // This read sequence mirrors writeToParcel field for field. A mismatch would shift every
        // later value.
        this.index = in.readInt();
    }

    public static final Creator<AudioV2> CREATOR = new Creator<AudioV2>() {
        public AudioV2 createFromParcel(Parcel source) {
            return new AudioV2(source);
        }

        public AudioV2[] newArray(int size) {
            return new AudioV2[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
