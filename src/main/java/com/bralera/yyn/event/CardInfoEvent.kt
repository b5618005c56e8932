/*
 * Wraps an optional CardInfo, null by default; as a plain class, it uses identity equality.
 */
package com.bralera.yyn.event

import com.bralera.yyn.ui.etc.model.CardInfo

class CardInfoEvent(
    val cardInfo: CardInfo? = null
)
