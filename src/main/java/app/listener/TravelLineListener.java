/*
 * Callback that passes a chosen TravelLine together with a separate line name.
 */
package app.listener;

import com.bralera.yyn.network.model.TravelLine;

public interface TravelLineListener {
    void onLineSelected(TravelLine line, String lineName);
}
