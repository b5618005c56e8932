/*
 * Network response whose oil tip payload is declared non-null.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class CarRentalOilTipResponse(val data: CarRentalOilTipResponseData) : NetResponse()
