package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

/**
 * A page of ETC recharge orders.
 */
class EtcOrderListResponse(val data: List<EtcOrderListResponseData>? = null) : NetResponse()
