/*
 * Callbacks for the delete and edit actions on a single passenger.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.Passenger;

public interface PassengerActionListener {
    void onPassengerDelete(Passenger passenger);
    void onPassengerEdit(Passenger passenger);
}
