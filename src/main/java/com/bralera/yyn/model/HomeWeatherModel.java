/*
 * Carries current weather data as strings (icon, temperature, air, two H5 URLs, a picture and a
 * date) and parcels it for transfer between Android components. Every getter passes its field
 * through FormatUtils.nullToEmpty, while isValid checks the raw fields. writeToParcel and the
 * Parcel constructor process the seven strings in declaration order, and CREATOR rebuilds
 * instances from that stream.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class HomeWeatherModel implements Parcelable {
    private String icon;
    private String temperature;
    private String air;
    private String h5_url_detail;
    private String h5_url_list;
    private String new_wp_pic;
    private String date;

    public String getAir() {
        return FormatUtils.nullToEmpty(air);
    }

    public String getDate() {
        return FormatUtils.nullToEmpty(date);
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

    public String getNew_wp_pic() {
        return FormatUtils.nullToEmpty(new_wp_pic);
    }

    public String getTemperature() {
        return FormatUtils.nullToEmpty(temperature);
    }

    /**
     * Uses the raw fields, not the getters, and TextUtils.isEmpty treats null and "" alike. Both
     * temperature and icon must be non-empty, so temperature "25" with icon null gives false. The
     * air, date, picture and URL fields do not affect the result.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(temperature) && !TextUtils.isEmpty(icon);
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setNew_wp_pic(String new_wp_pic) {
        this.new_wp_pic = new_wp_pic;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven writes follow field declaration order. Any new field must be appended here and
        // read at the same position in the Parcel constructor.
        dest.writeString(this.icon);
        dest.writeString(this.temperature);
        dest.writeString(this.air);
        dest.writeString(this.h5_url_detail);
        dest.writeString(this.h5_url_list);
        dest.writeString(this.new_wp_pic);
        dest.writeString(this.date);
    }

    public HomeWeatherModel() {
    }

    protected HomeWeatherModel(Parcel in) {
        this.icon = in.readString();
        this.temperature = in.readString();
        this.air = in.readString();
        this.h5_url_detail = in.readString();
        this.h5_url_list = in.readString();
        this.new_wp_pic = in.readString();
        this.date = in.readString();
    }

    public static final Creator<HomeWeatherModel> CREATOR = new Creator<HomeWeatherModel>() {
        @Override
        public HomeWeatherModel createFromParcel(Parcel source) {
            return new HomeWeatherModel(source);
        }

        @Override
        public HomeWeatherModel[] newArray(int size) {
            return new HomeWeatherModel[size];
        }
    };
}
