package com.bralera.yyn.event;

import com.bralera.yyn.network.model.CommonCity;

/**
 * Posted by the city picker when a city is picked.
 */
public final class CitySelectedEvent {
    private final CommonCity city;

    public CitySelectedEvent(CommonCity city) {
        this.city = city;
    }

    public CommonCity getCity() {
        return city;
    }
}
