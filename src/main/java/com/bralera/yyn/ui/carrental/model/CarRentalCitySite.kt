package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2

/**
 * A city with its rental sites.
 */
data class CarRentalCitySite(
    val city: CityV2? = null,
    val sites: List<SiteV2>? = null
)
