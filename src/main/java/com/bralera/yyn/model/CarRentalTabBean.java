/*
 * Parcelable tab item holding a title and a price, both as strings. The getters return an empty
 * string instead of null, and the parcel order is title then price.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CarRentalTabBean implements Parcelable {

    private String title;
    private String price;

    public CarRentalTabBean() {
    }

    /**
     * A null string written to the parcel reads back as null, and the getters still turn it into
     * an empty string.
     */
    protected CarRentalTabBean(Parcel in) {
        title = in.readString();
        price = in.readString();
    }

    public static final Creator<CarRentalTabBean> CREATOR = new Creator<CarRentalTabBean>() {
        @Override
        public CarRentalTabBean createFromParcel(Parcel in) {
            return new CarRentalTabBean(in);
        }

        @Override
        public CarRentalTabBean[] newArray(int size) {
            return new CarRentalTabBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The price is kept as text and returned unparsed.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
    }
}
