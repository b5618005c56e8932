/*
 * Holds an integer id and a title string, and lets Android copy them through a Parcel by writing
 * and reading the two fields in the same order.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.utils.CommonUtils2;

@Keep
public class ComplaintReason implements Parcelable {
    private int id;
    private String title;

    public ComplaintReason(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Must read in exactly the order writeToParcel writes (int, then string); swapping either side
     * would misread the stream.
     */
    protected ComplaintReason(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return CommonUtils2.nullToEmpty(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // A null title is written as-is, and readString returns null for it.
        dest.writeString(title);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ComplaintReason> CREATOR = new Creator<ComplaintReason>() {
        @Override
        public ComplaintReason createFromParcel(Parcel in) {
            return new ComplaintReason(in);
        }

        @Override
        public ComplaintReason[] newArray(int size) {
            return new ComplaintReason[size];
        }
    };
}
