/*
 * Describes one attraction ticket booking: city, ticket and spot ids, opening time, address,
 * arrival and departure date and time, departure weekday, and a head count. Accessors read and
 * write fields directly, so any unset field comes back as null. Every field, including nums, is a
 * String, which means writeToParcel and the protected Parcel constructor both use only writeString
 * and readString. The two must still keep the same twelve-field order, and CREATOR lets the
 * platform and HomeSecretaryTripModel rebuild instances.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HomeSecretaryTripTicketModel implements Parcelable {
    private String city_id;//	城市id

    private String city_name;//	城市名称

    private String ticket_id;//	门票id

    private String spot_id;//景点id

    private String open_time;//	开放日期

    private String address;//	景点地址

    private String arrv_date;//	到达日期

    private String arrv_time;//	到达时间

    private String dept_date;//  出发日期

    private String dept_time;//  出发时间

    private String dept_weekday; //  出发星期


    /**
     * Stored as a String here, while the flight and hotel models store the same count as an int.
     * Parcelling therefore uses writeString and readString for it, and callers must parse it
     * themselves if they need a number.
     */
    private String nums;//	人数

    public String getAddress() {
        return address;
    }

    public String getArrv_date() {
        return arrv_date;
    }

    public String getArrv_time() {
        return arrv_time;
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

    /**
     * Returns the count text as stored; null when it was never set.
     */
    public String getNums() {
        return nums;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getSpot_id() {
        return spot_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrv_date(String arrv_date) {
        this.arrv_date = arrv_date;
    }

    public void setArrv_time(String arrv_time) {
        this.arrv_time = arrv_time;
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


    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twelve writeString calls in declaration order. Since every value is a String, a mismatch
     * with the constructor's order raises no error; it only moves values into the wrong fields.
     * For example, swapping spot_id and ticket_id would give each id the other's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city_id);
        dest.writeString(this.city_name);
        dest.writeString(this.ticket_id);
        dest.writeString(this.spot_id);
        dest.writeString(this.open_time);
        dest.writeString(this.address);
        dest.writeString(this.arrv_date);
        dest.writeString(this.arrv_time);
        dest.writeString(this.dept_date);
        dest.writeString(this.dept_time);
        dest.writeString(this.dept_weekday);
        // nums is written last with writeString, matching the readString at the end of the
        // constructor.
        dest.writeString(this.nums);
    }

    public HomeSecretaryTripTicketModel() {
    }

    /**
     * Reads the twelve strings back in the same order writeToParcel wrote them.
     */
    protected HomeSecretaryTripTicketModel(Parcel in) {
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.ticket_id = in.readString();
        this.spot_id = in.readString();
        this.open_time = in.readString();
        this.address = in.readString();
        this.arrv_date = in.readString();
        this.arrv_time = in.readString();
        this.dept_date = in.readString();
        this.dept_time = in.readString();
        this.dept_weekday = in.readString();
        this.nums = in.readString();
    }

    /**
     * Public static final CREATOR that Android finds by name, and that HomeSecretaryTripModel
     * reaches through readParcelable with this class's loader.
     */
    public static final Creator<HomeSecretaryTripTicketModel> CREATOR = new Creator<HomeSecretaryTripTicketModel>() {
        @Override
        public HomeSecretaryTripTicketModel createFromParcel(Parcel source) {
            return new HomeSecretaryTripTicketModel(source);
        }

        @Override
        public HomeSecretaryTripTicketModel[] newArray(int size) {
            return new HomeSecretaryTripTicketModel[size];
        }
    };
}
