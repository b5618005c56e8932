/*
 * Carries an album's id, name and total count, and can be written to and rebuilt from an Android
 * Parcel. The string getters pass the stored field through StringUtils.nullToEmpty, while
 * parceling writes the raw fields.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.bralera.yyn.utils.StringUtils;

@Keep
public class RestAlbum implements Parcelable {
    private String id;
    private String name;
    private int total;

    /**
     * @return the id
     */
    public String getId() {
        return StringUtils.nullToEmpty(id);
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return StringUtils.nullToEmpty(name);
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * @param total
     *            the total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of id, name, then total must match the read order in the Parcel
        // constructor, or fields are read into the wrong slots.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.total);
    }

    public RestAlbum() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    public RestAlbum(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.total = in.readInt();
    }

    /**
     * Android's Parcel machinery uses this static CREATOR to rebuild single instances and sized
     * arrays.
     */
    public static final Creator<RestAlbum> CREATOR = new Creator<RestAlbum>() {
        @Override
        public RestAlbum createFromParcel(Parcel source) {
            return new RestAlbum(source);
        }

        @Override
        public RestAlbum[] newArray(int size) {
            return new RestAlbum[size];
        }
    };
}
