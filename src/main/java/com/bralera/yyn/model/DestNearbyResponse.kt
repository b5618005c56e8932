/*
 * Response wrapper that carries nearby-destination data in its data field.
 */
package com.bralera.yyn.model

import com.bralera.yyn.network.NetResponse

data class DestNearbyResponse(val data: DestNearby): NetResponse()
