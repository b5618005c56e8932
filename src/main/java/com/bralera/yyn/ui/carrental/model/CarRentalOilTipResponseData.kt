package com.bralera.yyn.ui.carrental.model

/**
 * The fuel card tip of car rental: the short title shown in the car list, the message shown
 * above the fuel cards and the description behind the tip icon.
 */
data class CarRentalOilTipResponseData(
    val title: String? = null,
    val msg: String? = null,
    val content: String? = null
)
