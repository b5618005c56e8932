/*
 * Network response whose city-site payload is optional and defaults to null.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class CarRentalCitySiteResponse(val data: CarRentalCitySite? = null) : NetResponse()
