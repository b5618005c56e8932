/*
 * Network response carrying an optional new-version tip, null when none is given.
 */
package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

data class CarRentalHomeNewVersionTipResponse(val data: CarRentalHomeNewVersionTip? = null) : NetResponse()
