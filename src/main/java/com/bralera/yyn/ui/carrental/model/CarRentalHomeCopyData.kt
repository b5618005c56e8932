package com.bralera.yyn.ui.carrental.model

/**
 * The texts of the rental home page: a title and its lines.
 */
data class CarRentalHomeCopyData(
    val title: String? = null,
    val content: List<String>? = null
)
