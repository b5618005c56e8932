package com.bralera.yyn.network.model

/**
 * A car of the rental car list, with the site that offers it (rate is in fen).
 */
data class CarItem(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val intro: Intro? = null,
    val site: CarSite? = null,
    val return_site: CarSite? = null
) {
    data class Intro(
        val transmission_type: String? = null,
        val carriage: String? = null,
        val passenger_num: String? = null,
        val displacement: String? = null
    )

    data class CarSite(
        val site_id: String? = null,
        val site_name: String? = null,
        val ota_logo_url: String? = null,
        val pickup_site_distance: String? = null,
        val rate: Int? = null,
        val site_tag: List<CarTagEntity>? = null
    )
}
