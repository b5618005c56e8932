/*
 * Models one restaurant from the network: identity, location, price, scores, tags, contacts,
 * hours, comments, credit, sharing and ad data. Gson fills the fields by name, the JSON key
 * ad_data lands in ad_date, and @Keep stops shrinking from renaming them. Getters give callers
 * non-null strings and collections, creating and storing empty objects on first call. The object
 * travels between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * form one fixed field sequence. Nested RestComment and RestaurantScore objects join that sequence
 * through their own CREATOR or class loader.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Restaurant implements Parcelable {

    private String business_id;
    private String name;
    private String branch_name;
    private String distance;
    private float latitude;
    private float longitude;
    private ArrayList<String> photo_urls;
    private int avg_price;
    private RestaurantScore score;
    private List<String> tags;
    private int popular;
    private String address;
    private String telephone;
    private List<String> telephone_arr;
    private String business_hour;
    private int ugc_count;
    private ArrayList<RestComment> ugcs;
    private ArrayList<String> categories;
    private Credit credit;
    private String recommendation;
    private ShareData share;
    private String live;
    private String mkl_url;
    /**
     * This is stored as an int to match the JSON, and only the value 1 means collected.
     */
    private int is_collect;
    private float avg_rating;
    @SerializedName("ad_data")
    private AdDateEntry ad_date;

    public AdDateEntry getAd_date() {
        return ad_date;
    }

    public String getAddress() {
        return FormatUtils.nullToEmpty(address);
    }

    public int getAvg_price() {
        return avg_price;
    }

    public float getAvg_rating() {
        return avg_rating;
    }

    public String getBranch_name() {
        return FormatUtils.nullToEmpty(branch_name);
    }

    public String getBusiness_hour() {
        return FormatUtils.nullToEmpty(business_hour);
    }

    public String getBusiness_id() {
        return FormatUtils.nullToEmpty(business_id);
    }

    public String getCategorie() {
        // Reduces categories to its first entry via ListUtils.get, then passes that entry through
        // FormatUtils.nullToEmpty.
        return FormatUtils.nullToEmpty(ListUtils.get(categories, 0));
    }

    public Credit getCredit() {
        return credit;
    }

    public String getDistance() {
        return FormatUtils.nullToEmpty(distance);
    }

    public float getLatitude() {
        return latitude;
    }

    public String getLive() {
        // This checks for null inline rather than through FormatUtils and returns "" when no value
        // was sent.
        return live == null ? "" : live;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getMkl_url() {
        return mkl_url == null ? "" : mkl_url;
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public ArrayList<String> getPhoto_urls() {
        // The empty list is created once and stored. Every getter that follows this pattern
        // therefore never returns null, and changes made to the returned collection stay on this
        // object.
        if (photo_urls == null) {
            photo_urls = new ArrayList<>();
        }
        return photo_urls;
    }

    public int getPopular() {
        return popular;
    }

    public String getRecommendation() {
        return FormatUtils.nullToEmpty(recommendation);
    }

    public RestaurantScore getScore() {
        // A fresh RestaurantScore has all four ratings at 0. Because it is stored, a later
        // writeToParcel writes this object instead of null.
        if (score == null) {
            score = new RestaurantScore();
        }
        return score;
    }

    public ShareData getShare() {
        // This uses the same lazy default as score, so once it has been called, share is no longer
        // null when parcelled.
        if (share == null) {
            share = new ShareData();
        }
        return share;
    }

    public List<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getTelephone() {
        return FormatUtils.nullToEmpty(telephone);
    }

    public List<String> getTelephone_arr() {
        if (telephone_arr == null) {
            telephone_arr = new ArrayList<>();
        }
        return telephone_arr;
    }

    public int getUgc_count() {
        return ugc_count;
    }

    public ArrayList<RestComment> getUgcs() {
        if (ugcs == null) {
            ugcs = new ArrayList<>();
        }
        return ugcs;
    }

    /**
     * The return type is a boxed Boolean, but it is never null: it is true exactly when ad data
     * was present.
     */
    public Boolean isAd() {
        return ad_date != null;
    }

    public boolean isIs_collect() {
        // Any value other than 1, for example 0 or 2, reads as false.
        return is_collect == 1;
    }

    public void setAd_date(AdDateEntry ad_date) {
        this.ad_date = ad_date;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvg_price(int avg_price) {
        this.avg_price = avg_price;
    }

    public void setAvg_rating(float avg_rating) {
        this.avg_rating = avg_rating;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setBusiness_hour(String business_hour) {
        this.business_hour = business_hour;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIs_collect(boolean is_collect) {
        // Maps the flag back to the 1/0 encoding that isIs_collect and the parcel use.
        this.is_collect = is_collect ? 1 : 0;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMkl_url(String mkl_url) {
        this.mkl_url = mkl_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto_urls(ArrayList<String> photo_urls) {
        this.photo_urls = photo_urls;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setScore(RestaurantScore score) {
        this.score = score;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUgc_count(int ugc_count) {
        this.ugc_count = ugc_count;
    }

    public void setUgcs(ArrayList<RestComment> ugcs) {
        this.ugcs = ugcs;
    }

    public Restaurant() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format, and avg_rating follows score rather than its declared
     * position. Each entry must match a read of the same type at the same step in the Parcel
     * constructor, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.business_id);
        dest.writeString(this.name);
        dest.writeString(this.branch_name);
        dest.writeString(this.distance);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeStringList(this.photo_urls);
        dest.writeInt(this.avg_price);
        // Nested Parcelables such as score, credit, share and ad_date may be null. writeParcelable
        // records a null marker, and readParcelable turns it back into null.
        dest.writeParcelable(this.score, flags);
        dest.writeFloat(this.avg_rating);
        dest.writeStringList(this.tags);
        dest.writeInt(this.popular);
        dest.writeString(this.address);
        dest.writeString(this.telephone);
        dest.writeStringList(this.telephone_arr);
        dest.writeString(this.business_hour);
        dest.writeInt(this.ugc_count);
        // writeTypedList stores each comment through RestComment.writeToParcel. When reading, it
        // is paired with createTypedArrayList(RestComment.CREATOR).
        dest.writeTypedList(this.ugcs);
        dest.writeStringList(this.categories);
        dest.writeParcelable(this.credit, flags);
        dest.writeString(this.recommendation);
        dest.writeString(this.live);
        dest.writeString(this.mkl_url);
        dest.writeInt(this.is_collect);
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.ad_date, flags);
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them. Collections and nested
     * objects that were null come back as null, and the lazy getters then replace them.
     */
    protected Restaurant(Parcel in) {
        this.business_id = in.readString();
        this.name = in.readString();
        this.branch_name = in.readString();
        this.distance = in.readString();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.photo_urls = in.createStringArrayList();
        this.avg_price = in.readInt();
        // The class loader lets the Parcel find RestaurantScore.CREATOR when rebuilding the nested
        // score.
        this.score = in.readParcelable(RestaurantScore.class.getClassLoader());
        this.avg_rating = in.readFloat();
        this.tags = in.createStringArrayList();
        this.popular = in.readInt();
        this.address = in.readString();
        this.telephone = in.readString();
        this.telephone_arr = in.createStringArrayList();
        this.business_hour = in.readString();
        this.ugc_count = in.readInt();
        this.ugcs = in.createTypedArrayList(RestComment.CREATOR);
        this.categories = in.createStringArrayList();
        this.credit = in.readParcelable(Credit.class.getClassLoader());
        this.recommendation = in.readString();
        this.live = in.readString();
        this.mkl_url = in.readString();
        this.is_collect = in.readInt();
        this.share = in.readParcelable(ShareData.class.getClassLoader());
        this.ad_date = in.readParcelable(AdDateEntry.class.getClassLoader());
    }

    public static final Creator<Restaurant> CREATOR = new Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel source) {
            return new Restaurant(source);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };
}
