/*
 * Pairs a CityV2 with a SiteV2; the data class gives value-based equality.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2

data class CharterFirstDayAddressEvent(val city: CityV2, val site: SiteV2)
