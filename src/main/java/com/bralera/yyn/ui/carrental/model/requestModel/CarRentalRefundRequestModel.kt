package com.bralera.yyn.ui.carrental.model.requestModel

/**
 * Asks for the refund of a rental order.
 */
data class CarRentalRefundRequestModel(val orderId: String?)
