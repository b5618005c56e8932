/*
 * Pairs a Passenger with an int count in public fields; the mobile and name getters return an
 * empty string when passenger is null instead of calling into it.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.network.model.Passenger;

public class PassengerEntry {
    public Passenger passenger;
    public int count;

    public PassengerEntry(Passenger passenger, int count) {
        this.passenger = passenger;
        this.count = count;
    }

    public String getPassengerMobile() {
        return null != passenger ? passenger.getMobile() : "";
    }

    public String getPassengerName() {
 return null != passenger ? passenger.getName() : "";
    }
}
