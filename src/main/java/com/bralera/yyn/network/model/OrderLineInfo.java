/*
 * Tour-line order details over the shared date fields: a city id, an array of city names, a
 * contain text, and getPlayDate, which turns the stored arrival and departure dates into a
 * localized display string.
 */
package com.bralera.yyn.network.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.FormatUtils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

@Keep
public class OrderLineInfo extends OrderBusinessBaseInfo {

    private String city_id;
    private String[] city_name;

    // 旅游项目包含的项目
    private String contain;

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    /**
     * Replaces a null array with an empty one and stores it, so callers can iterate without a null
     * check and later calls return that same array.
     */
    public String[] getCity_name() {
        if (city_name == null) {
            city_name = new String[0];
        }
        return city_name;
    }

    public String getContain() {
        return FormatUtils.nullToEmpty(contain);
    }

    public void setCity_name(String[] city_name) {
        this.city_name = city_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    /**
     * Parses arrv_date and dept_date as yyyy-MM-dd. It formats the arrival with the full-date
     * resource pattern and the departure with the month-date pattern, then fills
     * travel_line_order_play_date_full with them in that order. A null context yields "". A date
     * not in yyyy-MM-dd form, such as an empty one, makes LocalDate.parse throw
     * DateTimeParseException.
     */
    public String getPlayDate(Context context) {
       if (context == null) {
           return "";
       }
        DateTimeFormatter originPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
        // These patterns come from string resources, so they vary with the app's localized
        // resources; a malformed pattern makes ofPattern throw IllegalArgumentException.
        DateTimeFormatter arrvPattern = DateTimeFormatter.ofPattern(context.getString(R.string.date_format_full_date)).withZone(ZoneId.systemDefault());
        DateTimeFormatter deptPattern = DateTimeFormatter.ofPattern(context.getString(R.string.date_format_month_date)).withZone(ZoneId.systemDefault());

        LocalDate arrvDate = LocalDate.parse(getArrv_date(), originPattern);
        LocalDate deptDate = LocalDate.parse(getDept_date(), originPattern);

        return context.getString(R.string.travel_line_order_play_date_full,
                arrvDate.format(arrvPattern),
                deptDate.format(deptPattern));
    }
}
