/*
 * Response wrapper that carries one price calendar as data; it has a getter but no setter.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

@Keep
public class CarrentalCalendarListResponse extends NetResponse {
    private CarrentalCalendar data;

    public CarrentalCalendar getData() {
        return data;
    }
}
