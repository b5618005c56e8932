package com.bralera.yyn.ui.carrental.model

/**
 * The rental configuration (config/rentCar); the special service is shown when it has a page.
 */
data class RentCarConfigData(val specialServiceInfo: SpecialServiceInfo? = null) {
    data class SpecialServiceInfo(
        val title: String? = null,
        val introduceUrl: String? = null
    )
}
