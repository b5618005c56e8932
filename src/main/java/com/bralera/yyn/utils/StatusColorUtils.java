/*
 * Maps a status code string to one of four color resources. Three codes share one color, six share
 * another and two share a third; any other code keeps the default.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;

public class StatusColorUtils {
    public static int getStatusColor(Context context, String statusCode) {
        // Preset to the default, so unmatched codes keep it. Matching is case-sensitive, so "wp"
        // gets the default.
        int color = ContextCompat.getColor(context, R.color.color_4a4a4a);
        // A null statusCode throws NullPointerException from the string switch.
        switch (statusCode) {
            case "WP":
            case "CF":
            case "CN":
                color = ContextCompat.getColor(context, R.color.color_f79326);
                break;
            case "TS":
            case "CD":
            case "CP":
            case "HC":
            case "OC":
            case "EX":
                color = ContextCompat.getColor(context, R.color.color_9b9b9b);
                break;
            case "TF":
            case "AF":

                color = ContextCompat.getColor(context, R.color.color_f56666);
                break;
        }
        return color;
    }
}
