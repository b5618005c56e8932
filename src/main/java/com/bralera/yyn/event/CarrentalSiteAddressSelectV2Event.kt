/*
 * Bundles a CityV2 and a SiteV2, with isPick flagging which selection it is.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2

data class CarrentalSiteAddressSelectV2Event(val isPick: Boolean, val city: CityV2, val site: SiteV2)
