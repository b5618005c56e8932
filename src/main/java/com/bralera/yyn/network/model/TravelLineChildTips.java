/*
 * Carries a title and a list of text lines, filled from JSON or setters and passable between
 * Android components as a Parcelable; the Parcel constructor reads back the title and then the
 * list, in the same order writeToParcel wrote them.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelLineChildTips implements Parcelable {
    private String title;
    private List<String> content;

    /**
     * When content is null, a fresh empty list is returned on every call and is not stored, so
     * items added to it are lost; setContent is the way to keep a list on the object.
     */
    public List<String> getContent() {
        return null != content ? content : new ArrayList<>();
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setContent(List<String> content) {
        this.content = content;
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
        dest.writeString(this.title);
        // A null content list makes the round trip as null, because createStringArrayList returns
        // null for it.
        dest.writeStringList(this.content);
    }

    public TravelLineChildTips() {
    }

    protected TravelLineChildTips(Parcel in) {
        this.title = in.readString();
        this.content = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TravelLineChildTips> CREATOR = new Parcelable.Creator<TravelLineChildTips>() {
        @Override
        public TravelLineChildTips createFromParcel(Parcel source) {
            return new TravelLineChildTips(source);
        }

        @Override
        public TravelLineChildTips[] newArray(int size) {
            return new TravelLineChildTips[size];
        }
    };
}
