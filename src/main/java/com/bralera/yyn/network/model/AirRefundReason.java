/*
 * Holds three strings, id, desc and name, and passes them between components as a Parcelable.
 * isValid decides whether an instance can be offered, and the parcel constructor rebuilds all
 * three strings in the order they were written.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import androidx.annotation.Keep;

@Keep
public class AirRefundReason implements Parcelable {
    private String id;
    private String desc;
    private String name;

    public AirRefundReason() {
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    /**
     * A reason can be offered only with both its id and its name.
     */
    public boolean isValid() {
        // desc plays no part here: an instance with id "7", a name and a null desc is valid, while
        // an empty or null name makes it invalid.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, desc, name must match the reads in the Parcel constructor; all three are
        // strings, so swapping two writes would not fail but would exchange the fields on the
        // other side.
        dest.writeString(this.id);
        dest.writeString(this.desc);
        dest.writeString(this.name);
    }

    protected AirRefundReason(Parcel in) {
        this.id = in.readString();
        this.desc = in.readString();
        this.name = in.readString();
    }

    public static final Creator<AirRefundReason> CREATOR = new Creator<AirRefundReason>() {
        @Override
        public AirRefundReason createFromParcel(Parcel source) {
            return new AirRefundReason(source);
        }

        @Override
        public AirRefundReason[] newArray(int size) {
            return new AirRefundReason[size];
        }
    };
}
