package com.bralera.yyn.ui.etc.model

/**
 * The balance of a card, in fen.
 */
data class EtcGetBalanceResponseResponseData(val balance: Int = 0)
