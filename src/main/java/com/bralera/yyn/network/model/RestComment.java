/*
 * Holds one user comment (nickname, score, time, text, an abstract and photo URLs), filled by Gson
 * from JSON and passed between Android components as a Parcelable. String getters go through
 * FormatUtils.nullToEmpty, and the photo list is created on first use. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and both leave out the expand
 * flag.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

public class RestComment implements Parcelable {

    private String content;
    private String nick;
    private ArrayList<String> photo_urls;
    private float score;
    /**
     * Gson fills summary from the JSON key abstract, which is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("abstract")
    private String summary;
    private String time;

    /**
     * This is UI state only. The transient modifier keeps Gson from reading or writing it, and it
     * is not parcelled, so a copy rebuilt from a Parcel starts with it false.
     */
    private transient boolean isExpand;

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getNick() {
        return FormatUtils.nullToEmpty(nick);
    }

    public ArrayList<String> getPhoto_urls() {
        // The new list is stored, so items added through the returned list stay on this comment.
        if (photo_urls == null) {
            photo_urls = new ArrayList<>();
        }
        return photo_urls;
    }

    public float getScore() {
        return score;
    }

    public String getSummary() {
        return FormatUtils.nullToEmpty(summary);
    }

    public String getTime() {
        return FormatUtils.nullToEmpty(time);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhoto_urls(ArrayList<String> photo_urls) {
        this.photo_urls = photo_urls;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public RestComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nick);
        dest.writeFloat(this.score);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeString(this.summary);
        dest.writeStringList(this.photo_urls);
    }

    protected RestComment(Parcel in) {
        this.nick = in.readString();
        this.score = in.readFloat();
        this.time = in.readString();
        this.content = in.readString();
        this.summary = in.readString();
        // A null list written by writeStringList comes back as null, not empty, which is why
        // getPhoto_urls still guards against it.
        this.photo_urls = in.createStringArrayList();
    }

    public static final Creator<RestComment> CREATOR = new Creator<RestComment>() {
        @Override
        public RestComment createFromParcel(Parcel source) {
            return new RestComment(source);
        }

        @Override
        public RestComment[] newArray(int size) {
            return new RestComment[size];
        }
    };
}
