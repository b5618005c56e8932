package com.bralera.yyn.ui.etc.model

/**
 * Whether a card can be recharged: status 1 when valid.
 */
data class EtcCheckCardResponseData(val status: Int = 0)
