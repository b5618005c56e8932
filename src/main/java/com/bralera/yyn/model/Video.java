/*
 * Video metadata that can be passed through a Parcel, built either from a title and crowd pair or
 * from a parcel. writeToParcel and the Parcel constructor handle all fourteen fields in one fixed
 * order, with title and crowd not first, so both methods must keep that order matched. Only cover
 * URL, crowd, duration, play URL and title have getters, and the string ones go through
 * FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class Video implements Parcelable {

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
    /**
     * Fields are package-private, so classes in the same package can read and write them directly
     * without the getters.
     */
    String title;
    String crowd;
    String id;//视频ID
    String play_url;
    String src_url;//原视频地址
    String cover_url;//封面地址
    int duration;//时长
    int size;//文件大小
    String brief;//描述
    String content;//详细介绍
    String label;//标签
    long from;
    String author;//作者
    String avatar;//作者头像地址

    /**
     * Sets only title and crowd; every other field keeps its default of null or 0.
     */
    public Video(String title, String crowd) {
        this.title = title;
        this.crowd = crowd;
    }

    protected Video(Parcel in) {
        id = in.readString();
        play_url = in.readString();
        src_url = in.readString();
        cover_url = in.readString();
        duration = in.readInt();
        size = in.readInt();
        title = in.readString();
        brief = in.readString();
        content = in.readString();
        label = in.readString();
        // Read as a long to match writeLong; changing either side to int would misalign every
        // later read.
        from = in.readLong();
        author = in.readString();
        avatar = in.readString();
        crowd = in.readString();
    }

    public String getCoverUrl() {
        return FormatUtils.nullToEmpty(cover_url);
    }

    public String getCrowd() {
        return FormatUtils.nullToEmpty(crowd);
    }

    public int getDuration() {
        return duration;
    }


    public String getPlayUrl() {
        return FormatUtils.nullToEmpty(play_url);
    }


    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(play_url);
        dest.writeString(src_url);
        dest.writeString(cover_url);
        dest.writeInt(duration);
        dest.writeInt(size);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeString(content);
        dest.writeString(label);
        dest.writeLong(from);
        dest.writeString(author);
        dest.writeString(avatar);
        dest.writeString(crowd);
    }
}
