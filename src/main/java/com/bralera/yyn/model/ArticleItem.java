/*
 * Groups a titled list of Article objects with a context string and an over flag, and moves as a
 * Parcelable whose nested articles go through Article's own parcel code.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class ArticleItem implements Parcelable {

    public static final Parcelable.Creator<ArticleItem> CREATOR = new Parcelable.Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel source) {
            return new ArticleItem(source);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };

    String title;
    private String context;
    boolean over;

    /**
     * getArticleList returns this without a null guard, so callers get null until setList or a
     * parcel holding a list fills it.
     */
    ArrayList<Article> list;

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Article> getArticleList() {
        return list;
    }

    public void setList(ArrayList<Article> list) {
        this.list = list;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public String getContext() {
        return FormatUtils.nullToEmpty(context);
    }

    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order is title, then over as one byte, then the list, then context; the protected
     * constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeByte((byte) (over ? 1 : 0));
        // Each Article is written by its own writeToParcel. A null list is written as a marker and
        // rebuilt as null.
        dest.writeTypedList(this.list);
        dest.writeString(this.context);
    }

    public ArticleItem() {
    }

    protected ArticleItem(Parcel in) {
        this.title = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.over = in.readByte() != 0;
        // Article.CREATOR rebuilds every element through Article's Parcel constructor into a new
        // ArrayList.
        this.list = in.createTypedArrayList(Article.CREATOR);
        this.context = in.readString();
    }


}
