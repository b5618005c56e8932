/*
 * Wraps one FreeTravelCustomize.HotelInfo, stored by the constructor and returned as the same
 * reference by getHotelInfo.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelCustomize;

public class HotelInfoHolder {
    FreeTravelCustomize.HotelInfo hotelInfo;

    public FreeTravelCustomize.HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public HotelInfoHolder(FreeTravelCustomize.HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }
}
