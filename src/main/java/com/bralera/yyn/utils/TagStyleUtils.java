/*
 * Styles small tag labels. applyTagStyle picks a text colour and background by whether the tag
 * text equals one resource string, and colorForLevel maps a level from 1 to 3 to a fixed colour.
 */
package com.bralera.yyn.utils;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.system.TravelApplication;

public final class TagStyleUtils {
    public static void applyTagStyle(TextView findWCTagTv, String tagText) {
        // The resource string is the receiver of equals, so a null tagText just takes the default
        // style.
        if (TravelApplication.getInstance().getString(R.string.find_wc_intelligence).equals(tagText)) {
            findWCTagTv.setTextColor(ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_3fc298));
            findWCTagTv.setBackgroundResource(R.drawable.bg_find_wc_tag_intelligence);
        } else {
            findWCTagTv.setTextColor(ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_4a4a4a));
            findWCTagTv.setBackgroundResource(R.drawable.bg_find_wc_tag);
        }
        findWCTagTv.setText(tagText);
    }

    /**
     * Levels 1, 2 and 3 get fixed hex colours; any other level keeps the resource colour set on
     * the first line.
     */
    public static int colorForLevel(int maskLevel) {
        int maskColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_4a4a4a);
        switch (maskLevel) {
            case 2:
                maskColor = Color.parseColor("#ff7812");
                break;
            case 3:
                maskColor = Color.parseColor("#fc3824");
                break;
            case 1:
                maskColor = Color.parseColor("#13ac55");
                break;
            default:
                break;
        }
        return maskColor;
    }

}
