package com.bralera.yyn.model

/**
 * A section of the nearby page: its title, an optional "more" link and its items. nearbyType is
 * not sent by the server; the page sets it ("scenic", "hotel", "food" or "city") to pick the
 * section's look.
 */
data class DestNearbyList(
    val title: String? = null,
    val more_title: String? = null,
    val more_url: String? = null,
    val list: List<DestNearbyItem> = emptyList(),
    var nearbyType: String? = null
)
