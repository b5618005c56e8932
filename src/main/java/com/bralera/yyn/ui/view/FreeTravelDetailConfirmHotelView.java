/*
 * Builds one hotel row for a confirmation screen from a hotel record. The constructor inflates the
 * hotel item layout into this LinearLayout and binds the four text fields. It then fills two title
 * lines and two content lines from the hotel's days, name, room details and stay dates.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.utils.FormatUtils;

public class FreeTravelDetailConfirmHotelView extends LinearLayout {
    /**
     * Assigned by the matching binding class during ButterKnife.bind, and null until populate has
     * inflated the layout.
     */
    TextView title_line_1;

    TextView title_line_2;

    TextView content_line_1;

    TextView content_line_2;

    public FreeTravelDetailConfirmHotelView(Context context, FreeTravelIntelligentPlanResponse.Hotel hotel, String nextHotelName) {
        super(context);
        populate(context, hotel, nextHotelName);
    }

    private void populate(Context context, FreeTravelIntelligentPlanResponse.Hotel hotel, String nextHotelName) {
        // Inflation has to come before bind, because the binding finds the text views among the
        // children attached here.
        LayoutInflater.from(context).inflate(R.layout.detail_confirm_hotel_item, this, true);
        ButterKnife.bind(this);

        String title1 = String.format(context.getString(R.string.detail_confirm_hotel_title),hotel.getDays());
        title_line_1.setText(title1);

        title_line_2.setText(hotel.getHotel_name());


        String line1 = String.format(context.getString(R.string.detail_confirm_hotel_info),hotel.getRoom_name(),hotel.getBed_type(),hotel.getRate_plan_name(),hotel.getRoom_num());
        content_line_1.setText(line1);

        // Both timestamps are formatted as a two-digit year, month and day separated by hyphens.
        String arrivalDate = FormatUtils.formatTimestamp(hotel.getArrival_date(),"yy-MM-dd");
        String departureDate = FormatUtils.formatTimestamp(hotel.getDeparture_date(),"yy-MM-dd");
        String line2 = String.format(context.getString(R.string.detail_confirm_hotel_time),arrivalDate,departureDate,hotel.getDays());
        content_line_2.setText(line2);
    }
}
