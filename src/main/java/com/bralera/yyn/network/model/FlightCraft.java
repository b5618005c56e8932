/*
 * Holds an aircraft's type code, type name and kind name, builds a one-line label from the two
 * names, and moves the three strings across Android Parcels. The getters pass each field through
 * FormatUtils.nullToZero, but getCraftInfo reads the raw fields. writeToParcel and the Parcel
 * constructor must keep the same three-string order.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightCraft implements Parcelable {
    private String craft_type;
    private String craft_type_name;
    private String craft_kind_name;

    public FlightCraft() {
    }

    /**
     * The result depends on which names are non-empty, and TextUtils.isEmpty counts both null and
     * "" as empty. A type name "X" with kind "Y" gives "| X(Y)", and "X" alone gives "| X". An
     * empty type name gives "" even when a kind name is present.
     */
    public String getCraftInfo() {
        if (!TextUtils.isEmpty(craft_type_name) && !TextUtils.isEmpty(craft_kind_name)) {
            return "| " + craft_type_name + "(" + craft_kind_name + ")";
        } else if (!TextUtils.isEmpty(craft_type_name)) {
            return "| " + craft_type_name;
        } else {
            return "";
        }
    }

    public String getCraft_kind_name() {
        return FormatUtils.nullToZero(craft_kind_name);
    }

    public String getCraft_type() {
        return FormatUtils.nullToZero(craft_type);
    }

    public String getCraft_type_name() {
        return FormatUtils.nullToZero(craft_type_name);
    }

    public void setCraft_kind_name(String craft_kind_name) {
        this.craft_kind_name = craft_kind_name;
    }

    public void setCraft_type(String craft_type) {
        this.craft_type = craft_type;
    }

    public void setCraft_type_name(String craft_type_name) {
        this.craft_type_name = craft_type_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.craft_type);
        parcel.writeString(this.craft_type_name);
        parcel.writeString(this.craft_kind_name);
    }

    public static final Creator<FlightCraft> CREATOR = new Creator<FlightCraft>() {
        @Override
        public FlightCraft createFromParcel(Parcel in) {
            return new FlightCraft(in);
        }

        @Override
        public FlightCraft[] newArray(int size) {
            return new FlightCraft[size];
        }
    };

    /**
     * Reads the strings in exactly the order writeToParcel wrote them, so a new field must go at
     * the same position on both sides.
     */
    protected FlightCraft(Parcel in) {
        craft_type = in.readString();
        craft_type_name = in.readString();
        craft_kind_name = in.readString();
    }
}
