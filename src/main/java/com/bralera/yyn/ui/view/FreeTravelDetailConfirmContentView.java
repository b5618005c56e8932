/*
 * Inflates one price line layout into itself and fills its name, count and amount from one of
 * three value holders, each with its own constructor. The name and count text come from string
 * resources with the holder's values as format arguments, and every amount is shown with the
 * currency symbol.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.FormatUtils;

/**
 * One line of a plan's price breakdown: a flight, hotel or ticket item with its count and amount.
 */
public class FreeTravelDetailConfirmContentView extends LinearLayout {

    private final TextView nameView;
    private final TextView countView;
    private final TextView priceView;

    /**
     * Private so that each line is built from a holder; it inflates the layout attached to this
     * view and finds the three text views.
     */
    private FreeTravelDetailConfirmContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.detail_confirm_detail_content_item, this, true);
        nameView = findViewById(R.id.detail_confirm_detail_content_name);
        countView = findViewById(R.id.detail_confirm_detail_content_count);
        priceView = findViewById(R.id.detail_confirm_detail_content_price);
    }

    /**
     * A line with no cities is the part of the total that no item covers.
     */
    public FreeTravelDetailConfirmContentView(Context context, FlightInfo info) {
        this(context);
        // Both cities empty or null marks the remainder line; one city alone still gives a route
        // text.
        if (TextUtils.isEmpty(info.deptCity) && TextUtils.isEmpty(info.arrivCity)) {
            nameView.setText(R.string.detail_confirm_content_other);
        } else {
            nameView.setText(context.getString(info.adult ? R.string.detail_confirm_content_flight_adult
                    : R.string.detail_confirm_content_flight_child, info.deptCity, info.arrivCity));
        }
        // A count of 0 or less leaves the count blank, e.g. for a line built with count 0.
        setCount(info.count > 0 ? context.getString(R.string.detail_confirm_content_count, info.count) : "");
        setPrice(info.money);
    }

    public FreeTravelDetailConfirmContentView(Context context, HotelInfo info) {
        this(context);
        nameView.setText(info.hotelName);
        // Rooms and nights go into one count text, e.g. 2 rooms for 3 nights.
        setCount(context.getString(R.string.detail_confirm_content_hotel_count, info.roomNum, info.days));
        setPrice(info.money);
    }

    public FreeTravelDetailConfirmContentView(Context context, ScenicInfo info) {
        this(context);
        nameView.setText(info.scenicName);
        // Unlike a flight line, the ticket count is shown even when it is 0.
        setCount(context.getString(R.string.detail_confirm_content_count, info.num));
        setPrice(info.money);
    }

    private void setCount(String count) {
        countView.setText(count);
    }

    private void setPrice(float money) {
        // The amount is formatted by FormatUtils and wrapped in the currency resource string.
        priceView.setText(getContext().getString(R.string.detail_confirm_symbol_currency, FormatUtils.formatDoubleDefault(money)));
    }

    /** A flight line: the route, adults or children, their count and amount. */
    public static class FlightInfo {
        /**
         * Fields are package-private and final, read only by the constructors of the enclosing
         * view.
         */
        final String deptCity;
        final String arrivCity;
        final boolean adult;
        final long count;
        final float money;

        public FlightInfo(String deptCity, String arrivCity, boolean adult, long count, float money) {
            this.deptCity = deptCity;
            this.arrivCity = arrivCity;
            this.adult = adult;
            this.count = count;
            this.money = money;
        }
    }

    /** A hotel line: the hotel, rooms, nights and amount. */
    public static class HotelInfo {
        final String hotelName;
        final long roomNum;
        final long days;
        final float money;

        public HotelInfo(String hotelName, long roomNum, long days, float money) {
            this.hotelName = hotelName;
            this.roomNum = roomNum;
            this.days = days;
            this.money = money;
        }
    }

    /** A ticket line: the scenic spot, ticket count and amount. */
    public static class ScenicInfo {
        final String scenicName;
        final long num;
        final float money;

        public ScenicInfo(String scenicName, long num, float money) {
            this.scenicName = scenicName;
            this.num = num;
            this.money = money;
        }
    }
}
