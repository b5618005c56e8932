package com.bralera.yyn.ui.mapguide

/**
 * A place of the map guide list and its marker: id, name, a short description, a picture and
 * where it is.
 */
data class MapClusterItem(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val pic: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
