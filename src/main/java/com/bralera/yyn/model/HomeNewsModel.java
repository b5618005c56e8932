/*
 * One entry of the home feed, with video, live, image, hotel, ticket and other kinds told apart by
 * item_type and the ITEM_TYPE constants. Getters differ in null handling: some return the raw
 * field, most text fields go through FormatUtils.nullToEmpty, the two counters go through
 * FormatUtils.nullToZero, and getTitle also trims. The entry travels between components as a
 * Parcelable, with writeToParcel and the Parcel constructor walking all twenty fields in one fixed
 * order and the share block nested as its own Parcelable.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

/**
 * 描述：信息流资讯列表
 */
public class HomeNewsModel implements Parcelable {

    /**
     * These are the known item_type values; getItem_type can return null, so compare as
     * ITEM_TYPE_VIDEO.equals(getItem_type()) to avoid a NullPointerException.
     */
    public static final String ITEM_TYPE_VIDEO = "video";
    public static final String ITEM_TYPE_LIVE = "live";
    public static final String ITEM_TYPE_IMAG = "image";
    public static final String ITEM_TYPE_TIPS = "tips";
    public static final String ITEM_TYPE_CITY = "city";
    public static final String ITEM_TYPE_SCENIC = "scenic";
    public static final String ITEM_TYPE_DISTRICT = "district";
    public static final String ITEM_TYPE_TRAVEL_HOTEL = "hotel";
    public static final String ITEM_TYPE_TRAVEL_GUIDES = "guides";
    public static final String ITEM_TYPE_TRAVEL_NOTES = "travel_notes";
    public static final String ITEM_TYPE_TRAVEL_TICKET = "ticket";
    public static final String ITEM_TYPE_TRAVEL_CATE = "cate";

    /**
     * Kept, parceled and returned like the other strings; get__ref passes it through
     * FormatUtils.nullToEmpty.
     */
    private String __ref;
    // 主键
    private String id;
    // 封面图
    private String pic;
    // 标题
    private String title;
    // 内容
    private String content;
    // 头像地址
    private String head_img_url;
    // 标签
    private String tag;
    // h5的链接地址
    private String h5_url;
    // 作者
    private String author;
    // 观看、收听人数
    private String audience;
    // 平均价格
    private String avg_price;
    // 最低价格
    private String low_price;
    // 创建时间
    private long time;
    // 资讯类型
    private String item_type;
    /**
     * The counters are kept as strings, not numbers, and their getters use FormatUtils.nullToZero
     * rather than nullToEmpty.
     */
    private String view_num;
    private String collect_num;
    /**
     * low_pricel is a separate field from low_price, with its own getter, setter and parcel slot;
     * nothing here copies one into the other.
     */
    private String low_pricel;
    //最低积分
    private String credit;
    //距离
    private String distance;

    //分享的模型
    private ShareModelFromSever share;

    /**
     * This getter and those for author, avg_price, h5_url, item_type, low_price and share return
     * the raw field, so their callers must handle null.
     */
    public String getAudience() {
        return audience;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getCollect_num() {
        return FormatUtils.nullToZero(collect_num);
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getCredit() {
        return FormatUtils.nullToEmpty(credit);
    }

    public String getDistance() {
        return FormatUtils.nullToEmpty(distance);
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getHead_img_url() {
        return FormatUtils.nullToEmpty(head_img_url);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getItem_type() {
        return item_type;
    }

    public String getLow_price() {
        return low_price;
    }

    public String getLow_pricel() {
        return FormatUtils.nullToEmpty(low_pricel);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    /**
     * The accessor name differs from the field, but this getter and setShareModelFromSever both
     * act on the single share field.
     */
    public ShareModelFromSever getShareModelFromSever() {
        return share;
    }

    public String getTag() {
        return FormatUtils.nullToEmpty(tag);
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        // A non-empty title is returned trimmed without changing the stored value, e.g. "  Dali
        // old town " comes back as "Dali old town"; any other value goes through
        // FormatUtils.nullToEmpty.
        if (!FormatUtils.isEmpty(title)) {
            return title.trim();
        }

        return FormatUtils.nullToEmpty(title);
    }

    public String getView_num() {
        return FormatUtils.nullToZero(view_num);
    }

    public String get__ref() {
        return FormatUtils.nullToEmpty(__ref);
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public void setLow_pricel(String low_pricel) {
        this.low_pricel = low_pricel;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShareModelFromSever(ShareModelFromSever shareModelFromSever) {
        this.share = shareModelFromSever;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void set__ref(String __ref) {
        this.__ref = __ref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is __ref, id, pic, title, content, head_img_url, tag, h5_url, author,
        // audience, avg_price, low_price, time, item_type, view_num, collect_num, low_pricel,
        // credit, distance, share, and the Parcel constructor must read the same sequence with
        // matching types.
        dest.writeString(this.__ref);
        dest.writeString(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.head_img_url);
        dest.writeString(this.tag);
        dest.writeString(this.h5_url);
        dest.writeString(this.author);
        dest.writeString(this.audience);
        dest.writeString(this.avg_price);
        dest.writeString(this.low_price);
        // time is the only long in the sequence; reading it out of place or as a string would
        // shift every later field.
        dest.writeLong(this.time);
        dest.writeString(this.item_type);
        dest.writeString(this.view_num);
        dest.writeString(this.collect_num);
        dest.writeString(this.low_pricel);
        dest.writeString(this.credit);
        dest.writeString(this.distance);
        // writeParcelable also records the class, so readParcelable can rebuild the share block
        // with ShareModelFromSever's class loader; a null share is written as null and read back
        // as null.
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both methods.
     */
    protected HomeNewsModel(Parcel in) {
        this.__ref = in.readString();
        this.id = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.head_img_url = in.readString();
        this.tag = in.readString();
        this.h5_url = in.readString();
        this.author = in.readString();
        this.audience = in.readString();
        this.avg_price = in.readString();
        this.low_price = in.readString();
        this.time = in.readLong();
        this.item_type = in.readString();
        this.view_num = in.readString();
        this.collect_num = in.readString();
        this.low_pricel = in.readString();
        this.credit = in.readString();
        this.distance = in.readString();
        this.share = in.readParcelable(ShareModelFromSever.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild entries from a Parcel and to size arrays when lists of entries
     * are unparceled.
     */
    public static final Parcelable.Creator<HomeNewsModel> CREATOR = new Parcelable.Creator<HomeNewsModel>() {
        @Override
        public HomeNewsModel createFromParcel(Parcel source) {
            return new HomeNewsModel(source);
        }

        @Override
        public HomeNewsModel[] newArray(int size) {
            return new HomeNewsModel[size];
        }
    };
}
