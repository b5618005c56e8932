/*
 * Carries an isGet flag with CityV2 and SiteV2 values, compared by value.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2

data class CarrentalSiteSelectEventV2(val isGet: Boolean, val city: CityV2, val site: SiteV2)
