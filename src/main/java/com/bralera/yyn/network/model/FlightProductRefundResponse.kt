/*
 * Carries a FlightProductRefund payload in its data field as a NetResponse subtype.
 */
package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

data class FlightProductRefundResponse(val data: FlightProductRefund) : NetResponse()
