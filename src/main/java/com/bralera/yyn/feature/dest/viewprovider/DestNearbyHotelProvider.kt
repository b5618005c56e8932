/*
 * Accepts nearby-list entries whose nearbyType is "hotel" and registers a DestNearbyItemProvider
 * built with "hotel" on their adapter.
 */
package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.model.DestNearbyList
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestNearbyHotelProvider : DestNearbyProvider() {

    override fun registerProvider(adapter: SimpleAdapter) {
        adapter.register(DestNearbyItemProvider("hotel"))
    }

    override fun accept(t: DestNearbyList, position: Int): Boolean {
        return t.nearbyType == "hotel"
    }
}
