/*
 * Hotel order details added to the shared arrival and departure fields: night count, city id and
 * city name, all strings read through FormatUtils.nullToEmpty. OrderData.getHotel_info creates an
 * empty one when the order has none.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
public class OrderHotelInfo extends OrderBusinessBaseInfo {

    private String nums_of_night;
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return FormatUtils.nullToEmpty(city_id);
    }

    public String getCity_name() {
        return FormatUtils.nullToEmpty(city_name);
    }

    public String getNums_of_night() {
        return FormatUtils.nullToEmpty(nums_of_night);
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setNums_of_night(String nums_of_night) {
        this.nums_of_night = nums_of_night;
    }
}
