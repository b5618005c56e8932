/*
 * Models one ticket offer for a spot: names, prices, sales, image, a booking flag, description and
 * tag lists, address and optional coordinates. Most string getters pass fields through
 * FormatUtils.nullToEmpty, list getters return the list as stored, and getSalesPromotionTags
 * reduces its list to one string. Because it is Parcelable, writeToParcel and the Parcel
 * constructor handle the fields in one shared order, and CREATOR rebuilds instances from that
 * stream.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

@Keep
public class ScenicTicket implements Parcelable {
    String spot_id;
    String name;
    String title;
    String price_yuan;
    String price;
    String star;
    int sales;
    String image_url;
    boolean is_can_book;
    ArrayList<String> description;
    int comment_grade;
    String open_time;
    String addr;
    String city_id;
    ArrayList<String> display_tag;
    ArrayList<String> sales_promotion_tags;
    String grade;
    /**
     * Boxed, so a missing coordinate can be null instead of 0.0.
     */
    Double latitude;
    Double longitude;

    public ScenicTicket() {
    }

    public String getAddr() {
        return FormatUtils.nullToEmpty(addr);
    }

    public String getCityId() {
        return FormatUtils.nullToEmpty(city_id);
    }

    /**
     * Returns the held list itself, which can be null.
     */
    public ArrayList<String> getDisplayTag() {
        return display_tag;
    }

    public String getGrade() {
        return FormatUtils.nullToEmpty(grade);
    }

    public String getImageUrl() {
        return FormatUtils.nullToEmpty(image_url);
    }

    /**
     * May return null, and unboxing that into a double throws NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getOpenTime() {
        return FormatUtils.nullToEmpty(open_time);
    }

    public String getPrice() {
        return price_yuan;
    }

    public String getPriceFrom() {
        return price_yuan;
    }

    public int getSales() {
        return sales;
    }

    /**
     * Yields only the first promotion tag; for example, ["a", "b"] gives "a". When ListUtils.size
     * reports no elements, it returns an empty string without calling ListUtils.get.
     */
    public String getSalesPromotionTags() {
        if (ListUtils.size(sales_promotion_tags) > 0) {
            return ListUtils.get(sales_promotion_tags, 0);
        }
        return "";
    }

    public String getSpotId() {
        return FormatUtils.nullToEmpty(spot_id);
    }

    public String getTitle() {
        return FormatUtils.nullToEmpty(title);
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spot_id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.price_yuan);
        dest.writeString(this.price);
        dest.writeString(this.star);
        dest.writeInt(this.sales);
        dest.writeString(this.image_url);
        // The boolean goes in as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.is_can_book ? (byte) 1 : (byte) 0);
        // writeStringList and createStringArrayList keep null apart from empty, so a null list is
        // read back as null.
        dest.writeStringList(this.description);
        dest.writeInt(this.comment_grade);
        dest.writeString(this.open_time);
        dest.writeString(this.addr);
        dest.writeString(this.city_id);
        dest.writeStringList(this.display_tag);
        dest.writeStringList(this.sales_promotion_tags);
        dest.writeString(this.grade);
        // latitude and longitude are boxed Doubles written with writeValue, so a null value is
        // kept and read back as null.
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
    }

    /**
     * Reads in the exact order writeToParcel writes, so any field change must be made at both
     * ends.
     */
    protected ScenicTicket(Parcel in) {
        this.spot_id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.price_yuan = in.readString();
        this.price = in.readString();
        this.star = in.readString();
        this.sales = in.readInt();
        this.image_url = in.readString();
        this.is_can_book = in.readByte() != 0;
        this.description = in.createStringArrayList();
        this.comment_grade = in.readInt();
        this.open_time = in.readString();
        this.addr = in.readString();
        this.city_id = in.readString();
        this.display_tag = in.createStringArrayList();
        this.sales_promotion_tags = in.createStringArrayList();
        this.grade = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<ScenicTicket> CREATOR = new Creator<ScenicTicket>() {
        @Override
        public ScenicTicket createFromParcel(Parcel source) {
            return new ScenicTicket(source);
        }

        @Override
        public ScenicTicket[] newArray(int size) {
            return new ScenicTicket[size];
        }
    };
}
