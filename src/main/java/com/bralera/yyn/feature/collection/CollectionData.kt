package com.bralera.yyn.feature.collection

/**
 * A page of collected items; is_last_page 1 on the last one.
 */
data class CollectionData(
    val list: List<CollectionDataBean>? = null,
    val is_last_page: Int = 0
)
