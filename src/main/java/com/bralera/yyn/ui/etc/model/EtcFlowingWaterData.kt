package com.bralera.yyn.ui.etc.model

/**
 * A page of the transactions of a card.
 */
data class EtcFlowingWaterData(
    val list: List<EtcFlowingWaterItemData>? = null,
    val hasNextPage: Boolean = false
)
