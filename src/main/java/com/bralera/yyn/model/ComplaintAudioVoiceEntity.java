/*
 * Records a voice clip: startTime() and endTime() stamp System.currentTimeMillis, and getDuration
 * turns the gap into whole seconds, so callers must call both, in that order, before asking for
 * the duration. Only filepath, url and text go into the parcel. type, both timestamps and the
 * translate-failure flag come back from a parcel as null, 0 and false.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class ComplaintAudioVoiceEntity implements Parcelable {

    /**
     * transient marks these four fields for exclusion by serializers that honor the keyword; the
     * Parcel code ignores it and still writes filepath.
     */
    private transient double startTime;

    private transient double endTime;

    private transient String filepath;//  本地文件地址

    private transient boolean isTranslateFail = false;

    private String url;

    private String type;

    private String text;

    public ComplaintAudioVoiceEntity() {
    }

    public void endTime() {
        this.endTime = System.currentTimeMillis();
    }

    /**
     * Rounds up: start 1000 and end 2500 give 1.5 s, reported as 2. If endTime() was never called,
     * end is 0 and the result is negative.
     */
    public long getDuration() {
        return (long) Math.ceil((endTime - startTime) / 1000.0);
    }

    public String getFilepath() {
        return FormatUtils.nullToEmpty(filepath);
    }

    public String getText() {
        return FormatUtils.nullToEmpty(text);
    }

    /**
     * Unlike the other string getters, this returns the raw value, which is null when unset.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return FormatUtils.nullToEmpty(url);
    }

    public boolean isTranslateFail() {
        return isTranslateFail;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTranslateFail(boolean translateFail) {
        isTranslateFail = translateFail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void startTime() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filepath);
        dest.writeString(this.url);
        dest.writeString(this.text);
    }

    protected ComplaintAudioVoiceEntity(Parcel in) {
        this.filepath = in.readString();
        this.url = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<ComplaintAudioVoiceEntity> CREATOR = new Parcelable.Creator<ComplaintAudioVoiceEntity>() {
        @Override
        public ComplaintAudioVoiceEntity createFromParcel(Parcel source) {
            return new ComplaintAudioVoiceEntity(source);
        }

        @Override
        public ComplaintAudioVoiceEntity[] newArray(int size) {
            return new ComplaintAudioVoiceEntity[size];
        }
    };
}
