package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * The stations near a place (product/getStationScopeList).
 */
class CarrentalNearStationResponse(val data: List<NearStation>? = null) : NetResponse()
