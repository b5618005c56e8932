/*
 * Holds the current and total page numbers of a paged list and makes them Parcelable, so they can
 * travel between Android components in a Bundle or Intent. writeToParcel writes current_page and
 * then total_page. The Parcel constructor reads them back in that same order, and the two must
 * stay in step.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * Page numbers of a paged list.
 */
@Keep
public class Pagination implements Parcelable {
    private int current_page;
    private int total_page;

    /**
     * Leaves both page numbers at 0.
     */
    public Pagination() {
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current_page);
        dest.writeInt(this.total_page);
    }

    protected Pagination(Parcel in) {
        this.current_page = in.readInt();
        this.total_page = in.readInt();
    }

    /**
     * Android looks up this public static final CREATOR field by name to rebuild single instances
     * and arrays from a parcel.
     */
    public static final Creator<Pagination> CREATOR = new Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel source) {
            return new Pagination(source);
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };
}
