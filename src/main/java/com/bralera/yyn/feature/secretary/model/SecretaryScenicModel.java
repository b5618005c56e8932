/*
 * Describes one scenic area by id, name, grade, image and an audio scheme string, each read
 * through FormatUtils.nullToEmpty, and moves it across Android Parcels. writeToParcel and the
 * Parcel constructor handle the five strings in the same order, which must stay aligned.
 */
package com.bralera.yyn.feature.secretary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

/**
 * 数字人返回的一个景区
 */
@Keep
public class SecretaryScenicModel implements Parcelable {

    private String id;
    private String name;
    private String grade;
    private String image;
    /**
     * Has a getter, getAudioScheme, but no setter; within this class only the Parcel constructor
     * assigns it.
     */
    private String audio_scheme;

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return FormatUtils.nullToEmpty(grade);
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getImage() {
        return FormatUtils.nullToEmpty(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudioScheme() {
        return FormatUtils.nullToEmpty(audio_scheme);
    }

    public SecretaryScenicModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, name, grade, image, audio_scheme; the raw fields are written, so null
        // values remain null after the round trip.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.grade);
        dest.writeString(this.image);
        dest.writeString(this.audio_scheme);
    }

    protected SecretaryScenicModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.grade = in.readString();
        this.image = in.readString();
        this.audio_scheme = in.readString();
    }

    /**
     * Android rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SecretaryScenicModel> CREATOR = new Parcelable.Creator<SecretaryScenicModel>() {
        @Override
        public SecretaryScenicModel createFromParcel(Parcel source) {
            return new SecretaryScenicModel(source);
        }

        @Override
        public SecretaryScenicModel[] newArray(int size) {
            return new SecretaryScenicModel[size];
        }
    };
}
