/*
 * Accepts nearby-list entries whose nearbyType is "city" and registers a DestNearbyItemProvider
 * built with "city" on their adapter.
 */
package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.model.DestNearbyList
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestNearbyCityProvider : DestNearbyProvider() {

    override fun registerProvider(adapter: SimpleAdapter) {
        adapter.register(DestNearbyItemProvider("city"))
    }

    override fun accept(t: DestNearbyList, position: Int): Boolean {
        return t.nearbyType == "city"
    }
}
