package com.bralera.yyn.network.model

/**
 * The price of a chartered car at one company.
 */
data class CarCharteredCarPrice(val companyId: String? = null)
