/*
 * Lets a face photo slot travel between Android components as a Parcelable. Both string fields
 * have setters, so a slot can start empty from the no-argument constructor and get its photo url
 * later. The parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A face photo slot of a ticket order: its id and, once taken, the photo url.
 */
@Keep
public class TicketOrderFace implements Parcelable {
    private String order_image_id;
    private String image_url;

    public TicketOrderFace() {
    }

    public String getOrder_image_id() {
        return order_image_id;
    }

    public void setOrder_image_id(String order_image_id) {
        this.order_image_id = order_image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes order_image_id first and image_url second; TicketOrderFace(Parcel) must read them in
     * that same order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_image_id);
        dest.writeString(this.image_url);
    }

    protected TicketOrderFace(Parcel in) {
        this.order_image_id = in.readString();
        this.image_url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a slot from a parcel; newArray returns
     * an array whose entries are all null.
     */
    public static final Creator<TicketOrderFace> CREATOR = new Creator<TicketOrderFace>() {
        @Override
        public TicketOrderFace createFromParcel(Parcel source) {
            return new TicketOrderFace(source);
        }

        @Override
        public TicketOrderFace[] newArray(int size) {
            return new TicketOrderFace[size];
        }
    };
}
