/*
 * Paired callbacks that report a Passenger being checked or unchecked.
 */
package app.listener;

import com.bralera.yyn.network.model.Passenger;

public interface PassengerCheckListener {
    void onPassengerChecked(Passenger passenger);
    void onPassengerUnchecked(Passenger passenger);
}
