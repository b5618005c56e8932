/*
 * Reads fields of a Passenger that may be null, with each getter returning a default instead of
 * calling into a null passenger.
 */
package com.bralera.yyn.event;

import com.bralera.yyn.network.model.Passenger;

import java.util.ArrayList;
import java.util.List;

public class PassengerInfoWrapper {
    Passenger passenger;

    /**
     * The index argument is accepted but not stored anywhere.
     */
    public PassengerInfoWrapper(Passenger passenger, int index) {
        this.passenger = passenger;
    }

    public String getPassengerId() {
        return passenger != null ? passenger.getId() : "";
    }

    public List<Passenger.Identity> getPassengerIdentities() {
        // With no passenger this returns a new empty list, so callers can iterate the result
        // without a null check.
        return passenger != null ? passenger.getIdentity() : new ArrayList<>();
    }

    public int getPassengerIsMe() {
        // Returns 0 when the passenger is null.
        return passenger != null ? passenger.getIs_me() : 0;
    }

    public String getPassengerName() {
        return passenger != null ? passenger.getName() : "";
    }

    public String getPassengerMobile() {
        return passenger != null ? passenger.getMobile() : "";
    }
}
