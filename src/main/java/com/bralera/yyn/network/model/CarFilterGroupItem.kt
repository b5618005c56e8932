package com.bralera.yyn.network.model

/**
 * A group of car list filter options (brands, companies, price ranges, gears), sent as a JSON
 * array.
 */
class CarFilterGroupItem : ArrayList<CarFilterItem>()
