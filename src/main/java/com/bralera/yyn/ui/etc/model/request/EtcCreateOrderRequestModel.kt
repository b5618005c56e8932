package com.bralera.yyn.ui.etc.model.request

/**
 * Creates a recharge order of amount (fen) for a card.
 */
data class EtcCreateOrderRequestModel(
    val cardInsideId: String,
    val amount: Int
)
