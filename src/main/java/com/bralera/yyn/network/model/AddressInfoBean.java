/*
 * Carries a single city code as a Parcelable, writing and reading just that one string. The public
 * no-argument constructor leaves cityCode null; only the parcel constructor sets it.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

@Keep
public class AddressInfoBean implements Parcelable {
    private String cityCode;

    public AddressInfoBean() {
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a bean without a city code still parcels and comes back
        // with a null cityCode.
        dest.writeString(this.cityCode);
    }

    protected AddressInfoBean(Parcel in) {
        this.cityCode = in.readString();
    }

    public static final Creator<AddressInfoBean> CREATOR = new Creator<AddressInfoBean>() {
        @Override
        public AddressInfoBean createFromParcel(Parcel source) {
            return new AddressInfoBean(source);
        }

        @Override
        public AddressInfoBean[] newArray(int size) {
            return new AddressInfoBean[size];
        }
    };
}
