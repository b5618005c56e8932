/*
 * Passenger picker callbacks: each selection change sends the whole selected map keyed by string,
 * plus callbacks for add, edit and a per-item enable check.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.Passenger;

import java.util.LinkedHashMap;

public interface PassengerSelectListener {
    void onPassengerSelectChanged(LinkedHashMap<String, Passenger> passengers);
    void onAddPassengerClick();
    void onEditItemClick(Passenger item);
    boolean isSelectEnable(Passenger item);
}
