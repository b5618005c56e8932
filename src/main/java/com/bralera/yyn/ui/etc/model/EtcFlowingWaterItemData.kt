package com.bralera.yyn.ui.etc.model

/**
 * A transaction of a card: its number, kind, amount (fen), how it was paid, state and time.
 */
data class EtcFlowingWaterItemData(
    val sourceId: String? = null,
    val typeStr: String? = null,
    val amount: Int = 0,
    val channelName: String? = null,
    val statusStr: String? = null,
    val createTimeStr: String? = null
)
