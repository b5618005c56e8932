/*
 * Describes one flight segment: departure and arrival date, time and weekday, a passenger count,
 * the airline, and the city, airport and terminal at each end. Getters and setters read and write
 * the fields directly with no conversion, so any field left unset comes back as null, or 0 for
 * nums. writeToParcel emits the twenty fields in declaration order and the protected Parcel
 * constructor reads them back in that same order, which keeps the two in step. CREATOR lets the
 * platform rebuild instances, and HomeSecretaryTripModel relies on it when it nests this object.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HomeSecretaryTripFlightModel implements Parcelable{
    private String arrv_date;//到达日期

    private String arrv_time;//到达时间

    private String arrv_weekday;//到达星期

    private String dept_date;//出发日期

    private String dept_time;//出发时间

    private String dept_weekday;//出发星期

    /**
     * The only int field; it defaults to 0 when the source gives no value, so 0 cannot be told
     * apart from "not provided".
     */
    private int nums;//人数

    private String airline_icon;//航空公司图片

    private String airline_code;//航空公司代码

    private String airline_name;//航空公司名称

    private String dept_city_code;//出发城市代码

    private String dept_city_name;//出发城市名称

    private String dept_airport_code;//出发机场代码

    private String dept_airport_name;//出发机场名称

    private String dept_terminal_name;//起飞航站楼信息

    private String arrv_city_code;//到达城市代码

    private String arrv_city_name;//到达城市名称

    private String arrv_airport_code;//到达机场代码

    private String arrv_airport_name;//到达机场名称

    private String arrv_terminal_name;//到达航站楼信息

    /**
     * Unlike the models that use FormatUtils.nullToEmpty, these getters return the field as
     * stored, so callers must handle null for every String value.
     */
    public String getAirline_code() {
        return airline_code;
    }

    public String getAirline_icon() {
        return airline_icon;
    }

    public String getAirline_name() {
        return airline_name;
    }

    public String getArrv_airport_code() {
        return arrv_airport_code;
    }

    public String getArrv_airport_name() {
        return arrv_airport_name;
    }

    public String getArrv_city_code() {
        return arrv_city_code;
    }

    public String getArrv_city_name() {
        return arrv_city_name;
    }

    public String getArrv_date() {
        return arrv_date;
    }

    public String getArrv_terminal_name() {
        return arrv_terminal_name;
    }

    public String getArrv_time() {
        return arrv_time;
    }

    public String getArrv_weekday() {
        return arrv_weekday;
    }

    public String getDept_airport_code() {
        return dept_airport_code;
    }

    public String getDept_airport_name() {
        return dept_airport_name;
    }

    public String getDept_city_code() {
        return dept_city_code;
    }

    public String getDept_city_name() {
        return dept_city_name;
    }

    public String getDept_date() {
        return dept_date;
    }

    public String getDept_terminal_name() {
        return dept_terminal_name;
    }

    public String getDept_time() {
        return dept_time;
    }

    public String getDept_weekday() {
        return dept_weekday;
    }

    public int getNums() {
        return nums;
    }

    public void setAirline_code(String airline_code) {
        this.airline_code = airline_code;
    }

    public void setAirline_icon(String airline_icon) {
        this.airline_icon = airline_icon;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    public void setArrv_airport_code(String arrv_airport_code) {
        this.arrv_airport_code = arrv_airport_code;
    }

    public void setArrv_airport_name(String arrv_airport_name) {
        this.arrv_airport_name = arrv_airport_name;
    }

    public void setArrv_city_code(String arrv_city_code) {
        this.arrv_city_code = arrv_city_code;
    }

    public void setArrv_city_name(String arrv_city_name) {
        this.arrv_city_name = arrv_city_name;
    }

    public void setArrv_date(String arrv_date) {
        this.arrv_date = arrv_date;
    }

    public void setArrv_terminal_name(String arrv_terminal_name) {
        this.arrv_terminal_name = arrv_terminal_name;
    }

    public void setArrv_time(String arrv_time) {
        this.arrv_time = arrv_time;
    }

    public void setArrv_weekday(String arrv_weekday) {
        this.arrv_weekday = arrv_weekday;
    }

    public void setDept_airport_code(String dept_airport_code) {
        this.dept_airport_code = dept_airport_code;
    }

    public void setDept_airport_name(String dept_airport_name) {
        this.dept_airport_name = dept_airport_name;
    }

    public void setDept_city_code(String dept_city_code) {
        this.dept_city_code = dept_city_code;
    }

    public void setDept_city_name(String dept_city_name) {
        this.dept_city_name = dept_city_name;
    }

    public void setDept_date(String dept_date) {
        this.dept_date = dept_date;
    }

    public void setDept_terminal_name(String dept_terminal_name) {
        this.dept_terminal_name = dept_terminal_name;
    }

    public void setDept_time(String dept_time) {
        this.dept_time = dept_time;
    }

    public void setDept_weekday(String dept_weekday) {
        this.dept_weekday = dept_weekday;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order: arrival date, time and weekday; departure date, time
     * and weekday; count; the three airline values; the five departure place values; the five
     * arrival place values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arrv_date);
        dest.writeString(this.arrv_time);
        dest.writeString(this.arrv_weekday);
        dest.writeString(this.dept_date);
        dest.writeString(this.dept_time);
        dest.writeString(this.dept_weekday);
        // nums is written with writeInt at slot seven, so the constructor must call readInt at the
        // same slot. If readString were used there, the int would be misread and every later field
        // would land in the wrong place.
        dest.writeInt(this.nums);
        dest.writeString(this.airline_icon);
        dest.writeString(this.airline_code);
        dest.writeString(this.airline_name);
        dest.writeString(this.dept_city_code);
        dest.writeString(this.dept_city_name);
        dest.writeString(this.dept_airport_code);
        dest.writeString(this.dept_airport_name);
        dest.writeString(this.dept_terminal_name);
        dest.writeString(this.arrv_city_code);
        dest.writeString(this.arrv_city_name);
        dest.writeString(this.arrv_airport_code);
        dest.writeString(this.arrv_airport_name);
        dest.writeString(this.arrv_terminal_name);
    }

    /**
     * Creates an empty segment whose fields are filled by setters or by reflective mapping.
     */
    public HomeSecretaryTripFlightModel() {
    }

    /**
     * Reads back in the exact sequence of writeToParcel. Because nineteen of the twenty values are
     * Strings, a swapped pair such as dept_city_code and dept_city_name raises no error and
     * silently exchanges their contents.
     */
    protected HomeSecretaryTripFlightModel(Parcel in) {
        this.arrv_date = in.readString();
        this.arrv_time = in.readString();
        this.arrv_weekday = in.readString();
        this.dept_date = in.readString();
        this.dept_time = in.readString();
        this.dept_weekday = in.readString();
        this.nums = in.readInt();
        this.airline_icon = in.readString();
        this.airline_code = in.readString();
        this.airline_name = in.readString();
        this.dept_city_code = in.readString();
        this.dept_city_name = in.readString();
        this.dept_airport_code = in.readString();
        this.dept_airport_name = in.readString();
        this.dept_terminal_name = in.readString();
        this.arrv_city_code = in.readString();
        this.arrv_city_name = in.readString();
        this.arrv_airport_code = in.readString();
        this.arrv_airport_name = in.readString();
        this.arrv_terminal_name = in.readString();
    }

    /**
     * Public static final CREATOR is the field Android looks up to unparcel this type, including
     * when HomeSecretaryTripModel calls readParcelable with this class's loader.
     */
    public static final Creator<HomeSecretaryTripFlightModel> CREATOR = new Creator<HomeSecretaryTripFlightModel>() {
        @Override
        public HomeSecretaryTripFlightModel createFromParcel(Parcel source) {
            return new HomeSecretaryTripFlightModel(source);
        }

        @Override
        public HomeSecretaryTripFlightModel[] newArray(int size) {
            // Returns an array of the given length with every element null.
            return new HomeSecretaryTripFlightModel[size];
        }
    };
}
