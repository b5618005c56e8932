/*
 * Callbacks for a chosen TravelAgency, or for no agency being chosen.
 */
package app.listener;

import com.bralera.yyn.network.model.TravelAgency;

public interface TravelAgencyListener {
    void onNoAgencySelected();
    void onAgencySelected(TravelAgency agency);
}
