/*
 * Wraps one Passenger and exposes it whole or through its mobile, name and id. Each of those three
 * getters yields an empty string when no passenger is held, and otherwise whatever the matching
 * Passenger getter returns.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.network.model.Passenger;

public class PassengerHolder {
    Passenger passenger;

    public PassengerHolder(Passenger passenger) {
        this.passenger = passenger;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public String getPassengerMobile() {
        return null != passenger ? passenger.getMobile() : "";
    }

    public String getPassengerName() {
        return null != passenger ? passenger.getName() : "";
    }

    public String getPassengerId() {
        return null != passenger ? passenger.getId() : "";
    }
}
