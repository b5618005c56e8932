package com.bralera.yyn.network.model

/**
 * The car shown on the order, detail and refund pages: title, subtitle (the car's attributes),
 * cover image, company and tags.
 */
data class CarEntity(
    val title: String? = null,
    val subTitle: String? = null,
    val cover: String? = null,
    val company: String? = null,
    val tags: List<CarTagEntity>? = null,
    val activity_tag: List<CarTagEntity>? = null,
    val companyLogo: String? = null,
    val fuelConsumption: String? = null
)
