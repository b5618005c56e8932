/*
 * Describes one tab: a name, a size, a context string and a list of HomeNewsModel entries,
 * parcelled so it can pass between Android components. writeToParcel and the protected constructor
 * handle the fields in one fixed order and nest the list through HomeNewsModel.CREATOR. Only
 * getTab_name goes through FormatUtils.nullToEmpty; getContext and getList return the stored
 * references as they are.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class HomeTabModel implements Parcelable {
    private int size;
    private String context;
    private String tab_name;
    private ArrayList<HomeNewsModel> list;

    public String getContext() {
        return context;
    }

    public ArrayList<HomeNewsModel> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public String getTab_name() {
        return FormatUtils.nullToEmpty(tab_name);
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setList(ArrayList<HomeNewsModel> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size);
        dest.writeString(this.context);
        dest.writeString(this.tab_name);
        // writeTypedList writes a length and then each element. A null list is recorded as such,
        // so createTypedArrayList below gives back null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    /**
     * This is the only constructor here, so instances built in this code come from CREATOR reading
     * a Parcel.
     */
    protected HomeTabModel(Parcel in) {
        this.size = in.readInt();
        this.context = in.readString();
        this.tab_name = in.readString();
        // Reads follow the int, string, string, list order written above; a change to one side
        // must be mirrored on the other.
        this.list = in.createTypedArrayList(HomeNewsModel.CREATOR);
    }

    public static final Creator<HomeTabModel> CREATOR = new Creator<HomeTabModel>() {
        @Override
        public HomeTabModel createFromParcel(Parcel source) {
            return new HomeTabModel(source);
        }

        @Override
        public HomeTabModel[] newArray(int size) {
            return new HomeTabModel[size];
        }
    };
}
