/*
 * Callbacks for a click on a travel agency item or on the agency title.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.TravelAgency;

public interface TravelAgencyListener {
    void onAgencyItemClick(TravelAgency agency);

    void onAgencyTitleClick();
}
