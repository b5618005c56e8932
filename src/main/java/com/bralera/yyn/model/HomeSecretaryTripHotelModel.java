/*
 * Describes one hotel stay: city id and name, number of rooms and nights, arrival and departure
 * date, time and weekday, and a guest count. Accessors read and write fields directly, so unset
 * Strings are null and unset ints are 0. writeToParcel and the protected Parcel constructor share
 * one fixed order (city fields, two ints, six date and time strings, then the count), and CREATOR
 * lets the platform and HomeSecretaryTripModel rebuild an instance from a Parcel.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HomeSecretaryTripHotelModel implements Parcelable {
    private String city_id;//	城市id

    private String city_name;//	城市名称

    /**
     * Both this and number_of_night are ints that default to 0 when no value is given.
     */
    private int number_of_rooms;//	间数

    private int number_of_night;//天数

    private String arrv_date;//	到达日期

    private String arrv_time;//	到达时间

    private String arrv_weekday;//	到达星期

    private String dept_date;//  出发日期

    private String dept_time;// 出发时间

    private String dept_weekday;//  出发星期

    private int nums;//	人数

    public String getArrv_date() {
        return arrv_date;
    }

    public String getArrv_time() {
        return arrv_time;
    }

    public String getArrv_weekday() {
        return arrv_weekday;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDept_date() {
        return dept_date;
    }

    public String getDept_time() {
        return dept_time;
    }

    public String getDept_weekday() {
        return dept_weekday;
    }

    public int getNumber_of_night() {
        return number_of_night;
    }

    public int getNumber_of_rooms() {
        return number_of_rooms;
    }

    public int getNums() {
        return nums;
    }

    public void setArrv_date(String arrv_date) {
        this.arrv_date = arrv_date;
    }

    public void setArrv_time(String arrv_time) {
        this.arrv_time = arrv_time;
    }

    public void setArrv_weekday(String arrv_weekday) {
        this.arrv_weekday = arrv_weekday;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDept_date(String dept_date) {
        this.dept_date = dept_date;
    }

    public void setDept_time(String dept_time) {
        this.dept_time = dept_time;
    }

    public void setDept_weekday(String dept_weekday) {
        this.dept_weekday = dept_weekday;
    }

    public void setNumber_of_night(int number_of_night) {
        this.number_of_night = number_of_night;
    }

    public void setNumber_of_rooms(int number_of_rooms) {
        this.number_of_rooms = number_of_rooms;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the constructor exactly: two Strings, two ints, six Strings, one
     * int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city_id);
        dest.writeString(this.city_name);
        // Rooms are written before nights. If the constructor read them in the other order,
        // nothing would fail: a stay of 2 rooms and 3 nights would come back as 3 rooms and 2
        // nights.
        dest.writeInt(this.number_of_rooms);
        dest.writeInt(this.number_of_night);
        dest.writeString(this.arrv_date);
        dest.writeString(this.arrv_time);
        dest.writeString(this.arrv_weekday);
        dest.writeString(this.dept_date);
        dest.writeString(this.dept_time);
        dest.writeString(this.dept_weekday);
        // nums comes last as an int, after the six departure and arrival strings.
        dest.writeInt(this.nums);
    }

    public HomeSecretaryTripHotelModel() {
    }

    /**
     * Mirrors writeToParcel field by field; readInt is called exactly where writeInt was used.
     */
    protected HomeSecretaryTripHotelModel(Parcel in) {
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.number_of_rooms = in.readInt();
        this.number_of_night = in.readInt();
        this.arrv_date = in.readString();
        this.arrv_time = in.readString();
        this.arrv_weekday = in.readString();
        this.dept_date = in.readString();
        this.dept_time = in.readString();
        this.dept_weekday = in.readString();
        this.nums = in.readInt();
    }

    /**
     * Android locates this public static final CREATOR by name when unparcelling.
     */
    public static final Creator<HomeSecretaryTripHotelModel> CREATOR = new Creator<HomeSecretaryTripHotelModel>() {
        @Override
        public HomeSecretaryTripHotelModel createFromParcel(Parcel source) {
            return new HomeSecretaryTripHotelModel(source);
        }

        @Override
        public HomeSecretaryTripHotelModel[] newArray(int size) {
            return new HomeSecretaryTripHotelModel[size];
        }
    };
}
