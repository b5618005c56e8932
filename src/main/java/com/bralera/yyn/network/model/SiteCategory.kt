package com.bralera.yyn.network.model

/**
 * A category of rental sites of a city (999 is the city's districts) and its sites.
 */
class SiteCategory(var category: Int? = null, var list: List<Site>? = null)
