package com.bralera.yyn.ui.carrental.model

/**
 * The signed order string that starts the deposit-free authorisation.
 */
data class ZhimaDepositInfoData(val order_str: String? = null)
