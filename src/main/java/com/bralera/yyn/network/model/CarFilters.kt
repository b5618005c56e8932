/*
 * Holds the car filter option groups, each a nullable field that defaults to null, so any group
 * not supplied stays null.
 */
package com.bralera.yyn.network.model

/**
 * All seven fields are mutable vars, yet equals and hashCode compare every field.
 */
data class CarFilters(
        var car_types: List<CarTypes>? = null,
        var brand_codes: CarFilterGroupItem? = null,
        var ota_codes: CarFilterGroupItem? = null,
        var sort_types: List<CarFilterItem>? = null,
        var price_range: CarFilterGroupItem? = null,
        var transmission_type: CarFilterGroupItem? = null,
        var special_services: List<CarFilterItem>? = null
)
