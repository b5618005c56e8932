/*
 * Describes one recommended scenic spot as delivered by the server: display text, images, a link,
 * share data, a point given as a double array and crowd figures. It passes between Android
 * components as a Parcelable. Most string getters turn null into "" through
 * FormatUtils.nullToEmpty, and getPoi creates and keeps an empty array. getCity and getShare
 * return the raw field and may give null. writeToParcel and the Parcel constructor must list the
 * fields in the same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.utils.FormatUtils;

public class RecScenic implements Parcelable {
    private String __ref;
    private String id;
    private String pic;
    private String title;
    private String content;
    private String head_img_url;
    private String item_type;
    private String tag;
    private String h5_url;
    private ShareModelFromSever share;
    /**
     * No length is enforced; an unset value becomes a zero-length array on the first getPoi call.
     */
    private double[] poi;

    private String visitor_count;//景点游览人次
    private String max_capacity;//景区游玩容纳程度
    private String fit_capacity;//景区观赏容纳程度
    private String population;//景区当前容纳程度
    /**
     * Primitive, so a missing value reads as 0 rather than null.
     */
    private int hot;//景区指数
    private String city;//景区所属的市

    public RecScenic() {
    }

    /**
     * Unlike the other string getters, returns null when unset.
     */
    public String getCity() {
        return city;
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getFit_capacity() {
        return FormatUtils.nullToEmpty(fit_capacity);
    }

    public String getH5_url() {
        return FormatUtils.nullToEmpty(h5_url);
    }

    public String getHead_img_url() {
        return FormatUtils.nullToEmpty(head_img_url);
    }

    public int getHot() {
        return hot;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getItem_type() {
        return FormatUtils.nullToEmpty(item_type);
    }

    public String getMax_capacity() {
        return FormatUtils.nullToEmpty(max_capacity);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    /**
     * Stores the empty array it creates, so later calls return that same instance until setPoi
     * replaces it.
     */
    public double[] getPoi() {
        if (null == poi) {
            poi = new double[]{};
        }
        return poi;
    }

    public String getPopulation() {
        return FormatUtils.nullToEmpty(population);
    }

    /**
     * Returns the share model as stored, which may be null.
     */
    public ShareModelFromSever getShare() {
        return share;
    }

    public String getTag() {
        return FormatUtils.nullToEmpty(tag);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public String getVisitor_count() {
        return FormatUtils.nullToEmpty(visitor_count);
    }

    public String get__ref() {
        return FormatUtils.nullToEmpty(__ref);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFit_capacity(String fit_capacity) {
        this.fit_capacity = fit_capacity;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setMax_capacity(String max_capacity) {
        this.max_capacity = max_capacity;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPoi(double[] poi) {
        this.poi = poi;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setShare(ShareModelFromSever share) {
        this.share = share;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitor_count(String visitor_count) {
        this.visitor_count = visitor_count;
    }

    public void set__ref(final String __ref) {
        this.__ref = __ref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order is the first strings, then share as a nested Parcelable, then poi, the crowd
     * figures, hot and city; the Parcel constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.__ref);
        dest.writeString(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.head_img_url);
        dest.writeString(this.item_type);
        dest.writeString(this.tag);
        dest.writeString(this.h5_url);
        // Share is written as a nested Parcelable, so ShareModelFromSever must implement
        // Parcelable.
        dest.writeParcelable(this.share, flags);
        // writeDoubleArray records the length, so arrays of any size round-trip. A null array is
        // read back as null, not as the empty array getPoi would give.
        dest.writeDoubleArray(this.poi);
        dest.writeString(this.visitor_count);
        dest.writeString(this.max_capacity);
        dest.writeString(this.fit_capacity);
        dest.writeString(this.population);
        dest.writeInt(this.hot);
        dest.writeString(this.city);
    }

    /**
     * Reads in writeToParcel's order; the share model's class loader comes from its own class so
     * its type can be resolved.
     */
    protected RecScenic(Parcel in) {
        this.__ref = in.readString();
        this.id = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.head_img_url = in.readString();
        this.item_type = in.readString();
        this.tag = in.readString();
        this.h5_url = in.readString();
        this.share = in.readParcelable(ShareModelFromSever.class.getClassLoader());
        this.poi = in.createDoubleArray();
        this.visitor_count = in.readString();
        this.max_capacity = in.readString();
        this.fit_capacity = in.readString();
        this.population = in.readString();
        this.hot = in.readInt();
        this.city = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RecScenic> CREATOR = new Parcelable.Creator<RecScenic>() {
        @Override
        public RecScenic createFromParcel(Parcel source) {
            return new RecScenic(source);
        }

        @Override
        public RecScenic[] newArray(int size) {
            return new RecScenic[size];
        }
    };
}
