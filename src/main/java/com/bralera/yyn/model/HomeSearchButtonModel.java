/*
 * One button of a search combination card, holding a type, a name, a scheme and a scheme icon,
 * each read through FormatUtils.nullToEmpty. It is Parcelable so that HomeSearchCombinationModel
 * can write its buttons with writeTypedList and rebuild them through this CREATOR. writeToParcel
 * and the Parcel constructor both use the declaration order type, name, scheme, scheme_icon.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralera.yyn.utils.FormatUtils;

/**
 * 文 件 名: com.bralera.yyn.model.HomeSearchButtonModel
 */
public class HomeSearchButtonModel implements Parcelable {
    private String type;
    private String name;
    private String scheme;
    private String scheme_icon;


    public HomeSearchButtonModel() {
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getScheme() {
        return FormatUtils.nullToEmpty(scheme);
    }

    public String getScheme_icon() {
        return FormatUtils.nullToEmpty(scheme_icon);
    }

    public String getType() {
        return FormatUtils.nullToEmpty(type);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setScheme_icon(String scheme_icon) {
        this.scheme_icon = scheme_icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.scheme);
        dest.writeString(this.scheme_icon);
    }

    protected HomeSearchButtonModel(Parcel in) {
        // Must read the four strings in the order they are written; because all of them are
        // strings, swapping two reads would silently swap their values.
        this.type = in.readString();
        this.name = in.readString();
        this.scheme = in.readString();
        this.scheme_icon = in.readString();
    }

    /**
     * HomeSearchCombinationModel passes this to createTypedArrayList to rebuild its button list.
     */
    public static final Parcelable.Creator<HomeSearchButtonModel> CREATOR = new Parcelable
            .Creator<HomeSearchButtonModel>() {
        @Override
        public HomeSearchButtonModel createFromParcel(Parcel source) {
            return new HomeSearchButtonModel(source);
        }

        @Override
        public HomeSearchButtonModel[] newArray(int size) {
            return new HomeSearchButtonModel[size];
        }
    };
}
