/*
 * Wraps one trip item: a goods name, a description, a type string and three optional detail
 * objects for ticket, flight and hotel bookings. The TYPE_ constants provide the three type values
 * that match those detail objects. As a Parcelable, it writes its three Strings and then each
 * nested model through writeParcelable, and the protected constructor reads them back in the same
 * order. Each nested model is rebuilt through its own CREATOR.
 */
package com.bralera.yyn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HomeSecretaryTripModel implements Parcelable {
    /**
     * Type values that correspond to the ticket_info, flight_info and hotel_info fields.
     */
    public static final String TYPE_TICKET = "ticket";
    public static final String TYPE_FLIGHT = "flight";
    public static final String TYPE_HOTEL = "hotel";

    private String goods_name;
    private String description;
    private String type;
    /**
     * Any of these three references may be null; writeParcelable and readParcelable both accept a
     * null value and return it as null.
     */
    private HomeSecretaryTripTicketModel ticket_info;
    private HomeSecretaryTripFlightModel flight_info;
    private HomeSecretaryTripHotelModel hotel_info;

    public String getDescription() {
        return description;
    }

    public HomeSecretaryTripFlightModel getFlight_info() {
        return flight_info;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public HomeSecretaryTripHotelModel getHotel_info() {
        return hotel_info;
    }

    public HomeSecretaryTripTicketModel getTicket_info() {
        return ticket_info;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlight_info(HomeSecretaryTripFlightModel flight_info) {
        this.flight_info = flight_info;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setHotel_info(HomeSecretaryTripHotelModel hotel_info) {
        this.hotel_info = hotel_info;
    }

    public void setTicket_info(HomeSecretaryTripTicketModel ticket_info) {
        this.ticket_info = ticket_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings first, then the nested objects in ticket, flight, hotel order. writeParcelable
     * records the class name before the object's own data so the reader can find the right
     * CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_name);
        dest.writeString(this.description);
        dest.writeString(this.type);
        dest.writeParcelable(this.ticket_info, flags);
        dest.writeParcelable(this.flight_info, flags);
        dest.writeParcelable(this.hotel_info, flags);
    }

    public HomeSecretaryTripModel() {
    }

    /**
     * Each readParcelable call passes the nested class's loader so the class name stored by
     * writeParcelable can be resolved. The reads must stay in ticket, flight, hotel order to match
     * the writes.
     */
    protected HomeSecretaryTripModel(Parcel in) {
        this.goods_name = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.ticket_info = in.readParcelable(HomeSecretaryTripTicketModel.class.getClassLoader());
        this.flight_info = in.readParcelable(HomeSecretaryTripFlightModel.class.getClassLoader());
        this.hotel_info = in.readParcelable(HomeSecretaryTripHotelModel.class.getClassLoader());
    }

    /**
     * Public static final CREATOR that the platform uses to rebuild this wrapper; nested objects
     * are rebuilt inside the constructor.
     */
    public static final Parcelable.Creator<HomeSecretaryTripModel> CREATOR = new Parcelable.Creator<HomeSecretaryTripModel>() {
        @Override
        public HomeSecretaryTripModel createFromParcel(Parcel source) {
            return new HomeSecretaryTripModel(source);
        }

        @Override
        public HomeSecretaryTripModel[] newArray(int size) {
            return new HomeSecretaryTripModel[size];
        }
    };
}
