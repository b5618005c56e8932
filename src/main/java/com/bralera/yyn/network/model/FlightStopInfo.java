/*
 * Describes one intermediate stop of a flight, with city name, arrival and departure times kept as
 * strings and a stay length kept as an int, and moves it across Parcels. String getters pass
 * values through FormatUtils.nullToEmpty, while setters and parceling keep the raw fields.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class FlightStopInfo implements Parcelable {
    private String  stop_city_name;  // 城市名称
    private String arrive_time;  // 到达时间
    private String  depart_time; // 起飞时间
    private int stay_interval;  // 停留时间

    /**
     * Three strings then one int, matching writeToParcel; changing one side alone would read the
     * stay length from the wrong bytes.
     */
    protected FlightStopInfo(Parcel in) {
        this.stop_city_name = in.readString();
        this.arrive_time = in.readString();
        this.depart_time = in.readString();
        this.stay_interval = in.readInt();
    }

    public String getArrive_time() {
        return FormatUtils.nullToEmpty(arrive_time);
    }

    public String getDepart_time() {
        return FormatUtils.nullToEmpty(depart_time);
    }

    /**
     * Returned as stored, with no unit conversion in this class.
     */
    public int getStay_interval() {
        return stay_interval;
    }

    public String getStop_city_name() {
        return FormatUtils.nullToEmpty(stop_city_name);
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setDepart_time(String depart_time) {
        this.depart_time = depart_time;
    }

    public void setStay_interval(int stay_interval) {
        this.stay_interval = stay_interval;
    }

    public void setStop_city_name(String stop_city_name) {
        this.stop_city_name = stop_city_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightStopInfo> CREATOR = new Creator<FlightStopInfo>() {
        @Override
        public FlightStopInfo createFromParcel(Parcel source) {
            return new FlightStopInfo(source);
        }

        @Override
        public FlightStopInfo[] newArray(int size) {
            return new FlightStopInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields themselves, not the getter results, so a null string crosses the
        // Parcel as null and only the getters on the other side turn it into something else.
        dest.writeString(this.stop_city_name);
        dest.writeString(this.arrive_time);
        dest.writeString(this.depart_time);
        dest.writeInt(this.stay_interval);
    }
}
