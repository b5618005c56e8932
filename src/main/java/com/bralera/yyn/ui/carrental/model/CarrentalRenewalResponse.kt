package com.bralera.yyn.ui.carrental.model

import com.bralera.yyn.network.NetResponse

/**
 * The price of a renewal (order/renewalOrderBudget).
 */
class CarrentalRenewalResponse(val data: CarRentalOrderResponse.FeeInfo? = null) : NetResponse()
