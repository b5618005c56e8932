/*
 * Wraps a chartered-car list payload in the shared network response type.
 */
package com.bralera.yyn.network.model

import com.bralera.yyn.network.NetResponse

/**
 * data stays null when the response carries no list.
 */
data class CarCharteredCarListResponse(val data: CarCharteredCarList? = null) : NetResponse()
