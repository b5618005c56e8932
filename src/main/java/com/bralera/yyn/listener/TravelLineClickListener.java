/*
 * Callback for a click on a TravelLine item, receiving the line that was clicked.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.TravelLine;

public interface TravelLineClickListener {
    void onTravelLineItemClick(TravelLine line);
}
