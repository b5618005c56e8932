/*
 * Holds the four text values of a voice complaint (a description, a contact name, a contact number
 * and an audio field) and passes them between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, and CREATOR is
 * what the platform calls to rebuild an instance.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplaintVoiceParamEntity implements Parcelable {

    public ComplaintVoiceParamEntity() {
    }

    private String reason; // 投诉描述
    private String user_name; // 投诉联系人姓名
    private String user_mobile; // 投诉联系方式
    /**
     * Held as one string even though the name is plural, and stored and returned as given, null
     * included.
     */
    private String audio_urls; // 投诉音频

    public String getAudio_urls() {
        return audio_urls;
    }

    public String getReason() {
        return reason;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAudio_urls(String audio_urls) {
        this.audio_urls = audio_urls;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public static final Creator<ComplaintVoiceParamEntity> CREATOR = new Creator<ComplaintVoiceParamEntity>() {
        @Override
        public ComplaintVoiceParamEntity createFromParcel(Parcel in) {
            return new ComplaintVoiceParamEntity(in);
        }

        @Override
        public ComplaintVoiceParamEntity[] newArray(int size) {
            return new ComplaintVoiceParamEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (reason, user_name, user_mobile, audio_urls) is the parcel format; changing
        // it here without changing the constructor swaps values on read.
        dest.writeString(reason);
        dest.writeString(user_name);
        dest.writeString(user_mobile);
        dest.writeString(audio_urls);
    }

    protected ComplaintVoiceParamEntity(Parcel in) {
        reason = in.readString();
        user_name = in.readString();
        user_mobile = in.readString();
        audio_urls = in.readString();
    }
}
