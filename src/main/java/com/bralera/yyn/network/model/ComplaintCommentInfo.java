/*
 * Carries a comment's score, its text and an is_comment int, and implements Parcelable so an
 * instance can be written into a Parcel and rebuilt from it. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class ComplaintCommentInfo implements Parcelable {
    private int score;

    private String comment_content;

    private int is_comment;

    /**
     * The arguments come in the order is_comment, score, comment_content, which differs from the
     * field and parcel order; swapping the two int arguments still compiles and mixes up the
     * values silently.
     */
    public ComplaintCommentInfo(int is_comment, int score, String comment_content) {
        this.score = score;
        this.comment_content = comment_content;
        this.is_comment = is_comment;
    }

    public String getComment_content() {
        return FormatUtils.nullToEmpty(comment_content);
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getScore() {
        return score;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is score, comment_content, is_comment, and the Parcel constructor reads
        // them in that same order. Reordering only one side would shift values into the wrong
        // fields.
        dest.writeInt(this.score);
        dest.writeString(this.comment_content);
        dest.writeInt(this.is_comment);
    }

    public ComplaintCommentInfo() {
    }

    protected ComplaintCommentInfo(Parcel in) {
        this.score = in.readInt();
        this.comment_content = in.readString();
        this.is_comment = in.readInt();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; Android looks up this
     * static field by name when it unparcels the class.
     */
    public static final Parcelable.Creator<ComplaintCommentInfo> CREATOR = new Parcelable.Creator<ComplaintCommentInfo>() {
        @Override
        public ComplaintCommentInfo createFromParcel(Parcel source) {
            return new ComplaintCommentInfo(source);
        }

        @Override
        public ComplaintCommentInfo[] newArray(int size) {
            return new ComplaintCommentInfo[size];
        }
    };
}
