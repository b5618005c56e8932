package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

/**
 * 包车报价
 */
class CharterHomePriceResponse(val data: List<CharterHomePriceItemData>? = null) : NetResponse()
