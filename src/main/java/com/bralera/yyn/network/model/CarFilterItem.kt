package com.bralera.yyn.network.model

/**
 * One option of a car list filter: the id sent back to the server and the text shown.
 */
data class CarFilterItem(val id: String?, val name: String?)

/**
 * Car type options are filter options.
 */
typealias CarTypes = CarFilterItem
