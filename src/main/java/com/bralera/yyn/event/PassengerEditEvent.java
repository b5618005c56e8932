/*
 * Holds one Passenger, set at construction in a private field and only read back through
 * getPassenger.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.network.model.Passenger;

public final class PassengerEditEvent {
    private Passenger passenger;

    public PassengerEditEvent(Passenger passenger) {
        this.passenger = passenger;
    }

    public final Passenger getPassenger() {
        return this.passenger;
    }
}
