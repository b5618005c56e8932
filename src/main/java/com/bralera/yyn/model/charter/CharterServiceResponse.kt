package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

/**
 * 包车套餐
 */
class CharterServiceResponse(val data: List<CharterService>? = null) : NetResponse()
