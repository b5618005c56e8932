package com.bralera.yyn.ui.etc.model

/**
 * The ETC recharge settings: the amounts offered (fen) and the most that can be recharged.
 */
data class EtcConfigData(
    val amounts: List<Int>? = null,
    val maxAmount: Int = 0
)
