package com.bralera.yyn.model

/**
 * The contract made for a chartered car order: its page url and id.
 */
data class CarContractResponseData(val url: String? = null, val cid: String? = null)
