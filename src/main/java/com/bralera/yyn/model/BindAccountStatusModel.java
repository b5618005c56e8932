/*
 * Parcelable pair of integer statuses, one named wx and one named qq, with plain getters and
 * setters. The class attaches no meaning to the values and writes them in the order wx, then qq.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BindAccountStatusModel implements Parcelable {
    private int wx;
    private int qq;

    public BindAccountStatusModel() {
    }

    /**
     * Reads wx then qq, matching writeToParcel; changing the order on only one side would silently
     * swap the two values.
     */
    protected BindAccountStatusModel(Parcel in) {
        wx = in.readInt();
        qq = in.readInt();
    }

    public static final Creator<BindAccountStatusModel> CREATOR = new Creator<BindAccountStatusModel>() {
        @Override
        public BindAccountStatusModel createFromParcel(Parcel in) {
            return new BindAccountStatusModel(in);
        }

        @Override
        public BindAccountStatusModel[] newArray(int size) {
            return new BindAccountStatusModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getQq() {
        return qq;
    }

    public int getWx() {
        return wx;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wx);
        dest.writeInt(qq);
    }
}
