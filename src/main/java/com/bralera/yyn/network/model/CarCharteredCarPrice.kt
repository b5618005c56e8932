package com.bralera.yyn.network.model

/**
 * A company's price for the shown chartered car (fen).
 */
data class CarCharteredCarPrice(val companyId: String? = null, val companyName: String? = null, val price: Int = 0)
