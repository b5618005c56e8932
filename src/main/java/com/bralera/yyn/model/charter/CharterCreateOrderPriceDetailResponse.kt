/*
 * Network response whose data field holds the charter order price detail.
 */
package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

class CharterCreateOrderPriceDetailResponse(val data: CharterCreateOrderPriceDetail) : NetResponse()
