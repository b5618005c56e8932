/*
 * Holds one entry of a special topic page as plain strings plus a tag list, filled through setters
 * after the no-arg constructor or rebuilt from a Parcel. It implements Parcelable so an entry, or
 * a tab's list of entries, can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel stores values by
 * position, not by name. @Keep stops code shrinking from removing or renaming the class and its
 * members, so members looked up by name at run time still match.
 */
package com.bralera.yyn.ui.special.specail;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import java.util.List;

/**
 * An entry of a special topic page: a scenic spot, ticket, hotel, restaurant or travel line (itemType), with what its card shows and the link opened on tap.
 */
@Keep
public class SpecailCommonItemModel implements Parcelable {
    /**
     * Every value, numeric-looking ones such as score, distance, price and sale included, is kept
     * as a String; nothing in this class parses or checks them.
     */
    private String id;
    private String itemType;
    private String title;
    private String image;
    private String url;
    private String score;
    private String distance;
    private String price;
    private String duration;
    /**
     * A String, not a boolean; this class gives its values no meaning.
     */
    private String canOrder;
    private String peopleSale;
    private String sale;
    private String comment;
    private String interest;
    private String parkland;
    private String startTime;
    private String endTime;
    /**
     * May be null; the Parcel round trip keeps null as null, not as an empty list.
     */
    private List<String> tags;

    /**
     * Leaves every field null; callers fill the entry through the setters.
     */
    public SpecailCommonItemModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCanOrder() {
        return canOrder;
    }

    public void setCanOrder(String canOrder) {
        this.canOrder = canOrder;
    }

    public String getPeopleSale() {
        return peopleSale;
    }

    public void setPeopleSale(String peopleSale) {
        this.peopleSale = peopleSale;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getParkland() {
        return parkland;
    }

    public void setParkland(String parkland) {
        this.parkland = parkland;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order of the Parcel constructor: id, itemType, title, image,
        // url, score, distance, price, duration, canOrder, peopleSale, sale, comment, interest,
        // parkland, startTime, endTime, then tags. Adding, removing or moving a field here without
        // doing the same there shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.itemType);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.score);
        dest.writeString(this.distance);
        dest.writeString(this.price);
        dest.writeString(this.duration);
        dest.writeString(this.canOrder);
        dest.writeString(this.peopleSale);
        dest.writeString(this.sale);
        dest.writeString(this.comment);
        dest.writeString(this.interest);
        dest.writeString(this.parkland);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // writeStringList records a null list as a length of -1, which createStringArrayList reads
        // back as null.
        dest.writeStringList(this.tags);
    }

    /**
     * Called only by CREATOR. It reads the values in exactly the order writeToParcel wrote them.
     */
    protected SpecailCommonItemModel(Parcel in) {
        this.id = in.readString();
        this.itemType = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.score = in.readString();
        this.distance = in.readString();
        this.price = in.readString();
        this.duration = in.readString();
        this.canOrder = in.readString();
        this.peopleSale = in.readString();
        this.sale = in.readString();
        this.comment = in.readString();
        this.interest = in.readString();
        this.parkland = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        // Returns an ArrayList, or null when a null list was written.
        this.tags = in.createStringArrayList();
    }

    /**
     * Android finds this field by its name CREATOR to rebuild entries from a Parcel.
     * SpecailCommonPageModel passes it to createTypedArrayList to read a tab's entries.
     */
    public static final Creator<SpecailCommonItemModel> CREATOR = new Creator<SpecailCommonItemModel>() {
        @Override
        public SpecailCommonItemModel createFromParcel(Parcel source) {
            return new SpecailCommonItemModel(source);
        }

        @Override
        public SpecailCommonItemModel[] newArray(int size) {
            // Used when a Parcel reads an array of entries; the slots start as null.
            return new SpecailCommonItemModel[size];
        }
    };
}
