package com.bralera.yyn.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;

/**
 * The text colour of an order status in the order lists and details: status 0 (awaiting payment)
 * orange, 1 to 3 grey, any other dark grey.
 */
public class OrderStatusColorUtil {

    public static int getStatusColor(Context context, int status) {
        switch (status) {
            case 0:
                return ContextCompat.getColor(context, R.color.color_f79326);
            case 1:
            case 2:
            case 3:
                return ContextCompat.getColor(context, R.color.color_9b9b9b);
            default:
                return ContextCompat.getColor(context, R.color.color_4a4a4a);
        }
    }

    /**
     * A status that is not a number takes the colour of an unknown status.
     */
    public static int getStatusColor(Context context, String status) {
        int value = -1;
        try {
            if (status != null) {
                value = Integer.parseInt(status.trim());
            }
        } catch (NumberFormatException e) {
            value = -1;
        }
        return getStatusColor(context, value);
    }

    /**
     * The small icon of an order's kind in the order lists (type as the order list sends it, e.g.
     * "hotel", "ticket", "flight", "traffic", "chartere", "line", "free"); unknown kinds get the
     * generic one.
     */
    public static int getTypeIcon(String type) {
        if (type == null) {
            return R.drawable.ic_trip_view;
        }
        switch (type) {
            case "hotel":
                return R.drawable.ic_hotel_on;
            case "ticket":
            case "online_ticket":
                return R.drawable.ic_ticket_on;
            case "flight":
                return R.drawable.ic_trip_plane;
            case "traffic":
            case "chartere":
                return R.drawable.ic_trip_car;
            case "line":
            case "free":
                return R.drawable.ic_free_travel_detail_scenic;
            default:
                return R.drawable.ic_trip_view;
        }
    }

    /**
     * The same icon for a refund item, whose kind comes as its type_name.
     */
}
