package com.bralera.yyn.ui.etc.model.request

/**
 * Asks a page of recharge orders, optionally only those of the given statuses.
 */
data class EtcOrderListReqestModel(
    val pageSize: Int,
    val pageNum: Int,
    val status: List<Int>? = null
)
