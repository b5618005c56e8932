package com.bralera.yyn.model

/**
 * What lies near a city or scenic spot, one section per kind; a kind with nothing near is null.
 */
data class DestNearby(
    val scenic: DestNearbyList? = null,
    val hotel: DestNearbyList? = null,
    val food: DestNearbyList? = null,
    val city: DestNearbyList? = null
)
