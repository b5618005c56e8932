/*
 * Stores the secretary settings (an auto flag and a person code) and carries them across Android
 * Parcels, writing the flag as one byte and then the person string.
 */
package com.bralera.yyn.feature.secretary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class SecretarySettings implements Parcelable {

    /**
     * These are the person codes; setPerson accepts any string, and nothing here checks it against
     * these three.
     */
    public static final String YUN = "F007YN";
    public static final String MAN = "WGVHK";
    public static final String WAMAN = "WY";

    private boolean auto;
    private String person;

    /**
     * Static accessor that returns the same CREATOR instance as the field below.
     */
    public static Parcelable.Creator<SecretarySettings> getCREATOR() {
        return CREATOR;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * Wrapped with nullToEmpty, whereas writeToParcel writes the raw field, so a null person stays
     * null across a Parcel.
     */
    public String getPerson() {
        return FormatUtils.nullToEmpty(person);
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public SecretarySettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.auto ? (byte) 1 : (byte) 0);
        dest.writeString(this.person);
    }

    protected SecretarySettings(Parcel in) {
        this.auto = in.readByte() != 0;
        this.person = in.readString();
    }

    public static final Creator<SecretarySettings> CREATOR = new Creator<SecretarySettings>() {
        @Override
        public SecretarySettings createFromParcel(Parcel source) {
            return new SecretarySettings(source);
        }

        @Override
        public SecretarySettings[] newArray(int size) {
            return new SecretarySettings[size];
        }
    };
}
