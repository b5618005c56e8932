/*
 * Extends NetResponse, and its data field reuses the EtcOrderListResponseData type rather than an
 * order-creation type.
 */
package com.bralera.yyn.ui.etc.model

import com.bralera.yyn.network.NetResponse

class EtcCreateOrderResponse(val data: EtcOrderListResponseData) : NetResponse()
