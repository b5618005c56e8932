/*
 * Holds one home-feed record (text fields, a long time value, an item type and a share object) and
 * carries it between Android components as a Parcelable. Every String getter except getItem_type
 * passes its field through FormatUtils.nullToEmpty before returning it, while all setters store
 * their argument unchanged. writeToParcel and the protected Parcel constructor are a matched pair:
 * the constructor must read values in exactly the order and types they were written. CREATOR is
 * the hook the platform uses to rebuild single instances or arrays from a Parcel.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HomeSecretaryModel implements Parcelable{
    private String id;
    private String pic;
    private String title;
    private String content;
    private String head_img_url;
    private String tag;
    private String author;
    private String audience;
    private String avg_price;
    private String low_price;
    private String item_type;

    private long time;
    private ShareModelFromSever share;

    public String getAudience() {
        return FormatUtils.nullToEmpty(audience);
    }

    public String getAuthor() {
        return FormatUtils.nullToEmpty(author);
    }

    public String getAvg_price() {
        return FormatUtils.nullToEmpty(avg_price);
    }

    public String getContent() {
        return FormatUtils.nullToEmpty(content);
    }

    public String getHead_img_url() {
        return FormatUtils.nullToEmpty(head_img_url);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getLow_price() {
        return FormatUtils.nullToEmpty(low_price);
    }

    public String getPic() {
        return FormatUtils.nullToEmpty(pic);
    }

    public ShareModelFromSever getShare() {
        return share;
    }

    public String getTag() {
        return FormatUtils.nullToEmpty(tag);
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the raw field rather than going through FormatUtils.nullToEmpty like the other
     * String getters, so callers receive null when item_type was never set or was read back as
     * null.
     */
    public String getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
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

    public void setContent(String content) {
        this.content = content;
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

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShare(ShareModelFromSever share) {
        this.share = share;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the wire layout; reordering any line requires the same change
     * in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.head_img_url);
        dest.writeString(this.tag);
        dest.writeString(this.author);
        dest.writeString(this.audience);
        dest.writeString(this.avg_price);
        dest.writeString(this.low_price);
        // time is the only non-String value and sits between low_price and item_type, so the
        // reader must call readLong at this same position; reading a String there would shift
        // item_type onto the wrong bytes.
        dest.writeLong(this.time);
        dest.writeString(this.item_type);
    }

    /**
     * Leaves every field null and time at 0 until setters fill it in.
     */
    public HomeSecretaryModel() {
    }

    /**
     * Reads in the same order as writeToParcel: ten strings, then a long, then item_type.
     */
    protected HomeSecretaryModel(Parcel in) {
        this.id = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.head_img_url = in.readString();
        this.tag = in.readString();
        this.author = in.readString();
        this.audience = in.readString();
        this.avg_price = in.readString();
        this.low_price = in.readString();
        this.time = in.readLong();
        this.item_type = in.readString();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when unparcelling,
     * so its name and modifiers cannot change.
     */
    public static final Parcelable.Creator<HomeSecretaryModel> CREATOR = new Parcelable.Creator<HomeSecretaryModel>() {
        @Override
        public HomeSecretaryModel createFromParcel(Parcel source) {
            return new HomeSecretaryModel(source);
        }

        @Override
        public HomeSecretaryModel[] newArray(int size) {
            // Returns an array of the given size with every slot null; the platform fills it
            // afterwards.
            return new HomeSecretaryModel[size];
        }
    };
}
