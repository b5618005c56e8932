/*
 * Selectable tag for a home screen, with an id and a name that read back as "" when unset, plus a
 * selection flag. It is Parcelable: it writes the name, then the id, then the flag as one byte,
 * and the Parcel constructor reads them back in that same order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CarRentalHomeTagModel implements Parcelable {
    private String id;
    private String name;//标签名
    private boolean isSelected;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        // The boolean is stored as one byte, 1 for true and 0 for false. On reading, any non-zero
        // byte counts as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public CarRentalHomeTagModel() {
    }

    /**
     * Reads the name before the id to mirror writeToParcel; reversing the order on one side only
     * would swap the two values.
     */
    protected CarRentalHomeTagModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CarRentalHomeTagModel> CREATOR = new Parcelable.Creator<CarRentalHomeTagModel>() {
        @Override
        public CarRentalHomeTagModel createFromParcel(Parcel source) {
            return new CarRentalHomeTagModel(source);
        }

        @Override
        public CarRentalHomeTagModel[] newArray(int size) {
            return new CarRentalHomeTagModel[size];
        }
    };
}
