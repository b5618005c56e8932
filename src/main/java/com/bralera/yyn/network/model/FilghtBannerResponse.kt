/*
 * Wraps banner data in a NetResponse subclass whose data field is non-null.
 */
package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

data class FilghtBannerResponse(val data: FlightBannerDataBean) : NetResponse()
