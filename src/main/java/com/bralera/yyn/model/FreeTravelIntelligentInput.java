/*
 * Gathers the inputs of a free-travel planning request and passes them between Android components
 * as a Parcelable. These are a type code, a service id, dates, a budget, start and end places with
 * their city names, an ordered list of Stay stops, adult and child counts, three booking switches
 * and a room count. Callers fill it through the setters; the string getters pass each field
 * through FormatUtils.nullToEmpty, while numbers and switches come back as stored. writeToParcel
 * and the Parcel constructor share one fixed field order, and the Stay list travels inside that
 * sequence through Stay.CREATOR.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FreeTravelIntelligentInput implements Parcelable {
    private int type;
    private String service_id;
    private String start_date;
    private String end_date;
    private int budget;
    private String start;
    private String end;
    private String start_city_name;
    private String end_city_name;
    /**
     * Stops of the trip in list order; null until setStay is called or getStay first creates the
     * list.
     */
    private List<Stay> stay;
    private int adult;
    private int child;
    /**
     * The three booking switches default to false, and each crosses the parcel as one byte.
     */
    private boolean air_ticket;
    private boolean scenic_ticket;
    private boolean hotel;
    private int room_num;

    public FreeTravelIntelligentInput() {
    }

    public int getAdult() {
        return adult;
    }

    public int getBudget() {
        return budget;
    }

    public int getChild() {
        return child;
    }

    public String getEnd() {
        return FormatUtils.nullToEmpty(end);
    }

    public String getEnd_city_name() {
        return FormatUtils.nullToEmpty(end_city_name);
    }

    public String getEnd_date() {
        return FormatUtils.nullToEmpty(end_date);
    }

    public int getRoom_num() {
        return room_num;
    }

    public String getService_id() {
        return FormatUtils.nullToEmpty(service_id);
    }

    public String getStart() {
        return FormatUtils.nullToEmpty(start);
    }

    public String getStart_city_name() {
        return FormatUtils.nullToEmpty(start_city_name);
    }

    public String getStart_date() {
        return FormatUtils.nullToEmpty(start_date);
    }

    /**
     * On first call with no list set, this creates and stores an empty list, so stops a caller
     * adds to the returned list stay on this object. After setStay(null), the next call creates a
     * new empty list.
     */
    public List<Stay> getStay() {
        if (stay == null) {
            stay = new ArrayList<>();
        }
        return stay;
    }

    public int getType() {
        return type;
    }

    public boolean isAir_ticket() {
        return air_ticket;
    }

    public boolean isHotel() {
        return hotel;
    }

    public boolean isScenic_ticket() {
        return scenic_ticket;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public void setAir_ticket(boolean air_ticket) {
        this.air_ticket = air_ticket;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEnd_city_name(String end_city_name) {
        this.end_city_name = end_city_name;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setHotel(boolean hotel) {
        this.hotel = hotel;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public void setScenic_ticket(boolean scenic_ticket) {
        this.scenic_ticket = scenic_ticket;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStart_city_name(String start_city_name) {
        this.start_city_name = start_city_name;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStay(List<Stay> stay) {
        this.stay = stay;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads this order: type, service_id, the two dates, budget, start, end,
        // the two city names, stay, adult, child, the three switches, then room_num. Any field
        // added or moved must change both places together.
        dest.writeInt(this.type);
        dest.writeString(this.service_id);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeInt(this.budget);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.start_city_name);
        dest.writeString(this.end_city_name);
        // Writes the field directly rather than through getStay, so a null list is written as null
        // and read back as null, leaving stay null until getStay replaces it.
        dest.writeTypedList(this.stay);
        dest.writeInt(this.adult);
        dest.writeInt(this.child);
        dest.writeByte(this.air_ticket ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scenic_ticket ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hotel ? (byte) 1 : (byte) 0);
        dest.writeInt(this.room_num);
    }

    protected FreeTravelIntelligentInput(Parcel in) {
        this.type = in.readInt();
        this.service_id = in.readString();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.budget = in.readInt();
        this.start = in.readString();
        this.end = in.readString();
        this.start_city_name = in.readString();
        this.end_city_name = in.readString();
        this.stay = in.createTypedArrayList(FreeTravelIntelligentInput.Stay.CREATOR);
        this.adult = in.readInt();
        this.child = in.readInt();
        // Any non-zero byte counts as true, matching the 1 or 0 written for each switch.
        this.air_ticket = in.readByte() != 0;
        this.scenic_ticket = in.readByte() != 0;
        this.hotel = in.readByte() != 0;
        this.room_num = in.readInt();
    }

    /**
     * One stop of the trip: a city id, its name and a day count, with both string getters passing
     * through FormatUtils.nullToEmpty. Its parcel holds city_id, city_name and then day, and the
     * outer list is rebuilt element by element through its CREATOR.
     */
    @Keep
    public static class Stay implements Parcelable {
        private String city_id;
        private String city_name;
        private int day;

        public Stay() {

        }

        public String getCity_id() {
            return FormatUtils.nullToEmpty(city_id);
        }

        public String getCity_name() {
            return FormatUtils.nullToEmpty(city_name);
        }

        public int getDay() {
            return day;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setDay(int day) {
            this.day = day;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city_id);
            dest.writeString(this.city_name);
            dest.writeInt(this.day);
        }

        protected Stay(Parcel in) {
            this.city_id = in.readString();
            this.city_name = in.readString();
            this.day = in.readInt();
        }

        public static final Creator<Stay> CREATOR = new Creator<Stay>() {
            @Override
            public Stay createFromParcel(Parcel source) {
                return new Stay(source);
            }

            @Override
            public Stay[] newArray(int size) {
                return new Stay[size];
            }
        };
    }

    /**
     * The platform looks up this field to rebuild the class from a Parcel, and it hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<FreeTravelIntelligentInput> CREATOR = new Creator<FreeTravelIntelligentInput>() {
        @Override
        public FreeTravelIntelligentInput createFromParcel(Parcel source) {
            return new FreeTravelIntelligentInput(source);
        }

        @Override
        public FreeTravelIntelligentInput[] newArray(int size) {
            return new FreeTravelIntelligentInput[size];
        }
    };
}
