/*
 * Holds the discover page as one Parcelable object, so it can go into Intents and Bundles. It
 * carries the top tabs, a banner block with its articles, the recommended tags, and a CurrTag with
 * one page of the current tag's articles. The fields have no setters, so they are filled from
 * outside the class, and @Keep stops code shrinking from removing or renaming them. writeToParcel
 * writes each field in turn, and FindData(Parcel) reads them back in the same order. curr_tag is
 * handled by CurrTag's own write and read pair.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.model.Tag;

import java.util.List;

/**
 * The discover page: its tabs, the banner, the tags and one page of articles of the current tag.
 */
@Keep
public class FindData implements Parcelable {
    private String id;
    private int type;
    private List<TopTab> top_tab;
    private String banner_title;
    private String banner_description;
    private List<Article> banner_articles;
    private String recommend_title;
    private List<Tag> tags;
    private CurrTag curr_tag;

    public FindData() {
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<TopTab> getTop_tab() {
        return top_tab;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public String getBanner_description() {
        return banner_description;
    }

    public List<Article> getBanner_articles() {
        return banner_articles;
    }

    public String getRecommend_title() {
        return recommend_title;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public CurrTag getCurr_tag() {
        return curr_tag;
    }

    /**
     * The selected tag: its id, a context string and its article list, parcelled by its own
     * writer, reader and CREATOR.
     */
    public static class CurrTag implements Parcelable {
        private String id;
        private String context;
        private List<Article> list;

        public CurrTag() {
        }

        public String getId() {
            return id;
        }

        public String getContext() {
            return context;
        }

        public List<Article> getList() {
            return list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, context and list in that order; CurrTag(Parcel) must read them in exactly
         * this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.context);
            dest.writeTypedList(this.list);
        }

        protected CurrTag(Parcel in) {
            this.id = in.readString();
            this.context = in.readString();
            this.list = in.createTypedArrayList(Article.CREATOR);
        }

        public static final Creator<CurrTag> CREATOR = new Creator<CurrTag>() {
            @Override
            public CurrTag createFromParcel(Parcel source) {
                return new CurrTag(source);
            }

            @Override
            public CurrTag[] newArray(int size) {
                return new CurrTag[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. FindData(Parcel) must read the same fields in the same
     * order, so a new field goes at the same position in both. If they differ, every later read
     * shifts, for example an int is read where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        // A null list is written as a count of -1, and createTypedArrayList returns null for it. A
        // null list therefore comes back as null, not as an empty list.
        dest.writeTypedList(this.top_tab);
        dest.writeString(this.banner_title);
        dest.writeString(this.banner_description);
        dest.writeTypedList(this.banner_articles);
        dest.writeString(this.recommend_title);
        dest.writeTypedList(this.tags);
        // writeParcelable writes CurrTag's class name before its fields, so the reader passes a
        // class loader that can find CurrTag. A null curr_tag is written as a null name and read
        // back as null.
        dest.writeParcelable(this.curr_tag, flags);
    }

    protected FindData(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.top_tab = in.createTypedArrayList(TopTab.CREATOR);
        this.banner_title = in.readString();
        this.banner_description = in.readString();
        this.banner_articles = in.createTypedArrayList(Article.CREATOR);
        this.recommend_title = in.readString();
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.curr_tag = in.readParcelable(CurrTag.class.getClassLoader());
    }

    public static final Creator<FindData> CREATOR = new Creator<FindData>() {
        @Override
        public FindData createFromParcel(Parcel source) {
            return new FindData(source);
        }

        @Override
        public FindData[] newArray(int size) {
            return new FindData[size];
        }
    };
}
