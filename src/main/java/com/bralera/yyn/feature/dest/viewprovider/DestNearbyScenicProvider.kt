/*
 * Nearby section for "scenic": it accepts only lists whose nearbyType is "scenic" and draws their
 * cards with DestNearbyItemProvider("scenic").
 */
package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.model.DestNearbyList
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter

class DestNearbyScenicProvider : DestNearbyProvider() {

    override fun registerProvider(adapter: SimpleAdapter) {
        adapter.register(DestNearbyItemProvider("scenic"))
    }

    override fun accept(t: DestNearbyList, position: Int): Boolean {
        return t.nearbyType == "scenic"
    }

}
