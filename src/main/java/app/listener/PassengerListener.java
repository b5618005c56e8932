/*
 * Callbacks for adding, editing and selecting passengers. Selection changes arrive as an
 * insertion-ordered LinkedHashMap, and isSelectEnable returns a boolean for each passenger.
 */
package app.listener;

import com.bralera.yyn.network.model.Passenger;

import java.util.LinkedHashMap;

public interface PassengerListener {
    void onAddPassengerClick();
    void onPassengerSelectChanged(LinkedHashMap<String, Passenger> selectedMap);
    void onEditItemClick(Passenger passenger);
    boolean isSelectEnable(Passenger passenger);
}
