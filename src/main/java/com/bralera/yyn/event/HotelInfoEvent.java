/*
 * Wraps one FreeTravelCustomize.HotelInfo given at construction; getHotelInfo returns that same
 * reference, even when null.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelCustomize;

public class HotelInfoEvent {
    FreeTravelCustomize.HotelInfo hotelInfo;

    public HotelInfoEvent(FreeTravelCustomize.HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public FreeTravelCustomize.HotelInfo getHotelInfo() {
        return hotelInfo;
    }
}
