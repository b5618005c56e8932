package com.bralera.yyn.feature.collection

/**
 * The month header of the collection list, such as "2024年5月".
 */
data class CollectionDate(val yearMonth: String?)
