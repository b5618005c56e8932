package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

/**
 * 包车增值服务
 */
class CharterAddServiceResponse(val data: List<CharterAddServiceData>? = null) : NetResponse()
