package com.bralera.yyn.ui.carrental.model

/**
 * The explanation of self-service pick-up and return: a title and its text.
 */
data class CarRentalOrderZiZhuQuHuan(
    val title: String? = null,
    val content: String? = null
)
