/*
 * Holds a trace id and a list of hot search words and moves them through a Parcel; both getters
 * return the raw fields, which may be null.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeHotSearchHotwords implements Parcelable {
    private String trace_id;
    private List<String> hotwords;

    public HomeHotSearchHotwords() {
    }

    public List<String> getHotwords() {
        return hotwords;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setHotwords(List<String> hotwords) {
        this.hotwords = hotwords;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public static final Creator<HomeHotSearchHotwords> CREATOR = new Creator<HomeHotSearchHotwords>() {
        @Override
        public HomeHotSearchHotwords createFromParcel(Parcel in) {
            return new HomeHotSearchHotwords(in);
        }

        @Override
        public HomeHotSearchHotwords[] newArray(int size) {
            return new HomeHotSearchHotwords[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trace_id);
        // writeStringList writes the count and then each string, and createStringArrayList
        // rebuilds a new ArrayList from them; a null list is written as a null marker and read
        // back as null.
        dest.writeStringList(hotwords);
    }

    protected HomeHotSearchHotwords(Parcel in) {
        trace_id = in.readString();
        hotwords = in.createStringArrayList();
    }
}
