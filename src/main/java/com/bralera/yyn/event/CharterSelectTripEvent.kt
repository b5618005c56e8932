/*
 * Carries a CityV2 and a SiteV2 plus two integer positions, position1 and position2.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2

data class CharterSelectTripEvent(
    val city: CityV2,
    val site: SiteV2,
    val position1: Int,
    val position2: Int
)
