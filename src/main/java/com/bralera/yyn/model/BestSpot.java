/*
 * Parcelable holder for a named spot with a location, a brief and an introduction. Its fields are
 * package-private with no accessors, and the parcel order is name, loc, brief, introduce in both
 * directions.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BestSpot implements Parcelable {

    String name;
    Loc loc;
    String brief;
    String introduce;

    public BestSpot() {
    }

    protected BestSpot(Parcel in) {
        name = in.readString();
        // Loc's class loader is passed so the nested Parcelable can be recreated.
        loc = in.readParcelable(Loc.class.getClassLoader());
        brief = in.readString();
        introduce = in.readString();
    }

    public static final Creator<BestSpot> CREATOR = new Creator<BestSpot>() {
        @Override
        public BestSpot createFromParcel(Parcel in) {
            return new BestSpot(in);
        }

        @Override
        public BestSpot[] newArray(int size) {
            return new BestSpot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(loc, flags);
        dest.writeString(brief);
        dest.writeString(introduce);
    }
}
