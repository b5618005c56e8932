package com.bralera.yyn.event;

import com.bralera.yyn.network.model.Passenger;

public class PassengerEvent2 {
    public Passenger passenger;
    public int position;

    /**
     * The position is stored unchecked and may not match any list position.
     */
    public PassengerEvent2(Passenger passenger, int position) {
        this.passenger = passenger;
        this.position = position;
    }

    /**
     * An empty string is returned only when passenger is null; a null name passes through.
     */
    public String getPassengerName() {
        return passenger != null ? passenger.getName() : "";
    }

    public String getPassengerMobile() {
        return passenger != null ? passenger.getMobile() : "";
    }
}
