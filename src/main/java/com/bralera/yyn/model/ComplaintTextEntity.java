/*
 * Pairs a text with a type string and carries them through a Parcel; both getters pass their field
 * through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class ComplaintTextEntity implements Parcelable {

    private String text;

    private String type;

    public ComplaintTextEntity() {
    }

    public String getText() {
        return FormatUtils.nullToEmpty(text);
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.type);
    }

    public ComplaintTextEntity(String text, String type) {
        this.text = text;
        this.type = type;
    }

    protected ComplaintTextEntity(Parcel in) {
        this.text = in.readString();
        this.type = in.readString();
    }

    /**
     * Static factory the framework requires to rebuild instances; it goes through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ComplaintTextEntity> CREATOR = new Parcelable.Creator<ComplaintTextEntity>() {
        @Override
        public ComplaintTextEntity createFromParcel(Parcel source) {
            return new ComplaintTextEntity(source);
        }

        @Override
        public ComplaintTextEntity[] newArray(int size) {
            return new ComplaintTextEntity[size];
        }
    };
}
