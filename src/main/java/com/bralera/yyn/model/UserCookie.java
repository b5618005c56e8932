/*
 * One key/value cookie pair that can be passed through a Parcel. toString formats it as
 * "key=value; ", and TravelUser.getCookie concatenates those strings.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

public class UserCookie implements Parcelable {

    public static final Parcelable.Creator<UserCookie> CREATOR = new Parcelable.Creator<UserCookie>() {
        @Override
        public UserCookie createFromParcel(Parcel source) {
            return new UserCookie(source);
        }

        @Override
        public UserCookie[] newArray(int size) {
            return new UserCookie[size];
        }
    };
    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A key that FormatUtils.isEmpty accepts yields "k=v; " with the trailing separator
        // included, and a null value prints as "null".
        if (!FormatUtils.isEmpty(key)) {
            return key + "=" + value + "; ";
        } else {
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // value is written before key, and the Parcel constructor reads them in that same order.
        dest.writeString(this.value);
        dest.writeString(this.key);
    }

    public UserCookie() {
    }

    protected UserCookie(Parcel in) {
        this.value = in.readString();
        this.key = in.readString();
    }
}
