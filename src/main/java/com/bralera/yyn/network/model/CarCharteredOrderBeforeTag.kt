/*
 * Holds one tag's name, which is null when the answer omits it.
 */
package com.bralera.yyn.network.model

data class CarCharteredOrderBeforeTag(val name: String? = null)
