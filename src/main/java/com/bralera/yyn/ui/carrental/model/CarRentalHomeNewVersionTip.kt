package com.bralera.yyn.ui.carrental.model

/**
 * A tip about what is new in car rental, shown once while isShow is set.
 */
data class CarRentalHomeNewVersionTip(
    val isShow: Boolean = false,
    val title: String? = null,
    val content: String? = null
)
