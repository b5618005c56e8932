package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

/**
 * 可包车车型
 */
class CharterEnableCarGroupListResponse(val data: List<CharterEnableCarGroupListData>? = null) : NetResponse()
