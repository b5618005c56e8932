package com.bralera.yyn.ui.carrental.view

import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2

/**
 * A site searched before, with its city; kept as JSON in the search history.
 */
data class RecordBean(
    val city: CityV2?,
    val site: SiteV2
)
