package com.bralera.yyn.model.charter

/**
 * The charter order just placed.
 */
data class CharterCreateOrderData(val orderId: String? = null)
