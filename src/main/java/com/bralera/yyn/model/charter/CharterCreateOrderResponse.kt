/*
 * Network response whose data field holds the created charter order's data.
 */
package com.bralera.yyn.model.charter

import com.bralera.yyn.network.NetResponse

class CharterCreateOrderResponse(val data: CharterCreateOrderData) : NetResponse()
