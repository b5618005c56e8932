/*
 * Describes one flight for display and for transfer through Android Parcels: ids, number,
 * departure and arrival times, city codes and names, airport, carrier and craft objects, stop
 * data, mileage, a shared-flight flag and a map of fare prices. Getters shield callers from null
 * by returning empty strings for strings and by creating and storing empty airport, carrier, craft
 * and stop list objects on first use. writeToParcel and the Parcel constructor must handle fields
 * in the same order, and CREATOR is what the platform uses to rebuild an instance from that
 * stream.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class Flight implements Parcelable {

    private String id;
    private String flight_id;
    private FlightCraft craft_info;
    private String flight_number;
    /**
     * dept_date_time, arrv_date_time and flight_last_update_time are longs passed through
     * unchanged; this class does no time zone or unit conversion.
     */
    private long dept_date_time;
    private String dept_city_code;
    private long arrv_date_time;
    private String arrv_city_code;
    private FlightAirport dept_airport_info;
    private FlightAirport arrv_airport_info;
    private FlightCarrier carrier;
    private int next_days;
    private List<FlightStopInfo> flight_stop_info;
    private long flight_last_update_time;
    private int stop_times;
    /**
     * Keyed by cabin name: getLowPrice looks up the keys Economy and BusinessAndFirst, while
     * getPrice accepts any key. This map is not written to the parcel, so an instance rebuilt from
     * one has null prices.
     */
    private HashMap<String, FlightPrice> standard_prices;
    private int air_mileage;
    private boolean is_shared_flight;
    private String dept_city_name;
    private String arrv_city_name;

    public int getAir_mileage() {
        return air_mileage;
    }

    /**
     * Creates and stores an empty FlightAirport when none is set, so callers never see null, and
     * later setter calls on it stay on this flight. carrier, craft_info, dept_airport_info and
     * flight_stop_info follow the same pattern.
     */
    public FlightAirport getArrv_airport_info() {
        if (arrv_airport_info == null) {
            arrv_airport_info = new FlightAirport();
        }
        return arrv_airport_info;
    }

    public String getArrv_city_code() {
        return FormatUtils.nullToEmpty(arrv_city_code);
    }

    public String getArrv_city_name() {
        return FormatUtils.nullToEmpty(arrv_city_name);
    }

    public long getArrv_date_time() {
        return arrv_date_time;
    }

    public FlightCarrier getCarrier() {
        if (carrier == null) {
            carrier = new FlightCarrier();
        }
        return carrier;
    }

    public FlightCraft getCraft_info() {
        if (craft_info == null) {
            craft_info = new FlightCraft();
        }
        return craft_info;
    }

    public FlightAirport getDept_airport_info() {
        if (dept_airport_info == null) {
            dept_airport_info = new FlightAirport();
        }
        return dept_airport_info;
    }

    public String getDept_city_code() {
        return FormatUtils.nullToEmpty(dept_city_code);
    }

    public String getDept_city_name() {
        return FormatUtils.nullToEmpty(dept_city_name);
    }

    public long getDept_date_time() {
        return dept_date_time;
    }

    public String getFlight_id() {
        return FormatUtils.nullToEmpty(flight_id);
    }

    public long getFlight_last_update_time() {
        return flight_last_update_time;
    }

    public String getFlight_number() {
        return FormatUtils.nullToEmpty(flight_number);
    }

    public List<FlightStopInfo> getFlight_stop_info() {
        if (flight_stop_info == null) {
            flight_stop_info = new ArrayList<>();
        }
        return flight_stop_info;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    /**
     * 获取经济舱与商务/头等舱中的最低价，均无价格时返回 Integer.MAX_VALUE
     */
    public int getLowPrice() {
        // Example: Economy at 800 and BusinessAndFirst at 2300 returns 800, and BusinessAndFirst
        // alone at 2300 returns 2300. A null map, or neither key present, falls through to
        // Integer.MAX_VALUE, which sorts after every real price in ascending order.
        if (standard_prices != null) {
            FlightPrice economy = standard_prices.get("Economy");
            FlightPrice business = standard_prices.get("BusinessAndFirst");
            if (economy != null && business != null) {
                return Math.min(economy.getPrice(), business.getPrice());
            } else if (economy != null) {
                return economy.getPrice();
            } else if (business != null) {
                return business.getPrice();
            }
        }

        return Integer.MAX_VALUE;
    }

    public int getNext_days() {
        return next_days;
    }

    /**
     * Looks up any key in standard_prices and returns its price, or 0 when the map or the key is
     * absent. This differs from getLowPrice, which signals "no price" with Integer.MAX_VALUE.
     */
    public int getPrice(String type) {
        if (standard_prices != null) {
            FlightPrice flightPrice = standard_prices.get(type);

            if (flightPrice != null) {
                return flightPrice.getPrice();
            }
        }
        return 0;
    }

    /**
     * Returns the map itself, null if never set; unlike the object getters above, it creates no
     * default.
     */
    public HashMap<String, FlightPrice> getStandard_prices() {
        return standard_prices;
    }

    public int getStop_times() {
        return stop_times;
    }

    public boolean isIs_shared_flight() {
        return is_shared_flight;
    }


    public void setAir_mileage(int air_mileage) {
        this.air_mileage = air_mileage;
    }

    public void setArrv_airport_info(FlightAirport arrv_airport_info) {
        this.arrv_airport_info = arrv_airport_info;
    }

    public void setArrv_city_code(String arrv_city_code) {
        this.arrv_city_code = arrv_city_code;
    }

    public void setArrv_city_name(String arrv_city_name) {
        this.arrv_city_name = arrv_city_name;
    }

    public void setArrv_date_time(long arrv_date_time) {
        this.arrv_date_time = arrv_date_time;
    }

    public void setCarrier(FlightCarrier carrier) {
        this.carrier = carrier;
    }

    public void setCraft_info(FlightCraft craft_info) {
        this.craft_info = craft_info;
    }

    public void setDept_airport_info(FlightAirport dept_airport_info) {
        this.dept_airport_info = dept_airport_info;
    }

    public void setDept_city_code(String dept_city_code) {
        this.dept_city_code = dept_city_code;
    }

    public void setDept_city_name(String dept_city_name) {
        this.dept_city_name = dept_city_name;
    }

    public void setDept_date_time(long dept_date_time) {
        this.dept_date_time = dept_date_time;
    }

    public void setFlight_id(String flight_id) {
        this.flight_id = flight_id;
    }

    public void setFlight_last_update_time(long flight_last_update_time) {
        this.flight_last_update_time = flight_last_update_time;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public void setFlight_stop_info(List<FlightStopInfo> flight_stop_info) {
        this.flight_stop_info = flight_stop_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_shared_flight(boolean is_shared_flight) {
        this.is_shared_flight = is_shared_flight;
    }

    public void setNext_days(int next_days) {
        this.next_days = next_days;
    }

    public void setStandard_prices(HashMap<String, FlightPrice> standard_prices) {
        this.standard_prices = standard_prices;
    }

    public void setStop_times(int stop_times) {
        this.stop_times = stop_times;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout, and the Parcel constructor reads the
        // same sequence. Adding, removing or reordering a field must change both places together,
        // or later reads will pick up the wrong values.
        dest.writeString(this.id);
        dest.writeString(this.flight_id);
        // writeParcelable also accepts null, so unset nested objects travel as null and are
        // recreated empty by the getters after reading.
        dest.writeParcelable(this.craft_info, flags);
        dest.writeString(this.flight_number);
        dest.writeLong(this.dept_date_time);
        dest.writeString(this.dept_city_code);
        dest.writeLong(this.arrv_date_time);
        dest.writeString(this.arrv_city_code);
        dest.writeParcelable(this.dept_airport_info, flags);
        dest.writeParcelable(this.arrv_airport_info, flags);
        dest.writeParcelable(this.carrier, flags);
        dest.writeInt(this.next_days);
        // writeTypedList writes a count, then each element through its own writeToParcel. The
        // reader uses createTypedArrayList with FlightStopInfo.CREATOR.
        dest.writeTypedList(this.flight_stop_info);
        dest.writeLong(this.flight_last_update_time);
        dest.writeInt(this.stop_times);
        dest.writeInt(this.air_mileage);
        // The boolean is stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.is_shared_flight ? (byte) 1 : (byte) 0);
        dest.writeString(this.dept_city_name);
        dest.writeString(this.arrv_city_name);
    }


    /**
     * The platform calls this to rebuild Flight objects and arrays from a Parcel.
     */
    public static final Creator<Flight> CREATOR = new Creator<Flight>() {
        @Override
        public Flight createFromParcel(Parcel source) {
            return new Flight(source);
        }

        @Override
        public Flight[] newArray(int size) {
            return new Flight[size];
        }
    };

    public Flight() {
    }

    protected Flight(Parcel in) {
        this.id = in.readString();
        this.flight_id = in.readString();
        // Each nested Parcelable is read with its own class loader so the platform can instantiate
        // that class.
        this.craft_info = in.readParcelable(FlightCraft.class.getClassLoader());
        this.flight_number = in.readString();
        this.dept_date_time = in.readLong();
        this.dept_city_code = in.readString();
        this.arrv_date_time = in.readLong();
        this.arrv_city_code = in.readString();
        this.dept_airport_info = in.readParcelable(FlightAirport.class.getClassLoader());
        this.arrv_airport_info = in.readParcelable(FlightAirport.class.getClassLoader());
        this.carrier = in.readParcelable(FlightCarrier.class.getClassLoader());
        this.next_days = in.readInt();
        this.flight_stop_info = in.createTypedArrayList(FlightStopInfo.CREATOR);
        this.flight_last_update_time = in.readLong();
        this.stop_times = in.readInt();
        this.air_mileage = in.readInt();
        this.is_shared_flight = in.readByte() != 0;
        this.dept_city_name = in.readString();
        this.arrv_city_name = in.readString();
    }
}
