package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * What cancelling a rental or charter order costs.
 */
class CarrentalOrderCancelInfoResponse(val data: Data? = null) : NetResponse()
