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
}
