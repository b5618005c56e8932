/*
 * Wraps one FreeTravelCustomize.FlightInfo taken in the constructor; getFlightInfo returns that
 * same reference, null included.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.model.FreeTravelCustomize;

public class FlightInfoEvent {
    FreeTravelCustomize.FlightInfo flightInfo;
    public FlightInfoEvent(FreeTravelCustomize.FlightInfo flightInfo){
        this.flightInfo=flightInfo;
    }

    public FreeTravelCustomize.FlightInfo getFlightInfo() {
        return flightInfo;
    }
}
