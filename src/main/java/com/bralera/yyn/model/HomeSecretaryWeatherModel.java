/*
 * Holds a weather summary (icon, place name, temperature, air text and two H5 link strings) that
 * can be passed between Android components as a Parcelable. Every getter passes its field through
 * FormatUtils.nullToEmpty before returning it, while setters store values unchanged. writeToParcel
 * and the protected Parcel constructor handle the six Strings in the same fixed order, and CREATOR
 * is the entry point the platform uses to rebuild instances.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HomeSecretaryWeatherModel implements Parcelable {
    private String icon;
    private String name;
    private String temperature;
    private String air;
    /**
     * Kept as a raw string; getters do not parse or check it as a URL.
     */
    private String h5_url_detail;
    private String h5_url_list;

    public String getAir() {
        return FormatUtils.nullToEmpty(air);
    }

    public String getH5_url_detail() {
        return FormatUtils.nullToEmpty(h5_url_detail);
    }

    public String getH5_url_list() {
        return FormatUtils.nullToEmpty(h5_url_list);
    }

    public String getIcon() {
        return FormatUtils.nullToEmpty(icon);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public String getTemperature() {
        return FormatUtils.nullToEmpty(temperature);
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setH5_url_detail(String h5_url_detail) {
        this.h5_url_detail = h5_url_detail;
    }
    public void setH5_url_list(String h5_url_list) {
        this.h5_url_list = h5_url_list;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Leaves all six fields null until setters fill them in.
     */
    public HomeSecretaryWeatherModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Six Strings in the order icon, name, temperature, air, detail link, list link. Because all
     * of them are Strings, swapping two lines here without the same change in the constructor
     * would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.temperature);
        dest.writeString(this.air);
        dest.writeString(this.h5_url_detail);
        dest.writeString(this.h5_url_list);
    }

    /**
     * Reads back in the same order as writeToParcel.
     */
    protected HomeSecretaryWeatherModel(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
        this.temperature = in.readString();
        this.air = in.readString();
        this.h5_url_detail = in.readString();
        this.h5_url_list = in.readString();
    }

    /**
     * The platform finds this field by its exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Parcelable.Creator<HomeSecretaryWeatherModel> CREATOR = new Parcelable.Creator<HomeSecretaryWeatherModel>() {
        @Override
        public HomeSecretaryWeatherModel createFromParcel(Parcel source) {
            return new HomeSecretaryWeatherModel(source);
        }

        @Override
        public HomeSecretaryWeatherModel[] newArray(int size) {
            return new HomeSecretaryWeatherModel[size];
        }
    };
}
