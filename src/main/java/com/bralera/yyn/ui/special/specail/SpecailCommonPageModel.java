/*
 * Holds one tab of a special topic page: an id, a title and its entries. It is Parcelable, so a
 * tab can be passed whole. writeToParcel and the Parcel constructor handle id, title and the list
 * in the same order.
 */
package com.bralera.yyn.ui.special.specail;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of a special topic page and its entries.
 */
@Keep
public class SpecailCommonPageModel implements Parcelable {
    private String id;
    private String title;
    /**
     * Starts as an empty list, but setList(null) or reading a Parcel that held a null list leaves
     * it null.
     */
    private List<SpecailCommonItemModel> list = new ArrayList<>();

    public SpecailCommonPageModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SpecailCommonItemModel> getList() {
        return list;
    }

    public void setList(List<SpecailCommonItemModel> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // writeTypedList writes each entry with the entry's own writeToParcel, and records a null
        // list as -1.
        dest.writeTypedList(this.list);
    }

    protected SpecailCommonPageModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // Reads the entries back through SpecailCommonItemModel.CREATOR, and gives null when a
        // null list was written.
        this.list = in.createTypedArrayList(SpecailCommonItemModel.CREATOR);
    }

    public static final Creator<SpecailCommonPageModel> CREATOR = new Creator<SpecailCommonPageModel>() {
        @Override
        public SpecailCommonPageModel createFromParcel(Parcel source) {
            return new SpecailCommonPageModel(source);
        }

        @Override
        public SpecailCommonPageModel[] newArray(int size) {
            return new SpecailCommonPageModel[size];
        }
    };
}
