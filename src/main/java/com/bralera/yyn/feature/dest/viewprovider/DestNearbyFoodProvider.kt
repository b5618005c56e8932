/*
 * Accepts nearby-list entries whose nearbyType is "food" and registers a DestNearbyItemProvider
 * built with "food" on their adapter.
 */
package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.model.DestNearbyList
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestNearbyFoodProvider : DestNearbyProvider() {

    override fun registerProvider(adapter: SimpleAdapter) {
        adapter.register(DestNearbyItemProvider("food"))
    }

    override fun accept(t: DestNearbyList, position: Int): Boolean {
        return t.nearbyType == "food"
    }
}
