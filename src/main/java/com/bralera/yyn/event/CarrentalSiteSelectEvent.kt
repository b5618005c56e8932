/*
 * Bundles a City and a Site with an isGet flag, using the non-V2 models.
 */
package com.bralera.yyn.event

import com.bralera.yyn.network.model.City
import com.bralera.yyn.network.model.Site

data class CarrentalSiteSelectEvent(  val isGet: Boolean,val city: City,val  site: Site)
