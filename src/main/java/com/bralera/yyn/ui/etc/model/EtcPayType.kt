package com.bralera.yyn.ui.etc.model

/**
 * A way to pay a recharge: 1 WeChat or Alipay, 2 the reserve fund; isSelect marks the one
 * chosen in the dialog.
 */
data class EtcPayType(
    val title: String,
    val type: Int,
    var isSelect: Boolean = false
)
