/*
 * Wraps one FreeTravelCustomize.FlightInfo, stored by the constructor and returned unchanged by
 * getFlightInfo; null is stored as given.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelCustomize;

public class FlightInfoHolder {
    FreeTravelCustomize.FlightInfo flightInfo;

    public FlightInfoHolder(FreeTravelCustomize.FlightInfo flightInfo) {
        this.flightInfo = flightInfo;
    }

    public FreeTravelCustomize.FlightInfo getFlightInfo() {
        return flightInfo;
    }
}
