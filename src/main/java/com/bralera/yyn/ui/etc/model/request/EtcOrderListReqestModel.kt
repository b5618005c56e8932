package com.bralera.yyn.ui.etc.model.request

/**
 * Asks a page of recharge orders, optionally only those of a status.
 */
data class EtcOrderListReqestModel(
    val pageSize: Int,
    val pageNum: Int,
    val status: Int? = null
)
