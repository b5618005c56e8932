/*
 * Wraps one CityV2, reachable both as a public field and through getCity.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.network.model.CityV2;

public final class CityEvent {
    public CityEvent(CityV2 city) {
        this.city = city;
    }

    public CityV2 city;

    public CityV2 getCity() {
        return city;
    }
}
